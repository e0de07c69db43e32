package cmj.baselibrary.data.result;

/**
 * A comment on a show, with its like count and whether the member liked it.
 */
public class GetCommentListResult {
    public String commentid;
    public String username;
    public String content;
    public String addtime;
    public int praisenum;
    public int isparised;
}
