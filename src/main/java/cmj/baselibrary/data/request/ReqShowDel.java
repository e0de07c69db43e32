package cmj.baselibrary.data.request;

/**
 * Names a show and the member who likes or deletes it.
 */
public class ReqShowDel {
    public String showid;
    public String userid;

    public ReqShowDel(String showid, String userid) {
        this.showid = showid;
        this.userid = userid;
    }
}
