/*
 * Wraps each backend endpoint of this wallet and loan app in one method. Each method builds a
 * key-sorted TreeMap of form fields and hands it, with the caller's what code, to one shared
 * HttpRequest built on the caller's Handler. Most methods also record a tag string in mHttpTag,
 * and a repeated call overwrites the same key. The carrier-data task calls go through
 * postDataString2 and record no tag. The bank-card bind query sends a JSON body through
 * postDataString3, the bank-name and authorization-URL lookups use GET through getData, and upFile
 * runs a two-step flow: it fetches an upload path, then hands the file to HttpRequest2.
 */
package com.fenrolix.yfwallet.request;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.BaseHelper;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.PayUtils;
import com.fenrolix.yfwallet.entity.LianLianSignQueryDTO;
import com.fenrolix.yfwallet.entity.RealApprove;
import com.fenrolix.yfwallet.entity.UploadUrlDto;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every public method returns void and passes its what code on to the request layer, together with
 * the Handler supplied at construction, so callers get no return value here.
 */
public class Api {

    /**
     * Used by every endpoint method except upFile; created once in the constructor with the
     * Handler and Context passed in.
     */
    private HttpRequest mHttpRequest;
    /**
     * Kept so that upFile can hand it to HttpRequest2 for the second upload step; no other method
     * reads it.
     */
    private Handler mHandler;
    private Context context;
    /**
     * Maps a tag string to 0 for each call made. Because keys are tags, repeating a call
     * overwrites its entry, so the map grows only with distinct tags, except for queryBankName,
     * whose key is the full request URL.
     */
    private Map<String, Integer> mHttpTag;

    public Api(Handler handler, Context context) {
        // The handler goes both to HttpRequest here and into mHandler below; the context argument
        // is handed to HttpRequest.
        mHttpRequest = new HttpRequest(handler, context);
        mHttpTag = new HashMap<String, Integer>();
        mHandler = handler;
    }

    public void downLoadFile(int requestCode, String url, String path, String fileName) {
        // The argument order differs from the wrapped call, which takes the URL before the request
        // code; path and fileName are passed through as given, and the trailing false is the same
        // flag most endpoint calls pass.
        mHttpRequest.downLoadFile(url, requestCode, path, fileName, false);
        mHttpTag.put("download", 0);
    }
    //用户注册
    public void userRegist(int what, String loginNumber, String clientCode, String pswd, String channel) {
        // The single pswd argument is sent as both loginPswd and rePswd, so those two fields
        // always carry the same value; loginNumber is sent under the key phone.
        String url = "https://203.0.113.10:8080/yfqb/front/user/regist";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("phone", loginNumber);
        paramsTreeMap.put("clientCode", clientCode);
        paramsTreeMap.put("loginPswd", pswd);
        paramsTreeMap.put("rePswd", pswd);
        paramsTreeMap.put("channel", channel);

        // postDataString receives the URL, the caller's what code, a tag naming the endpoint, the
        // sorted parameters and a flag; the same tag is then recorded in mHttpTag, a pattern the
        // other endpoint methods repeat.
        mHttpRequest.postDataString(url, what, "regist", paramsTreeMap, false);
        mHttpTag.put("regist", 0);
    }

    /**
     * 发送验证码
     *
     * @param loginNumber
     */
    public void sendCheckCode(int what, String loginNumber) {
        // Posts only the phone number; the tag sendCode matches the last path segment, as in most
        // methods here.
        String url = "https://203.0.113.10:8080/yfqb/front/user/sendCode";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("phone", loginNumber);
        mHttpRequest.postDataString(url, what, "sendCode", paramsTreeMap, false);
        mHttpTag.put("sendCode", 0);
    }

    /**
     * 忘记登陆密码 发送验证码
     *
     * @param phone
     */
    public void sendCodeForFindLoginPswd(int what, String phone) {
        // Used by the forgotten-password flow, separate from sendCheckCode; resetPwd later sends
        // the received code as mCode together with the same phone.
        String url = "https://203.0.113.10:8080/yfqb/front/user/sendCodeForFindLoginPswd";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("phone", phone);
        mHttpRequest.postDataString(url, what, "sendCodeForFindLoginPswd", paramsTreeMap, false);
        mHttpTag.put("sendCodeForFindLoginPswd", 0);
    }

