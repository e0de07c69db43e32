/*
 * Splits the show list into a shared part and a full part. ShowsView and ShowsPresenter cover
 * paging, liking, deleting and reporting shows, and TopicDetailContract reuses them. View and
 * Presenter add the base view and the topic list.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import java.util.List;

public interface ShowListContract {
    interface ShowsView {
        void updateShowList();

        void updateTopicView();

        /**
         * position is the value given to delShow, passed back once the delete succeeds.
         */
        void removeShowItem(int position);
    }

    interface ShowsPresenter extends BasePresenter {
        List<GetShowListResult> getShowListData();

        void getShowListDataFromNet(int pageIndex);

        void addSupport(ReqShowDel req);

        void delShow(ReqShowDel req, int position);

        void reportShow(ReqShowReport req);
    }

    interface View extends BaseView<Presenter>, ShowsView {
    }

    interface Presenter extends ShowsPresenter {
        List<GetShowTopicListResult> getTopicList();
    }
}
