/*
 * Request body for reporting a show: which show, the reason text and the reporting user, filled by
 * setters.
 */
package cmj.baselibrary.data.request;

public class ReqShowReport {
    public String showid;
    public String reason;
    public String userid;

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
