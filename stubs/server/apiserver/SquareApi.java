package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

/**
 * The square's endpoints: services, recommended news, topics, shows (imgs comma-separated) and
 * likes ("showid/userid").
 */
class SquareApi {
    static void register(ApiServer s) {
        s.on("GetServiceList", r -> ApiServer.ok(s.list("serviceGroups")));
        s.on("GetSquareRecommend", r -> ApiServer.ok(s.list("squareRecommend")));
        s.on("GetShowTopicList", r -> {
            Object id = r.json.get("topicid");
            return ApiServer.ok(id == null ? s.list("showTopics") : Collections.singletonList(s.find("showTopics", "topicid", id)));
        });
        s.on("GetShowList", r -> {
            int topicid = r.json.getIntValue("topicid");
            JSONArray shows = new JSONArray();
            for (Object o : s.list("shows")) {
                JSONObject show = (JSONObject) ((JSONObject) o).clone();
                // isparised comes from the "showid/userid" entries in showSupports for this
                // request, and each show is cloned so the flag stays off the stored show.
                show.put("isparised", s.list("showSupports").contains(show.get("showid") + "/" + r.json.get("userid")) ? 1 : 0);
                if (topicid == 0 || show.getIntValue("topicid") == topicid) {
                    shows.add(show);
                }
            }
            return ApiServer.ok(ApiServer.page(shows, r.json));
        });
        s.on("AddShowSupport", r -> {
            JSONObject show = s.find("shows", "showid", r.json.get("showid"));
            String like = r.json.get("showid") + "/" + r.json.get("userid");
            if (show == null || s.list("showSupports").contains(like)) {
                return ApiServer.fail("您已点赞~");
            }
            s.list("showSupports").add(like);
            show.put("praisenum", show.getIntValue("praisenum") + 1);
            return ApiServer.ok(null);
        });
        s.on("DelShow", r -> {
            JSONObject show = s.find("shows", "showid", r.json.get("showid"));
            if (show == null || !show.getString("userid").equals(r.json.getString("userid"))) {
                return ApiServer.fail("只能删除自己的我秀");
            }
            // The reply's data is the boolean from remove, true here because find has just located
            // the show.
            return ApiServer.ok(s.list("shows").remove(show));
        });
        s.on("ReportShow", r -> ApiServer.ok(s.list("showReports").add(r.json)));
    }
}
