/*
 * Singleton client that turns app calls into asynchronous CommonApi requests. Each JSON method
 * wraps its fields with a "base" object holding the shared baseParams (uid, token, app version and
 * device details), posts it as application/json, and hands the caller's callback to enqueue. Most
 * endpoints also get the token stored in CommonData as a separate argument. The image methods
 * instead build a multipart form with device_id and one "image" part per file. baseParams is built
 * once when the instance is created and later changed only by updateTokenParams and updateIp. Any
 * exception while building a request is printed and swallowed, so the callback is not called for
 * that request.
 */
package com.galnotia.scanner.net;

import android.text.TextUtils;
import android.util.Log;

import com.galnotia.scanner.BaseApplication;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ContextProvider;
import com.galnotia.scanner.common.DeviceIDUtils;
import com.galnotia.scanner.common.MD5Util;
import com.galnotia.scanner.common.mmkv.CommonData;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Callback;

public class NetUtils {

    private static final String TAG = "NetUtils";
    /**
     * Retrofit service taken from RetrofitManager once in the constructor and reused for every
     * request.
     */
    private CommonApi mCommonApi;
    /**
     * Shared JSON object embedded as "base" in every JSON request; each body is serialised with
     * toString when it is built, so later changes reach only requests built afterwards.
     */
    private JSONObject baseParams;

    private NetUtils() {
        baseParams = new JSONObject();
        mCommonApi = RetrofitManager.getCommonApi();
        initBaseParams();
        // Leaves the instance logged out: uid 0 and no token key in baseParams.
        updateTokenParams(0, null);
    }

    /**
     * The holder class is initialised on the first call, so the instance and its baseParams are
     * created lazily and once, with JVM class initialisation guarding concurrent first calls.
     */
    public static NetUtils getInstance() {
        return NetUtils.RetrofitHolder.INSTANCE;
    }

    /**
     * Read from CommonData on every call, so it follows the stored token even if updateTokenParams
     * was never called; this is the token passed as a separate argument to CommonApi.
     */
    public String getToken() {
        return CommonData.getToken();
    }

