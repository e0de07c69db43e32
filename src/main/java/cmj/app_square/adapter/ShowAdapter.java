package cmj.app_square.adapter;

import android.view.View;
import android.widget.ImageView;

import cmj.app_square.R;
import cmj.app_square.util.ImageListUtil;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A show: who, the text, up to nine pictures (clickable) and the like count.
 */
public class ShowAdapter extends BaseQuickAdapter<GetShowListResult, BaseViewHolder> {
    private static final int[] IMAGE_IDS = {R.id.show_img_0, R.id.show_img_1, R.id.show_img_2, R.id.show_img_3,
            R.id.show_img_4, R.id.show_img_5, R.id.show_img_6, R.id.show_img_7, R.id.show_img_8};

    public ShowAdapter(List<GetShowListResult> data) {
        super(R.layout.square_layout_show_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowListResult item) {
        helper.setText(R.id.mName, item.username)
                .setText(R.id.mContent, item.details)
                .setText(R.id.one_zan, "赞 " + item.getPraisenum())
                .addOnClickListener(R.id.one_xiala, R.id.one_zan);
        List<String> images = ImageListUtil.parseImages(item.getImgs());
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = helper.getView(IMAGE_IDS[i]);
            boolean shown = images != null && i < images.size();
            image.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ImageLoader.loadImage(image.getContext(), images.get(i), image, ImageLoader.Style.SQUARE);
                helper.addOnClickListener(IMAGE_IDS[i]);
            }
        }
    }
}
