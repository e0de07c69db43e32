/*
 * Pairs the Square tab with its presenter. The presenter fetches the service groups and the
 * recommended news and calls updateService or updateRecomment as each one arrives. The recommended
 * news comes as a list of lists.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceBean;

import java.util.ArrayList;
import java.util.List;

public interface SquareContract {
    interface View extends BaseView<Presenter> {
        void updateService();

        void updateRecomment();
    }

    interface Presenter extends BasePresenter {
        ArrayList<GetServiceBean> getServiceData();

        List<ArrayList<GetNewsListResult>> getRecommentData();
    }
}
