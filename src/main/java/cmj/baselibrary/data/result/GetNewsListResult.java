/*
 * Plain fields filled from news-list JSON; linktype and the id fields stay the server's ints.
 */
package cmj.baselibrary.data.result;

/**
 * A news item as the lists give it.
 */
public class GetNewsListResult {
    public int newsid;
    public String title;
    public int linktype;
    public int connectid;
    public int isyun;
    public String veer;
    public String wx_mini_id;
    public String imgurl;
}
