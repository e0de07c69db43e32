/*
 * Pairs a show's detail screen with its presenter. The presenter holds the show and its comment
 * pages and accepts like, comment, comment report and support requests, each with its own request
 * type. The view has one refresh method each for the details, the support state and the comment
 * list, plus a callback after a comment is added.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqCommentReport;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetShowListResult;

import java.util.List;

public interface ShowDetailContract {
    interface View extends BaseView<Presenter> {
        void updateShowDetailsView();

        void updateShowSupportView();

        void updateCommentList();

        void addCommentSuccess(String msg);
    }

    interface Presenter extends BasePresenter {
        void getCommentListDataFromNet(int pageindex);

        void goSupport();

        GetShowListResult getShowDetailsData();

        List<GetCommentListResult> getCommentListData();

        void addComment(ReqAddComment mReq);

        void reportComment(ReqCommentReport mReq);

        void addSupport(ReqComment reqComment);
    }
}
