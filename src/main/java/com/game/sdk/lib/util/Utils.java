/*
 * Toast and RxJava helpers for the library: transformRequest unwraps BaseResponse for each
 * request, while showToast and waitLoadingTransformer put their UI on GameSDKHelper's current
 * activity.
 */
package com.game.sdk.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.network.BaseResponse;

import io.reactivex.ObservableTransformer;

public class Utils {

    public static void showToast(String message) {
        Activity activity = GameSDKHelper.getCurrentActivity();
        // Falls back to the application context when no activity is current; Toast.makeText still
        // needs a thread with a Looper.
        Context context = activity != null ? activity : GameSDKHelper.getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Unwraps the server's answer to its data, or fails with the server's message. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformRequest() {
        // A non-zero ret ends the stream with an IllegalStateException whose message is msg, so
        // subscribers show or log it from their error branch.
        return upstream -> upstream.map(response -> {
            if (response.getRet() != 0) {
                throw new IllegalStateException(response.getMsg());
            }
            return response.getData();
        });
    }

    /** Shows a loading dialog on the current activity while the request runs; call on the main thread. */
    public static <T> ObservableTransformer<T, T> waitLoadingTransformer() {
        return upstream -> {
            // The activity is read when the transformer is applied, not at subscribe time; if
            // there is none, or it is finishing, the request runs without a dialog.
            Activity activity = GameSDKHelper.getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return upstream;
            }
            ProgressDialog dialog = new ProgressDialog(activity);
            // doFinally dismisses the dialog on completion, error or disposal alike.
            return upstream.doOnSubscribe(d -> dialog.show()).doFinally(dialog::dismiss);
        };
    }
}
