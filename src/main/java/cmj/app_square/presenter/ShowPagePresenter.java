package cmj.app_square.presenter;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowList;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * What the show list and a topic's page share: the shows paged by 10 (of one topic when topicId
 * is above 0), like, delete own and report.
 */
abstract class ShowPagePresenter {
    final BaseView view;
    final int topicId;
    private ArrayList<GetShowListResult> showList;

    ShowPagePresenter(BaseView view, int topicId) {
        this.view = view;
        this.topicId = topicId;
    }

    abstract void onShowList();

    abstract void onShowDeleted(int position);

    static ApiClient api() {
        return ApiClient.getApiClientInstance(BaseApplication.getInstance());
    }

    public List<GetShowListResult> getShowListData() {
        return showList;
    }

    public void getShowListDataFromNet(int pageIndex) {
        api().getShowList(new ReqShowList(topicId, pageIndex), new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> list) {
                showList = list;
                onShowList();
            }
        }));
    }

    public void addSupport(ReqShowDel req) {
        api().addShowSupport(req, new SimpleCallBack<>(view, null));
    }

    public void delShow(ReqShowDel req, int position) {
        api().delShow(req, new SimpleCallBack<>(view, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object bean) {
                onShowDeleted(position);
            }
        }));
    }

    public void reportShow(ReqShowReport req) {
        api().reportShow(req, new SimpleCallBack<>(view, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object bean) {
                view.showToastTips("举报成功", true);
            }
        }));
    }

    public void onDetach() {
    }
}
