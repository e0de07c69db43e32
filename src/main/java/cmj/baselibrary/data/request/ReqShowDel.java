/*
 * Request body naming a show to delete and the user asking.
 */
package cmj.baselibrary.data.request;

public class ReqShowDel {
    public String showid;
    public String userid;

    public ReqShowDel(String showid, String userid) {
        this.showid = showid;
        this.userid = userid;
    }
}
