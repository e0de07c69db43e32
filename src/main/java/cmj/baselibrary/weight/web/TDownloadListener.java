/*
 * Hands every download a page starts to DownloadUtils, with the url and the "download/" folder;
 * the user agent, type and length are ignored.
 */
package cmj.baselibrary.weight.web;

import android.webkit.DownloadListener;

import cmj.baselibrary.util.DownloadUtils;

/**
 * Saves what a page offers for download.
 */
public class TDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadUtils.download("download/", url);
    }
}
