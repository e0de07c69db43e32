/*
 * Show record from JSON; imgs is the comma-joined URL string that ImageListUtil splits. isparised
 * 1 marks it as liked by the member, and the setters let ShowDetailActivity apply a like locally
 * without refetching.
 */
package cmj.baselibrary.data.result;

/**
 * A show (a member's post with up to nine images, given as one string).
 */
public class GetShowListResult {
    public String showid;
    public String userid;
    public String username;
    public String headimg;
    public String details;
    public String imgs;
    public String addtime;
    public int isparised;
    public int praisenum;

    public String getShowid() {
        return showid;
    }

    public String getUserid() {
        return userid;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIsparised() {
        return isparised;
    }

    public void setIsparised(int isparised) {
        this.isparised = isparised;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }
}
