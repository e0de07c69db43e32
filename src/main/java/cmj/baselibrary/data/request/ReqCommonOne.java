package cmj.baselibrary.data.request;

/**
 * A page of a list for a member ("0" when nobody is signed in).
 */
public class ReqCommonOne {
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
