/*
 * Publishes a new "show" post and uploads its images. addShow checks the text length, then builds
 * the request from the view's topic, text and image string and sends it. On success it shows a
 * toast, closes the screen and may show a gold-coin reward popup. uploadImage sends each
 * compressed local image separately, deletes the compressed file after an accepted upload and
 * reports the response to the view at the image's slot. The activity is kept only to inflate that
 * popup.
 */
package cmj.app_square.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.app_square.R;
import cmj.app_square.contract.ShowAddContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.BaseResult;
import cmj.baselibrary.data.request.ReqShowAdd;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.LogUtil;
import cmj.baselibrary.util.PopupUtil;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowAddPresenter implements ShowAddContract.Presenter {
    private ShowAddContract.View view;
    private Activity activity;

    public ShowAddPresenter(ShowAddContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (view != null)
            view = null;
    }

    @Override
    public void addShow() {
        // The 140-character limit applies only to the typed text; the topic title added later does
        // not count. 140 characters pass, 141 are rejected with a toast and nothing is sent.
        if (view.getShowDetails().length() > 140) {
            view.showToastTips("篇幅超越限制，精简一下再发表吧~", true);
            return;
        }
        StringBuilder builder = new StringBuilder();

        String mShowImages = view.getShowImages();

        GetShowTopicListResult mShowTopic = view.getShowTopic();
        if (mShowTopic != null) {
            builder.append(mShowTopic.getTitle());
        }
        // The topic title and text are joined with no separator, e.g. title "T" and text "x" give
        // details "Tx".
        builder.append(view.getShowDetails());

        ReqShowAdd mRequest = new ReqShowAdd();

        // Details are only set when non-empty, so a post with images only sends no details field.
        if (builder.length() > 0)
            mRequest.setDetails(builder.toString());

        if (mShowImages != null && mShowImages.length() > 0)
            mRequest.setImages(mShowImages);

        //添加所属话题
        if (mShowTopic != null)
            mRequest.setTopicid(String.valueOf(mShowTopic.getTopicid()));

        //添加发布者
        mRequest.setUserid(BaseApplication.getInstance().getUserId());

        // The user id is taken from the application at send time, with no login check here.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShow(mRequest, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack() {

            @Override
            public void onProcessResult(ArrayList mBeanResult) {
                view.showToastTips("发表成功", true);
                view.finishActivity();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult mResultBean) {
                // The popup appears only for a successful request whose gift text contains "金币"
                // (gold coins); that text is shown in a white custom popup.
                if (mResultBean.isSuccessRequest()) {
                    if (mResultBean.gift.contains("金币")) {
                        View giftView = LayoutInflater.from(activity).inflate(R.layout.base_dialog_add_gold, null);
                        TextView mTextView = giftView.findViewById(R.id.mTextView);
                        mTextView.setText(mResultBean.gift);
                        PopupUtil.setBackgroundColor(Color.WHITE);
                        PopupUtil.showCustomView(giftView);
                    }
                }

            }
        }, true));

    }

    @Override
    public void uploadImage(int startIndex, List<LocalMedia> selectList) {
        // i counts every selected item, including missing files that are skipped, so slot numbers
        // follow the selection order. Each upload runs on its own and replies may come back in any
        // order.
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getCompressPath());
            if (file.exists()) {
                // Captured per iteration so the callback reports its own slot, e.g. startIndex 3
                // and the second item give slot 4.
                int position = i;
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadImage(file, new SimpleCallBack<>(view, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object mBeanResult) {

                    }

                    @Override
                    public void onProcessResultBean(BaseResult mResultBean) {
                        // Only state 1 counts as accepted: the compressed copy is deleted and the
                        // response's gift value goes to the view for that slot. Other replies
                        // leave the file and the slot untouched.
                        if (mResultBean != null && mResultBean.state == 1) {
                            deleteFile(file.getPath());
                            view.updateImageAdapter(startIndex + position, mResultBean.gift);
                        }
                    }
                }));
            }
        }
    }


    /**
     * Only logs whether the file was missing, deleted or not deleted; nothing else depends on the
     * outcome.
     */
    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.log("文件不存在或已经删除！");
        } else {
            boolean rs = file.delete();
            if (rs) {
                LogUtil.log("文件：" + filePath + "删除成功！");
            } else {
                LogUtil.log("文件：" + filePath + "删除失败！");
            }
        }
    }


}
