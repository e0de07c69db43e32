/*
 * Sends every server call as a POST on a background thread and brings the reply back to the main
 * thread. Each endpoint method passes its method name and request to post, which turns the request
 * into UTF-8 bytes and hands them to send. send opens baseUrl plus the name, writes the body,
 * reads the whole reply as text and posts it, or null on any failure, to the callback's onReply.
 * uploadImage skips post, reading the file itself and sending its raw bytes.
 */
package cmj.baselibrary.network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cmj.baselibrary.R;
import cmj.baselibrary.network.ApiCallBack;
import cmj.baselibrary.util.DownloadUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API: each call POSTs its request as JSON to the base URL (a setting) plus the method's
 * name and hands the reply to its callback on the main thread.
 */
public class ApiClient {
    /**
     * One client per process, made on first use from whichever context asks first.
     */
    private static ApiClient instance;
    private final String baseUrl;
    /**
     * A cached pool starts threads as needed, so calls run side by side and a slow one doesn't
     * hold up the rest.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ApiClient(Context context) {
        // The string is read once through the application context; the client keeps no context.
        baseUrl = context.getApplicationContext().getString(R.string.base_api_url);
    }

    /**
     * Synchronized so two first calls on different threads can't create two clients.
     */
    public static synchronized ApiClient getApiClientInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * A String request is sent as it is, any other object as its JSON.
     */
    private void post(String method, Object request, ApiCallBack callBack) {
        // A request passed as a String must already be the JSON text; anything else, such as a
        // JSONObject or a bean, is serialized by fastjson.
        byte[] body = (request instanceof String ? (String) request : JSON.toJSONString(request)).getBytes(StandardCharsets.UTF_8);
        send(method, "application/json", body, callBack);
    }

    private void send(String method, String contentType, byte[] body, ApiCallBack callBack) {
        executor.execute(() -> {
            String reply = null;
            try {
                // The method name is appended to baseUrl as it is, so the base URL must end where
                // the name should begin.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + method).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                // getInputStream throws for an error status, so a refused HTTP request ends like a
                // network failure, with a null reply.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DownloadUtils.copy(in, bytes);
                    reply = bytes.toString("UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambda below needs an effectively final copy of reply.
            String result = reply;
            // The callback gets exactly one onReply, on the main thread, whether the request
            // worked or not.
            handler.post(() -> callBack.onReply(result));
        });
    }

    public void uploadImage(File file, ApiCallBack callBack) {
        // The file is read fully into memory on the calling thread; only the upload itself runs in
        // the background.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DownloadUtils.copy(in, bytes);
            send("UploadImage", "image/jpeg", bytes.toByteArray(), callBack);
        } catch (Exception e) {
            // A file that can't be read still answers the callback once, with null, so the
            // network-failure tip is shown.
            handler.post(() -> callBack.onReply(null));
        }
    }

    // ---- base library
    public void readAdGold(Object req, ApiCallBack callBack) {
        post("ReadAdGold", req, callBack);
    }

    public void reportUsage(Object req, ApiCallBack callBack) {
        post("ReportUsage", req, callBack);
    }

    // ---- app (start, main screen, news)
    public void getScreenAd(ApiCallBack callBack) {
        post("GetScreenAd", "", callBack);
    }

    public void getVersion(ApiCallBack callBack) {
        post("GetVersion", "", callBack);
    }

    public void getRecommendNews(Object req, ApiCallBack callBack) {
        post("GetRecommendNews", req, callBack);
    }

    // ---- square (tab, show list, topics)
    public void getServiceList(ApiCallBack callBack) {
        // These endpoints take no fields, so a fixed JSON text is sent without serialization.
        post("GetServiceList", "{}", callBack);
    }

    public void getSquareRecommend(ApiCallBack callBack) {
        post("GetSquareRecommend", "{}", callBack);
    }

    public void getShowTopicList(Object req, ApiCallBack callBack) {
        post("GetShowTopicList", req, callBack);
    }

    public void getShowList(Object req, ApiCallBack callBack) {
        post("GetShowList", req, callBack);
    }

    public void addShowSupport(Object req, ApiCallBack callBack) {
        post("AddShowSupport", req, callBack);
    }

    public void delShow(Object req, ApiCallBack callBack) {
        post("DelShow", req, callBack);
    }

    public void reportShow(Object req, ApiCallBack callBack) {
        post("ReportShow", req, callBack);
    }

    // ---- square (publish, show detail, activities, lottery)
    public void addShow(Object req, ApiCallBack callBack) {
        post("AddShow", req, callBack);
    }

    public void getShowDetail(Object req, ApiCallBack callBack) {
        post("GetShowDetail", req, callBack);
    }

    public void getShowCommentList(Object req, ApiCallBack callBack) {
        post("GetShowCommentList", req, callBack);
    }

    public void addShowComment(Object req, ApiCallBack callBack) {
        post("AddShowComment", req, callBack);
    }

    public void reportShowComment(Object req, ApiCallBack callBack) {
        post("ReportShowComment", req, callBack);
    }

    public void supportShowComment(Object req, ApiCallBack callBack) {
        post("SupportShowComment", req, callBack);
    }

    public void getActive(Object req, ApiCallBack callBack) {
        post("GetActive", req, callBack);
    }

    public void getMineLotteryList(Object req, ApiCallBack callBack) {
        post("GetMineLotteryList", req, callBack);
    }

    // ---- mine
    public void getUserNoticeNum(Object req, ApiCallBack callBack) {
        post("GetUserNoticeNum", req, callBack);
    }

    public void getGoldOrderList(Object req, ApiCallBack callBack) {
        post("GetGoldOrderList", req, callBack);
    }

    public void getInviteList(Object req, ApiCallBack callBack) {
        post("GetInviteList", req, callBack);
    }

    public void login(Object req, ApiCallBack callBack) {
        post("Login", req, callBack);
    }

}
