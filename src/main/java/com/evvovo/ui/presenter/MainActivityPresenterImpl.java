/*
 * Attaches itself to the view in the constructor; bindPresenter then starts two independent
 * requests. Each success stores its result before telling the view, so showAdDialog or
 * showVersionDialog can read it back through the getters. Until a response arrives, both getters
 * return null, and the two responses may arrive in either order. The callback wrappers receive the
 * view as well as the success handler.
 */
package com.evvovo.ui.presenter;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.evvovo.ui.contract.MainActivityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for the screen ad and the newest version, and has the view show each.
 */
public class MainActivityPresenterImpl implements MainActivityContract.Presenter {
    private final MainActivityContract.View view;
    private List<GetAdListResult> adData;
    private GetVersionResult versionMessage;

    public MainActivityPresenterImpl(MainActivityContract.View view) {
        this.view = view;
        // The view has its presenter as soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        ApiClient api = ApiClient.getApiClientInstance(BaseApplication.getInstance());
        api.getScreenAd(new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAdListResult> list) {
                // Stored before showAdDialog, so the view reads the new list rather than null.
                adData = list;
                view.showAdDialog();
            }
        }));
        api.getVersion(new SimpleCallBack<>(view, new ProcessCallBack<GetVersionResult>() {
            @Override
            public void onProcessResult(GetVersionResult bean) {
                versionMessage = bean;
                view.showVersionDialog();
            }
        }));
    }

    @Override
    public void onDetach() {
    }

    @Override
    public List<GetAdListResult> getAdData() {
        return adData;
    }

    @Override
    public GetVersionResult getVersionMessage() {
        return versionMessage;
    }
}
