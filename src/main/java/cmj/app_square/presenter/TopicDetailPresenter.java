package cmj.app_square.presenter;

import cmj.app_square.contract.TopicDetailContract;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class TopicDetailPresenter extends ShowPagePresenter implements TopicDetailContract.Presenter {
    private final TopicDetailContract.View view;
    private final boolean loadTopic;
    private GetShowTopicListResult topic;

    /**
     * @param loadTopic whether the topic itself is fetched by its id too
     */
    public TopicDetailPresenter(TopicDetailContract.View view, int topicId, boolean loadTopic) {
        super(view, topicId);
        this.view = view;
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

    @Override
    void onShowList() {
        view.updateShowList();
    }

    @Override
    void onShowDeleted(int position) {
        view.removeShowItem(position);
    }
}
