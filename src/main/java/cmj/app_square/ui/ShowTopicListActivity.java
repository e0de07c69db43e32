/*
 * Lists all show topics in a vertical list loaded once from the server; what a tap does is fixed
 * by the select extra read in initData. In select mode a tap returns the tapped topic as a
 * Serializable extra under TopicDetailsActivity.KEY_DATA and closes, which is what ShowAddActivity
 * reads for request code 2. Otherwise the tap opens TopicDetailsActivity with the topic under the
 * same key.
 */
package cmj.app_square.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ActivityJumper;

import java.util.ArrayList;

/**
 * All topics. With "select" true a tap returns the topic (KEY_DATA), else opens its details.
 */
public class ShowTopicListActivity extends BaseActivity {
    private final ShowTopicGridAdapter adapter = new ShowTopicGridAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing select extra reads as false, so a plain launch opens details.
        boolean select = savedInstanceState.getBoolean("select");
        adapter.setOnItemClickListener((a, view, position) -> {
            if (select) {
                setResult(RESULT_OK, new Intent().putExtra(TopicDetailsActivity.KEY_DATA, adapter.getItem(position)));
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(TopicDetailsActivity.KEY_DATA, adapter.getItem(position));
                ActivityJumper.startActivity(bundle, TopicDetailsActivity.class);
            }
        });
        // Sends an empty JSON object as the body, and the returned list replaces the adapter's
        // data.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowTopicList("{}", new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> list) {
                adapter.setNewData(list);
            }
        }));
    }
}
