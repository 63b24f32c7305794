/*
 * Stand-in for Fast Android Networking's ANRequest, which no registry serves: a POST with an
 * optional JSON body, sent through the client given to AndroidNetworking.initialize. The answer
 * reaches the listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String url;
    private final JSONObject body;

    ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.body = builder.body;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        RequestBody requestBody = RequestBody.create(JSON, body == null ? "" : body.toString());
        Request request;
        try {
            request = new Request.Builder().url(url).post(requestBody).build();
        } catch (IllegalArgumentException e) {
            mainThread.post(() -> listener.onError(new ANError(e)));
            return;
        }
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainThread.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    // Here an HTTP error gives only a message, while Fast Android Networking's
                    // ANError also carries the status code and the error body.
                    mainThread.post(() -> listener.onError(new ANError("HTTP " + response.code())));
                    return;
                }
                try {
                    JSONObject answer = new JSONObject(text);
                    mainThread.post(() -> listener.onResponse(answer));
                } catch (JSONException e) {
                    mainThread.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final String url;
        private JSONObject body;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            this.body = jsonObject;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
