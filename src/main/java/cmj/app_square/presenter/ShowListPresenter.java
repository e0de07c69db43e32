/*
 * Runs the all-topics show list with topic id 0. Binding loads page one of the shows and every
 * topic.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ShowListContract;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import java.util.List;

public class ShowListPresenter extends ShowPagePresenter<ShowListContract.View> implements ShowListContract.Presenter {
    public ShowListPresenter(ShowListContract.View view) {
        super(view, 0);
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getShowListDataFromNet(1);
        // An empty JSON object asks for all topics rather than one topic id.
        loadTopics("{}");
    }

    @Override
    public List<GetShowTopicListResult> getTopicList() {
        return topics;
    }
}
