/*
 * Shows one topic in a collapsing header (title, cover images, discussion count, creator and
 * date), with its intro text as the list header. Below the header is a paged list of shows with
 * the same options, like and image-viewer actions as the main feed. The topic and its numeric id
 * are restored from the saved-state Bundle, and initData hands the id to TopicDetailPresenter. The
 * activity then calls that presenter for pages, likes, deletes and reports, and reads results back
 * through getShowListData and getTopicDetail. createHeaderView must run before updateTopicView,
 * because the intro TextView lives in the list header. The back and write buttons change tint when
 * the app bar fully collapses or fully expands.
 */
package cmj.app_square.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.presenter.TopicDetailPresenter;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.TopicDetailContract;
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
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.DateFormatUtil;
import cmj.baselibrary.util.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

public class TopicDetailsActivity extends BaseActivity implements TopicDetailContract.View {

    /**
     * Bundle keys: KEY_DATA holds the Serializable topic (ShowListActivity sends it this way) and
     * KEY_ID holds its numeric id.
     */
    public static final String KEY_DATA = "keydata";
    public static final String KEY_ID = "keyid";

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    private AppCompatImageButton backButton;
    private AppCompatImageButton writeButton;

    private ImageView bgImage;
    private ImageView topicImage;

    private TextView discussText;
    private TextView createText;
    private TextView timeText;
    private TextView introText;
    private RecyclerView recyclerView;

    private ShowAdapter showAdapter;

    /**
     * Topic id from saved state; 0 means none was given, and initData then takes the id from
     * topic.
     */
    private int keyId;
    /**
     * True once the tint has been switched for the fully collapsed bar, so that switch is not
     * repeated on every offset callback.
     */
    private boolean collapsed;

    /**
     * Topic shown in the header; once set, updateTopicView keeps it and never replaces it with the
     * presenter's copy.
     */
    private GetShowTopicListResult topic;
    /**
     * 1-based page number shared by loadNextPage and updateShowList, as in the main feed.
     */
    private int pageIndex = 1;

    private ItemOptionDialog optionDialog;
    private ReportDialog reportDialog;
    private TopicDetailContract.Presenter presenter;

    @Override
    public void setPresenter(TopicDetailContract.Presenter presenter) {
        // Stores the presenter and starts it through attachPresenter.
        attachPresenter(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_details;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        //toolbar布局
        collapsingToolbar = findViewById(R.id.mCollapsingToolbarLayout);
        backButton = findViewById(R.id.mBackIB);
        writeButton = findViewById(R.id.mWriteIB);

        bgImage = findViewById(R.id.mImageViewBg);
        topicImage = findViewById(R.id.mImageView);
        discussText = findViewById(R.id.mDiscussTV);
        createText = findViewById(R.id.mCreateTV);
        timeText = findViewById(R.id.mTimeTV);
        appBar = findViewById(R.id.appbar);
        // Every offset change is forwarded to onOffsetChanged, which retints the two buttons.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onOffsetChanged(appBarLayout, offset));

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        backButton.setOnClickListener(view -> onBackClick(view));
        writeButton.setOnClickListener(view -> onWriteClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come only from this Bundle; without it, topic stays null and keyId stays 0.
        if (savedInstanceState != null) {
            topic = (GetShowTopicListResult) savedInstanceState.getSerializable(KEY_DATA);
            keyId = savedInstanceState.getInt(KEY_ID, 0);
        }
        showAdapter = new ShowAdapter(null);
        showAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        showAdapter.bindToRecyclerView(recyclerView);
        // The header holds introText, so it must be created here before updateTopicView runs
        // below.
        showAdapter.addHeaderView(createHeaderView());
        showAdapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        showAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        showAdapter.setOnItemClickListener((adapter, view, position) -> openShowDetail(adapter, view, position));

        // With a restored topic the header is filled at once; otherwise filling is left to a later
        // updateTopicView call, which reads the presenter's detail.
        if (topic != null) {
            updateTopicView();
        }

        // The id is keyId when it is non-zero, otherwise the topic's own id, so at least one must
        // be present: with keyId 0 and no topic, topic.getTopicid() throws a NullPointerException.
        // The last argument is true when no topic object was restored.
        new TopicDetailPresenter(this, keyId == 0 ? topic.getTopicid() : keyId, topic == null);
    }

    private void loadNextPage() {
        // Raised before the request so updateShowList treats the result as a page to append.
        pageIndex++;
        presenter.getShowListDataFromNet(pageIndex);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GetShowListResult item = (GetShowListResult) adapter.getItem(position);
        //表明数据已经不存在，list已经发生改变
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.one_xiala) {
            //弹出举报或者删除
            if (optionDialog == null) {
                optionDialog = new ItemOptionDialog();
            }
            // Listeners are rebound every time so the reused dialog acts on the row tapped now.
            optionDialog.setOnReportClickListener((d) -> onReportItem(item, d));
            optionDialog.setOnDeleteClickListener((d) -> onDeleteItem(position, d));
            //控制分享按钮显示
            optionDialog.setShareVisible(false);
            //如果是登录用户关于自己的秀，可以隐藏举报，显示删除
            //控制删除按钮显示
            optionDialog.setDeleteVisible(BaseApplication.getInstance().isLogin() && item.getUserid().equals(BaseApplication.getInstance().getUserId()));
            //控制举报按钮显示
            optionDialog.setReportVisible(!BaseApplication.getInstance().isLogin() || !item.getUserid().equals(BaseApplication.getInstance().getUserId()));
            optionDialog.show(getFragmentManager(), getLocalClassName());
        } else if (view.getId() == R.id.one_zan) {
            // A show is liked at most once from here: the request goes out and the row's flag and
            // count are updated locally at once; repeated taps only show a toast.
            if (item.getIsparised() != 1) {
                presenter.addSupport(new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getUserId()));
                showAdapter.getItem(position).setIsparised(1);
                showAdapter.getItem(position).setPraisenum(showAdapter.getItem(position).getPraisenum() + 1);
                // Redraws this row (setData counts the header row) so the new count appears.
                showAdapter.setData(position, showAdapter.getData().get(position));
            } else {
                showToastTips("您已点赞~");
            }
        } else {
            // Any other child view is treated as an image; openImageScanner maps the view id to
            // the index to open.
            openImageScanner(view, ImageListUtil.parseImages(item.getImgs()));
        }
    }

