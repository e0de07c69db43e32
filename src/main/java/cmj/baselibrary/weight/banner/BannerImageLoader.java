/*
 * Loads a banner item's picture into the view. Each item must be a GetNewsListResult, whose imgurl
 * goes to ImageLoader with the FUPING type.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.ImageLoader;

public class BannerImageLoader {
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.load(context, ((GetNewsListResult) path).imgurl, imageView, ImageLoader.ImageType.FUPING);
    }
}
