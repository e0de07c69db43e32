/*
 * Copies a URL's content into a file on external storage on a fresh thread per download, and
 * offers the stream copy loop the network code also uses.
 */
package cmj.baselibrary.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads files in the background into a folder of the external storage.
 */
public class DownloadUtils {
    /**
     * Saves url as dir/(the URL's last path segment).
     */
    public static void download(String dir, String url) {
        new Thread(() -> {
            File folder = new File(Environment.getExternalStorageDirectory(), dir);
            // The result is ignored; a folder that couldn't be made shows up as an exception when
            // the file is opened.
            folder.mkdirs();
            try (InputStream in = new URL(url).openStream();
                 OutputStream out = new FileOutputStream(new File(folder, Uri.parse(url).getLastPathSegment()))) {
                copy(in, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Stops at end of stream; neither stream is closed here, so the caller owns both.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
