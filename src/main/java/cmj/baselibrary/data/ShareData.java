/*
 * Carries the four share fields between components as a Parcelable.
 */
package cmj.baselibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share sends: title, text, an image URL and the page URL.
 */
public class ShareData implements Parcelable {
    public String title;
    public String content;
    public String imageUrl;
    public String url;

    public ShareData(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes (title, content, imageUrl, url); changing
            // either order would silently swap fields.
            return new ShareData(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing with a file descriptor is written, so no special contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(url);
    }
}
