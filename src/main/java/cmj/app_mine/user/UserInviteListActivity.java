/*
 * Reuses TextListActivity for the invite list and names each row by the invitee's nickname.
 */
package cmj.app_mine.user;

import cmj.app_mine.TextListActivity;
import cmj.app_mine.qrcode.QrCodeDialog;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.network.ApiCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;

/**
 * The users the member invited; the title bar button shows the member's invite QR code.
 */
public class UserInviteListActivity extends TextListActivity {

    public UserInviteListActivity() {
        super("邀请列表", "二维码", "nickname");
    }

    @Override
    public void initView() {
        // super.initView must run first because it finds topHeadView. The listener reads the
        // member's QR code at click time, so it expects a signed-in member.
        super.initView();
        topHeadView.setTopShareListener(v -> QrCodeDialog.newInstance(BaseApplication.getInstance().getMemberMessage().getQrcode())
                .show(getFragmentManager(), QrCodeDialog.class.getSimpleName()));
    }

    @Override
    protected void load(ApiClient client, JSONObject req, ApiCallBack callBack) {
        client.getInviteList(req, callBack);
    }
}
