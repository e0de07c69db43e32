/*
 * Builds the "mine" screen: a vertical RecyclerView whose rows come from the presenter's list
 * data, topped by a header with login or user controls and shortcut buttons. initView must run
 * before initData, because initData binds the adapter to recyclerView and inflates the header
 * against it. The header views are only assigned in initData. Any later call that touches them,
 * such as updateLoginState, updateMineView or onActivityResult, must therefore come after that.
 * Screens opened with REQUEST_CODE report back through onActivityResult, which refreshes the
 * header or the presenter depending on the result code.
 */
package cmj.app_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_mine.adapter.MineFragmentAdapter;
import cmj.app_mine.presenter.MinePresenter;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserInviteListActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.dialog.CallDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.OtherLoginUtil;
import cmj.baselibrary.util.ActivityJumper;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;

public class MineFragment extends BaseFragment implements MineContract.View
        , OtherLoginUtil.OtherMessageListener {

    /**
     * One request code is shared by every screen this fragment opens for a result, so
     * onActivityResult tells them apart by resultCode alone.
     */
    private final static int REQUEST_CODE = 0x000000ff;

    private RecyclerView recyclerView;

    private MineFragmentAdapter adapter;

    private ImageView userHeaderImage, loginHeaderImage;

    private TextView userNameText, loginText, loginTipText, messageNumText;
    /**
     * Assigned only through setPresenter or attachPresenter; initData reads it right after
     * constructing MinePresenter, so it must be set by then.
     */
    private MineContract.Presenter presenter;

    /**
     * Share dialog built on the first share tap and reused afterwards, so its title and link keep
     * the member values from that first build.
     */
    private ShareDialog qrDialog;

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((MineContract.Presenter) presenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new instance is not kept here; the next statement reads presenter, which relies on
        // this construction having called setPresenter.
        new MinePresenter(mActivity, this);
        adapter = new MineFragmentAdapter(R.layout.mine_layout_mine_fragment_list_item
                , presenter.getMineListData());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(recyclerView);
        // The header is created after binding, and creating it is what assigns all the header view
        // fields.
        adapter.addHeaderView(createHeaderView());

        // Positions index the rows from getMineListData, so reordering that list changes which
        // case handles a tap.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            switch (position) {
                case 0://金币订单
                    // The target opens only when checkLogin returns true.
                    if (AppConfig.checkLogin(mActivity)) {
                        ActivityJumper.startActivity(MineGoldOrderListActivity.class);
                    }
                    break;
                case 1://邀请列表
                    if (AppConfig.checkLogin(mActivity)) {
                        ActivityJumper.startActivity(UserInviteListActivity.class);
                    }
                    break;
                case 2://清除缓存
                    presenter.clearCache();
                    // The tapped row's stored entry is replaced and its text is set directly, so
                    // "0KB" shows at once.
                    Collections.replaceAll(adapter.getData(), adapter.getData().get(2)
                            , new MineData("清除缓存", "0KB", R.drawable.w_huancun));
                    ((TextView) view.findViewById(R.id.mMineListMessage)).setText("0KB");
                    showToastTips("清除完成", true);
                    break;
                case 3://客服中心
                    showCallDialog();
                    break;
                case 4://设置
                    // Opened for a result so that a logout or profile change made in settings can
                    // reach onActivityResult.
                    ActivityJumper.startActivityForResult(mActivity, null, REQUEST_CODE, SystemSetActivity.class);
                    break;
                case 5://分享我们
                    if (AppConfig.checkLogin(mActivity)) {
                        if (qrDialog == null) {
                            String referrerUrl = BaseApplication.getInstance().getMemberMessage().getReferralurl();
                            try {
                                // The query separator depends on the referral URL. A URL already
                                // holding "?a=1" gets "&yqcode=...", and one without "?" gets
                                // "?yqcode=...". The user name is UTF-8 URL-encoded so spaces or
                                // non-ASCII characters stay valid in the query.
                                qrDialog = ShareDialog.newInstance(
                                        new ShareData(
                                                BaseApplication.getInstance().getMemberMessage().getLocke() + "邀请您玩转" + getResources().getString(R.string.appname) + "客户端"
                                                , "我正在这里浏览最新有趣的新闻，完成每日任务还能赚金币兑换礼品，快来加入吧！"
                                                , ""
                                                , referrerUrl
                                                + (referrerUrl != null && referrerUrl.contains("?") ? "&" : "?")
                                                + "yqcode=" + BaseApplication.getInstance().getMemberMessage().getReferralcode()
                                                + "&username=" + URLEncoder.encode(BaseApplication.getInstance().getMemberMessage().getLocke(), "UTF-8"))
                                );
                                // Only reached when encoding succeeds; on an encoding exception
                                // the trace is printed, qrDialog stays null and the next tap tries
                                // again.
                                qrDialog.show(mActivity.getFragmentManager(), MineFragment.class.getSimpleName());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            qrDialog.show(mActivity.getFragmentManager(), MineFragment.class.getSimpleName());
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Rebinding each time the fragment is shown again lets the presenter refresh data that
            // may have changed while it was hidden.
            presenter.bindPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_mine;
    }

    @Override
    public void initView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // Vertical, non-reversed linear layout; the adapter is attached to this view later in
        // initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onLoginStatusChanged(boolean isLogin) {
        updateLoginState(isLogin);
    }

    private View createHeaderView() {
        // Inflated with recyclerView as parent only for layout params; attachToRoot is false
        // because the adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.mine_layout_mine_fragment_header
                , recyclerView, false);
        userHeaderImage = view.findViewById(R.id.mUserHeader);
        loginHeaderImage = view.findViewById(R.id.mMineHeaderLogin);
        loginText = view.findViewById(R.id.mMineLogin);
        loginTipText = view.findViewById(R.id.mMineLoginTip);
        userNameText = view.findViewById(R.id.mMineUserName);
        messageNumText = view.findViewById(R.id.mMineMessageNum);
        loginHeaderImage.setOnClickListener(this::onHeaderLoginClick); //登录
        loginText.setOnClickListener(this::onLoginClick); //登录
        loginTipText.setOnClickListener(this::onLoginTipClick); //注册
        userHeaderImage.setOnClickListener(this::onUserHeaderClick); //首页成员
        userNameText.setOnClickListener(this::onUserNameClick); //首页成员
        view.findViewById(R.id.mMineGoldMall).setOnClickListener(this::onGoldMallClick);
        view.findViewById(R.id.mMineCollect).setOnClickListener(this::onCollectClick); //收藏
        view.findViewById(R.id.mMineHistory).setOnClickListener(this::onHistoryClick); //每日浏览
        view.findViewById(R.id.mMineMessage).setOnClickListener(this::onMessageClick); //系统消息
        view.findViewById(R.id.mMineSign).setOnClickListener(this::onSignClick); //每日签到

        return view;
    }

//=================================================================顶部头部控件＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

    /**
     * 登录
     */
    private void onHeaderLoginClick(View v) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://mine/login", null);
    }

    /**
     * 登录
     */
    private void onLoginClick(View v) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://mine/login", null);
    }

    /**
     * 注册
     */
    private void onLoginTipClick(View v) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://mine/register", null);
    }

    /**
     * 用户名（首页成员）
     */
    private void onUserHeaderClick(View v) {
        // Opened for a result so that profile edits come back through onActivityResult.
        UIRouter.getInstance().openUri(mActivity, "ylsh://mine/userdynamic", null, REQUEST_CODE);
    }

    /**
     * 用户名（首页成员）
     */
    private void onUserNameClick(View v) {
        UIRouter.getInstance().openUri(mActivity, "ylsh://mine/userdynamic", null, REQUEST_CODE);
    }

    private void onGoldMallClick(View v){
        if (AppConfig.checkLogin(mActivity)){
            UIRouter.getInstance().openUri(mActivity, "ylsh://mine/goldmall", null);
        }
    }

    /**
     * 收藏
     */
    private void onCollectClick(View v) {
        if (AppConfig.checkLogin(mActivity)) {
            UIRouter.getInstance().openUri(mActivity, "ylsh://mine/usercollect", null);
        }
    }

    /**
     * 每日浏览
     */
    private void onHistoryClick(View v) {
        if (AppConfig.checkLogin(mActivity)) {
            UIRouter.getInstance().openUri(mActivity, "ylsh://mine/userhistory", null);
        }
    }

    /**
     * 系统消息
     */
    private void onMessageClick(View v) {
        if (AppConfig.checkLogin(mActivity)) {
            // The notice counts are serialized to JSON under the "result" key for the notice
            // screen. It is opened for a result so that a return code of 0x00000022 can refresh
            // the counts.
            GetUserNoticeNumResult result = presenter.getUserNoticeData();
            Bundle bundle = new Bundle();
            bundle.putString("result", JsonService.Factory.getInstance().create().toJsonString(result));
            UIRouter.getInstance().openUri(mActivity, "ylsh://mine/usernotice", bundle, REQUEST_CODE);
        }
    }

    /**
     * 每日签到
     */
    private void onSignClick(View v) {
        if (AppConfig.checkLogin(mActivity)) {
            UIRouter.getInstance().openUri(mActivity, "ylsh://mine/usersign", null);
        }
    }