    /**
     * 添加联系人信息
     */
    public void addContractInfo(int what, String userId, String emergeRelation, String emergeName, String emergePhone, String otherRelation, String otherName, String otherPhone, String allConnect) {
        // Two named contacts are sent as separate relation, name and phone triples, while
        // allConnect carries a further contact payload as one string whose format is set by the
        // caller.
        String url = "https://203.0.113.10:8080/yfqb/front/user/addContactInfo";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("emergeRelation", emergeRelation);
        paramsTreeMap.put("emergeName", emergeName);
        paramsTreeMap.put("emergePhone", emergePhone);
        paramsTreeMap.put("otherRelation", otherRelation);
        paramsTreeMap.put("otherName", otherName);
        paramsTreeMap.put("otherPhone", otherPhone);
        paramsTreeMap.put("allConnect", allConnect);

        mHttpRequest.postDataString(url, what, "addContactInfo", paramsTreeMap, false);
        mHttpTag.put("addContactInfo", 0);
    }

    /**
     * 重置登陆密码 （忘记密码）
     *
     * @param phone
     * @param code
     * @param newPassword
     */
    public void resetPwd(int what, String phone, String code, String newPassword) {
        // The code argument is sent as mCode and newPassword as loginPassword; no user id is sent,
        // so the phone number alone identifies the account.
        String url = "https://203.0.113.10:8080/yfqb/front/user/updateLoginPassword";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("phone", phone);
        paramsTreeMap.put("mCode", code);
        paramsTreeMap.put("loginPassword", newPassword);
        mHttpRequest.postDataString(url, what, "updateLoginPassword", paramsTreeMap, false);
        mHttpTag.put("updateLoginPassword", 0);
    }

    /**
     * 添加银行卡 发送验证码
     *
     * @param phone
     */
    public void sendCodeForAddBankCard(int what, String phone) {
        // Posts only the phone number, under its own endpoint and tag, distinct from the
        // registration and password code requests.
        String url = "https://203.0.113.10:8080/yfqb/front/user/sendCodeForAddBankCard";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("phone", phone);
        mHttpRequest.postDataString(url, what, "sendCodeForAddBankCard", paramsTreeMap, false);
        mHttpTag.put("sendCodeForAddBankCard", 0);
    }

    /**
     * 查询联系人信息
     */
    public void getContractInfo(int what, String userId) {
        // Looks up contact data by userId alone; the tag equals the last path segment.
        String url = "https://203.0.113.10:8080/yfqb/front/user/getContractInfo";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        mHttpRequest.postDataString(url, what, "getContractInfo", paramsTreeMap, false);
        mHttpTag.put("getContractInfo", 0);
    }

    /**
     * 确认用户数据
     *
     * @param userId
     */
    public void confirmOperateStatus(int what, String userId) {
        // Posts only the userId; the tag matches the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/confirmOperateStatus";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        mHttpRequest.postDataString(url, what, "confirmOperateStatus", paramsTreeMap, false);
        mHttpTag.put("confirmOperateStatus", 0);
    }

    /**
     * 添加银行卡
     *
     * @param userId
     * @param cardName
     * @param bankName
     * @param bankCard
     * @param phone
     * @param code
     * @param defaultFlag
     * @param noAgree
     */
    public void addBankCard(int what, String userId, String cardName, String bankName, String bankCard, String phone, String code, boolean defaultFlag, String noAgree) {
        // Field names are remapped: cardName goes out as userName, bankCard as cardNo and code as
        // mCode, while noAgree is passed through unchanged.
        String url = "https://203.0.113.10:8080/yfqb/front/user/addNewBankCard";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("userName", cardName);
        paramsTreeMap.put("bankName", bankName);
        paramsTreeMap.put("cardNo", bankCard);
        paramsTreeMap.put("phone", phone);
        paramsTreeMap.put("mCode", code);
        // The boolean is turned into text, so true is sent as "1" and false as "0".
        paramsTreeMap.put("defaultFlag", defaultFlag ? "1" : "0");
        paramsTreeMap.put("noAgree", noAgree);

        mHttpRequest.postDataString(url, what, "addNewBankCard", paramsTreeMap, false);
        mHttpTag.put("addNewBankCard", 0);
    }

