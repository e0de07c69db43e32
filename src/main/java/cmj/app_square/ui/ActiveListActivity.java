/*
 * Shows the activities list ten per page and opens a tapped activity's link in the routed web view
 * screen. initData sets the click handler first and creates the presenter last.
 */
package cmj.app_square.ui;

import android.os.Bundle;

import cmj.app_square.R;
import cmj.app_square.contract.ActiveListContract;
import cmj.app_square.presenter.ActiveListPresenter;
import cmj.baselibrary.data.result.GetActiveResult;
import cmj.baselibrary.data.result.WebMessage;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

/** @Description 活动列表，点击打开活动页面 */
@RouteNode(path = "/activelist")
public class ActiveListActivity extends PageListActivity<GetActiveResult, ActiveListContract.Presenter> implements ActiveListContract.View {
    @Override
    public void initData(Bundle savedInstanceState) {
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The web screen gets the activity's jumpurl wrapped in a WebMessage, serialized to
            // JSON under the key "message".
            bundle.putString("message", JSON.toJSONString(new WebMessage(adapter.getItem(position).jumpurl, true)));
            UIRouter.getInstance().openUri(this, "ylsh://app/ZXWebViewVC", bundle);
        });
        new ActiveListPresenter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetActiveResult item) {
        helper.setText(R.id.mTitle, item.title).setText(R.id.mContent, item.addtime);
    }

    @Override
    protected void requestPage(int pageIndex) {
        presenter.requestData(pageIndex);
    }

    @Override
    public void updateActiveList() {
        // Uses the field pageIndex, which the load-more listener has already raised. With a page
        // size of 10, a shorter page ends loading.
        showPage(presenter.getActiveListData(), pageIndex, 10);
    }
}
