/*
 * Request body for posting a comment: which show, who comments and the text.
 */
package cmj.baselibrary.data.request;

public class ReqAddComment {
    public String showid;
    public String userid;
    public String content;

    public ReqAddComment(String showid, String userid, String content) {
        this.showid = showid;
        this.userid = userid;
        this.content = content;
    }
}
