/*
 * Wraps Glide so callers choose a crop by method and enum instead of building request options.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL into views with Glide.
 */
public class ImageLoader {

    /** How a picture is cut: FUPING fills its view. */
    public enum ImageType {
        FUPING
    }

    /** How a picture is shaped: USER_HEAD round, SQUARE as it is. */
    public enum Style {
        USER_HEAD, SQUARE
    }

    public static void load(Context context, String url, ImageView view, ImageType type) {
        // Every ImageType is drawn center-cropped; type doesn't change the options, and Glide ties
        // the request to the context's lifecycle.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(view);
    }

    public static void loadBackground(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view, Style style) {
        // Any style other than USER_HEAD loads with plain options and no transform of its own.
        Glide.with(context).load(url).apply(style == Style.USER_HEAD ? RequestOptions.circleCropTransform() : new RequestOptions()).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, Style style) {
        // Same as loadAvatar.
        loadAvatar(context, url, view, style);
    }
}
