// Stand-in for ByteDance AppLog's InitConfig (an analytics service, not served here).
package com.bytedance.applog;

/**
 * Only appId and channel are kept; every setter ignores its argument, so none of these options
 * changes anything here.
 */
public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAppName(String appName) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public interface ILogger {
        void log(String msg, Throwable throwable);
    }
}