    /**
     * 登录
     */
    public void userLogin(int what, String phone, String pwd, String versionName) {
        // The device field is always the literal Android, and versionName carries the caller's
        // version string; whetherToLoan sends the same pair.
        String url = "https://203.0.113.10:8080/yfqb/front/user/login";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("phone", phone);
        paramsTreeMap.put("password", pwd);
        paramsTreeMap.put("device", "Android");
        paramsTreeMap.put("versionName", versionName);

        mHttpRequest.postDataString(url, what, "login", paramsTreeMap, false);
        mHttpTag.put("login", 0);
    }

    /**
     * 查询借款记录
     *
     * @param userId
     * @param status
     */
    public void getLoanRecords(int what, String userId, String status) {
        // The status argument is sent as a string without change, so its allowed values are set by
        // the caller.
        String url = "https://203.0.113.10:8080/yfqb/front/user/getLoanRecords";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("status", status);

        mHttpRequest.postDataString(url, what, "getLoanRecords", paramsTreeMap, false);
        mHttpTag.put("getLoanRecords", 0);
    }

    /**
     * 银行卡信息
     */
    public void bankInfo(int what) {
        // Takes no parameters: null is passed in place of the parameter map, as in bannerList and
        // noticeList.
        String url = "https://203.0.113.10:8080/yfqb/front/user/bankInfo";

        mHttpRequest.postDataString(url, what, "bankInfo", null, false);
        mHttpTag.put("bankInfo", 0);
    }

    /**
     * 删除绑定的银行卡
     *
     * @param userId
     * @param bankId
     */
    public void delBankCard(int what, String userId, String bankId) {
        // The bankId argument is sent under the key userBankId, the same key that
        // changeUserBindUserBank and bindBankCardForLili use.
        String url = "https://203.0.113.10:8080/yfqb/front/user/delBankCard";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("userBankId", bankId);

        mHttpRequest.postDataString(url, what, "delBankCard", paramsTreeMap, false);
        mHttpTag.put("delBankCard", 0);
    }

    /**
     * 查询用户当前额度
     */
    public void getUserLoanQuota(int what, String userId) {
        // Posts only the userId; the tag follows the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/getUserLoanQuota";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "getUserLoanQuota", paramsTreeMap, false);
        mHttpTag.put("getUserLoanQuota", 0);
    }

    /**
     * 用户银行列表
     *
     * @param userId
     */
    public void bankList(int what, String userId) {
        // Posts only the userId; the tag bankList follows the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/bankList";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "bankList", paramsTreeMap, false);
        mHttpTag.put("bankList", 0);
    }

    //运营商 第一步
    public void startYYSTask(int what, String name, String idCardCode, String phone) {
        // Creates a carrier-data task at an external service. channel_type and channel_code are
        // fixed constants; the name, ID number and mobile number fill the rest. It goes through
        // postDataString2 with a null tag, and nothing is recorded in mHttpTag, as in the other
        // three task calls.
        String url = "https://api.shujumohe.com/octopus/task.unify.create/v3?partner_code=&partner_key=";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("channel_type", "YYS");
        paramsTreeMap.put("channel_code", "100000");
        paramsTreeMap.put("real_name", name);
        paramsTreeMap.put("identity_code", idCardCode);
        paramsTreeMap.put("user_mobile", phone);
        mHttpRequest.postDataString2(url, what, null, paramsTreeMap, false);
    }

