/*
 * Posts one JSON object with tag, event and data to the report endpoint on OkHttp's background
 * dispatcher and returns at once. Failures are only logged, and a response of any status is closed
 * and otherwise ignored.
 */
package com.mobile.game.sdklib.utils;

import com.google.gson.Gson;
import com.mobile.game.sdklib.third.SDKEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an SDK event report to the app's server (the server_url setting) in the background.
 */
public class LogReporter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once at class load. server_url is joined to report with no separator, and a missing
     * bundle or key makes first use of the class fail.
     */
    private static final String REPORT_URL = ResourceBundle.getBundle("server").getString("server_url") + "report";
    private static final OkHttpClient client = new OkHttpClient();

    public static void report(String tag, SDKEvent event, String data) {
        Map<String, String> body = new HashMap<>();
        body.put("tag", tag);
        // A null event is sent as the text null.
        body.put("event", String.valueOf(event));
        body.put("data", data);
        Request request = new Request.Builder().url(REPORT_URL)
                .post(RequestBody.create(JSON, new Gson().toJson(body))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SDKLogPrinter.print("LogReporter report failed: " + event, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
