/*
 * Request body naming a comment and the user; it is sent when liking a comment.
 */
package cmj.baselibrary.data.request;

public class ReqComment {
    public String commentid;
    public String userid;

    public ReqComment(String commentid, String userid) {
        this.commentid = commentid;
        this.userid = userid;
    }
}