    /**
     * 开始登陆 第二步
     *
     * @param taskId
     * @param serverPwd
     * @param taskStage
     * @param requestType
     */
    public void startYYSTaskLogin(int what, String taskId, String phoneNumber, String serverPwd, String taskStage, String requestType) {
        // Needs the task_id of a task already created by startYYSTask. phoneNumber is sent as
        // user_name and serverPwd as user_pass; taskStage and requestType are passed through, so
        // the caller decides which stage this call advances.
        String url = "https://api.shujumohe.com/octopus/yys.unify.acquire/v3?partner_code=&partner_key=";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("task_id", taskId);
        paramsTreeMap.put("user_name", phoneNumber);
        paramsTreeMap.put("user_pass", serverPwd);
        paramsTreeMap.put("task_stage", taskStage);
        paramsTreeMap.put("request_type", requestType);
        mHttpRequest.postDataString2(url, what, null, paramsTreeMap, false);
    }

    /**
     * 查询运营商任务结果
     *
     * @param what
     * @param taskId
     */
    public void queryYYSTaskResult(int what, String taskId) {
        // Sends only task_id; each call is independent and nothing is stored here, so the caller
        // can repeat it to read the task state again.
        String url = "https://api.shujumohe.com/octopus/task.unify.query/v3?partner_code=&partner_key=";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("task_id", taskId);
        mHttpRequest.postDataString2(url, what, null, paramsTreeMap, false);
    }

    /**
     * 提交短信验证码
     *
     * @param what
     * @param taskId
     * @param smsCode
     * @param taskStage
     * @param requestType
     */
    public void submitSmsCode(int what, String taskId, String smsCode, String taskStage, String requestType) {
        // Uses the same acquire endpoint as startYYSTaskLogin but carries sms_code in place of
        // user_name and user_pass; the stage it stands for comes from taskStage and requestType.
        String url = "https://api.shujumohe.com/octopus/yys.unify.acquire/v3?partner_code=&partner_key=";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("task_id", taskId);
        paramsTreeMap.put("sms_code", smsCode);
        paramsTreeMap.put("task_stage", taskStage);
        paramsTreeMap.put("request_type", requestType);
        mHttpRequest.postDataString2(url, what, null, paramsTreeMap, false);
    }

    /**
     * 实名认证
     *
     * @param what
     * @param entity
     */
    public void faceRecognise(int what, RealApprove entity) {
        // Copies the RealApprove fields one by one into the form, so a field added to RealApprove
        // is not sent until it is also put here.
        String url = "https://203.0.113.10:8080/yfqb/front/user/realApproveForApp";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("realName", entity.getRealName());
        paramsTreeMap.put("idCardNo", entity.getIdCardNo());
        paramsTreeMap.put("address", entity.getAddress());
        paramsTreeMap.put("sex", entity.getSex());
        paramsTreeMap.put("branchIssued", entity.getBranchIssued());
        paramsTreeMap.put("nation", entity.getNation());
        paramsTreeMap.put("startCard", entity.getStartCard());
        paramsTreeMap.put("job", entity.getJob());
        paramsTreeMap.put("education", entity.getEducation());
        paramsTreeMap.put("provinceName", entity.getProvinceName());
        paramsTreeMap.put("cityName", entity.getCityName());
        paramsTreeMap.put("countryName", entity.getCountryName());
        paramsTreeMap.put("detailAddr", entity.getDetailAddr());
        // userId is not taken from the entity but read from stored preferences under user_id, so
        // it must have been saved before this call.
        paramsTreeMap.put("userId", SPUtils.getInstance().getString("user_id"));
        paramsTreeMap.put("birthdate", entity.getBirthdate());
        paramsTreeMap.put("idCardForeImg", entity.getIdCardForeImg());
        paramsTreeMap.put("idCardBackImg", entity.getIdCardBackImg());
        // The value comes from the getter spelled getIdCradFaceImg on RealApprove and is sent
        // under the key idCardFaceImg.
        paramsTreeMap.put("idCardFaceImg", entity.getIdCradFaceImg());
        paramsTreeMap.put("livePhotoImg", entity.getLivePhotoImg());
        mHttpRequest.postDataString(url, what, "realApproveForApp", paramsTreeMap, false);
        mHttpTag.put("realApproveForApp", 0);
    }

