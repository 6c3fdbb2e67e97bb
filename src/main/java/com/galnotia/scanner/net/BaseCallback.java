/*
 * Retrofit Callback base that turns each outcome into one of two abstract hooks. A response with a
 * non-null body goes to onSuccess; a null body, which Retrofit also returns for non-2xx responses,
 * becomes onFailed(-1, "数据为空"). An ApiException may clear account data or return to login, shows
 * the server message, and then reaches onFailed with the server code. Any other throwable shows a
 * network toast and reaches onFailed with CodeConst.HTTP_ERROR.
 */
package com.galnotia.scanner.net;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ContextProvider;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.config.CodeConst;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    private static final String TAG = "BaseCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T data = response.body();
        if (data != null) {
            try {
                onSuccess(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            onFailed(-1, "数据为空");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // ApiException carries the server's code and message, and only this branch passes a server
        // code on to onFailed.
        if (t instanceof ApiException) {
            ApiException e = (ApiException) t;
            Log.d(TAG, "onFailure " + e.toString());
            // A missing or cancelled account clears stored account info, and an invalid token
            // sends the user to login. onFailed still runs afterwards for all of them.
            if (e.code == CodeConst.ACCOUNT_NOT_EXIST || e.code == CodeConst.ACCOUNT_CANCELLATION) {
                CommonData.clearAccountInfo(ContextProvider.get());
            } else if (e.code == CodeConst.ERROR_TOKEN_INVALID) {
                AppUtil.returnToLogin(ContextProvider.get());
            }

            // Code 8005 skips the toast but still reaches onFailed below, so the subclass decides
            // what to show.
            if (e.code != 8005) {
                ToastUtils.showLong(e.message);
            }
            onFailed(e.code, e.message);
        } else {
            httpErrorMessage(t);
        }
    }

    protected abstract void onSuccess(T data) throws JSONException;

    protected abstract void onFailed(int code, String message);

    /**
     * Shows a toast for each transport error kind, but always passes HTTP_ERROR and the same
     * generic message to onFailed.
     */
    private void httpErrorMessage(Throwable e) {
        if (e instanceof ConnectException) {
            ToastUtils.showLong(R.string.network_connect_error);
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showLong(R.string.network_connect_timeout);
        } else if (e instanceof HttpException) {
            ToastUtils.showLong(R.string.network_request_exception);
        } else {
            ToastUtils.showLong(R.string.please_check_net_or_retry);
        }
        onFailed(CodeConst.HTTP_ERROR, ContextProvider.get().getString(R.string.please_check_net_or_retry));
    }
}
