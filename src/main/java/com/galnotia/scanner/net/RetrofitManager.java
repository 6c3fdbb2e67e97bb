/*
 * getCommonApi builds the OkHttp client, the Retrofit instance and the CommonApi proxy on its
 * first call, then hands every later caller that same proxy. The only converter is the envelope
 * factory, so each reply body passes through it. It checks the code, throws ApiException on
 * failure, and then turns data into text or a model.
 */
package com.galnotia.scanner.net;

import android.os.Handler;
import android.os.Looper;

import com.galnotia.scanner.config.ApiConst;
import com.galnotia.scanner.config.CodeConst;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the one CommonApi of the app. Replies come as {"code":200,"msg":"...","data":...}: any
 * other code becomes an ApiException(code, msg), which reaches BaseCallback.onFailure; for
 * ApiResponse the data is kept as JSON text, for the models it is parsed with Gson. Callbacks
 * run on the main thread.
 */
public class RetrofitManager {
    /**
     * Created lazily; the synchronized getter keeps two threads from each building one.
     */
    private static CommonApi sCommonApi;

    public static synchronized CommonApi getCommonApi() {
        if (sCommonApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            // Retrofit uses this executor to deliver callbacks, so posting to the main looper lets
            // them touch views.
            Handler main = new Handler(Looper.getMainLooper());
            sCommonApi = new Retrofit.Builder()
                    .baseUrl(ApiConst.BASE_URL)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(new EnvelopeConverterFactory(new Gson()))
                    .build()
                    .create(CommonApi.class);
        }
        return sCommonApi;
    }

    static final class EnvelopeConverterFactory extends Converter.Factory {
        private final Gson gson;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                Retrofit retrofit) {
            return body -> {
                // The whole body is read as text and closed in finally, even when parsing throws,
                // for example on a body that is not a JSON object.
                JsonObject envelope;
                try {
                    envelope = new JsonParser().parse(body.string()).getAsJsonObject();
                } finally {
                    body.close();
                }
                // A missing code becomes -1, which fails the success check: {"msg":"x"} throws
                // ApiException(-1, "x").
                int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
                // A missing or JSON-null msg becomes an empty string, so ApiException always
                // carries a non-null message.
                String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull()
                        ? envelope.get("msg").getAsString() : "";
                if (code != CodeConst.SUCCESS) {
                    throw new ApiException(code, msg);
                }
                JsonElement data = envelope.get("data");
                // For ApiResponse, data is written back as JSON text: {"token":"a"} stays that
                // text, and a JSON string "ok" keeps its quotes, as "\"ok\"".
                if (type == ApiResponse.class) {
                    ApiResponse response = new ApiResponse();
                    response.code = code;
                    response.msg = msg;
                    response.data = data == null || data.isJsonNull() ? null : data.toString();
                    return response;
                }
                // Other types are parsed from data with Gson; missing or null data yields a null
                // body, not an error.
                return data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
            };
        }
    }
}
