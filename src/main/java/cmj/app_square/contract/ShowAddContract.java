/*
 * Pairs the screen that posts a show with its presenter. The view hands over the text, the images
 * string and the topic. uploadImage takes the picked media with a starting index, and
 * updateImageAdapter takes an index and a URL.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ShowAddContract {
    interface View extends BaseView<Presenter> {
        String getShowDetails();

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
