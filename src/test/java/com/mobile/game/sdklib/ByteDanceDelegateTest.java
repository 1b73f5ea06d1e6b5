/*
 * Tests ByteDanceDelegate both through SDKManager and directly, reading what it writes under the
 * AppLog tag from Robolectric's ShadowLog. The first test also reads the report lines that a local
 * LoginServer collects from LogReporter posts.
 */
package com.mobile.game.sdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.mobile.game.sdklib.bytedance.ByteDanceDelegate;
import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.third.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import server.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceDelegateTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the logged messages that start with prefix, in log order.
     */
    private static List<String> appLog(String prefix) {
        return ShadowLog.getLogsForTag("AppLog").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void eventsThroughSdkManagerReachAppLogAndReports() throws Exception {
        LoginServer server = LoginServer.start();
        try {
            // The three-part value lets register initialise the delegate at once, which logs the
            // parsed app id and channel.
            SDKManager.getInstance().register("ByteDanceDelegate", new ByteDanceDelegate(app, "1001|douyin|game"));
            assertEquals(1, appLog("init appId=1001 channel=douyin").size());
            SDKManager.getInstance().onEvent(app, SDKEvent.LOGIN, "u7");
            assertEquals("u7", AppLog.getUserID());
            // The role line names the user set by the earlier LOGIN, so the delegate keeps the
            // user id between events.
            SDKManager.getInstance().onEvent(app, SDKEvent.CREATE_ROLE, "r1");
            assertEquals(1, appLog("create_gamerole gamerole_id=r1 user=u7").size());
            SDKManager.getInstance().onEvent(app, SDKEvent.LOGOUT);
            assertNull(AppLog.getUserID());

            // Reports are posted in the background, so this waits up to ten seconds for at least
            // four of them; only three are checked.
            long deadline = System.currentTimeMillis() + 10_000;
            while (server.reports.size() < 4 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            List<String> reports = server.reports;
            assertTrue(reports.toString(), reports.stream().anyMatch(r -> r.startsWith("ByteDanceDelegate INIT ")));
            // Each report line starts with the delegate name and event, and the login and logout
            // lines carry the user id at that moment.
            assertTrue(reports.toString(), reports.stream().anyMatch(r -> r.startsWith("ByteDanceDelegate LOGIN EVENT->LOGIN~~ DATA->[u7]") && r.contains("UserID->u7")));
            assertTrue(reports.toString(), reports.stream().anyMatch(r -> r.startsWith("ByteDanceDelegate LOGOUT ") && r.contains("UserID->null")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void packedValueMustHaveThreeParts() {
        // Two parts, the value 0 and no params all refuse init; commas and surrounding spaces are
        // accepted around three parts.
        assertFalse(new ByteDanceDelegate(app, "1001|douyin").isCanInit());
        assertFalse(new ByteDanceDelegate(app, "0").isCanInit());
        assertFalse(new ByteDanceDelegate(app).isCanInit());
        assertTrue(new ByteDanceDelegate(app, " 1001,douyin,game ").isCanInit());
    }

    @Test
    public void initRunsOnce() {
        ByteDanceDelegate delegate = new ByteDanceDelegate(app, "1001|douyin|game");
        delegate.init(app);
        // The second init logs nothing new.
        delegate.init(app);
        assertTrue(delegate.isInitSuccess());
        assertEquals(1, appLog("init ").size());
    }

    @Test
    public void purchasesNeedAnAmount() {
        ByteDanceDelegate delegate = new ByteDanceDelegate(app, "1001|douyin|game");
        // PAY_FINISH before any PAY has no amount, so no purchase line is logged.
        delegate.onEvent(app, SDKEvent.PAY_FINISH, "wechat");
        assertEquals(0, appLog("purchase").size());

        // PAY stores the amount that the next PAY_FINISH reports along with its channel.
        delegate.onEvent(app, SDKEvent.PAY, "6");
        delegate.onEvent(app, SDKEvent.PAY_FINISH, "wechat");
        assertEquals(1, appLog("purchase channel=wechat currency=¥ is_success=true amount=6").size());

        // PAY_FINISH_BY_SERVER needs five args: with four nothing is logged, and with five the
        // first is the channel and the second the amount.
        delegate.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "alipay", "30", "a", "b");
        assertEquals(1, appLog("purchase").size());
        delegate.onEvent(app, SDKEvent.PAY_FINISH_BY_SERVER, "alipay", "30", "a", "b", "c");
        assertEquals(1, appLog("purchase channel=alipay currency=¥ is_success=true amount=30").size());

        // After PAY 6.00, a finish adds no purchase line, and the count stays at the two from
        // before.
        delegate.onEvent(app, SDKEvent.PAY, "6.00");
        delegate.onEvent(app, SDKEvent.PAY_FINISH, "wechat");
        assertEquals(2, appLog("purchase").size());
    }
}
