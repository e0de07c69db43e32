/*
 * Binds each show to its item layout: name, text, like count and an image grid. The image URLs
 * come from ImageListUtil.parseImages on the show's imgs value, and each grid child is shown or
 * hidden to match.
 */
package cmj.app_square.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cmj.app_square.R;
import cmj.app_square.util.ImageListUtil;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A show: who, the text, up to nine pictures (show_img_0 to 8) and the like count.
 */
public class ShowAdapter extends BaseQuickAdapter<GetShowListResult, BaseViewHolder> {
    public ShowAdapter(List<GetShowListResult> data) {
        super(R.layout.square_layout_show_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowListResult item) {
        // The more and like buttons are registered as child clicks, so the adapter's child-click
        // listener handles them.
        helper.setText(R.id.mName, item.username)
                .setText(R.id.mContent, item.details)
                .setText(R.id.one_zan, "赞 " + item.getPraisenum())
                .addOnClickListener(R.id.one_xiala, R.id.one_zan);
        List<String> images = ImageListUtil.parseImages(item.getImgs());
        ViewGroup grid = helper.getView(R.id.mImages);
        // Every grid child is visited so that images left over in a recycled row are hidden. With
        // three URLs, children 0 to 2 load and the rest are hidden; a null list hides them all.
        // Only visible images are made clickable.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = (ImageView) grid.getChildAt(i);
            boolean shown = images != null && i < images.size();
            image.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ImageLoader.loadImage(image.getContext(), images.get(i), image, ImageLoader.Style.SQUARE);
                helper.addOnClickListener(image.getId());
            }
        }
    }
}
