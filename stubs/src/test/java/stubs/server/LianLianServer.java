/*
 * Stand-in for the LianLian pay query server (queryapi.lianlianpay.com), which can't be reached here:
 * the bound-card query and the card unbind answer every well-formed request; nothing is paid or bound.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class LianLianServer {

    private LianLianServer() {
    }

    static void register(StubServer server) {
        server.route("/bankcardbindlist.htm", request -> {
            JsonObject query = JsonParser.parseString(request.text()).getAsJsonObject();
            JsonObject reply = check(query, "user_id");
            if (reply.get("ret_code").getAsString().equals("0000")) {
                reply.add("user_id", query.get("user_id"));
                reply.addProperty("count", "0");
                reply.add("agreement_list", new JsonArray());
            }
            return reply.toString();
        });
        server.route("/bankcardunbind.htm", request -> {
            JsonObject unbind = JsonParser.parseString(request.text()).getAsJsonObject();
            JsonObject reply = check(unbind, "oid_partner", "user_id", "no_agree");
            if (reply.get("ret_code").getAsString().equals("0000")) {
                reply.add("no_agree", unbind.get("no_agree"));
            }
            return reply.toString();
        });
    }

    /** ret_code 0000 when every named field is present and not empty, else 1001 naming the missing field */
    private static JsonObject check(JsonObject request, String... fields) {
        JsonObject reply = new JsonObject();
        for (String field : fields) {
            if (!request.has(field) || request.get(field).isJsonNull() || request.get(field).getAsString().isEmpty()) {
                reply.addProperty("ret_code", "1001");
                reply.addProperty("ret_msg", "缺少参数 " + field);
                return reply;
            }
        }
        reply.addProperty("ret_code", "0000");
        reply.addProperty("ret_msg", "交易成功");
        return reply;
    }
}
