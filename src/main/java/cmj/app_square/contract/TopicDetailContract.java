package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import java.util.List;

public interface TopicDetailContract {
    interface View extends BaseView<Presenter> {
        void updateShowList();

        void updateTopicView();

        void removeShowItem(int position);
    }

    interface Presenter extends BasePresenter {
        GetShowTopicListResult getTopicDetail();

        /**
         * The page that came last.
         */
        List<GetShowListResult> getShowListData();

        void getShowListDataFromNet(int pageIndex);

        void addSupport(ReqShowDel req);

        void delShow(ReqShowDel req, int position);

        void reportShow(ReqShowReport req);
    }
}
