package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server stand-in's endpoints for the mine part of the app: sign-in, notice counts, gold
 * orders and invited users. A small PNG stands in for the member's invite QR code.
 */
class MineApi {
    static void register(ApiServer s) {
        s.files.put("qr7.png", ApiServer.png(8, 8));
        s.on("Login", r -> ApiServer.ok(s.data.getJSONObject("member")));
        s.on("GetUserNoticeNum", r -> {
            JSONObject notice = s.find("notices", "userid", r.json.getString("userid"));
            JSONObject result = new JSONObject();
            if (notice != null) {
                result.putAll(notice);
            }
            result.put("contactus", s.data.getString("contactus"));
            return ApiServer.ok(result);
        });
        s.on("GetGoldOrderList", r -> ApiServer.ok(own(s.list("goldorders"), "userid", r)));
        s.on("GetInviteList", r -> ApiServer.ok(own(s.list("invites"), "referrerid", r)));
    }

    /**
     * The items whose field names the request's member.
     */
    private static JSONArray own(JSONArray items, String field, ApiServer.Request r) {
        JSONArray own = new JSONArray();
        for (Object o : items) {
            if (((JSONObject) o).getString(field).equals(r.json.getString("userid"))) {
                own.add(o);
            }
        }
        return own;
    }
}
