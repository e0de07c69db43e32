package cmj.app_square.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ActivityJumper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * All show topics. With the extra "select" true a tap returns the topic to the caller (under
 * TopicDetailsActivity.KEY_DATA); else it opens the topic's details.
 */
public class ShowTopicListActivity extends BaseActivity {
    private BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder> adapter;
    private boolean select;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder>(R.layout.base_list_item_two_text) {
            @Override
            protected void convert(BaseViewHolder helper, GetShowTopicListResult item) {
                helper.setText(R.id.mTitle, item.getTitle()).setText(R.id.mContent, item.getDetails());
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> onTopicClick(adapter.getItem(position)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        select = savedInstanceState.getBoolean("select");
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowTopicList("{}", new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> list) {
                adapter.setNewData(list);
            }
        }));
    }

    private void onTopicClick(GetShowTopicListResult topic) {
        if (select) {
            setResult(RESULT_OK, new Intent().putExtra(TopicDetailsActivity.KEY_DATA, topic));
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(TopicDetailsActivity.KEY_DATA, topic);
            ActivityJumper.startActivity(bundle, TopicDetailsActivity.class);
        }
    }
}
