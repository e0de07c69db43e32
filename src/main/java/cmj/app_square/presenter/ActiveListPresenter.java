/*
 * Loads a paged list of activities for its view. The constructor registers itself with the view,
 * bindPresenter loads page 1, and each response is stored and then announced through
 * updateActiveList, after which the view reads it with getActiveListData.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ActiveListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqCommonOne;
import cmj.baselibrary.data.result.GetActiveResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ActiveListPresenter implements ActiveListContract.Presenter {
    private ActiveListContract.View view;
    private ReqCommonOne request;
    private List<GetActiveResult> activeList;

    public ActiveListPresenter(ActiveListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestData(1);
    }

    @Override
    public void onDetach() {
        if (view != null)
            view = null;
    }

    @Override
    public void requestData(int pageindex) {
        // The request is built once: user id "0" when logged out, page size 10. Later calls only
        // change the page index, so the user id stays the one from the first call.
        if (request == null) {
            request = new ReqCommonOne();
            request.setUserid(BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getUserId() : "0");
            request.setPagesize(10);
        }
        request.setPageindex(pageindex);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getActive(request, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetActiveResult>() {
            @Override
            public void onProcessResult(ArrayList<GetActiveResult> mBeanResult) {
                // Each response replaces the stored list; only the latest page is kept here.
                activeList = mBeanResult;
                view.updateActiveList();
            }
        }));
    }

    @Override
    public List<GetActiveResult> getActiveListData() {
        return activeList;
    }
}
