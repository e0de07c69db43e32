/*
 * Lists the member's gold orders through TextListActivity, titling each row by the order's goods
 * name and passing null as the title bar's right text.
 */
package cmj.app_mine.goldmall;

import cmj.app_mine.TextListActivity;
import cmj.baselibrary.network.ApiCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;

/**
 * The member's gold orders.
 */
public class MineGoldOrderListActivity extends TextListActivity {

    public MineGoldOrderListActivity() {
        super("金币订单", null, "goodsname");
    }

    @Override
    protected void load(ApiClient client, JSONObject req, ApiCallBack callBack) {
        client.getGoldOrderList(req, callBack);
    }
}
