/*
 * Defines the life of a third-party SDK adapter: the constructor stores the context and unpacks
 * the config through formatParams, init runs doInit once when isCanInit allows, and the event,
 * lifecycle and permission hooks do nothing by default. unpack, findSplitKey and isUnset give
 * every subclass the same rules for reading a packed config value.
 */
package com.mobile.game.sdklib.third;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.mobile.game.sdklib.utils.SDKLogPrinter;

import java.util.regex.Pattern;

/**
 * One third-party SDK behind SDKManager. The constructor hands its params to formatParams and then
 * calls preInit; SDKManager initialises it when isCanInit is true.
 */
public abstract class IThirdSDKDelegate {

    /** The separators a packed value such as "appId|channel|appName" may use, in this order. */
    private static final String[] SPLIT_KEYS = {"|", ",", "#", ";", "&"};

    protected final Context context;
    protected boolean isInitSuccess;

    public IThirdSDKDelegate(Context context, String... params) {
        this.context = context;
        // formatParams runs inside this constructor, before the subclass's field initialisers: a
        // subclass field written there must have no initialiser, or the initialiser would
        // overwrite the value just parsed.
        formatParams(context, params);
        preInit(context);
    }

    protected abstract void formatParams(Context context, String... params);

    protected void preInit(Context context) {
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    public abstract boolean isCanInit();

    /** Initialises the SDK once, when it can be; doInit does the SDK's part. */
    public void init(Context context) {
        // If doInit throws, isInitSuccess stays false and the exception reaches the caller, so a
        // later call tries again.
        if (isCanInit() && !isInitSuccess) {
            doInit(context);
            isInitSuccess = true;
            SDKLogPrinter.print(getClass().getSimpleName() + " init success");
        }
    }

    protected void doInit(Context context) {
    }

    public void onEvent(Context context, SDKEvent event, String... args) {
    }

    public void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event event, Object... args) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The regex of the first known separator that the value contains, or of "|" when it has none.
     */
    protected String findSplitKey(String value) {
        // Separators are tried in array order, so "a,b|c" splits on "|" into "a,b" and "c".
        for (String key : SPLIT_KEYS) {
            if (value.contains(key)) {
                // Pattern.quote is needed because String.split takes a regex, where a bare "|"
                // matches the empty string and splits between every character.
                return Pattern.quote(key);
            }
        }
        return Pattern.quote(SPLIT_KEYS[0]);
    }

    /**
     * The parts of the packed value in params[0], split with findSplitKey; null when it is
     * missing, empty or "0", or has another number of parts.
     */
    protected String[] unpack(String[] params, int count) {
        if (params.length <= 0 || isUnset(params[0])) {
            return null;
        }
        String value = params[0].trim();
        // String.split drops trailing empty parts, so "id|" gives one part and fails a count of 2,
        // while "|x" gives "" and "x"; the parts themselves are not trimmed.
        String[] parts = value.split(findSplitKey(value));
        return parts.length == count ? parts : null;
    }

    protected static boolean isUnset(String value) {
        // null, "", "0" and " 0 " all count as unset.
        return TextUtils.isEmpty(value) || TextUtils.equals(value.trim(), "0");
    }
}
