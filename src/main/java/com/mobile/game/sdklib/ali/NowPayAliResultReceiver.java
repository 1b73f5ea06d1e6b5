/*
 * Handles the iPayNow result callback for Alipay payments. It turns the response code into a
 * readable status line and logs it. Only a successful "00" result posts a PayEvent with type 1 on
 * the default EventBus. Failed, cancelled, unknown and unrecognised codes are only logged, so
 * listeners hear nothing for them.
 */
package com.mobile.game.sdklib.ali;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.mobile.game.sdklib.event.PayEvent;
import com.mobile.game.sdklib.utils.SDKLogPrinter;

import org.greenrobot.eventbus.EventBus;

public class NowPayAliResultReceiver implements ReceivePayResult {
    @Override
    public void onIpaynowTransResult(ResponseParams response) {
        String respCode = response.respCode;
        String errorCode = response.errorCode;
        String errorMsg = response.respMsg;

        StringBuilder stringBuilder = new StringBuilder();
        // Switching on a String throws a NullPointerException if respCode is null.
        switch (respCode) {
            case "00"://成功
                stringBuilder.append("交易状态:成功");
                EventBus.getDefault().post(new PayEvent(1, true, "alipay success"));
                break;
            case "01"://失败
                stringBuilder.append("交易状态:失败").append("\n错误码:").append(errorCode).append("原因:" + errorMsg);
                break;
            case "02"://取消
                stringBuilder.append("交易状态:取消");
                break;
            case "03"://未知
                stringBuilder.append("交易状态:未知").append("\n原因:" + errorMsg);
                break;
            default:
                // Any code outside 00 to 03 is logged raw with its message so it is not lost.
                stringBuilder.append("respCode=").append(respCode).append("\nrespMsg=").append(errorMsg);
                break;

        }
        SDKLogPrinter.print(stringBuilder.toString());
    }
}
