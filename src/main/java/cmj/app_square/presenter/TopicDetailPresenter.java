package cmj.app_square.presenter;

import cmj.app_square.contract.TopicDetailContract;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class TopicDetailPresenter extends ShowPagePresenter<TopicDetailContract.View> implements TopicDetailContract.Presenter {
    private final boolean loadTopic;
    private GetShowTopicListResult topic;

    public TopicDetailPresenter(TopicDetailContract.View view, int topicId, boolean loadTopic) {
        super(view, topicId);
        this.loadTopic = loadTopic;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (loadTopic) {
            api().getShowTopicList(new JSONObject().fluentPut("topicid", topicId), new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowTopicListResult>() {
                @Override
                public void onProcessResult(ArrayList<GetShowTopicListResult> list) {
                    topic = list.get(0);
                    view.updateTopicView();
                }
            }));
        }
        getShowListDataFromNet(1);
    }

    @Override
    public GetShowTopicListResult getTopicDetail() {
        return topic;
    }
}
