/*
 * Runs one topic's page. Shows are filtered by topicId, and the topic itself is fetched only when
 * loadTopic is set.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.TopicDetailContract;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import com.alibaba.fastjson.JSONObject;

public class TopicDetailPresenter extends ShowPagePresenter<TopicDetailContract.View> implements TopicDetailContract.Presenter {
    private final boolean loadTopic;

    public TopicDetailPresenter(TopicDetailContract.View view, int topicId, boolean loadTopic) {
        super(view, topicId);
        this.loadTopic = loadTopic;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (loadTopic) {
            // The topic request is sent before the request for page one of its shows, but the two
            // replies arrive independently.
            loadTopics(new JSONObject().fluentPut("topicid", topicId));
        }
        getShowListDataFromNet(1);
    }

    /**
     * The topic fetched by id; null until it has come.
     */
    @Override
    public GetShowTopicListResult getTopicDetail() {
        // The request named one topic id, so the first entry of the reply is that topic.
        return topics == null ? null : topics.get(0);
    }
}
