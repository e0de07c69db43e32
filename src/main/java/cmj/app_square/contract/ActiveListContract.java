/*
 * Pairs the activity list's view with its presenter. requestData asks for a page by index, and
 * after updateActivelist the view reads the rows through getActiveListData.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetActiveResult;

import java.util.List;

public interface ActiveListContract {
    interface View extends BaseView<Presenter> {
        void updateActiveList();
    }

    interface Presenter extends BasePresenter {
        void requestData(int pageindex);

        List<GetActiveResult> getActiveListData();
    }
}