    /**
     * The client does not check that the two passwords match; both are sent with the token
     * argument.
     */
    public void resetPwd(String pwd, String pwdRepeat, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("password", pwd);
            data.put("password_repeat", pwdRepeat);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.resetPwd(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone is sent with base, and the call goes out without the token argument.
     */
    public void sendSms(String phone, int type, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("phone", phone);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.sendSms(body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWeiXin(String code, BaseCallback<ApiResponse> callback) {
        try {
            // The device id here comes from DeviceIDUtils with BaseApplication.mContext, while
            // baseParams, wechatBind and qqBind use AppUtil.getDeviceId.
            String deviceID = DeviceIDUtils.getDeviceId(BaseApplication.mContext);
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("code", code);
            data.put("device_id", deviceID);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.loginWeiXin(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts phone and phone_code with a DeviceIDUtils device id and no token argument.
     */
    public void loginCode(String phone, String smsCode, int type, BaseCallback<ApiResponse> callback) {
        try {
            String deviceID = DeviceIDUtils.getDeviceId(BaseApplication.mContext);
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("device_id", deviceID);
            data.put("phone", phone);
            data.put("phone_code", smsCode);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.loginCode(body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithPwd(String name, String pwd, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("name", name);
            data.put("password", pwd);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            // Name and password go to the endpoint CommonApi calls quickLogin, without a token
            // argument.
            mCommonApi.quickLogin(body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SMS code goes under "code" here, while loginCode sends its SMS code as "phone_code".
     */
    public void updateBindPhone(String phone, String code, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("phone", phone);
            data.put("code", code);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.updateBindPhone(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only base is in the body, so its uid and token, together with the token argument, are all
     * that is sent for this user lookup.
     */
    public void getUserInfoData(BaseCallback<UserInfoData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.getUserInfo(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike qqBind, the device id comes from the caller and no token argument is passed.
     */
    public void loginQQ(String accessToken, String openID, String deviceID, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("access_token", accessToken);
            data.put("open_id", openID);
            data.put("device_id", deviceID);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.loginQQ(body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new name is sent as nick_name alongside base.
     */
    public void updateNickName(String nickname, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("nick_name", nickname);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.updateNick(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProducts(BaseCallback<ProductData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.getProducts(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void payWeixin(long productId, int payType, BaseCallback<WeixinPayData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            // goods_id is sent as a JSON number from the long id; pay_type comes from the caller.
            data.put("goods_id", productId);
            data.put("pay_type", payType);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.payWeiXin(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void payAli(long productId, BaseCallback<AliPayData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("goods_id", productId);
            // pay_type is fixed to 2 for this endpoint, unlike payWeixin where the caller chooses
            // it.
            data.put("pay_type", 2);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.payAli(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only base and the token argument identify the account to cancel.
     */
    public void cancelAccount(BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.cancelAccount(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order id string goes out as order_id, and the reply arrives through the callback as
     * OrderValueData.
     */
    public void findOrder(String order, BaseCallback<OrderValueData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("order_id", order);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.findOrder(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMeals(BaseCallback<MealsData> callback) {
        try {
            JSONObject data = new JSONObject();
            // One timestamp feeds both time and sign, so the signature always matches the sent
            // time; for a timestamp of 12345 the body has time 12345 and sign
            // MD5Util.getMD5Str("12345", 1).
            long timestamp = System.currentTimeMillis();
            data.put("base", baseParams);
            data.put("time", timestamp);
            data.put("sign", MD5Util.getMD5Str(String.valueOf(timestamp),1));
            Log.d(TAG, "getMeals time=" + timestamp);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            // Sent without the token argument.
            mCommonApi.getMeals(body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only base, with the token argument.
     */
    public void getBannerData(BaseCallback<BannerData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.getBannerData(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upgrade(int versionCode, BaseCallback<UpgradeData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            // pid and cid are fixed strings, and only version_code varies per call.
            data.put("pid", "identifior");
            long timestamp = System.currentTimeMillis();
            data.put("cid", "10000");
            data.put("version_code", versionCode);
            Log.d(TAG, "upgrade version_code=" + versionCode);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.upgrade(getToken(), body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutates the shared baseParams, so every request built afterwards carries the new uid and
     * token; passing null removes the token key, because org.json's put drops a mapping whose
     * value is null.
     */
    public void updateTokenParams(int userId, String token) {
        try {
            baseParams.put("uid", userId);
            baseParams.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills baseParams once from AppUtil; apart from uid, token and ip, these values then stay as
     * first read for as long as the singleton lives.
     */
    private void initBaseParams() {
        try {
            baseParams.put("uid", 0);
            // org.json removes a key whose value is put as null, so this leaves baseParams without
            // a token field.
            baseParams.put("token", null);
            baseParams.put("current_version", AppUtil.getVersionName());//版本号
            baseParams.put("device_id", AppUtil.getDeviceId());
            baseParams.put("os", AppUtil.getOS());
            baseParams.put("os_version", AppUtil.getOSVersion());
            baseParams.put("ip", AppUtil.getIp(ContextProvider.get()));
            baseParams.put("board", AppUtil.getBoard());
            baseParams.put("brand", AppUtil.getBrand());
            baseParams.put("hardware", AppUtil.getHardware());
            baseParams.put("serial", AppUtil.getSerial());
            // This is the four-letter string "null", so the key is present, unlike token above.
            baseParams.put("channel", "null");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads only the ip field; bodies already serialised keep the old value.
     */
    public void updateIp() {
        try {
            baseParams.put("ip", AppUtil.getIp(ContextProvider.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last '/', so "/sdcard/a/b.jpg" gives "b.jpg"; with no slash
     * lastIndexOf is -1 and the whole path is returned, a trailing slash gives "", and null or
     * empty input gives "".
     */
    public String getFileName(String filePath) {
        String fileName = "";
        if (!TextUtils.isEmpty(filePath)) {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }
        return fileName;
    }

    public void characterResult(List<String> filePath, Callback<CharacterData> callback) {
        try {
            MediaType mediaType=MediaType.parse("image/*");
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            requestBodyBuilder.addFormDataPart("device_id", AppUtil.getDeviceId());
            // A null list throws here; the catch below prints it and the callback is never called.
            for (int i = 0; i < filePath.size(); i++) {
                // OkHttp reads the file when the body is written, so a missing or unreadable file
                // fails during the request and reaches the callback's onFailure, not the catch
                // here.
                RequestBody requestBody = RequestBody.create(mediaType,new File(filePath.get(i)));
                String fileName = getFileName(filePath.get(i));
                requestBodyBuilder.addFormDataPart("image",fileName,requestBody);
            }
            MultipartBody requestBody = requestBodyBuilder.build();

            mCommonApi.characterResult(getToken(), requestBody)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same form as characterResult; isCommon only chooses between the
     * ticketCommonResult and ticketVatResult endpoints.
     */
    public void ticketVatResult(boolean isCommon, List<String> filePath, Callback<TicketData> callback) {
        try {
            MediaType mediaType=MediaType.parse("image/*");
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            requestBodyBuilder.addFormDataPart("device_id", AppUtil.getDeviceId());
            for (int i = 0; i < filePath.size(); i++) {
                RequestBody requestBody = RequestBody.create(mediaType,new File(filePath.get(i)));
                String fileName = getFileName(filePath.get(i));
                requestBodyBuilder.addFormDataPart("image",fileName,requestBody);
            }
            MultipartBody requestBody = requestBodyBuilder.build();
            if (isCommon) {
                mCommonApi.ticketCommonResult(getToken(), requestBody)
                        .enqueue(callback);
            } else {
                mCommonApi.ticketVatResult(getToken(), requestBody)
                        .enqueue(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same multipart form as characterResult, sent to the formResult endpoint with a FormData
     * callback.
     */
    public void formResult(List<String> filePath, Callback<FormData> callback) {
        try {
            MediaType mediaType = MediaType.parse("image/*");
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            requestBodyBuilder.addFormDataPart("device_id", AppUtil.getDeviceId());
            for (int i = 0; i < filePath.size(); i++) {
                RequestBody requestBody = RequestBody.create(mediaType,new File(filePath.get(i)));
                String fileName = getFileName(filePath.get(i));
                requestBodyBuilder.addFormDataPart("image",fileName,requestBody);
            }
            MultipartBody requestBody = requestBodyBuilder.build();

            mCommonApi.formResult(getToken(), requestBody)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only base with the token argument, and the reply is parsed as ConfigData.
     */
    public void getConfigInfo(BaseCallback<ConfigData> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());

            mCommonApi.getConfigInfo(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the code plus AppUtil's device id, with the token argument.
     */
    public void wechatBind(String code, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("code", code);
            data.put("device_id",AppUtil.getDeviceId());
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.wechatBind(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void wechatUnbind(BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.wechatUnbind(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as loginQQ, but the device id comes from AppUtil and the stored token is passed.
     */
    public void qqBind(String accessToken, String openID, BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);
            data.put("access_token",accessToken);
            data.put("open_id",openID);
            data.put("device_id",AppUtil.getDeviceId());
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.qqBind(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void qqUnbind(BaseCallback<ApiResponse> callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("base", baseParams);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    data.toString());
            mCommonApi.qqUnbind(getToken(),body)
                    .enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, not when
     * NetUtils itself is loaded.
     */
    private static class RetrofitHolder {
        private static final NetUtils INSTANCE = new NetUtils();
    }
}
