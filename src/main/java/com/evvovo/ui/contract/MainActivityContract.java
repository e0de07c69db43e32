/*
 * Pairs the main screen's view and presenter. The presenter fetches and keeps the ad and version
 * data; the view is told to show each dialog and reads that data back through the getters.
 */
package com.evvovo.ui.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;

import java.util.List;

public interface MainActivityContract {
    interface View extends BaseView {
        void showAdDialog();

        void showVersionDialog();
    }

    interface Presenter extends BasePresenter {
        List<GetAdListResult> getAdData();

        GetVersionResult getVersionMessage();
    }
}
