/*
 * Replaces the yfwallet backend (/yfqb/front/... at a fixed address in Api), which can't be reached
 * here: users and their session, SMS codes (printed instead of sent), real-name data, authentication
 * status 0..4 and quota, bank cards, loans with fee, due date, repayment and renewal, messages,
 * banners and notices, all in memory. Replies have the shapes of the app's entity classes.
 */
package stubs.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class YfqbBackend {

    private static final String BASE = "/yfqb/front/";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int LOAN_DAYS = 7;
    private static final int QUOTA = 3000;
    private static final double FEE_RATE = 0.1;
    private static final double OVERDUE_RATE_PER_DAY = 0.01;
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    /**
     * All state lives in these static collections for the life of the process and is shared by
     * every test in it; a restart loses every user, card and loan.
     */
    private static final List<User> users = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final List<Card> cards = new ArrayList<>();
    private static final List<Loan> loans = new ArrayList<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static int nextId = 1;

    private YfqbBackend() {
    }

    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    static final class User {
        String id;
        String phone;
        String password;
        String token;
        int status;
        int quota;
        String realName;
        String idCard;
        final Map<String, String> photos = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        String name;
        String content;
        String sentUser = "系统";
    }

    /** Serialized as BankCardListDTO.BankListBean; transient fields stay on the server. */
    static final class Card {
        int id;
        String bankName;
        String bankNo;
        String defaultFlag;
        transient User user;
        transient String noAgree;
    }

    /** Serialized as LoanRecordListDTO.LoanListBean. Status 2 paid out and owed, 3 settled. */
    static final class Loan {
        int id;
        String bankName;
        String bankNo;
        String loanAmount;
        String poundage;
        String shouldRepayAmount;
        String applyTime;
        String loanTime;
        String shouldRepayTime;
        String status = "2";
        String flag = "待还款";
        String reloanFlag = "0";
        String isOverdue = "0";
        int overdueDays;
        String overdueAmount = "0.00";
        String payToken = UUID.randomUUID().toString();
        transient User user;
        transient long due;
        transient String loanNumber;
    }

    static final class Order {
        Loan loan;
        boolean renewal;
    }

    public static void register(StubServer server) {
        on(server, "user/sendCode", r -> {
            check(user(phone(r)) == null, "该手机号已注册");
            return sendCode(phone(r));
        });
        on(server, "user/sendCodeForFindLoginPswd", r -> {
            check(user(phone(r)) != null, "该手机号未注册");
            return sendCode(phone(r));
        });
        on(server, "user/sendCodeForAddBankCard", r -> sendCode(phone(r)));
        on(server, "user/regist", YfqbBackend::regist);
        on(server, "user/login", YfqbBackend::login);
        on(server, "user/updateLoginPassword", r -> {
            User user = user(phone(r));
            check(user != null, "该手机号未注册");
            useCode(user.phone, r.param("mCode"));
            user.password = password(r.param("loginPassword"));
            return ok();
        });
        on(server, "user/realApproveForApp", YfqbBackend::realApprove);
        // Completion is granted from the status alone; no sesame credit data is fetched or
        // checked.
        on(server, "user/confirmSesameApprove", r -> {
            User user = user(r);
            boolean done = user.status >= 1;
            if (done) {
                user.status = Math.max(user.status, 2);
            }
            return GSON.toJson(reply(done, "code", done ? "0" : "1", "msg", done ? "芝麻信用认证完成" : "请先完成实名认证"));
        });
        on(server, "user/addContactInfo", r -> {
            for (String name : new String[]{"emergeName", "emergePhone", "otherName", "otherPhone"}) {
                check(!empty(r.param(name)), "请填写联系人信息");
            }
            return advance(user(r), 3);
        });
        // Operator authentication passes without any operator data, and every user gets the same
        // fixed quota.
        on(server, "user/confirmOperateStatus", r -> {
            User user = user(r);
            advance(user, 4);
            user.quota = QUOTA;
            return ok("quota", QUOTA);
        });
        on(server, "user/getUserLoanQuota", r -> ok("quota", user(r).quota, "status", user(r).status));
        on(server, "user/ZhiMaApp", r -> ok("data", System.getProperty("api.server") + BASE + "user/zhimaAuthorize?userId=" + user(r).id));
        // The authorization page is bare HTML, and its link points to a path with no handler here,
        // so following it gets the server's 404 reply; no credit score is fetched.
        server.route(BASE + "user/zhimaAuthorize", r -> "<html><body><h3>芝麻分授权</h3><a href=\"" + BASE + "user/zhima/xxxxxx\">同意授权</a></body></html>");
        // The upload URL is a fixed path; nothing is uploaded or stored there.
        on(server, "user/getUploadUrl/", r -> ok("url", "/nytqb/upload/app/20170912"));
        on(server, "user/bankInfo", r -> {
            List<Map<String, String>> banks = new ArrayList<>();
            for (String bank : BankCardLookup.banks()) {
                banks.add(Collections.singletonMap("bankName", bank));
            }
            return ok("bankXFs", banks);
        });
        on(server, "user/bankList", r -> ok("bankList", cardsOf(user(r))));
        on(server, "user/addNewBankCard2", r -> {
            useCode(phone(r), r.param("mCode"));
            return ok("userBankId", String.valueOf(addCard(r).id));
        });
        on(server, "user/addNewBankCard", r -> {
            useCode(phone(r), r.param("mCode"));
            Card card = addCard(r);
            card.noAgree = r.param("noAgree");
            if ("1".equals(r.param("defaultFlag"))) {
                makeDefault(card);
            }
            return ok();
        });
        on(server, "user/delBankCard", r -> {
            Card card = card(user(r), r.param("userBankId"));
            check(!"1".equals(card.defaultFlag), "默认银行卡不能删除");
            cards.remove(card);
            return ok();
        });
        on(server, "user/changeUserBindUserBank", r -> {
            makeDefault(card(user(r), r.param("userBankId")));
            return ok();
        });
        on(server, "user/bindBankCardForLili", r -> {
            check(!empty(r.param("noAgree")), "连连签约协议号为空");
            card(null, r.param("userBankId")).noAgree = r.param("noAgree");
            return ok();
        });
        on(server, "loan/whetherToLoan", r -> {
            canLoan(user(r));
            return ok();
        });
        on(server, "loan/calculateSum", r -> {
            double money = money(r.param("repayAmount"));
            return ok("loanAmount", amount(money), "fee", amount(money * FEE_RATE), "repayAmount", amount(money * (1 + FEE_RATE)));
        });
        on(server, "loan/applyForLoan", YfqbBackend::applyForLoan);
        on(server, "user/getLoanRecords", r -> {
            String wanted = "1".equals(r.param("status")) ? "2" : "2".equals(r.param("status")) ? "3" : null;
            User user = user(r);
            List<Loan> list = new ArrayList<>();
            for (Loan loan : loans) {
                if (loan.user == user && (wanted == null || wanted.equals(refresh(loan).status))) {
                    list.add(0, refresh(loan));
                }
            }
            return ok("loanList", list);
        });
        on(server, "loan/updateLoanNumber", r -> ok("loanNumber", newLoanNumber(loan(null, r.param("loanId")))));
        on(server, "loan/applyForReloan", r -> ok("loanNumber", newLoanNumber(loan(user(r), r.param("loanId")))));
        on(server, "loan/enterReloanPage", r -> {
            Loan loan = refresh(loan(null, r.param("loanId")));
            return ok("loanAmount", loan.loanAmount, "repayTime", date(loan.due), "overdueDays", loan.overdueDays,
                    "overdueFee", loan.overdueAmount, "serviceCharge", amount(serviceCharge(loan)), "nextRepayTime", date(renewedDue(loan)));
        });
        // No money is collected here: the order only waits for the SMS code that confirm checks.
        on(server, "loan/repayment", r -> {
            Loan loan = payable(r);
            double owed = money(loan.shouldRepayAmount) + money(loan.overdueAmount);
            check(Math.abs(money(r.param("shouldRepayAmount")) - owed) < 0.005, "还款金额有误");
            return order(loan, false);
        });
        on(server, "loan/reloan", r -> order(payable(r), true));
        on(server, "loan/confirm", YfqbBackend::confirm);
        on(server, "message/list", r -> {
            List<Message> messages = user(r).messages;
            int from = Math.min(messages.size(), (Math.max(1, Integer.parseInt(r.param("currentPage"))) - 1) * PAGE_SIZE);
            return ok("messageList", messages.subList(from, Math.min(messages.size(), from + PAGE_SIZE)));
        });
        for (int i = 1; i <= 2; i++) {
            server.image(BASE + "app/banner" + i + ".png");
        }
        on(server, "app/pptList", r -> {
            List<Map<String, String>> banners = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                banners.add(Collections.singletonMap("imgUrl", System.getProperty("api.server") + BASE + "app/banner" + i + ".png"));
            }
            return ok("pptList", banners);
        });
        on(server, "app/newsInfo", r -> ok("newsList", new Object[]{
                Collections.singletonMap("title", "最高可借" + QUOTA + "元, 借款" + LOAN_DAYS + "天, 到账快"),
                Collections.singletonMap("title", "按时还款可续期, 逾期每天收取借款金额1%的逾期费")}));
    }

    /** The code sent by SMS to the phone (what the user reads on it), or null. */
    public static synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** Tests only: moves the due dates of the user's loans the given days back, making them overdue. */
    public static synchronized void age(String userId, int days) {
        for (Loan loan : loans) {
            if (loan.user.id.equals(userId)) {
                loan.due -= days * DAY;
            }
        }
    }

    /** The ID-card and live photos (hex) of the user's real-name submission, by field name. */
    public static synchronized Map<String, String> photosOf(String phone) {
        return user(phone).photos;
    }

    /** The LianLian agreement number recorded for the card, or null. */
    public static synchronized String agreementOf(String cardNo) {
        for (Card card : cards) {
            if (card.bankNo.equals(cardNo)) {
                return card.noAgree;
            }
        }
        return null;
    }

    private static void on(StubServer server, String path, StubServer.Endpoint endpoint) {
        server.route(BASE + path, request -> {
            synchronized (YfqbBackend.class) {
                try {
                    return endpoint.handle(request);
                } catch (Refused e) {
                    return GSON.toJson(reply(false, "msg", e.getMessage()));
                }
            }
        });
    }

    private static String ok(Object... pairs) {
        return GSON.toJson(reply(true, pairs));
    }

    private static Map<String, Object> reply(boolean success, Object... pairs) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("msg", "操作成功");
        for (int i = 0; i < pairs.length; i += 2) {
            reply.put((String) pairs[i], pairs[i + 1]);
        }
        return reply;
    }

    private static void check(boolean condition, String message) throws Refused {
        if (!condition) {
            throw new Refused(message);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String phone(StubServer.Request r) throws Refused {
        String phone = r.param("phone");
        check(phone != null && phone.matches("1\\d{10}"), "手机号格式错误");
        return phone;
    }

    private static String password(String password) throws Refused {
        check(password != null && password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}"), "密码须为6-16位字母与数字组合");
        return password;
    }

    private static double money(String text) throws Refused {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new Refused("金额有误");
        }
    }

    private static String amount(double money) {
        return String.format("%.2f", money);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        // The code only goes to standard output; no SMS is sent, and tests read it back through
        // sentCode.
        System.out.println("[yfqb backend] SMS to " + phone + ": verification code " + code);
        return ok();
    }

    private static void useCode(String phone, String code) throws Refused {
        check(code != null && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    private static User user(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static User user(StubServer.Request r) throws Refused {
        for (User user : users) {
            if (user.id.equals(r.param("userId"))) {
                return user;
            }
        }
        throw new Refused("用户不存在,请重新登录");
    }

    private static void message(User user, String name, String content) {
        Message message = new Message();
        message.name = name;
        message.content = content;
        user.messages.add(0, message);
    }

    private static String regist(StubServer.Request r) throws Refused {
        String phone = phone(r);
        check(user(phone) == null, "该手机号已注册");
        useCode(phone, r.param("clientCode"));
        check(password(r.param("loginPswd")).equals(r.param("rePswd")), "两次输入的密码不一致");
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.phone = phone;
        user.password = r.param("loginPswd");
        users.add(user);
        message(user, "注册成功", "欢迎使用, 完成认证即可借款。");
        return ok();
    }

    private static String login(StubServer.Request r) throws Refused {
        User user = user(phone(r));
        check(user != null, "该手机号未注册");
        check(user.password.equals(r.param("password")), "密码错误");
        user.token = UUID.randomUUID().toString();
        return ok("userId", user.id, "token", user.token, "status", user.status, "userName", user.realName, "idCard", user.idCard);
    }

    private static String realApprove(StubServer.Request r) throws Refused {
        User user = user(r);
        check(!empty(r.param("realName")), "请填写姓名");
        check(r.param("idCardNo") != null && r.param("idCardNo").matches("\\d{17}[\\dXx]"), "身份证号格式错误");
        user.realName = r.param("realName");
        user.idCard = r.param("idCardNo");
        for (String photo : new String[]{"idCardForeImg", "idCardBackImg", "livePhotoImg"}) {
            // The photos are kept exactly as sent, without any check of their content or of the
            // name and ID number against them.
            user.photos.put(photo, r.param(photo));
        }
        return advance(user, 1);
    }

    /** Authentication goes step by step: real name 1, zhima 2, contacts 3, operator 4. */
    private static String advance(User user, int step) throws Refused {
        check(user.status >= step - 1, "请先完成上一步认证");
        user.status = Math.max(user.status, step);
        return ok();
    }

    private static List<Card> cardsOf(User user) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards) {
            if (card.user == user) {
                list.add(card);
            }
        }
        return list;
    }

    private static Card card(User user, String id) throws Refused {
        for (Card card : cards) {
            if (String.valueOf(card.id).equals(id) && (user == null || card.user == user)) {
                return card;
            }
        }
        throw new Refused("银行卡不存在");
    }

    private static Card addCard(StubServer.Request r) throws Refused {
        User user = user(r);
        String number = r.param("cardNo");
        check(!empty(r.param("userName")), "请填写持卡人姓名");
        check(user.realName == null || user.realName.equals(r.param("userName")), "持卡人须为本人");
        check(!empty(r.param("bankName")), "请选择银行");
        check(number != null && number.matches("\\d{12,19}"), "银行卡号格式错误");
        phone(r);
        for (Card card : cardsOf(user)) {
            check(!card.bankNo.equals(number), "该银行卡已绑定");
        }
        Card card = new Card();
        card.id = nextId++;
        card.user = user;
        card.bankName = r.param("bankName");
        card.bankNo = number;
        card.defaultFlag = cardsOf(user).isEmpty() ? "1" : "0";
        cards.add(card);
        return card;
    }

    private static void makeDefault(Card chosen) {
        for (Card card : cardsOf(chosen.user)) {
            card.defaultFlag = card == chosen ? "1" : "0";
        }
    }

    private static void canLoan(User user) throws Refused {
        check(user.status >= 4, "请先完成认证");
        for (Loan loan : loans) {
            check(loan.user != user || !"2".equals(loan.status), "您有未还清的借款");
        }
    }

    /**
     * The loan counts as paid out at once to the default card; no money is transferred and no
     * review takes place.
     */
    private static String applyForLoan(StubServer.Request r) throws Refused {
        User user = user(r);
        canLoan(user);
        double money = money(r.param("loanAmount"));
        check(money >= 1000 && money <= user.quota, "借款金额超出可借额度");
        check(amount(money * FEE_RATE).equals(amount(money(r.param("fee"))))
                && amount(money * (1 + FEE_RATE)).equals(amount(money(r.param("repayAmount")))), "借款费用有误");
        Card card = null;
        for (Card each : cardsOf(user)) {
            if ("1".equals(each.defaultFlag)) {
                card = each;
            }
        }
        check(card != null, "请先添加银行卡");
        Loan loan = new Loan();
        long now = System.currentTimeMillis();
        loan.id = nextId++;
        loan.user = user;
        loan.bankName = card.bankName;
        loan.bankNo = card.bankNo;
        loan.loanAmount = amount(money);
        loan.poundage = amount(money * FEE_RATE);
        loan.shouldRepayAmount = amount(money * (1 + FEE_RATE));
        loan.applyTime = loan.loanTime = String.valueOf(now);
        loan.due = now + LOAN_DAYS * DAY;
        loans.add(loan);
        message(user, "借款已到账", loan.loanAmount + "元已打入尾号" + card.bankNo.substring(card.bankNo.length() - 4) + "的银行卡。");
        return ok();
    }

    private static Loan loan(User user, String id) throws Refused {
        for (Loan loan : loans) {
            if (String.valueOf(loan.id).equals(id) && (user == null || loan.user == user)) {
                return refresh(loan);
            }
        }
        throw new Refused("借款不存在");
    }

    /** Brings the due date and, for an owed loan, the overdue days and fee up to now. */
    private static Loan refresh(Loan loan) {
        long late = System.currentTimeMillis() - loan.due;
        loan.shouldRepayTime = String.valueOf(loan.due);
        if ("2".equals(loan.status)) {
            loan.overdueDays = late > 0 ? (int) ((late + DAY - 1) / DAY) : 0;
            loan.isOverdue = loan.overdueDays > 0 ? "1" : "0";
            loan.overdueAmount = amount(Double.parseDouble(loan.loanAmount) * OVERDUE_RATE_PER_DAY * loan.overdueDays);
        }
        return loan;
    }

    private static double serviceCharge(Loan loan) {
        return Double.parseDouble(loan.poundage) + Double.parseDouble(loan.overdueAmount);
    }

    private static long renewedDue(Loan loan) {
        return Math.max(loan.due, System.currentTimeMillis()) + LOAN_DAYS * DAY;
    }

    private static String newLoanNumber(Loan loan) throws Refused {
        check("2".equals(loan.status), "该借款已结清");
        loan.loanNumber = "YF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + loan.id;
        return loan.loanNumber;
    }

    /** The loan a repayment or renewal names, checked against its loan number and pay token. */
    private static Loan payable(StubServer.Request r) throws Refused {
        Loan loan = loan(user(r), r.param("id"));
        check("2".equals(loan.status), "该借款已结清");
        check(loan.loanNumber != null && loan.loanNumber.equals(r.param("loanNumber")), "订单号无效");
        check(loan.payToken.equals(r.param("payToken")), "支付令牌无效");
        return loan;
    }

    private static String order(Loan loan, boolean renewal) {
        Order order = new Order();
        order.loan = loan;
        order.renewal = renewal;
        String orderId = "P" + nextId++;
        orders.put(orderId, order);
        sendCode(loan.user.phone);
        return ok("orderId", orderId);
    }

    /**
     * A correct SMS code alone settles or renews the loan; no payment channel is contacted and no
     * fee is charged.
     */
    private static String confirm(StubServer.Request r) throws Refused {
        Order order = orders.get(r.param("orderId"));
        check(order != null && order.loan.user == user(r), "订单不存在");
        Loan loan = refresh(order.loan);
        check("2".equals(loan.status), "该借款已结清");
        useCode(loan.user.phone, r.param("vericode"));
        orders.remove(r.param("orderId"));
        if (order.renewal) {
            message(loan.user, "续期成功", "已支付续期费用" + amount(serviceCharge(loan)) + "元, 新的还款日为" + date(renewedDue(loan)) + "。");
            loan.due = renewedDue(loan);
            loan.reloanFlag = "1";
        } else {
            message(loan.user, "还款成功", "借款" + loan.loanAmount + "元已结清。");
            loan.status = "3";
            loan.flag = "已结清";
            loan.isOverdue = "0";
        }
        refresh(loan);
        return ok();
    }
}
