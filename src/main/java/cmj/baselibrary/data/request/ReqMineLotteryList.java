package cmj.baselibrary.data.request;

/**
 * A page of the signed-in member's lottery records.
 */
public class ReqMineLotteryList {
    public String userid;
    public int pageindex;
    public int pagesize;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
