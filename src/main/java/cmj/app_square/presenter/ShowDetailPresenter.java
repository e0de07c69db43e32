/*
 * Drives the post-detail screen for one show id. bindPresenter either lets the view show the post
 * it already has, or fetches the post by id, and it also loads the first comment page. Post
 * support, adding, reporting and liking comments each send one request and tell the view on a
 * reply. Several request bodies are JSON strings built by concatenation with showId inserted
 * unquoted, so showId must be numeric text. The view reads the stored post and comments through
 * the getters after each update call.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ShowDetailContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqCommentReport;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailPresenter implements ShowDetailContract.Presenter {

    private ShowDetailContract.View view;
    /**
     * 具体晒晒详情
     */
    private GetShowListResult showDetails;

    /**
     * 完全加载的话要请求网络获取对应id的晒晒详情，本地画可以直接显示对应详情
     */
    private boolean loadFromNet;

    private List<GetCommentListResult> comments;

    private String showId;

    public ShowDetailPresenter(ShowDetailContract.View view, String showId, boolean loadFromNet) {
        this.view = view;
        this.showId = showId;
        this.loadFromNet = loadFromNet;
        this.view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        //首先请求 晒晒信息，再获取评论列表
        if (!loadFromNet) {
            // No request here, so showDetails stays null and getShowDetailsData returns null on
            // this path.
            view.updateShowDetailsView();
        } else
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowDetail("{\"userid\":" + (BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getUserId() : "0") + ",\"showid\":" + showId + "}", new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowListResult>() {

                // Reached only when loading from the network with the logged-in user id, or "0"
                // when logged out.
                @Override
                public void onProcessResult(ArrayList<GetShowListResult> mBeanResult) {
                    // Only the first element of the response is used as the post; an empty one shows none.
                    if (mBeanResult.isEmpty()) return;
                    showDetails = mBeanResult.get(0);
                    view.updateShowDetailsView();
                }
            }, true));

        // Runs without waiting for the detail response, so the post and comment callbacks can
        // arrive in either order.
        getCommentListDataFromNet(1);
    }


    @Override
    public void onDetach() {
        if (view != null)
            view = null;
    }

    @Override
    public void getCommentListDataFromNet(int pageindex) {
        // Pages are 10 comments; e.g. page 2 of show "15" sends
        // {"pageindex":2,"pagesize":10,"showid":15}.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowCommentList("{\"pageindex\":" + pageindex + ",\"pagesize\":10,\"showid\":" + showId + "}", new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetCommentListResult>() {

            @Override
            public void onProcessResult(ArrayList<GetCommentListResult> mBeanResult) {
                // Each page replaces the stored comments; how pages are combined is left to the
                // view.
                comments = mBeanResult;
                view.updateCommentList();
            }
        }, true));
    }

    @Override
    public void goSupport() {
        // Logged-out users send user id "0", e.g. {"userid":0,"showid":15}.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowSupport("{\"userid\":" + (BaseApplication.getInstance().isLogin() ? BaseApplication.getInstance().getUserId() : "0") + ",\"showid\":" + showId + "}", new SimpleArrayCallBack<>(view, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList mBeanResult) {
            }

            @Override
            public void onProcessResultBean(BaseArrayResult mResultBean) {
                super.onProcessResultBean(mResultBean);
                // onProcessResult does nothing, so the view is refreshed only here and only when
                // state is 1.
                if (mResultBean.state == 1)
                    view.updateShowSupportView();
            }
        }, true));
    }

    @Override
    public GetShowListResult getShowDetailsData() {
        return showDetails;
    }

    @Override
    public List<GetCommentListResult> getCommentListData() {
        return comments;
    }

    @Override
    public void addComment(ReqAddComment mReq) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowComment(mReq, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack() {

            @Override
            public void onProcessResult(ArrayList mBeanResult) {

            }

            @Override
            public void onProcessResultBean(BaseArrayResult mResultBean) {
                // The server message is passed on for whatever result reaches this callback, with
                // no state check.
                view.addCommentSuccess(mResultBean.msg);
            }
        }));

    }

    @Override
    public void reportComment(ReqCommentReport mReq) {
        // A null request shows a toast and sends nothing.
        if (mReq == null) {
            view.showToastTips("举报出错", true);
            return;
        }
        // No handling of the reply beyond what SimpleArrayCallBack itself does.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).reportShowComment(mReq, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack() {

            @Override
            public void onProcessResult(ArrayList mBeanResult) {

            }
        }));
    }

    @Override
    public void addSupport(ReqComment reqComment) {
        // A null request shows a toast and sends nothing.
        if (reqComment == null) {
            view.showToastTips("点赞出错", true);
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).supportShowComment(reqComment, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack() {

            @Override
            public void onProcessResult(ArrayList mBeanResult) {

            }

            @Override
            public void onProcessResultBean(BaseArrayResult mResultBean) {
                super.onProcessResultBean(mResultBean);
                // The view redraws from the comments it already has; no comment page is fetched
                // again.
                view.updateCommentList();
            }
        }));
    }

}
