/*
 * Shows the member's lottery records, prize name over time, twenty per page through
 * PageListActivity.
 */
package cmj.app_square.ui;

import android.os.Bundle;

import cmj.app_square.R;
import cmj.app_square.contract.MineLotteryListContract;
import cmj.app_square.presenter.MineLotteryListPresenter;
import cmj.baselibrary.data.result.GetMineLotteryListResult;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.router.facade.annotation.RouteNode;

/** @Description 我的抽奖记录 */
@RouteNode(path = "/minelotterylist")
public class MineLotteryListActivity extends PageListActivity<GetMineLotteryListResult, MineLotteryListContract.Presenter> implements MineLotteryListContract.View {
    @Override
    public void initData(Bundle savedInstanceState) {
        new MineLotteryListPresenter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMineLotteryListResult item) {
        helper.setText(R.id.mTitle, item.prizename).setText(R.id.mContent, item.addtime);
    }

    @Override
    protected void requestPage(int pageIndex) {
        presenter.requestData(pageIndex);
    }

    @Override
    public void updateMineLotteryList(int pageIndex) {
        // Here the page index comes from the presenter's call rather than the field. Any page with
        // fewer than 20 rows is taken as the last one.
        showPage(presenter.getMineLotteryList(), pageIndex, 20);
    }
}
