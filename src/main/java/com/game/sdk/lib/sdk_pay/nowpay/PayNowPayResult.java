/*
 * Receives the payment plugin's transaction result, turns its response code into a readable status
 * line and only writes that line to the log; plugin errors are ignored.
 */
package com.game.sdk.lib.sdk_pay.nowpay;

import com.game.sdk.lib.util.LogUtil;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class PayNowPayResult implements ReceivePayResult {

    private int payChannel;
    private boolean isTriggerEvent;

    public PayNowPayResult(int payChannel, boolean isTriggerEvent) {
        this.payChannel = payChannel;
        this.isTriggerEvent = isTriggerEvent;
    }

    public void onPluginError(Throwable throwable) {
    }

    /**
     * 此方法无论成功、失败、还是取消支付都会触发此方法
     *
     * @param params result含义如下
     *               00-交易成功 01-交易失败 02-交易取消 03-交易状态未知
     */
    @Override
    public void onIpaynowTransResult(ResponseParams params) {
        final String respCode = params.respCode;
        final String errorCode = params.errorCode;
        final String respMsg = params.respMsg;
        StringBuilder builder = new StringBuilder();

        // Codes 00 to 03 map to success, failure, cancel and unknown. Only failure adds the error
        // code, and failure and unknown add the message. Any other code, for example 05, is logged
        // raw as respCode=05, then respMsg on a new line.
        switch (respCode) {
            case "00":
                builder.append("交易状态:成功");
                break;
            case "01":
                builder.append("交易状态:失败" + "\n" + "错误码:" + errorCode + "原因:" + respMsg);
                break;
            case "02":
                builder.append("交易状态:取消");
                break;
            case "03":
                builder.append("交易状态:未知" + "\n" + "原因:" + respMsg);
                break;
            default:
                builder.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
                break;
        }
        LogUtil.print(builder.toString());
    }
}
