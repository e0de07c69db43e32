package cmj.baselibrary.data.request;

import cmj.baselibrary.common.BaseApplication;

/**
 * A page of 10 shows (of one topic when topicid is above 0); the member's own likes are marked.
 */
public class ReqShowList {
    public int topicid;
    public int pageindex;
    public int pagesize = 10;
    public String userid = BaseApplication.getInstance().getUserId();

    public ReqShowList(int topicid, int pageindex) {
        this.topicid = topicid;
        this.pageindex = pageindex;
    }
}