    /**
     * 提交运营商数据
     *
     * @param userId
     * @param operateData
     */
    public void receiveOperateData(int what, String userId, String operateData) {
        // operateData is sent as one string under the key operate, so its contents are whatever
        // the caller serialized.
        String url = "https://203.0.113.10:8080/yfqb/front/user/receiveOperateData";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("operate", operateData);
        mHttpRequest.postDataString(url, what, "receiveOperateData", paramsTreeMap, false);
        mHttpTag.put("receiveOperateData", 0);
    }

    /**
     * 申请贷款
     *
     * @param userId
     * @param money
     * @param repayAmount
     * @param bankCardId
     * @param interest     费用
     */
    public void applyForLoan(int what, String userId, String money, String repayAmount, String bankCardId, String interest) {
        // Parameter names and keys differ: money becomes loanAmount, bankCardId becomes cardId and
        // interest becomes fee. All amounts travel as strings, so formatting, for example
        // "1000.00" versus "1000", is set by the caller.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/applyForLoan";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("loanAmount", money);
        paramsTreeMap.put("repayAmount", repayAmount);
        paramsTreeMap.put("cardId", bankCardId);
        paramsTreeMap.put("fee", interest);


        mHttpRequest.postDataString(url, what, "applyForLoan", paramsTreeMap, false);
        mHttpTag.put("applyForLoan", 0);
    }

    /**
     * 进入实名认证界面查询信息
     *
     * @param userId
     */
    public void realApprovePage(int what, String userId) {
        // Posts only the userId; the tag follows the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/realApprovePage";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "realApprovePage", paramsTreeMap, false);
        mHttpTag.put("realApprovePage", 0);
    }

    /**
     * 消息列表
     *
     * @param what
     * @param userId
     * @param currentPage
     */
    public void messageList(int what, String userId, int currentPage) {
        // The tag is list, the last path segment, not the method name.
        String url = "https://203.0.113.10:8080/yfqb/front/message/list";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        // The int page is turned to text with String.valueOf, so page 2 is sent as "2".
        paramsTreeMap.put("currentPage", String.valueOf(currentPage));

        mHttpRequest.postDataString(url, what, "list", paramsTreeMap, false);
        mHttpTag.put("list", 0);
    }

    /**
     * 获取banner图
     *
     * @param what
     */
    public void bannerList(int what) {
        // The endpoint path ends in pptList, which is also used as the tag.
        String url = "https://203.0.113.10:8080/yfqb/front/app/pptList";

        mHttpRequest.postDataString(url, what, "pptList", null, false);
        mHttpTag.put("pptList", 0);
    }

    /**
     * 获取最新公告
     *
     * @param what
     */
    public void noticeList(int what) {
        // The tag newsInfo follows the path, not the method name.
        String url = "https://203.0.113.10:8080/yfqb/front/app/newsInfo";

        mHttpRequest.postDataString(url, what, "newsInfo", null, false);
        mHttpTag.put("newsInfo", 0);
    }

    /**
     * 还款
     *
     * @param what
     * @param userId
     * @param loanId
     */
    public void repayment(int what, String userId, String loanId) {
        // Shares its endpoint and the repayment tag with ysbRepayment, which sends a different
        // field set and passes true as the final flag; both overwrite the same mHttpTag entry.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/repayment";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("loanId", loanId);

        mHttpRequest.postDataString(url, what, "repayment", paramsTreeMap, false);
        mHttpTag.put("repayment", 0);
    }

    /**
     * 进入续期界面
     *
     * @param what
     * @param loanId
     */
    public void enterReloanPage(int what, String loanId) {
        // Identified by loanId alone, with no userId sent.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/enterReloanPage";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("loanId", loanId);

        mHttpRequest.postDataString(url, what, "enterReloanPage", paramsTreeMap, false);
        mHttpTag.put("enterReloanPage", 0);
    }

    /**
     * 选择还款银行卡
     *
     * @param what
     * @param userId
     * @param userBankId
     */
    public void changeUserBindUserBank(int what, String userId, String userBankId) {
        // Sends the userId together with the chosen userBankId; the tag matches the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/changeUserBindUserBank";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("userBankId", userBankId);

        mHttpRequest.postDataString(url, what, "changeUserBindUserBank", paramsTreeMap, false);
        mHttpTag.put("changeUserBindUserBank", 0);
    }

