/*
 * Handles the iPayNow result callback for WeChat payments. It turns the response code into a
 * readable status line and logs it. A PayEvent of type 2 is posted on the default EventBus for
 * every outcome. The event carries isSuccess and the status text, so listeners learn about
 * failures and cancellations too.
 */
package com.mobile.game.sdklib.wechat;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.mobile.game.sdklib.event.PayEvent;
import com.mobile.game.sdklib.utils.SDKLogPrinter;

import org.greenrobot.eventbus.EventBus;

public class IPayNowPayResult implements ReceivePayResult {
    @Override
    public void onIpaynowTransResult(ResponseParams response) {
        String respCode = response.respCode;
        String errorCode = response.errorCode;
        String errorMsg = response.respMsg;

        StringBuilder stringBuilder = new StringBuilder();
        boolean isSuccess = false;
        // A null respCode makes this String switch throw a NullPointerException, so no event is
        // posted.
        switch (respCode) {
            case "00"://成功
                stringBuilder.append("交易状态:成功");
                // Only the "00" code sets success; every other code, including unknown "03", posts
                // false.
                isSuccess = true;
                break;
            case "01"://失败
                stringBuilder.append("交易状态:失败").append("\n错误码:").append(errorCode).append("原因:" + errorMsg);
                break;
            case "02"://取消
                stringBuilder.append("交易状态:取消");
                break;
            case "03"://未知
                stringBuilder.append("交易状态:未知").append("\n原因:").append(errorMsg);
                break;
            default:
                stringBuilder.append("respCode=").append(respCode).append("\nrespMsg=").append(errorMsg);
                break;

        }
        EventBus.getDefault().post(new PayEvent(2, isSuccess, stringBuilder.toString()));
        SDKLogPrinter.print(stringBuilder.toString());
    }
}
