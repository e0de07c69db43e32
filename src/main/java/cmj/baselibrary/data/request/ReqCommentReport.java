package cmj.baselibrary.data.request;

/**
 * A member's report of a comment, with the reason.
 */
public class ReqCommentReport {
    public String commentid;
    public String userid;
    public String reason;

    public ReqCommentReport(String commentid, String userid, String reason) {
        this.commentid = commentid;
        this.userid = userid;
        this.reason = reason;
    }
}
