/*
 * Loads the current user's lottery records page by page. bindPresenter asks for page 1, each
 * response replaces the stored list, and updateMineLotteryList tells the view which page arrived
 * so it can read the list through getMineLotteryList.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.MineLotteryListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqMineLotteryList;
import cmj.baselibrary.data.result.GetMineLotteryListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MineLotteryListPresenter implements MineLotteryListContract.Presenter {
    private MineLotteryListContract.View view;
    private ReqMineLotteryList request;
    private List<GetMineLotteryListResult> lotteryList;

    public MineLotteryListPresenter(MineLotteryListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        // Starts as an empty list, so getMineLotteryList returns a list rather than null before
        // the first response.
        lotteryList = new ArrayList<>();
    }

    @Override
    public void requestData(int pageIndex) {
        // A new request is built on every call, so the user id is read at call time; page size is
        // 20.
        request = new ReqMineLotteryList();
        request.setUserid(BaseApplication.getInstance().getUserId());
        request.setPageindex(pageIndex);
        request.setPagesize(20);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getMineLotteryList(request, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetMineLotteryListResult>() {

            @Override
            public void onProcessResult(ArrayList<GetMineLotteryListResult> mBeanResult) {
                lotteryList = mBeanResult;
                // The page index is passed on so the view knows which page the stored list holds.
                view.updateMineLotteryList(pageIndex);
            }
        }));

    }

    @Override
    public List<GetMineLotteryListResult> getMineLotteryList() {
        return lotteryList;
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
}
