/*
 * Shows a one-page list that the server returns for the signed-in member, with one two-text row
 * per JSON object. A subclass passes the title, the title bar's right text and the key of the
 * row's title field, and implements load to pick the request. initView binds the adapter built in
 * the constructor to the RecyclerView. initData then sends the member's id through load and hands
 * the reply list to the adapter.
 */
package cmj.app_mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.network.ApiCallBack;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * A list of the member's items from the server in two-text rows: the item's named field, then its
 * time ("addtime").
 */
public abstract class TextListActivity extends BaseActivity {
    private final String title, rightText;
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Protected so subclasses can hook the title bar after super.initView() has found it; null
     * before initView runs.
     */
    protected TopHeadView topHeadView;

    /**
     * The adapter captures titleKey, so every row reads its title from that field of its JSON
     * object.
     */
    protected TextListActivity(String title, String rightText, String titleKey) {
        this.title = title;
        this.rightText = rightText;
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.base_list_item_two_text) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Both fields are read with getString, so a numeric value in the reply shows in
                // its string form.
                helper.setText(R.id.mTitle, item.getString(titleKey)).setText(R.id.mContent, item.getString("addtime"));
            }
        };
    }

    /**
     * Asks the server for the member's items.
     */
    protected abstract void load(ApiClient client, JSONObject req, ApiCallBack callBack);

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        topHeadView = findViewById(R.id.mTopHeadView);
        topHeadView.setTexts(title, rightText);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        JSONObject req = new JSONObject();
        req.put("userid", BaseApplication.getInstance().getUserId());
        // The null first argument gives the callback no view. The whole reply replaces the rows at
        // once, with no paging.
        load(ApiClient.getApiClientInstance(this), req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<JSONObject>() {
            @Override
            public void onProcessResult(ArrayList<JSONObject> list) {
                adapter.setNewData(list);
            }
        }));
    }
}
