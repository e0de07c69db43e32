package cmj.baselibrary.data.result;

/**
 * An activity (booking, vote, survey...) and its web page.
 */
public class GetActiveResult {
    public String title;
    public String addtime;
    public String jumpurl;
}