//=================================================================顶部头部控件＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

    /**
     * 登录状态
     */
    @Override
    public void updateLoginState(boolean isLogin) {
        // Targets the last data row, which holds the invite code; the list must not be empty,
        // since a size of 0 makes pos -1.
        int pos = adapter.getData().size() - 1;//最后一个
        if (isLogin) {
            GetMemberMessageResult memberMessage = BaseApplication.getInstance()
                    .getMemberMessage();
            ImageLoader.loadAvatar(mActivity,
                    memberMessage.getHeadimg(), userHeaderImage, ImageLoader.Style.USER_HEAD);
            userNameText.setText(memberMessage.getLocke());

            setViewsVisibility(View.GONE, loginHeaderImage, loginText, loginTipText);
            setViewsVisibility(View.VISIBLE, userHeaderImage, userNameText);
            // Updates the stored row and then notifies the adapter, so the list shows the member's
            // referral code as that row's message.
            adapter.setData(pos, adapter.getData().get(pos).setMessage("邀请码：" + memberMessage.getReferralcode()));
            adapter.notifyItemChanged(pos);
        } else {
            setViewsVisibility(View.VISIBLE, loginHeaderImage, loginText, loginTipText);
            setViewsVisibility(View.GONE, userHeaderImage, userNameText);
            // When logged out, the invite row's message is cleared to an empty string.
            adapter.setData(pos, adapter.getData().get(pos).setMessage(""));
            adapter.notifyItemChanged(pos);

        }
    }

    private void setViewsVisibility(int visibility, View... view) {
        for (View v : view) {
            v.setVisibility(visibility);
        }
    }

