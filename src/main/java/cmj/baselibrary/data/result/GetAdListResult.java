/*
 * Server ad record exposed through read-only getters; pid is its int id, and isshowhead is an int
 * flag kept as the server sends it.
 */
package cmj.baselibrary.data.result;

/**
 * An ad: its image, and where a tap leads (schemepath, else url).
 */
public class GetAdListResult {
    public int pid;
    public String imgurl;
    public String url;
    public String schemepath;
    public int isshowhead;

    public int getPid() {
        return pid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getSchemepath() {
        return schemepath;
    }

    public int getIsshowhead() {
        return isshowhead;
    }
}
