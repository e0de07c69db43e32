/*
 * Pairs the member's lottery record list with its presenter. requestData asks for a page, and
 * updateMineLotteryList carries that page index so the view knows whether to replace or append
 * what getMineLotteryList returns.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetMineLotteryListResult;

import java.util.List;

public interface MineLotteryListContract {
    interface View extends BaseView<Presenter> {
        void updateMineLotteryList(int pageIndex);
    }

    interface Presenter extends BasePresenter {
        void requestData(int pageIndex);

        List<GetMineLotteryListResult> getMineLotteryList();
    }
}