    /**
     * 举报我秀
     */
    private void onReportItem(GetShowListResult item, View view) {
        // Nothing happens unless AppConfig.checkLogin returns true; then the options dialog closes
        // before the report dialog opens.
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
            // The position travels with the request so removeShowItem can later drop that row.
            presenter.delShow(new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getUserId()), position);
        }
    }

    private void openShowDetail(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The show goes to the detail screen as JSON under IntentKeys.KEY_JSON_DATA.
        bundle.putString(IntentKeys.KEY_JSON_DATA, JSON.toJSONString(adapter.getItem(position)));
        UIRouter.getInstance().openUri(TopicDetailsActivity.this, "ylsh://square/showdetail", bundle);
    }


    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is the fully expanded bar, which gets white icons. At or past the full scroll
        // range the bar is collapsed and gets the contrast tint, applied once because of the
        // collapsed flag. Offsets in between change nothing, so the last tint stays. Example: with
        // a range of 300, offset -300 tints, -150 keeps that tint and 0 returns to white.
        if (verticalOffset == 0) {
            collapsed = false;
            //回到原来的颜色
            backButton.setColorFilter(getResources().getColor(android.R.color.white));
            writeButton.setColorFilter(getResources().getColor(android.R.color.white));
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() && !collapsed) {
            collapsed = true;
            //变成对比颜色
            backButton.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
            writeButton.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onWriteClick(View view) {
        Bundle bundle = new Bundle();
        // Uses the restored topic if present, otherwise the presenter's detail, and sends it as
        // JSON under topicData to the compose screen.
        bundle.putString("topicData", JSON.toJSONString(topic != null ? topic : presenter.getTopicDetail()));
        UIRouter.getInstance().openUri(this, "ylsh://square/showadd", bundle);
    }

    private View createHeaderView() {
        // Inflated with the RecyclerView as parent for layout params but not attached, since
        // addHeaderView adds it to the list.
        View headerView = getLayoutInflater().inflate(R.layout.square_layout_topic_details_header, recyclerView, false);
        introText = headerView.findViewById(R.id.mTextView);
        return headerView;
    }

    public void attachPresenter(TopicDetailContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindPresenter();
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

        // Page 1 replaces the rows; later pages are appended and close the load-more footer. There
        // is no pull-to-refresh here, so nothing else resets pageIndex.
        if (pageIndex == 1) {
            showAdapter.setNewData(data);
        } else {
            if (dataSize > 0) {
                showAdapter.addData(data);
            }

            showAdapter.loadMoreComplete();
        }

        // Fewer than ten rows means the last page. Example: 4 rows on page 2 are appended and
        // load-more is switched off; null or empty data also switches it off.
        if (dataSize < 10) {
            showAdapter.setEnableLoadMore(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateTopicView() {
        // The presenter's topic is used only when none was restored; after that, topic stays
        // fixed.
        if (topic == null) {
            topic = presenter.getTopicDetail();
        }
        collapsingToolbar.setTitle(topic.getTitle());
        // The intro is parsed as HTML after a bold prefix, so markup in the topic details is
        // rendered too.
        introText.setText(Html.fromHtml("<b><tt>导语: </tt></b>" + topic.getDetails()));
        ImageLoader.load(this, topic.getImages(), topicImage, ImageLoader.ImageType.FUPING);
        ImageLoader.loadBackground(this, topic.getImages(), bgImage);
        discussText.setText("讨论: " + (topic.getDiscusscount()));
        createText.setText("创建: " + topic.getUsername());
        // The add time is shown as year-month-day.
        timeText.setText("时间: " + DateFormatUtil.formatDate(topic.getAddtime(), "yyyy-MM-dd"));
    }

    @Override
    public void removeShowItem(int position) {
        // optionDialog must exist, which holds when the delete came through the dialog opened in
        // onItemChildClick.
        showAdapter.remove(position);
        optionDialog.dismiss();
    }

    private void openImageScanner(View view, List<String> paths) {
        // A null path list opens nothing.
        if (paths == null) {
            return;
        }
        String[] urls = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            urls[i] = paths.get(i);
        }
        Bundle bundle = new Bundle();
        // Paths go as one JSON array string under mPaths. The tapped image's index goes in the URI
        // query, 0 to 8 for the nine image ids, and any other id opens nothing.
        bundle.putString("mPaths", JSON.toJSONString(urls));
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

    /**
     * 举报我秀
     *
     * @param showid 我秀id
     */
    private void showReportDialog(String showid) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog();
        }
        // Rebound on each show so the reused dialog reports the show id from this call.
        reportDialog.setOnReportListener((position, content) -> submitReport(showid, position, content));
        reportDialog.show(getFragmentManager(), getLocalClassName());
    }

    private void submitReport(String showid, int position, String content) {
        ReqShowReport req = new ReqShowReport();
        req.setShowid(showid);
        // The reason sent is the dialog's text, together with the current user id.
        req.setReason(content);
        req.setUserid(BaseApplication.getInstance().getUserId());
        presenter.reportShow(req);
    }

    @Override
    public View getStatueLayout(int state) {
        // No per-state layout is supplied; null is returned for every state.
        return null;
    }
}
