/*
 * Reuses the shared show-list parts for one topic's page and adds only a getter for the topic
 * itself.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetShowTopicListResult;

public interface TopicDetailContract {
    interface View extends BaseView<Presenter>, ShowListContract.ShowsView {
    }

    interface Presenter extends ShowListContract.ShowsPresenter {
        GetShowTopicListResult getTopicDetail();
    }
}
