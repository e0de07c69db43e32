/*
 * Shows a feed of shows in a vertical list below a one-row grid of at most four topics. The feed
 * has pull-to-refresh, paged loading and per-row actions: an options menu to report or delete, a
 * like button and an image viewer. The activity asks ShowListContract.Presenter to load, refresh,
 * like, delete and report, and reads the results back through getShowListData and getTopicList
 * when updateShowList or updateTopicView is called. The load-more, refresh and update paths share
 * pageIndex, which decides whether a returned page replaces the list or extends it. The presenter
 * field is assigned only in attachPresenter, so it must be set before any refresh, scroll or click
 * handler runs.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.presenter.ShowListPresenter;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.app_square.contract.ShowListContract;
import cmj.app_square.util.ImageListUtil;
import cmj.baselibrary.constant.IntentKeys;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.dialog.ItemOptionDialog;
import cmj.baselibrary.util.ActivityJumper;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * @ClassName ShowListActivity
 * @Description 我秀列表
 */
@RouteNode(path = "/showlist", desc = "我秀列表")
public class ShowListActivity extends BaseActivity implements ShowListContract.View {

    private TopHeadView topHeadView;
    private ImageView showTopicMoreView;
    private RefreshLayout refreshLayout;
    private RecyclerView hotRecyclerView;
    private RecyclerView recyclerView;

    private ShowTopicGridAdapter topicGridAdapter;
    private ShowAdapter showAdapter;

    /**
     * Created on first use and then reused; its click listeners are replaced on every open so they
     * act on the row that was just tapped.
     */
    private ItemOptionDialog optionDialog;
    /**
     * Created on the first report and reused; its listener is reset on each open to the current
     * show id.
     */
    private ReportDialog reportDialog;

    /**
     * 1-based page number. loadNextPage raises it before requesting, a refresh sets it back to 1,
     * and updateShowList reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private ShowListContract.Presenter presenter;


    @Override
    public void setPresenter(ShowListContract.Presenter presenter) {
        // Stores the presenter and starts its first load through attachPresenter.
        attachPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_show_list;
    }

    @Override
    public void initView() {
        topHeadView = findViewById(R.id.mTopHeadView);
        showTopicMoreView = findViewById(R.id.mShowTopicMore);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        hotRecyclerView = findViewById(R.id.mHotRecyclerView);

        // Four columns to match updateTopicView, which trims the topics to four so they fill
        // exactly one row.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        topHeadView.setTopShareListener(view -> onAddShowClick(view));
        // A static method reference works here because the topic-list screen is opened through
        // ActivityJumper without using any activity state.
        showTopicMoreView.setOnClickListener(ShowListActivity::onTopicListClick);
    }

    private void onAddShowClick(View view) {
        // Opens the compose screen through the router with no extras, unlike the topic page, which
        // passes its topic along.
        UIRouter.getInstance().openUri(this, "ylsh://square/showadd", null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topicGridAdapter = new ShowTopicGridAdapter();
        topicGridAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        topicGridAdapter.bindToRecyclerView(hotRecyclerView);
        // Hands the tapped topic object to TopicDetailsActivity as a Serializable under its
        // KEY_DATA key.
        topicGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            GetShowTopicListResult result = (GetShowTopicListResult) adapter.getItem(position);
            bundle.putSerializable(TopicDetailsActivity.KEY_DATA, result);
            ActivityJumper.startActivity(bundle, TopicDetailsActivity.class);
        });

        showAdapter = new ShowAdapter(null);
        showAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // A spacer row from createDividerView sits above the first show.
        showAdapter.addHeaderView(createDividerView());
        showAdapter.bindToRecyclerView(recyclerView);
        showAdapter.setOnItemClickListener((adapter, view, position) -> openShowDetail(adapter, view, position));
        showAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Fires when the list scrolls to its end while load-more is enabled; updateShowList
        // switches it off once a short page arrives.
        showAdapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Back to the first page, so updateShowList replaces the list and ends the refresh
                // animation instead of appending.
                pageIndex = 1;
                // Reruns bindPresenter, the same call attachPresenter makes at start-up.
                presenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        // This view is passed to the presenter's constructor; the presenter field itself is
        // assigned only when setPresenter or attachPresenter is called.
        new ShowListPresenter(this);
    }

    public void attachPresenter(ShowListContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindPresenter();
    }

    private void loadNextPage() {
        // Incremented before the request so that, when updateShowList runs, a pageIndex above 1
        // marks the result as a further page to append.
        pageIndex++;
        presenter.getShowListDataFromNet(pageIndex);
    }

    @Override
    public View getStatueLayout(int state) {
        // No state-specific layout is supplied; null is returned for every state.
        return null;
    }

    @Override
    public void updateShowList() {
        int dataSize = 0;
        // On later pages the returned list is appended whole, so it has to hold only the newest
        // page.
        List<GetShowListResult> data = presenter.getShowListData();
        if (data != null) {
            dataSize = data.size();
        }

        // Page 1 (first load or refresh) replaces the rows and ends the pull-to-refresh; later
        // pages are appended and end the load-more footer.
        if (pageIndex == 1) {
            showAdapter.setNewData(data);

            refreshLayout.refreshComplete(true);
        } else {
            if (dataSize > 0) {
                showAdapter.addData(data);
            }

            showAdapter.loadMoreComplete();
        }

        // A page shorter than ten rows counts as the last one. Example: page 3 returns 7 rows, so
        // they are appended, loadMoreComplete is called and load-more is switched off; an empty or
        // null page gives size 0 and also switches it off.
        if (dataSize < 10) {
            showAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void updateTopicView() {
        List<GetShowTopicListResult> content = presenter.getTopicList();
        // Drops entries from the end until four remain, so the four-column grid shows one row.
        // Example: 6 topics remove index 5, then index 4, leaving indices 0 to 3. This edits the
        // returned list in place; a null list or one with up to four topics passes through
        // unchanged.
        if (content != null && content.size() > 4) {
            int size = content.size();
            while (size > 4) {
                content.remove(size - 1);
                size--;
            }
        }
        topicGridAdapter.setNewData(content);
    }

    @Override
    public void removeShowItem(int position) {
        // Removes the row by data position; optionDialog must already exist, which holds when the
        // delete came from the options dialog opened in onItemChildClick.
        showAdapter.remove(position);
        optionDialog.dismiss();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GetShowListResult item = (GetShowListResult) adapter.getItem(position);
        //表明数据已经不存在，list已经发生改变
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.one_xiala) {
            if (optionDialog == null) {
                optionDialog = new ItemOptionDialog();
            }
            // Listeners are rebound on every open so the reused dialog reports or deletes the row
            // tapped now, not an earlier one.
            optionDialog.setOnReportClickListener((dialog) -> onReportItem(item, dialog));
            optionDialog.setOnDeleteClickListener((dialog) -> onDeleteItem(position, dialog));
            //控制分享按钮显示
            optionDialog.setShareVisible(false);
            //如果是登录用户关于自己的秀，可以隐藏举报，显示删除
            //控制删除按钮显示
            optionDialog.setDeleteVisible(BaseApplication.getInstance().isLogin() && item.getUserid().equals(BaseApplication.getInstance().getUserId()));
            //控制举报按钮显示
            optionDialog.setReportVisible(!BaseApplication.getInstance().isLogin() || !item.getUserid().equals(BaseApplication.getInstance().getUserId()));
            optionDialog.show(getFragmentManager(), getLocalClassName());
        } else if (view.getId() == R.id.one_zan) {
            // A like is applied once per show. The request is sent and the row is updated locally
            // (liked flag set, count plus one) without waiting for a reply; a later tap only shows
            // a toast.
            if (item.getIsparised() != 1) {
                presenter.addSupport(new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getUserId()));
                showAdapter.getItem(position).setIsparised(1);
                showAdapter.getItem(position).setPraisenum(showAdapter.getItem(position).getPraisenum() + 1);
                // Writes the same item back so the adapter redraws this row with the new count.
                showAdapter.setData(position, showAdapter.getData().get(position));
            } else {
                showToastTips("您已点赞~");
            }
        } else {
            // Any other child view is taken as one of the image views; the show's image string is
            // parsed into a path list for the viewer.
            openImageScanner(view, ImageListUtil.parseImages(item.getImgs()));
        }
    }

    /**
     * 举报我秀
     */
    private void onReportItem(GetShowListResult item, View view) {
        // AppConfig.checkLogin gates the report; when it returns false nothing else happens here.
        if (AppConfig.checkLogin(this)) {
            optionDialog.dismiss();
            showReportDialog(item.getShowid());
        }
    }

