/*
 * Provides the screen for the paged lists. initView builds an adapter that forwards convert to the
 * subclass and asks for the next page as the list nears its end. The presenter reaches the
 * activity through setPresenter, which stores it and starts its first load; replies come back
 * through showPage.
 */
package cmj.app_square.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** A list that the server pages; the view of presenter P. */
public abstract class PageListActivity<T, P extends BasePresenter> extends BaseActivity {
    protected P presenter;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The page last requested. Load more raises it before asking, so page 2 follows page 1.
     */
    protected int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    protected int getItemLayoutId() {
        return R.layout.base_list_item_two_text;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    protected abstract void requestPage(int pageIndex);

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                PageListActivity.this.convert(helper, item);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> requestPage(++pageIndex), recyclerView);
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        // bindPresenter runs right away, so the presenter must be ready to load before it calls
        // setPresenter.
        presenter.bindPresenter();
    }

    public View getStatueLayout(int state) {
        return null;
    }

    /** Page one replaces the rows, later pages are appended, a short page is the last. */
    protected void showPage(List<T> data, int pageIndex, int pageSize) {
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        // With a page size of 10, a page of 7 rows ends loading. An exactly full page of 10 leaves
        // load more on, so the next request may come back empty and end it then.
        if (data.size() < pageSize)
            adapter.loadMoreEnd();
    }
}
