/*
 * Pairs the Mine tab's view with its presenter. The presenter builds the rows, clears the cache
 * and fetches notice counts, then calls updateMineView so the view can read the counts back
 * through getUserNoticeData.
 */
package cmj.app_mine.contract;

import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;

import java.util.List;

/**
 * The Mine tab: its rows, the cache and the member's notice counts.
 */
public interface MineContract {

    interface View extends BaseView {
        void updateLoginState(boolean isLogin);

        /**
         * Called by the presenter after it stores a new notice reply.
         */
        void updateMineView();

        void showCallDialog();
    }

    interface Presenter extends BasePresenter {
        List<MineData> getMineListData();

        void clearCache();

        /**
         * The counts last fetched; null before the first reply.
         */
        GetUserNoticeNumResult getUserNoticeData();

        void updateMessageNotice();
    }
}
