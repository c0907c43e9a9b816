/*
 * Wraps the string map returned by a payment call, copying out its three known entries. On demand
 * it digs the order number out of the JSON held in the result entry. Getters return null for any
 * entry the map lacked.
 */
package com.mz.funny.voice.utils;

import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null; keys other than the three known ones are ignored.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus" + "={" + resultStatus + "};" + "memo"
                + "={" + memo + "};" + "result" + "={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * Parses result as JSON and walks alipay_trade_app_pay_response.out_trade_no. A null result,
     * malformed JSON or a missing key is caught and yields an empty string.
     */
    public String getOrderId(){
        try {
            return JsonParser.parseString(result).getAsJsonObject().
                    getAsJsonObject("alipay_trade_app_pay_response").get("out_trade_no").getAsString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
