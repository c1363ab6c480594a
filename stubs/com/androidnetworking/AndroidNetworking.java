// Stand-in for the Fast Android Networking library (not served by any registry): GET requests over
// OkHttp, asynchronous, answered on the main thread. The system property androidnetworking.redirect
// ("FROM=TO") replaces a URL prefix, so runs and tests stay on this machine.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AndroidNetworking {
    private static OkHttpClient client;
    private static Handler mainThread;

    public static void initialize(Context context) {
        client = new OkHttpClient();
        mainThread = new Handler(context.getMainLooper());
    }

    public static GetRequestBuilder get(String url) {
        // Unset, "=" replaces the empty prefix with nothing.
        String[] fromTo = System.getProperty("androidnetworking.redirect", "=").split("=", 2);
        // With the property "A=B", the URL "A/ip" becomes "B/ip", and split's limit of 2 keeps any
        // later "=" in the target. The library itself has no such rewrite.
        return new GetRequestBuilder(url.startsWith(fromTo[0]) ? fromTo[1] + url.substring(fromTo[0].length()) : url);
    }

    public static class GetRequestBuilder {
        private final String url;

        GetRequestBuilder(String url) {
            this.url = url;
        }

        // OkHttp's dispatcher has no priorities: requests go in the order they are made.
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }

    public static class ANRequest {
        private final String url;

        ANRequest(String url) {
            this.url = url;
        }

        // A 2xx body goes to onResponse; a failure or another status to onError (an error status
        // with no message, as the library gives it).
        public void getAsString(StringRequestListener listener) {
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainThread.post(() -> listener.onError(new ANError(e.toString(), e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        String text = body.string();
                        // An error response's text is read but dropped, where the library passes
                        // it on in the ANError.
                        mainThread.post(response.isSuccessful() ? () -> listener.onResponse(text)
                                : () -> listener.onError(new ANError(null, null)));
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                }
            });
        }
    }
}