//=============================================================MinePresenter管理＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

    public void attachPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
        // Binding happens at once on attach, so the presenter starts working as soon as the view
        // receives it.
        this.presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int flag) {
        // No status layout is supplied for any flag.
        return null;
    }

    @Override
    public void updateMineView() {
        GetUserNoticeNumResult result = presenter.getUserNoticeData();
        // The badge sums three counts and caps its text. For example, 3 + 5 + 4 = 12 shows "10+",
        // 7 shows "7", exactly 10 shows "10", and 0 hides the badge.
        int num = result.getNewaboutmycmt() + result.getNewnotify() + result.getNewaboutmysupt();
        if (num > 0) {
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText(num <= 10 ? String.valueOf(num) : "10+");
        } else {
            messageNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Created on first use with the contact value at that moment; later calls reuse it with that
     * value.
     */
    CallDialog callDialog;

    @Override
    public void showCallDialog() {
        GetUserNoticeNumResult result = presenter.getUserNoticeData();
        // Nothing is shown when no notice data has loaded or the contact string has fewer than 5
        // characters.
        if (result == null || result.getContactus() == null || result.getContactus().length() < 5) {
            return;
        }

        if (callDialog == null) {
            callDialog = new CallDialog(mActivity, result.getContactus());
        }
        callDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires this fragment's request code. 0x00000100 reloads the avatar and
        // name from the stored member message, 0x00000101 switches the header to its logged-out
        // controls, and 0x00000022 asks the presenter to update the notice counts.
        if (requestCode == REQUEST_CODE && resultCode == 0x00000100) {//头像或昵称
            GetMemberMessageResult memberMessage = BaseApplication.getInstance()
                    .getMemberMessage();
            ImageLoader.loadAvatar(mActivity,
                    memberMessage.getHeadimg(), userHeaderImage, ImageLoader.Style.USER_HEAD);
            userNameText.setText(memberMessage.getLocke());
        } else if (requestCode == REQUEST_CODE && resultCode == 0x00000101) {//退出登录
            // Only the header views are toggled here; the invite row is left to updateLoginState.
            setViewsVisibility(View.VISIBLE, loginHeaderImage, loginText, loginTipText);
            setViewsVisibility(View.GONE, userHeaderImage, userNameText);
        } else if (requestCode == REQUEST_CODE && resultCode == 0x00000022) {//更新消息通知
            presenter.updateMessageNotice();
        }
    }

    @Override
    public void onSuccess(OtherLoginMessage fusionMessage) {

    }

    @Override
    public void goBindingPhone() {

    }
}
