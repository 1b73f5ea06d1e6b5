/*
 * The test itself subscribes to the default EventBus and collects each PayEvent as type, success
 * and message. ShadowLog captures the GameSDK log lines. Together they check what the payment
 * result receivers post and log for each response code.
 */
package com.mobile.game.sdklib;

import static org.junit.Assert.assertEquals;

import com.game.sdk.lib.sdk_pay.nowpay.PayNowPayResult;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.mobile.game.sdklib.ali.NowPayAliResultReceiver;
import com.mobile.game.sdklib.event.PayEvent;
import com.mobile.game.sdklib.wechat.IPayNowPayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event.type + " " + event.success + " " + event.message);
    }

    @Before
    public void register() {
        // Registered per test and removed after, so a finished test instance never receives
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a result with the given code plus a fixed error code and message, which appear in the
     * failure texts.
     */
    private static ResponseParams result(String respCode) {
        ResponseParams params = new ResponseParams();
        params.respCode = respCode;
        params.errorCode = "E1";
        params.respMsg = "m";
        return params;
    }

    @Test
    public void weChatPostsEveryResultAndAlipayOnlySuccess() {
        // Default EventBus delivery runs on the posting thread, so events is filled before the
        // assert. IPayNowPayResult posts type 2 for both success and failure;
        // NowPayAliResultReceiver posts type 1 only for 00, so its 02 adds nothing.
        new IPayNowPayResult().onIpaynowTransResult(result("00"));
        new IPayNowPayResult().onIpaynowTransResult(result("01"));
        new NowPayAliResultReceiver().onIpaynowTransResult(result("02"));
        new NowPayAliResultReceiver().onIpaynowTransResult(result("00"));
        assertEquals(List.of("2 true 交易状态:成功", "2 false 交易状态:失败\n错误码:E1原因:m", "1 true alipay success"), events);
    }

    @Test
    public void payNowResultLogsStatusOfEachCode() {
        // Both receivers log one line per code, so every text appears twice in a row; 99 lies
        // outside 00 to 03 and logs the raw code and message.
        for (String code : new String[]{"00", "01", "02", "03", "99"}) {
            new PayNowPayResult(1, true).onIpaynowTransResult(result(code));
            new com.game.sdk.lib.sdk_pay.wechat.IPayNowPayResult().onIpaynowTransResult(result(code));
        }
        List<String> logged = ShadowLog.getLogsForTag("GameSDK").stream().map(item -> item.msg).collect(Collectors.toList());
        assertEquals(List.of("交易状态:成功", "交易状态:成功", "交易状态:失败\n错误码:E1原因:m", "交易状态:失败\n错误码:E1原因:m",
                "交易状态:取消", "交易状态:取消", "交易状态:未知\n原因:m", "交易状态:未知\n原因:m",
                "respCode=99\nrespMsg=m", "respCode=99\nrespMsg=m"), logged);
    }
}
