/*
 * Request body naming an ad by its int id and the user, filled through setters.
 */
package cmj.baselibrary.data.request;

public class ReqReadAdAddGold {
    public int adid;
    public String userid;

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
