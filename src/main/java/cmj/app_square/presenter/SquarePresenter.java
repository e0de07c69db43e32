/*
 * Loads the Square tab's two sections. bindPresenter sends both requests together. Each reply is
 * stored, and its own update method tells the view to read it, so the two can arrive in either
 * order.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.SquareContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceBean;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SquarePresenter implements SquareContract.Presenter {
    private final SquareContract.View view;
    /**
     * Both fields stay null until their reply arrives, so the getters can return null before then.
     */
    private ArrayList<GetServiceBean> serviceData;
    private ArrayList<ArrayList<GetNewsListResult>> recommentData;

    public SquarePresenter(SquareContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        ApiClient api = ApiClient.getApiClientInstance(BaseApplication.getInstance());
        api.getServiceList(new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetServiceBean>() {
            @Override
            public void onProcessResult(ArrayList<GetServiceBean> list) {
                serviceData = list;
                view.updateService();
            }
        }));
        // Each element of this reply is itself a list of news.
        api.getSquareRecommend(new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
            @Override
            public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> list) {
                recommentData = list;
                view.updateRecomment();
            }
        }));
    }

    @Override
    public void onDetach() {
    }

    @Override
    public ArrayList<GetServiceBean> getServiceData() {
        return serviceData;
    }

    @Override
    public List<ArrayList<GetNewsListResult>> getRecommentData() {
        return recommentData;
    }
}
