package cmj.app_square.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.contract.ActiveListContract;
import cmj.app_square.presenter.ActiveListPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetActiveResult;
import cmj.baselibrary.data.result.WebMessage;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

/**
 * @ClassName ActiveListActivity
 * @Description 活动列表，点击打开活动页面
 */
@RouteNode(path = "/activelist", desc = "活动列表")
public class ActiveListActivity extends BaseActivity implements ActiveListContract.View {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<GetActiveResult, BaseViewHolder> adapter;
    private ActiveListContract.Presenter presenter;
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
        adapter = new BaseQuickAdapter<GetActiveResult, BaseViewHolder>(R.layout.base_list_item_two_text) {
            @Override
            protected void convert(BaseViewHolder helper, GetActiveResult item) {
                helper.setText(R.id.mTitle, item.title).setText(R.id.mContent, item.addtime);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> openActive(adapter.getItem(position)));
        adapter.setOnLoadMoreListener(() -> presenter.requestData(++pageIndex), recyclerView);
        new ActiveListPresenter(this);
    }

    @Override
    public void setPresenter(ActiveListContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    /**
     * The presenter holds only the latest page: page one replaces the rows, later pages are
     * appended. A page of fewer than 10 is the last.
     */
    @Override
    public void updateActiveList() {
        List<GetActiveResult> data = presenter.getActiveListData();
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        if (data.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    private void openActive(GetActiveResult item) {
        Bundle bundle = new Bundle();
        bundle.putString("message", JSON.toJSONString(new WebMessage(item.jumpurl, item.isshowhead == 1)));
        UIRouter.getInstance().openUri(this, "ylsh://app/ZXWebViewVC", bundle);
    }
}
