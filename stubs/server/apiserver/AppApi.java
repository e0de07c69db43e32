package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server stand-in's endpoints for the app part of the app: the screen ad, the newest version,
 * the recommended news (of one linktype when the request names it) and the e-paper page, whose
 * picture (a placeholder PNG) is served as files/paper.png.
 */
class AppApi {
    static void register(ApiServer s) {
        s.files.put("paper.png", ApiServer.png(32, 48));
        s.on("GetScreenAd", r -> ApiServer.ok(s.list("ads")));
        s.on("GetVersion", r -> ApiServer.ok(s.data.get("version")));
        s.on("GetRecommendNews", r -> {
            JSONArray news = new JSONArray();
            for (Object o : s.list("news")) {
                if (!r.json.containsKey("linktype") || r.json.getIntValue("linktype") == ((JSONObject) o).getIntValue("linktype")) {
                    news.add(o);
                }
            }
            return ApiServer.ok(news);
        });
        s.on("EPaper", r -> "<html><head><title>电子报</title></head><body><img src=\""
                + ApiServer.BASE + "/files/paper.png\"></body></html>");
    }
}
