/*
 * Stand-in for the crawler server (/clweb/api/...), an outside host that can't be reached here: a login
 * config and page per service, and the login, SMS and captcha steps with the codes the SDK's actions test for.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

final class CrawlerServer {
    private static final int[] SERVICE_IDS = {1, 2, 3, 4, 5, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
    /**
     * The captcha is the Base64 of a short text, not of a picture, so it won't decode as an image
     * the way a real captcha does.
     */
    private static final String CAPTCHA_IMAGE = Base64.getEncoder().encodeToString("captcha".getBytes(StandardCharsets.UTF_8));
    private static final AtomicInteger tokens = new AtomicInteger();

    /** One step of the crawler API: answers a well-formed JSON request body. */
    private interface Step {
        JSONObject answer(JSONObject body) throws Exception;
    }

    static void register(StubServer server) {
        String pages = server.address() + "/clweb/h5/login/";
        for (int serviceId : SERVICE_IDS) {
            server.route("/clweb/h5/login/" + serviceId, request -> page(serviceId));
        }
        server.route("/clweb/api/common/quicklogin", request -> page(Integer.parseInt(request.param("serviceId"))));
        step(server, "/clweb/api/common/config", body -> {
            int serviceId = body.optInt("serviceId");
            for (int known : SERVICE_IDS) {
                if (known == serviceId) {
                    return reply("CCOM1000", "成功").put("url", pages + serviceId);
                }
            }
            return reply("CCOM2002", "未知服务");
        });
        // Any non-empty token and SMS code log in; neither is compared with what was issued or
        // sent.
        step(server, "/clweb/api/mno/login", body -> !has(body, "pwd") ? reply("CCOM2001", "请输入服务密码")
                : has(body, "token") && has(body, "smsCode") ? reply("CCOM1000", "登录成功")
                : reply("CCOM3014", "请输入短信验证码").put("token", "T" + tokens.incrementAndGet()));
        // No SMS is sent; the reply only reports success when the body has a token.
        Step sms = body -> has(body, "token") ? reply("CCOM1000", "短信已发送") : reply("CCOM2001", "非法操作");
        step(server, "/clweb/api/mno/sendloginsms", sms);
        step(server, "/clweb/api/mno/sendauthsms", sms);
        step(server, "/clweb/api/mno/sendresetpwdsms", sms);
        step(server, "/clweb/api/mno/verifyauthsms", body -> has(body, "token") && has(body, "smsCode")
                ? reply("CCOM1000", "授权成功") : reply("CCOM2001", "请输入短信验证码"));
        step(server, "/clweb/api/mno/resetpwd", body -> has(body, "token") ? body.optJSONArray("callNumbers") != null
                ? reply("CCOM1000", "重置成功") : reply("CCOM2001", "请输入最近通话号码")
                : reply("CCOM4211", "请补充重置密码所需信息").put("token", "T" + tokens.incrementAndGet())
                .put("flag1", true).put("flag2", true).put("text1", "请输入新密码").put("flag3", false)
                .put("count", 3).put("text2", "请输入最近通话号码"));
        step(server, "/clweb/api/chsi/login", body -> !has(body, "userName") || !has(body, "pwd") ? reply("CCOM2001", "请输入账号和密码")
                : has(body, "token") && has(body, "captcha") ? reply("CCOM1000", "登录成功")
                : reply("CCOM3066", "请输入验证码").put("session", "S" + tokens.incrementAndGet()).put("imageBase64", CAPTCHA_IMAGE));
        step(server, "/clweb/api/chsi/getcaptcha", body -> has(body, "token")
                ? reply("CCOM1000", "成功").put("imageBase64", CAPTCHA_IMAGE) : reply("CCOM2001", "非法操作"));
        // Any non-empty account, password and check code are accepted; nothing is verified.
        step(server, "/clweb/api/rhzx/login", body -> has(body, "userName") && has(body, "pwd") && has(body, "codeId")
                ? reply("CCOM1000", "登录成功") : reply("CCOM2001", "请输入账号、密码和身份校验码"));
        step(server, "/clweb/api/maimai/login", body -> has(body, "userName") && has(body, "pwd")
                ? reply("CCOM1000", "登录成功") : reply("CCOM2001", "请输入账号和密码"));
    }

    /** Every request carries the partner's parameters; without them the step is refused. */
    private static void step(StubServer server, String path, Step step) {
        server.route(path, request -> {
            JSONObject body = new JSONObject(request.text());
            return (has(body, "partnerId") ? step.answer(body) : reply("CCOM2001", "partnerId参数为空")).toString();
        });
    }

    /** The login page: its button reports the finished login through the bqssdk interface. */
    private static String page(int serviceId) {
        String report = serviceId == 3 ? "mnoLoginFinish" : serviceId == 5 ? "chsiLoginFinish"
                : serviceId == 12 ? "rhzxLoginFinish" : serviceId == 10 ? "maimaiLoginFinish" : "loginFinish";
        return "<html><body><button onclick=\"bqssdk." + report + "()\">授权完成</button></body></html>";
    }

    private static boolean has(JSONObject body, String name) {
        return !body.optString(name).isEmpty();
    }

    private static JSONObject reply(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }
}
