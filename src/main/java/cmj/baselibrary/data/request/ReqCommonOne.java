/*
 * Paged request for one user: userid, the page number and the rows per page, each set through a
 * setter.
 */
package cmj.baselibrary.data.request;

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
