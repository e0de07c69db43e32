package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Publishing a show: its text, its topic and its uploaded images.
 */
public interface ShowAddContract {
    interface View extends BaseView<Presenter> {
        String getShowDetails();

        /** The uploaded images' URLs, comma-separated. */
        String getShowImages();

        GetShowTopicListResult getShowTopic();

        void updateImageAdapter(int index, String url);

        void finishActivity();
    }

    interface Presenter extends BasePresenter {
        void addShow();

        void uploadImage(int startIndex, List<LocalMedia> selectList);
    }
}
