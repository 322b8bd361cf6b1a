/*
 * Replaces the bank-card lookup (apicloud.mob.com /appstore/bank/card/query), an outside service
 * that can't be reached here: names the bank of a card number from a small card-prefix table.
 */
package stubs.server;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class BankCardLookup {

    /**
     * Only these eight prefixes are known, so a card of any other bank gets 21402 here, where the
     * real lookup covers far more issuers.
     */
    private static final String[][] PREFIXES = {
            {"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621700", "中国建设银行"},
            {"622700", "中国建设银行"}, {"621661", "中国银行"}, {"622588", "招商银行"},
            {"622260", "交通银行"}, {"621799", "中国邮政储蓄银行"}};

    private BankCardLookup() {
    }

    public static void register(StubServer server) {
        server.route("/appstore/bank/card/query", request -> {
            String card = request.param("card");
            Map<String, Object> reply = new LinkedHashMap<>();
            String bank = card == null ? null : bankOf(card);
            if (card == null || !card.matches("\\d{12,19}")) {
                reply.put("retCode", "21401");
                reply.put("msg", "银行卡号不合法");
            } else if (bank == null) {
                reply.put("retCode", "21402");
                reply.put("msg", "查询不到该银行卡信息");
            } else {
                Map<String, String> result = new LinkedHashMap<>();
                result.put("bank", bank);
                result.put("bin", card.substring(0, 6));
                // Every card found is reported as a debit card; no credit cards are told apart.
                result.put("cardType", "借记卡");
                reply.put("retCode", "200");
                reply.put("msg", "success");
                reply.put("result", result);
            }
            return new Gson().toJson(reply);
        });
    }

    static String bankOf(String card) {
        for (String[] prefix : PREFIXES) {
            if (card.startsWith(prefix[0])) {
                return prefix[1];
            }
        }
        return null;
    }

    /** The banks the table knows, each once. */
    static Set<String> banks() {
        Set<String> banks = new LinkedHashSet<>();
        for (String[] prefix : PREFIXES) {
            banks.add(prefix[1]);
        }
        return banks;
    }
}
