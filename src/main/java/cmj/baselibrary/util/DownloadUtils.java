package cmj.baselibrary.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
            folder.mkdirs();
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, new File(folder, Uri.parse(url).getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
