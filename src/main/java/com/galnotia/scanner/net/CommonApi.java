/*
 * Retrofit turns each method into a POST to the path in its annotation, relative to the base URL
 * that RetrofitManager sets. The declared result type decides how the converter treats the reply's
 * data: ApiResponse keeps it as JSON text, and a model class has it parsed by Gson. Any reply code
 * other than success reaches the caller as an ApiException. The methods that take no token header
 * are SMS sending, code, password and QQ login, and the meals list.
 */
package com.galnotia.scanner.net;

import com.galnotia.scanner.model.AliPayData;
import com.galnotia.scanner.model.BannerData;
import com.galnotia.scanner.model.CharacterData;
import com.galnotia.scanner.model.ConfigData;
import com.galnotia.scanner.model.FormData;
import com.galnotia.scanner.model.MealsData;
import com.galnotia.scanner.model.OrderValueData;
import com.galnotia.scanner.model.ProductData;
import com.galnotia.scanner.model.TicketData;
import com.galnotia.scanner.model.UpgradeData;
import com.galnotia.scanner.model.UserInfoData;
import com.galnotia.scanner.model.WeixinPayData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The server's API; every call is a POST with a JSON or multipart body, the login token in the
 * "token" header where the call needs one.
 */
public interface CommonApi {
    /**
     * Needs the login token; the new password goes in the JSON body.
     */
    @POST("user/resetPwd")
    Call<ApiResponse> resetPwd(@Header("token") String token, @Body RequestBody body);

    /**
     * Sent without a token, because it runs before anyone is logged in.
     */
    @POST("sms/send")
    Call<ApiResponse> sendSms(@Body RequestBody body);

    @POST("login/wechat")
    Call<ApiResponse> loginWeiXin(@Header("token") String token, @Body RequestBody body);

    @POST("login/code")
    Call<ApiResponse> loginCode(@Body RequestBody body);

    /**
     * Posts to login/password despite the method's name.
     */
    @POST("login/password")
    Call<ApiResponse> quickLogin(@Body RequestBody body);

    @POST("user/bindPhone")
    Call<ApiResponse> updateBindPhone(@Header("token") String token, @Body RequestBody body);

    /**
     * Unlike most account calls, this one yields a parsed model rather than an ApiResponse; if the
     * reply's data is null, the response body is null.
     */
    @POST("user/info")
    Call<UserInfoData> getUserInfo(@Header("token") String token, @Body RequestBody body);

    @POST("login/qq")
    Call<ApiResponse> loginQQ(@Body RequestBody body);

    @POST("user/nickname")
    Call<ApiResponse> updateNick(@Header("token") String token, @Body RequestBody body);

    @POST("goods/products")
    Call<ProductData> getProducts(@Header("token") String token, @Body RequestBody body);

    @POST("pay/wechat")
    Call<WeixinPayData> payWeiXin(@Header("token") String token, @Body RequestBody body);

    @POST("pay/alipay")
    Call<AliPayData> payAli(@Header("token") String token, @Body RequestBody body);

    @POST("user/cancel")
    Call<ApiResponse> cancelAccount(@Header("token") String token, @Body RequestBody body);

    /**
     * The reply's status follows the rule in OrderValueData, so a caller polls this until the
     * order is no longer pending.
     */
    @POST("pay/order")
    Call<OrderValueData> findOrder(@Header("token") String token, @Body RequestBody body);

    /**
     * Needs no token, so the meals can be listed before login.
     */
    @POST("goods/meals")
    Call<MealsData> getMeals(@Body RequestBody body);

    @POST("app/banners")
    Call<BannerData> getBannerData(@Header("token") String token, @Body RequestBody body);

    @POST("app/upgrade")
    Call<UpgradeData> upgrade(@Header("token") String token, @Body RequestBody body);

    /**
     * The OCR calls take a multipart body carrying the images; each result holds one entry per
     * image.
     */
    @POST("ocr/character")
    Call<CharacterData> characterResult(@Header("token") String token, @Body MultipartBody body);

    @POST("ocr/ticket/common")
    Call<TicketData> ticketCommonResult(@Header("token") String token, @Body MultipartBody body);

    @POST("ocr/ticket/vat")
    Call<TicketData> ticketVatResult(@Header("token") String token, @Body MultipartBody body);

    @POST("ocr/form")
    Call<FormData> formResult(@Header("token") String token, @Body MultipartBody body);

    @POST("app/config")
    Call<ConfigData> getConfigInfo(@Header("token") String token, @Body RequestBody body);

    /**
     * The bind and unbind calls answer with ApiResponse, so any data comes back as raw JSON text.
     */
    @POST("user/wechat/bind")
    Call<ApiResponse> wechatBind(@Header("token") String token, @Body RequestBody body);

    @POST("user/wechat/unbind")
    Call<ApiResponse> wechatUnbind(@Header("token") String token, @Body RequestBody body);

    @POST("user/qq/bind")
    Call<ApiResponse> qqBind(@Header("token") String token, @Body RequestBody body);

    @POST("user/qq/unbind")
    Call<ApiResponse> qqUnbind(@Header("token") String token, @Body RequestBody body);
}
