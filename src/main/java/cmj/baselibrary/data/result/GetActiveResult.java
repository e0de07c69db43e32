package cmj.baselibrary.data.result;

/**
 * An activity (booking, vote, survey...): its title, its dates and its web page.
 */
public class GetActiveResult {
    public String activeid;
    public String title;
    public String addtime;
    public String jumpurl;
    public int isshowhead;
}
