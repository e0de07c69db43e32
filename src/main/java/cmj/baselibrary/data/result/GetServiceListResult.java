package cmj.baselibrary.data.result;

/**
 * A service: its name and the web page it opens (with the page's title bar when isshowhead is 1).
 */
public class GetServiceListResult {
    public String title;
    public String jumpurl;
    public int isshowhead;

    public String getJumpurl() {
        return jumpurl;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
