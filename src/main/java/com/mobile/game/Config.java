/*
 * Holds the app's third-party settings as one replaceable instance: parseJson builds it with Gson
 * from the asset file, then copies the YiDun flag and WeChat app id into AppUtil and WechatUtil.
 * Until parseJson succeeds, getInstance returns an instance whose strings are all "0" and whose
 * useYidun is false. The setters let later code override the Umeng channel, the Douyin flag and
 * the sub-package ids after parsing.
 */
package com.mobile.game;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.game.commonlib.utils.AppUtil;
import com.mobile.game.commonlib.utils.LogUtil;
import com.mobile.game.commonlib.utils.WechatUtil;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings, read from assets/config.json at start. "0" marks a setting that is not
 * configured.
 */
public class Config {

    private static final String CONFIG_FILE = "config.json";
    /**
     * parseJson replaces it as a whole, so references taken earlier keep the old values.
     */
    private static Config instance = new Config();

    private String baiDu = "0";
    private String reyunKey = "0";
    private String umengKey = "0";
    private String umengChannel = "0";
    private String kuaiShou = "0";
    private String byteDance = "0";
    private String useDouyin = "0";
    private String subAgentId = "0";
    private String subPackageId = "0";
    private boolean useYidun;
    private String wechatAppId = "0";

    public static Config getInstance() {
        return instance;
    }

    public static void parseJson(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            // Gson creates Config through its no-argument constructor, so keys absent from the
            // file keep their "0" defaults.
            Config config = new Gson().fromJson(reader, Config.class);
            // A null useDouyin is put back to "0", so getUseDouyin does not return null after a
            // parse.
            if (config.useDouyin == null) {
                config.useDouyin = "0";
            }
            instance = config;
        } catch (Exception e) {
            LogUtil.print("parse " + CONFIG_FILE + " failed: " + e);
        }
        // Runs after success and failure alike, so both static copies always match the current
        // instance.
        AppUtil.useYidun = instance.useYidun;
        WechatUtil.appId = instance.wechatAppId;
    }

    public String getBaiDu() {
        return baiDu;
    }

    public String getReyunKey() {
        return reyunKey;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public String getKuaiShou() {
        return kuaiShou;
    }

    public String getByteDance() {
        return byteDance;
    }

    public String getUseDouyin() {
        return useDouyin;
    }

    public void setUseDouyin(String useDouyin) {
        this.useDouyin = useDouyin;
    }

    public String getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(String subAgentId) {
        this.subAgentId = subAgentId;
    }

    public String getSubPackageId() {
        return subPackageId;
    }

    public void setSubPackageId(String subPackageId) {
        this.subPackageId = subPackageId;
    }

    /**
     * Lists every setting, including useYidun and wechatAppId, which have no getters.
     */
    @Override
    public String toString() {
        return "Config{baiDu=" + baiDu + ", reyunKey=" + reyunKey + ", umengKey=" + umengKey
                + ", umengChannel=" + umengChannel + ", kuaiShou=" + kuaiShou + ", byteDance=" + byteDance
                + ", useDouyin=" + useDouyin + ", subAgentId=" + subAgentId + ", subPackageId=" + subPackageId
                + ", useYidun=" + useYidun + ", wechatAppId=" + wechatAppId + "}";
    }
}
