/*
 * Shows one show, with its comment box, as the header of a paged comment list, and handles likes,
 * comments and reports. The show comes from JSON extras, or the presenter fetches it and
 * updateShowDetailsView rebinds the single-item showAdapter. PageListActivity drives paging
 * through requestPage; the presenter loads a page and calls updateCommentList, which either
 * redraws in place or hands the new list to showPage. A comment like changes its row's counts
 * before the request, while a like on the show is applied only when the presenter calls back.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.ShowDetailContract;
import cmj.app_square.presenter.ShowDetailPresenter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.IntentKeys;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqCommentReport;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.util.AppConfig;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.Collections;
import java.util.List;

/** @Description 晒晒详情：晒晒和评论框在头部，下面是评论 */
@RouteNode(path = "/showdetail")
public class ShowDetailActivity extends PageListActivity<GetCommentListResult, ShowDetailContract.Presenter> implements ShowDetailContract.View {
    /**
     * Binds the one show into the header's own RecyclerView; setNewData always gives it a
     * one-element list.
     */
    private final ShowAdapter showAdapter = new ShowAdapter(null);
    private EditText commentEdit;
    /**
     * Null until JSON extras supply it or updateShowDetailsView takes the presenter's copy; the
     * like and send handlers read it.
     */
    private GetShowListResult show;
    /** The page last shown; a like's reply hands it again. */
    private List<GetCommentListResult> shownPage;

    @Override
    protected int getItemLayoutId() {
        return R.layout.show_item_comment;
    }

    @Override
    public void initView() {
        super.initView();
        View headView = getLayoutInflater().inflate(R.layout.show_detail_head, null);
        showAdapter.bindToRecyclerView(headView.findViewById(R.id.mShowView));
        showAdapter.setOnItemChildClickListener((a, view, position) -> {
            // An already-liked show (isparised 1) only gets a toast; otherwise goSupport asks the
            // presenter, and updateShowSupportView applies the count on reply.
            if (view.getId() == R.id.one_zan && show.getIsparised() == 1)
                showToastTips("您已点赞~");
            else if (view.getId() == R.id.one_zan)
                presenter.goSupport();
        });
        commentEdit = headView.findViewById(R.id.mCommentEdit);
        headView.findViewById(R.id.mSend).setOnClickListener(v -> {
            // Comments need a signed-in member; the request carries the show's id, the current
            // user id and the raw box text.
            if (AppConfig.checkLogin(this))
                presenter.addComment(new ReqAddComment(show.getShowid(), BaseApplication.getInstance().getUserId(), commentEdit.getText().toString()));
        });
        // The header sits on the comment adapter, so the show and the comment box scroll with the
        // comments.
        adapter.addHeaderView(headView);
        // Report and like taps on a row both reach onCommentClick with that row's comment.
        adapter.setOnItemChildClickListener((a, view, position) -> onCommentClick(view, adapter.getItem(position)));
    }

    /** The show is KEY_JSON_DATA's JSON, else fetched by "showid". */
    @Override
    public void initData(Bundle savedInstanceState) {
        String json = savedInstanceState.getString(IntentKeys.KEY_JSON_DATA);
        show = json == null ? null : JSON.parseObject(json, GetShowListResult.class);
        // Parsed JSON passes the show's id and false; otherwise the raw showid extra and true, so
        // the last argument is true exactly when no show was parsed.
        new ShowDetailPresenter(this, show == null ? savedInstanceState.getString("showid") : show.getShowid(), show == null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommentListResult item) {
        // Registers mZan and mReport as child clicks, which the listener set in initView routes to
        // onCommentClick.
        helper.setText(R.id.mContent, item.username + "：" + item.content)
                .setText(R.id.mZan, "赞 " + item.praisenum).addOnClickListener(R.id.mZan, R.id.mReport);
    }

    @Override
    protected void requestPage(int pageIndex) {
        presenter.getCommentListDataFromNet(pageIndex);
    }

    @Override
    public void updateShowDetailsView() {
        // Keeps the current show when the presenter has none, such as when it was parsed from
        // extras.
        if (presenter.getShowDetailsData() != null)
            show = presenter.getShowDetailsData();
        showAdapter.setNewData(Collections.singletonList(show));
    }

    @Override
    public void updateShowSupportView() {
        // Runs after the presenter's like succeeds: marks the show liked and adds one, so 5 likes
        // show as 6.
        show.setIsparised(1);
        show.setPraisenum(show.getPraisenum() + 1);
        showAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCommentList() {
        // Compares identity, not equality: a like's reply hands back the same list object, so only
        // the rows redraw; a new list object is a new page for showPage, with page size 10.
        if (presenter.getCommentListData() == shownPage) {
            adapter.notifyDataSetChanged();
        } else {
            shownPage = presenter.getCommentListData();
            showPage(shownPage, pageIndex, 10);
        }
    }

    @Override
    public void addCommentSuccess(String msg) {
        showToastTips(msg);
        commentEdit.setText("");
        // Resets to page 1 and refetches so the new comment appears.
        presenter.getCommentListDataFromNet(pageIndex = 1);
    }

    /** A like counts at once on the row. */
    private void onCommentClick(View view, GetCommentListResult item) {
        if (view.getId() == R.id.mReport) {
            // Reporting needs a signed-in member; the reason picked in the dialog is sent with
            // this comment's id.
            if (AppConfig.checkLogin(this)) {
                ReportDialog dialog = new ReportDialog();
                dialog.setOnReportListener((position, content) -> presenter.reportComment(
                        new ReqCommentReport(item.commentid, BaseApplication.getInstance().getUserId(), content)));
                dialog.show(getFragmentManager(), getLocalClassName());
            }
        } else if (item.isparised == 1) {
            showToastTips("您已点赞~");
        } else {
            // Marked liked and counted before the request, so 3 likes read 4 at once and a second
            // tap takes the toast branch.
            item.isparised = 1;
            item.praisenum++;
            presenter.addSupport(new ReqComment(item.commentid, BaseApplication.getInstance().getUserId()));
        }
    }
}
