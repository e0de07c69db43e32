/*
 * A comment row parsed from JSON; ShowDetailActivity edits praisenum and isparised in place when a
 * comment is liked.
 */
package cmj.baselibrary.data.result;

/**
 * A comment on a show; isparised 1 when the member liked it.
 */
public class GetCommentListResult {
    public String commentid;
    public String username;
    public String content;
    public int praisenum;
    public int isparised;
}
