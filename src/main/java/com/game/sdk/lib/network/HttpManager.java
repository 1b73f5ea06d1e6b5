/*
 * Wraps a Retrofit client for the login server. Each call posts its map as a JSON body and returns
 * a cold RxJava Observable, so nothing is sent until something subscribes. Callers compose
 * Utils.transformRequest to unwrap BaseResponse and choose their own schedulers, as
 * RealNameChecker does. The singleton is built on the first getInstance call, which reads the base
 * URL once.
 */
package com.game.sdk.lib.network;

import com.game.sdk.lib.GameSDKHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The login server's API, at the address of the server_url setting.
 */
public class HttpManager {

    private static HttpManager instance;
    private final Api api;

    /**
     * Each path is resolved against the base URL, the Gson converter posts each map as a JSON
     * body, and the RxJava2 adapter lets every call return an Observable.
     */
    interface Api {
        @POST("user/loginByPassword")
        Observable<BaseResponse<LoginResponse>> loginByPassword(@Body Map<String, Object> body);

        @POST("user/loginByMobile")
        Observable<BaseResponse<LoginResponse>> loginByMobile(@Body Map<String, Object> body);

        @POST("user/sendCode")
        Observable<BaseResponse<SendCodeResponse>> sendCode(@Body Map<String, Object> body);

        @POST("user/accountStatus")
        Observable<BaseResponse<AccountStatusResponse>> getAccountStatus(@Body Map<String, Object> body);

        @POST("user/realName")
        Observable<BaseResponse<Object>> setRealNameState(@Body Map<String, Object> body);
    }

    private HttpManager() {
        // ResourceBundle.getBundle looks for a server bundle, such as server.properties, on the
        // classpath and throws MissingResourceException when it or server_url is absent; Retrofit
        // also rejects a base URL that does not end in a slash, so both failures surface from the
        // first getInstance call.
        api = new Retrofit.Builder()
                .baseUrl(ResourceBundle.getBundle("server").getString("server_url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Observable<BaseResponse<LoginResponse>> loginByPassword(Map<String, Object> body) {
        return api.loginByPassword(body);
    }

    public Observable<BaseResponse<LoginResponse>> loginByMobile(Map<String, Object> body) {
        return api.loginByMobile(body);
    }

    public Observable<BaseResponse<SendCodeResponse>> sendCode(Map<String, Object> body) {
        return api.sendCode(body);
    }

    /** The status of the user that the last login saved. */
    public Observable<BaseResponse<AccountStatusResponse>> getAccountStatus() {
        // With no saved login, SPUtil returns an empty string, so the request goes out with
        // userName "".
        Map<String, Object> body = new HashMap<>();
        body.put("userName", GameSDKHelper.getSpUtil().getString("ST_SP_USER_NAME"));
        return api.getAccountStatus(body);
    }

    public Observable<BaseResponse<Object>> setRealNameState(Map<String, Object> body) {
        return api.setRealNameState(body);
    }
}
