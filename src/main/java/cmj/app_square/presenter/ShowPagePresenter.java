/*
 * Holds the paging and show actions shared by the all-shows list and a single topic's page.
 * Subclasses pass the view and topic id, then call loadTopics and getShowListDataFromNet from
 * bindPresenter. Replies are stored in topics and showList, and the view is told to refresh. Like
 * and report only send the request, while delete passes the row position back when it succeeds.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ShowListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics, shows paged by 10 (of one topic when topicId is above 0), like, delete and report.
 */
abstract class ShowPagePresenter<V extends BaseView<?> & ShowListContract.ShowsView> implements ShowListContract.ShowsPresenter {
    /**
     * Both notified of results and passed to every network callback.
     */
    final V view;
    final int topicId;
    /**
     * Holds only the last page fetched, not all pages so far; null until the first reply arrives.
     */
    private ArrayList<GetShowListResult> showList;
    /**
     * Package-visible so subclasses can read it; null until loadTopics gets a reply.
     */
    ArrayList<GetShowTopicListResult> topics;

    ShowPagePresenter(V view, int topicId) {
        this.view = view;
        this.topicId = topicId;
    }

    /**
     * Built from the application instance rather than from the view.
     */
    static ApiClient api() {
        return ApiClient.getApiClientInstance(BaseApplication.getInstance());
    }

    /**
     * All topics, or with a "topicid" in the request only that one.
     */
    void loadTopics(Object req) {
        api().getShowTopicList(req, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> list) {
                topics = list;
                view.updateTopicView();
            }
        }));
    }

    @Override
    public List<GetShowListResult> getShowListData() {
        return showList;
    }

    @Override
    public void getShowListDataFromNet(int pageIndex) {
        // For example, topic 0 and page 2 send topicid 0, pageindex 2, pagesize 10 and the
        // member's userid.
        JSONObject req = new JSONObject().fluentPut("topicid", topicId).fluentPut("pageindex", pageIndex)
                .fluentPut("pagesize", 10).fluentPut("userid", BaseApplication.getInstance().getUserId());
        api().getShowList(req, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> list) {
                showList = list;
                view.updateShowList();
            }
        }));
    }

    @Override
    public void addSupport(ReqShowDel req) {
        // The null processor means nothing is done with the reply beyond what SimpleCallBack does
        // itself.
        api().addShowSupport(req, new SimpleCallBack<>(view, null));
    }

    @Override
    public void delShow(ReqShowDel req, int position) {
        // position is captured when the request is sent, so it must still point at the same row
        // when the reply arrives.
        api().delShow(req, new SimpleCallBack<>(view, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object bean) {
                view.removeShowItem(position);
            }
        }));
    }

    @Override
    public void reportShow(ReqShowReport req) {
        api().reportShow(req, new SimpleCallBack<>(view, null));
    }

    @Override
    public void onDetach() {
    }
}
