package cmj.app_square.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.contract.ShowDetailContract;
import cmj.app_square.presenter.ShowDetailPresenter;
import cmj.app_square.util.ImageListUtil;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.IntentKeys;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqCommentReport;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.DensityUtil;
import cmj.baselibrary.util.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

/**
 * @ClassName ShowDetailActivity
 * @Description 晒晒详情：晒晒在列表头部，下面是评论
 */
@RouteNode(path = "/showdetail", desc = "晒晒详情")
public class ShowDetailActivity extends BaseActivity implements ShowDetailContract.View {
    private RecyclerView recyclerView;
    private EditText commentEdit;
    private View headView;
    private BaseQuickAdapter<GetCommentListResult, BaseViewHolder> adapter;
    private ShowDetailContract.Presenter presenter;
    private GetShowListResult show;
    private String showId;
    /**
     * The page of comments last shown; the presenter hands it again after a like.
     */
    private List<GetCommentListResult> shownPage;
    private ReportDialog reportDialog;
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.show_activity_detail;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentEdit = findViewById(R.id.mCommentEdit);
        findViewById(R.id.mSend).setOnClickListener(v -> sendComment());
        headView = LayoutInflater.from(this).inflate(R.layout.show_detail_head, recyclerView, false);
        headView.findViewById(R.id.mZan).setOnClickListener(v -> onSupportClick());
    }

    /**
     * The show comes as JSON under KEY_JSON_DATA; with only a "showid" it is fetched from the server.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<GetCommentListResult, BaseViewHolder>(R.layout.show_item_comment) {
            @Override
            protected void convert(BaseViewHolder helper, GetCommentListResult item) {
                helper.setText(R.id.mName, item.username + "  " + item.addtime).setText(R.id.mContent, item.content)
                        .setText(R.id.mZan, "赞 " + item.praisenum).addOnClickListener(R.id.mZan, R.id.mReport);
            }
        };
        adapter.addHeaderView(headView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> onCommentClick(view, adapter.getItem(position)));
        adapter.setOnLoadMoreListener(() -> presenter.getCommentListDataFromNet(++pageIndex), recyclerView);
        String json = savedInstanceState.getString(IntentKeys.KEY_JSON_DATA);
        show = json == null ? null : JSON.parseObject(json, GetShowListResult.class);
        showId = show == null ? savedInstanceState.getString("showid") : show.getShowid();
        new ShowDetailPresenter(this, showId, show == null);
    }

    @Override
    public void setPresenter(ShowDetailContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    @Override
    public void updateShowDetailsView() {
        if (presenter.getShowDetailsData() != null) {
            show = presenter.getShowDetailsData();
        }
        ((TextView) headView.findViewById(R.id.mName)).setText(show.username + "  " + show.addtime);
        ((TextView) headView.findViewById(R.id.mContent)).setText(show.details);
        ImageLoader.loadAvatar(this, show.headimg, headView.findViewById(R.id.mHeadImg), ImageLoader.Style.USER_HEAD);
        List<String> images = ImageListUtil.parseImages(show.getImgs());
        for (int i = 0; images != null && i < images.size(); i++) {
            ImageView image = new ImageView(this);
            ((LinearLayout) headView.findViewById(R.id.mImages)).addView(image, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 200));
            ImageLoader.load(this, images.get(i), image, ImageLoader.ImageType.FUPING);
        }
        showSupport();
    }

    @Override
    public void updateShowSupportView() {
        show.setIsparised(1);
        show.setPraisenum(show.getPraisenum() + 1);
        showSupport();
    }

    private void showSupport() {
        ((TextView) headView.findViewById(R.id.mZan)).setText((show.getIsparised() == 1 ? "已赞 " : "赞 ") + show.getPraisenum());
    }

    private void onSupportClick() {
        if (show.getIsparised() != 1) {
            presenter.goSupport();
        } else {
            showToastTips("您已点赞~");
        }
    }

    /**
     * A new page of comments replaces (page one) or extends the rows; a page of fewer than 10 is
     * the last. The same page again (after a like) only redraws.
     */
    @Override
    public void updateCommentList() {
        List<GetCommentListResult> data = presenter.getCommentListData();
        if (data == shownPage) {
            adapter.notifyDataSetChanged();
            return;
        }
        shownPage = data;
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

    @Override
    public void addCommentSuccess(String msg) {
        showToastTips(msg);
        commentEdit.setText("");
        pageIndex = 1;
        presenter.getCommentListDataFromNet(1);
    }

    private void sendComment() {
        if (AppConfig.checkLogin(this)) {
            presenter.addComment(new ReqAddComment(showId, BaseApplication.getInstance().getUserId(), commentEdit.getText().toString()));
        }
    }

    /**
     * A like counts at once on the row (the list is redrawn when the server answers); a comment
     * is liked once. A signed-in member reports a comment with a reason from the dialog.
     */
    private void onCommentClick(View view, GetCommentListResult item) {
        if (view.getId() == R.id.mZan) {
            if (item.isparised == 1) {
                showToastTips("您已点赞~");
                return;
            }
            item.isparised = 1;
            item.praisenum++;
            presenter.addSupport(new ReqComment(item.commentid, BaseApplication.getInstance().getUserId()));
        } else if (AppConfig.checkLogin(this)) {
            if (reportDialog == null) {
                reportDialog = new ReportDialog();
            }
            reportDialog.setOnReportListener((position, content) -> presenter.reportComment(
                    new ReqCommentReport(item.commentid, BaseApplication.getInstance().getUserId(), content)));
            reportDialog.show(getFragmentManager(), getLocalClassName());
        }
    }
}
