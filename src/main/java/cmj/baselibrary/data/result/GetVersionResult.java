/*
 * Version-check reply that is Serializable, so it can travel as an extra or a bundle value; the
 * flags stay ints as the server sends them, with 1 meaning on.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * The newest version: its code, whether the update is forced (isupdate 1), where to get it, what
 * it brings, and openotherlogin (1 shows the video tab even while the app is newer).
 */
public class GetVersionResult implements Serializable {
    public String versions;
    public int isupdate;
    public String url;
    public String content;
    public int openotherlogin;

    public String getVersions() {
        return versions;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public String getUrl() {
        return url;
    }

    public int getOpenotherlogin() {
        return openotherlogin;
    }
}
