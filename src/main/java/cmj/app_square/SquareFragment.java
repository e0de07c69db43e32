/*
 * Square tab: a vertical list of service groups below a header that holds a recommendation banner
 * and three entry buttons. Creating SquarePresenter at the end of initData leads to setPresenter,
 * which stores it and starts the first load. The presenter then calls updateService and
 * updateRecomment back, and those read its data through getters. Pull-to-refresh runs
 * bindPresenter again, and banner autoplay follows onStart and onStop.
 */
package cmj.app_square;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.presenter.SquarePresenter;
import cmj.app_square.adapter.ServiceAdapter;
import cmj.app_square.contract.SquareContract;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceBean;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.DensityUtil;
import cmj.baselibrary.util.StatusBarUtil;
import cmj.baselibrary.weight.loadmore.CustomLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SquareFragment extends BaseFragment implements SquareContract.View {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ServiceAdapter serviceAdapter;
    private SquareContract.Presenter presenter;
    private Banner banner;
    private View activeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.square_fragment_square;
    }

    @Override
    public void initView() {
        // Top padding is the status bar height plus 15dp, so the title sits below the status bar,
        // with 15dp at the bottom too.
        mRootView.findViewById(R.id.mTitle).setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity) + DensityUtil.dp2px(mActivity, 15.0F), 0, DensityUtil.dp2px(mActivity, 15.0F));
        refreshLayout = mRootView.findViewById(R.id.mRefreshLayout);
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);


        //初始化布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        serviceAdapter = new ServiceAdapter();
        serviceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        //实例化Adapter，并对recyclerview设置
        serviceAdapter.bindToRecyclerView(recyclerView);

        //设置头部
        serviceAdapter.addHeaderView(createHeaderView());

        serviceAdapter.setLoadMoreView(new CustomLoadMoreView());

        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item's jump URL and a flag (isshowhead == 1) are packed into a
            // WebMessage, serialised to JSON under "message" and opened on the web view route.
            GetServiceListResult serviceListData = ((List<GetServiceListResult>) adapter.getData()).get(position);
            if (serviceListData != null) {
                Bundle bundle = new Bundle();
                bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(serviceListData.getJumpurl(), serviceListData.getIsshowhead() == 1)));
                UIRouter.getInstance().openUri(mActivity, "ylsh://app/ZXWebViewVC", bundle);
            }
        });


        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh simply repeats the full load; updateService ends the refresh
                // indicator.
                presenter.bindPresenter();
            }
        });

        new SquarePresenter(this);
    }

    private View createHeaderView() {
        // Inflated with recyclerView as parent but not attached, so the header gets list layout
        // params and the adapter adds it itself.
        View mHeaderView = getLayoutInflater().inflate(R.layout.square_layout_square_header, recyclerView, false);
        banner = mHeaderView.findViewById(R.id.mBanner);
        banner.setIndicatorSize(40);
        //设置指示器的方向
        banner.setIndicatorGravity(4);
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorPadding(6);
        activeLayout = mHeaderView.findViewById(R.id.mSquareActiveLayout);
        mHeaderView.findViewById(R.id.mSquareActive).setOnClickListener(this::openActiveList);
        mHeaderView.findViewById(R.id.mSquareShow).setOnClickListener(this::openShowList);
        mHeaderView.findViewById(R.id.mSquareShake).setOnClickListener(this::openShakeHome);
        return mHeaderView;
    }


    /**
     * 打开活动列表
     */
    private void openActiveList(View view) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://square/activelist", null);
    }

    /**
     * 打开晒晒列表
     */
    private void openShowList(View view) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://square/showlist", null);
    }

    /**
     * 打开摇一摇首页
     */
    private void openShakeHome(View view) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://square/shakehome", null);
    }


    @Override
    public void setPresenter(SquareContract.Presenter presenter) {
        this.presenter = presenter;
        // Storing the presenter immediately triggers the first data load.
        this.presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int state) {
        // No state layouts are provided for this screen.
        return null;
    }

    @Override
    public void updateService() {
        ArrayList<GetServiceBean> mData = presenter.getServiceData();
        // The refresh indicator is ended first, so it stops even when the result is null or empty.
        refreshLayout.refreshComplete(true);
        // A null or empty result leaves the list unchanged.
        if (mData != null && mData.size() > 0) {
            // Walks backwards so removing an entry doesn't shift the entries still to be checked;
            // with 3 groups it visits 2, 1, 0. Groups with a null or empty plug list are dropped
            // in place from the list the presenter returned.
            for (int i = mData.size() - 1; i >= 0; i--) {
                GetServiceBean mServiceData = mData.get(i);
                if (mServiceData.getPluglist() == null || mServiceData.getPluglist().size() == 0) {
                    mData.remove(i);
                }
            }
            serviceAdapter.setNewData(mData);
            // All groups arrive at once, so load-more is marked finished right away.
            serviceAdapter.loadMoreEnd();
        }
    }

    @Override
    public void updateRecomment() {
        List<ArrayList<GetNewsListResult>> recommentList = presenter.getRecommentData();
        // Only the first recommendation group is shown; the banner is hidden when there is no
        // group or the first one is empty.
        if (recommentList != null && recommentList.size() > 0 && recommentList.get(0).size() > 0) {
            List<String> mRecommendTitle = new ArrayList<>();
            ArrayList<GetNewsListResult> mRecommendDatas = recommentList.get(0);
            for (GetNewsListResult mData : mRecommendDatas) {
                // Titles are collected in the same order as the items, so banner page i shows item
                // i's title.
                mRecommendTitle.add(mData.title);
            }
            banner.setImagesAndTitles(mRecommendDatas, mRecommendTitle);
            banner.setVisibility(View.VISIBLE);
            banner.start();
            // The click listener is replaced on each update and captures the current list.
            banner.setOnBannerClickListener(position -> openRecommendNews(mRecommendDatas, position));
        } else
            banner.setVisibility(View.GONE);

    }

    /**
     * 打开推荐的咨询
     */
    private void openRecommendNews(ArrayList<GetNewsListResult> mRecommendDatas, int position) {
        ChoiceSkip.skipToNews(mActivity, mRecommendDatas.get(position));
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until createHeaderView has run, so both lifecycle hooks check it first.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stopAutoPlay();
    }
}
