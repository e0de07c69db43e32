package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * The server stand-in's endpoints for the base library: ad gold and usage reports.
 */
class BaseApi {
    static void register(ApiServer s) {
        s.on("ReadAdGold", r -> {
            JSONObject member = s.data.getJSONObject("member");
            // Only the seeded member's userid earns gold; any other userid fails.
            if (!member.getString("userid").equals(r.json.getString("userid"))) {
                return ApiServer.fail("用户不存在");
            }
            member.put("gold", member.getIntValue("gold") + 10);
            return ApiServer.reply(1, "阅读广告获得10金币", "", new ArrayList<>());
        });
        s.on("ReportUsage", r -> {
            s.list("usage").add(r.json);
            return ApiServer.ok(null);
        });
    }
}
