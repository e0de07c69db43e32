/*
 * A service entry: its title, the URL it jumps to and an int head flag.
 */
package cmj.baselibrary.data.result;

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