    /**
     * 删除我秀
     */
    private void onDeleteItem(int position, View view) {
        if (AppConfig.checkLogin(this)) {
            GetShowListResult item = showAdapter.getItem(position);
            // The position travels with the request so the row can later be removed by index, as
            // removeShowItem does.
            presenter.delShow(new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getUserId()), position);
        }
    }

    private void openImageScanner(View view, List<String> paths) {
        // A null list from the parser opens nothing.
        if (paths == null) {
            return;
        }
        String[] urls = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            urls[i] = paths.get(i);
        }
        Bundle bundle = new Bundle();
        // The whole path array goes as one JSON string under mPaths, and the tapped image's index
        // goes in the URI query.
        bundle.putString("mPaths", JSON.toJSONString(urls));
        // Each of the nine image ids maps to its own index from 0 to 8; any other view id falls
        // through and nothing opens.
        if (view.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=0", bundle);
        } else if (view.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=1", bundle);
        } else if (view.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=2", bundle);
        } else if (view.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=3", bundle);
        } else if (view.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=4", bundle);
        } else if (view.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=5", bundle);
        } else if (view.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=6", bundle);
        } else if (view.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=7", bundle);
        } else if (view.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(this, "ylsh://news/scanimage?mPositon=8", bundle);
        }
    }

    private void openShowDetail(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped show is passed as JSON under IntentKeys.KEY_JSON_DATA, not as a Serializable.
        bundle.putString(IntentKeys.KEY_JSON_DATA, JSON.toJSONString(adapter.getItem(position)));
        UIRouter.getInstance().openUri(ShowListActivity.this, "ylsh://square/showdetail", bundle);
    }

    private static void onTopicListClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("select", false);
        ActivityJumper.startActivity(bundle, ShowTopicListActivity.class);
    }

    public View createDividerView() {
        View view = new View(this);
        // Full width and as tall as the base_dp_7 dimension, filled with the status-layout
        // background color.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.base_dp_7)));
        view.setBackgroundResource(R.color.base_status_layout_background_color);
        return view;
    }

    /**
     * 举报我秀
     *
     * @param showid 我秀id
     */
    private void showReportDialog(String showid) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog();
        }
        // Rebound on every show so the reused dialog reports the show id captured for this call.
        reportDialog.setOnReportListener((position, content) -> submitReport(showid, position, content));
        reportDialog.show(getFragmentManager(), getLocalClassName());
    }

    private void submitReport(String showid, int position, String content) {
        ReqShowReport req = new ReqShowReport();
        req.setShowid(showid);
        // The reason sent is the text the dialog passes back, together with the current user id.
        req.setReason(content);
        req.setUserid(BaseApplication.getInstance().getUserId());
        presenter.reportShow(req);
    }
}
