package cmj.app_square.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.contract.MineLotteryListContract;
import cmj.app_square.presenter.MineLotteryListPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetMineLotteryListResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

/**
 * @ClassName MineLotteryListActivity
 * @Description 我的抽奖记录
 */
@RouteNode(path = "/minelotterylist", desc = "我的抽奖")
public class MineLotteryListActivity extends BaseActivity implements MineLotteryListContract.View {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<GetMineLotteryListResult, BaseViewHolder> adapter;
    private MineLotteryListContract.Presenter presenter;
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<GetMineLotteryListResult, BaseViewHolder>(R.layout.base_list_item_two_text) {
            @Override
            protected void convert(BaseViewHolder helper, GetMineLotteryListResult item) {
                helper.setText(R.id.mTitle, item.prizename).setText(R.id.mContent, item.addtime);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> presenter.requestData(++pageIndex), recyclerView);
        new MineLotteryListPresenter(this);
    }

    @Override
    public void setPresenter(MineLotteryListContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    /**
     * Page one replaces the rows, later pages are appended; a page of fewer than 20 is the last.
     */
    @Override
    public void updateMineLotteryList(int pageIndex) {
        List<GetMineLotteryListResult> data = presenter.getMineLotteryList();
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        if (data.size() < 20) {
            adapter.loadMoreEnd();
        }
    }
}
