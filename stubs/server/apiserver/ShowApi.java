package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server stand-in's endpoints for publishing shows, show details, activities and lotteries.
 */
class ShowApi {
    /** The last id given to a new show or comment; both go first. */
    static int lastId = 1000;

    static void register(ApiServer s) {
        JSONObject member = s.data.getJSONObject("member");
        s.on("GetActive", r -> ApiServer.ok(ApiServer.page(s.list("actives"), r.json)));
        s.on("GetMineLotteryList", r -> ApiServer.ok(ApiServer.page(where(s.list("lotteries"), "userid", r.json.get("userid")), r.json)));
        s.on("AddShow", r -> {
            // A new show goes first with the next lastId, and its username is the seeded member's
            // locke whatever userid the request names.
            s.list("shows").add(0, r.json.fluentPut("showid", String.valueOf(++lastId)).fluentPut("imgs", r.json.remove("images"))
                    .fluentPut("username", member.get("locke")));
            member.put("gold", member.getIntValue("gold") + 5);
            return ApiServer.reply(1, "发表成功", "发表晒晒获得5金币", null);
        });
        s.on("GetShowDetail", r -> ApiServer.ok(where(s.list("shows"), "showid", r.json.get("showid"))));
        s.on("GetShowCommentList", r -> ApiServer.ok(ApiServer.page(where(s.list("comments"), "showid", r.json.get("showid")), r.json)));
        s.on("AddShowComment", r -> {
            // Comments take their ids from the same lastId counter as shows.
            s.list("comments").add(0, r.json.fluentPut("commentid", String.valueOf(++lastId)).fluentPut("username", member.get("locke")));
            return ApiServer.reply(1, "评论成功", null, null);
        });
        s.on("ReportShowComment", r -> {
            s.list("commentReports").add(r.json);
            return ApiServer.ok(null);
        });
        s.on("SupportShowComment", r -> {
            JSONObject comment = s.find("comments", "commentid", r.json.get("commentid"));
            comment.put("praisenum", comment.getIntValue("praisenum") + 1);
            return ApiServer.ok(null);
        });
    }

    static JSONArray where(JSONArray items, String field, Object value) {
        JSONArray found = new JSONArray();
        for (Object o : items)
            if (String.valueOf(((JSONObject) o).get(field)).equals(String.valueOf(value)))
                found.add(o);
        return found;
    }
}