    /**
     * 是否可以借款
     *
     * @param what
     * @param userId
     * @param version
     */
    public void whetherToLoan(int what, String userId, String version) {
        // device is fixed to Android, and version is sent under versionName, the same pair
        // userLogin sends.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/whetherToLoan";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("device", "Android");
        paramsTreeMap.put("versionName", version);

        mHttpRequest.postDataString(url, what, "whetherToLoan", paramsTreeMap, false);
        mHttpTag.put("whetherToLoan", 0);
    }

    /**
     * 申请续期
     *
     * @param what
     * @param userId
     * @param loanId
     */
    public void applyForReloan(int what, String userId, String loanId) {
        // Sends userId and loanId, the same pair as repayment, under its own endpoint and tag.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/applyForReloan";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("loanId", loanId);

        mHttpRequest.postDataString(url, what, "applyForReloan", paramsTreeMap, false);
        mHttpTag.put("applyForReloan", 0);
    }

    /**
     * 续期支付
     *
     * @param what
     * @param loanId
     */
    public void paymentForReloan(int what, String loanId) {
        // Takes only loanId and sends nothing else.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/paymentForReloan";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("loanId", loanId);

        mHttpRequest.postDataString(url, what, "paymentForReloan", paramsTreeMap, false);
        mHttpTag.put("paymentForReloan", 0);
    }

    /**
     * 绑定发送验证码的银行卡
     *
     * @param what
     * @param userBankId
     * @param liliFlag
     */
    public void bindBankCardForLili(int what, String userBankId, String liliFlag, String noAgree) {
        // liliFlag and noAgree are passed through unchanged. Unlike addBankCard, no userId is
        // sent, so the card is identified by userBankId alone.
        String url = "https://203.0.113.10:8080/yfqb/front/user/bindBankCardForLili";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userBankId", userBankId);
        paramsTreeMap.put("liliFlag", liliFlag);
        paramsTreeMap.put("noAgree", noAgree);

        mHttpRequest.postDataString(url, what, "bindBankCardForLili", paramsTreeMap, false);
        mHttpTag.put("bindBankCardForLili", 0);
    }

    /**
     * 获取是否有已绑定银行卡、信息
     *
     * @param userId
     */
    public void getHasBank(int what, String userId) {
        // Posts only the userId; the tag matches the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/getHasBank";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "getHasBank", paramsTreeMap, false);
        mHttpTag.put("getHasBank", 0);
    }


