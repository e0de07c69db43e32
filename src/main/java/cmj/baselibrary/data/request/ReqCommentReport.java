/*
 * A comment request plus the reason text picked in the report dialog.
 */
package cmj.baselibrary.data.request;

public class ReqCommentReport extends ReqComment {
    public String reason;

    public ReqCommentReport(String commentid, String userid, String reason) {
        super(commentid, userid);
        this.reason = reason;
    }
}
