/*
 * Builds parameters for binding a bank card and for querying cards already bound. Both methods
 * only assemble values and send nothing.
 */
package com.fenrolix.yfwallet.conpoment.pay.lianlianpay;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.entity.BorrowBean;
import com.fenrolix.yfwallet.entity.LianLianSignQueryDTO;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * 连连支付请求参数 (商户号与签名密钥不在客户端, 不填)
 */
public class PayUtils {

    // 签约(绑卡)请求: 借款人的身份证号、姓名、卡号, 绑定手机号放在风控参数里
    public static Map<String, String> bindBank(BorrowBean borrowBean) {
        // A TreeMap keeps the keys in ascending order, so iterating the map always visits them
        // alphabetically.
        Map<String, String> order = new TreeMap<>();
        // The user id is read from the default SPUtils store under the key user_id.
        order.put("user_id", SPUtils.getInstance().getString("user_id"));
        order.put("id_type", "0");
        order.put("id_no", borrowBean.getIdCard());
        order.put("acct_name", borrowBean.getName());
        order.put("card_no", borrowBean.getCardNo());
        // The bound phone is nested as a JSON object string with the single key
        // user_info_bind_phone, not as a plain value.
        order.put("risk_item", new Gson().toJson(Collections.singletonMap("user_info_bind_phone", borrowBean.getPhone())));
        return order;
    }

    // 查询用户已签约的银行卡
    public static LianLianSignQueryDTO queryLianLianSign(String userId) {
        LianLianSignQueryDTO dto = new LianLianSignQueryDTO();
        dto.setUser_id(userId);
        dto.setPay_type("D");
        dto.setOffset("0");
        return dto;
    }
}