    /**
     * 上传文件
     */
    public void upFile(int what, File file) {
        // The file is put in a map under the fixed key test; HttpRequest2 receives this map twice,
        // in its constructor and as the execute argument.
        final HashMap<String, File> map = new HashMap<>();
        map.put("test", file);
        // First step: a POST with no form fields, carrying the stored token as a header, asks the
        // backend for an upload path.
        OkGo.<String>post("https://203.0.113.10:8080/yfqb/front/user/getUploadUrl/")
                .headers("token", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with Gson into UploadUrlDto; its url is treated as a
                        // relative path and appended to the backend root on the next line.
                        UploadUrlDto urlDto = new Gson().fromJson(response.body(), UploadUrlDto.class);
                        // Second step: HttpRequest2 gets the stored Handler and the caller's what
                        // code, which the anonymous callback may capture because the parameter is
                        // effectively final.
                        new HttpRequest2(mHandler, map, what, "https://203.0.113.10:8080/" + urlDto.getUrl()).execute(map);
                    }
                });
    }
    /**
     * 查询连连支付绑定信息
     */
    public void queryLianLianSign(int what, String userId){
        // Unlike the form-based calls, the body is a JSON string: PayUtils.queryLianLianSign
        // builds the query object for the user id, and BaseHelper.toJSONString serializes it
        // before postDataString3 sends it. The tag passed and recorded is the request URL itself.
        String url = "https://queryapi.lianlianpay.com/bankcardbindlist.htm";
        LianLianSignQueryDTO lianLianSignQueryDTO = PayUtils.queryLianLianSign(userId);
        mHttpRequest.postDataString3(url, what, "https://queryapi.lianlianpay.com/bankcardbindlist.htm", BaseHelper.toJSONString(lianLianSignQueryDTO), false);
        mHttpTag.put("https://queryapi.lianlianpay.com/bankcardbindlist.htm", 0);
    }

    /**
     * 确认芝麻认证
     */
    public void confirmSesameApprove(int what, String userId){
        // Posts only the userId; the tag matches the path.
        String url = "https://203.0.113.10:8080/yfqb/front/user/confirmSesameApprove";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "confirmSesameApprove", paramsTreeMap, false);
        mHttpTag.put("confirmSesameApprove", 0);
    }

    /**
     * 根据银行卡号获取银行名称
     *
     * @param bankCardNum
     * @param what
     */
    public void queryBankName(int what, String bankCardNum) {
        // A GET with the card number appended directly to the query string; the service key is
        // already fixed in the URL.
        String url = "http://apicloud.mob.com/appstore/bank/card/query?key=YOUR_MOB_APP_KEY&card=" + bankCardNum;
        mHttpRequest.getData(url, what, false);
        // Keyed by the full URL, so each distinct card number leaves its own entry in mHttpTag,
        // unlike endpoints with fixed tags.
        mHttpTag.put(url, 0);
    }

    /**
     * 更新借款编号
     * @param what
     * @param loanId
     */
    public void updateLoanNumber(int what, String loanId) {
        // Takes only loanId; the tag matches the path.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/updateLoanNumber";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("loanId", loanId);

        mHttpRequest.postDataString(url, what, "updateLoanNumber", paramsTreeMap, false);
        mHttpTag.put("updateLoanNumber", 0);
    }

    /**
     * 更新同盾
     * @param what
     * @param userId
     * @param black_box
     */
    public void updateBlackBox(int what, String userId, String black_box) {
        String url = "https://203.0.113.10:8080/yfqb/front/loan/updateBlackBox";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        // The userId sent is read from stored preferences under user_id, not from the userId
        // argument; black_box is passed through as given.
        paramsTreeMap.put("userId", SPUtils.getInstance().getString("user_id"));
        paramsTreeMap.put("black_box", black_box);
        mHttpRequest.postDataString(url, what, "updateBlackBox", paramsTreeMap, false);
        mHttpTag.put("updateBlackBox", 0);
    }

    /**
     * 同盾_黑盒更新检测接口
     * @param what
     * @param userId
     */
    public void chkBlackBox(int what, String userId) {
        String url = "https://203.0.113.10:8080/yfqb/front/loan/chkBlackBox";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        // Uses the same user_id source as updateBlackBox and, on the next calls, records the tag
        // updateBlackBox while posting to the chkBlackBox path, so both methods share one tag
        // value.
        paramsTreeMap.put("userId", SPUtils.getInstance().getString("user_id"));

        mHttpRequest.postDataString(url, what, "updateBlackBox", paramsTreeMap, false);
        mHttpTag.put("updateBlackBox", 0);
    }

    /**
     * 风控审核
     * @param what
     * @param userId
     */
    public void riskManagement(int what, String userId) {
        String url = "https://203.0.113.10:8080/yfqb/front/loan/riskManagement";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        // As with the black-box calls, the userId sent comes from stored preferences under user_id
        // rather than from the argument.
        paramsTreeMap.put("userId", SPUtils.getInstance().getString("user_id"));

        mHttpRequest.postDataString(url, what, "riskManagement", paramsTreeMap, false);
        mHttpTag.put("riskManagement", 0);
    }

    /**
     * 获取芝麻分授权url
     * @param what
     * @param userId
     */
    public void getZhiMaFenUrl(int what, String userId) {
        // A GET with userId appended to the query string instead of a form post; it is recorded
        // under the tag ZhiMaApp.
        String url = "https://203.0.113.10:8080/yfqb/front/user/ZhiMaApp?userId=" + userId;

        mHttpRequest.getData(url, what, false);
        mHttpTag.put("ZhiMaApp", 0);
    }

    /**
     * 首页填写可信联系人
     * @param what
     * @param userId
     * @param allConnect
     */
    public void addContactInfoForHome(int what, String userId, String allConnect) {
        // Sends only userId and the combined allConnect string, without the two separate contact
        // triples that addContractInfo sends.
        String url = "https://203.0.113.10:8080/yfqb/front/user/addContactInfoForHome";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("allConnect", allConnect);

        mHttpRequest.postDataString(url, what, "addContactInfoForHome", paramsTreeMap, false);
        mHttpTag.put("addContactInfoForHome", 0);
    }

    /**
     * 消费贷——添加银行卡
     * @param what
     * @param userId
     * @param userName
     * @param bankName
     * @param cardNo
     * @param phone
     * @param code
     */
    public void addBankCardForYSB(int what, String userId, String userName, String bankName, String cardNo, String phone, String code) {
        // Posts to addNewBankCard2 with the same field keys as addBankCard, but without
        // defaultFlag and noAgree.
        String url = "https://203.0.113.10:8080/yfqb/front/user/addNewBankCard2";
        TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("userName", userName);
        paramsTreeMap.put("bankName", bankName);
        paramsTreeMap.put("cardNo", cardNo);
        paramsTreeMap.put("phone", phone);
        paramsTreeMap.put("mCode", code);

        mHttpRequest.postDataString(url, what, "addNewBankCard2", paramsTreeMap, false);
        mHttpTag.put("addNewBankCard2", 0);
    }

    /**
     * 消费贷 去还款
     * @param what
     * @param userId
     * @param loanNumber
     * @param id
     * @param payToken
     * @param shouldPayAmount
     */
    public void ysbRepayment(int what, String userId, String loanNumber, String id, String payToken, String shouldPayAmount) {
        // Same endpoint and tag as repayment, but with a different field set: loanNumber, id,
        // payToken, and shouldPayAmount sent as shouldRepayAmount. It passes true as the final
        // flag, as do ysbReloan and ysbConfirmPay, while the other endpoint calls pass false.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/repayment";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("loanNumber", loanNumber);
        paramsTreeMap.put("id", id);
        paramsTreeMap.put("payToken", payToken);
        paramsTreeMap.put("shouldRepayAmount", shouldPayAmount);

        mHttpRequest.postDataString(url, what, "repayment", paramsTreeMap, true);
        mHttpTag.put("repayment", 0);
    }

    /**
     * 消费贷 续期
     * @param what
     * @param userId
     * @param payToken
     * @param loanNumber
     * @param loanId
     */
    public void ysbReloan(int what, String userId, String payToken, String loanNumber, String loanId) {
        // The loanId argument is sent under the key id, the key ysbRepayment also uses; payToken
        // and loanNumber are passed through unchanged.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/reloan";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("userId", userId);
        paramsTreeMap.put("loanNumber", loanNumber);
        paramsTreeMap.put("id", loanId);
        paramsTreeMap.put("payToken", payToken);

        mHttpRequest.postDataString(url, what, "reloan", paramsTreeMap, true);
        mHttpTag.put("reloan", 0);
    }

    /**
     * 确认支付（消费贷）
     * @param what
     * @param orderId
     * @param vericode
     * @param userId
     */
    public void ysbConfirmPay(int what, String orderId, String vericode, String userId) {
        // vericode carries the verification code under its own key, not under mCode as the
        // bank-card calls do.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/confirm";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("orderId", orderId);
        paramsTreeMap.put("vericode", vericode);
        paramsTreeMap.put("userId", userId);

        mHttpRequest.postDataString(url, what, "confirm", paramsTreeMap, true);
        mHttpTag.put("confirm", 0);
    }

    /**
     * 进入借款页面计算金额
     * @param what
     * @param whichMoney
     */
    public void enterLoanPage(int what, String whichMoney) {
        // whichMoney is sent under the key repayAmount; the endpoint is calculateSum, which is
        // also used as the tag.
        String url = "https://203.0.113.10:8080/yfqb/front/loan/calculateSum";
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("repayAmount", whichMoney);

        mHttpRequest.postDataString(url, what, "calculateSum", paramsTreeMap, false);
        mHttpTag.put("calculateSum", 0);
    }
}
