/*
 * Builds the unsigned request of an Alipay app payment and turns it into order-string text.
 * buildAlipayParams fills a map with the fixed fields and the order fields, nested as JSON under
 * biz_content. buildOrderParam then writes that map as sorted, URL-encoded key=value pairs.
 * buildSignParam encodes the server's signature the same way, and the caller joins the two parts.
 * The two builders can run in either order, since neither keeps state.
 */
package com.belrivel.wuyuelou.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼装支付宝 App 支付的订单串（alipay.trade.app.pay）。签名由服务器给出，这里只拼参数。
 */
public class AlipayParams {

    /**
     * The request parameters of one app payment; the order fields go into biz_content as JSON.
     */
    public static Map<String, String> buildAlipayParams(String app_id, String timeout_express, String seller_id,
                                                        String product_code, String total_amount, String subject,
                                                        String body, String out_trade_no, String timestamp,
                                                        String notify_url) {
        // The order fields are nested as one JSON string, so they reach the request as a single
        // biz_content value.
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("timeout_express", timeout_express);
            bizContent.put("seller_id", seller_id);
            bizContent.put("product_code", product_code);
            bizContent.put("total_amount", total_amount);
            bizContent.put("subject", subject);
            bizContent.put("body", body);
            bizContent.put("out_trade_no", out_trade_no);
        } catch (JSONException e) {
            // Every key is a non-null literal and every value a String, so this is not expected
            // here; wrapping it spares callers a checked exception.
            throw new IllegalStateException(e);
        }

        // A HashMap keeps no order; the order in the output comes only from the sort in
        // buildOrderParam.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", timestamp);
        params.put("version", "1.0");
        params.put("notify_url", notify_url);
        return params;
    }

    /**
     * key=value pairs sorted by key and joined with "&"; each value URL-encoded.
     */
    public static String buildOrderParam(Map<String, String> params) {
        // Keys are sorted by String.compareTo, which for these keys gives app_id, biz_content,
        // charset, method, notify_url, sign_type, timestamp, version.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // The "&" goes only between pairs, so an empty map gives an empty string and there is
            // never a trailing separator.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(encode(params.get(key)));
        }
        return sb.toString();
    }

    public static String buildSignParam(String sign) {
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as empty, so a null notify_url gives "notify_url=".
            // URLEncoder uses form encoding, so a space in subject becomes "+" and "&" becomes
            // "%26".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
