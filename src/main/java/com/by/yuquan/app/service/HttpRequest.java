/*
 * Sends each API call as a url-encoded form POST from a new thread, and turns the JSON reply into
 * plain Java collections through toJava. post reads the token and the base address on the calling
 * thread. The worker thread then writes the form, reads the whole body and calls one of the
 * listener's two methods. Both callbacks run on that worker thread, so a caller that touches views
 * must post back to the main thread itself.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The request every service makes: a form POST to Url's API_URL + path, with the saved login
 * token, on a worker thread. Each JSON reply goes to success (its objects as HashMaps, its arrays
 * as ArrayLists, its scalars as strings); a network or parse error goes to fail with a "msg".
 */
public class HttpRequest {
    public static void post(Context context, String path, OnLoadListener<HashMap> listener, String... fields) {
        // The token is read before the thread starts, and the form always begins with it.
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        String address = Url.getInstance().API_URL + path;
        new Thread(() -> {
            HashMap reply;
            try {
                StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(token, "UTF-8"));
                // fields are name, value pairs: ("mobile", m, "password", p) gives
                // "&mobile=m&password=p". Only the values are url-encoded. A trailing name with no
                // value is skipped, because the loop needs i + 1 inside the array.
                for (int i = 0; i + 1 < fields.length; i += 2) {
                    form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Ten-second connect and read limits; a timeout throws and ends up in fail.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // getInputStream sends the request. It throws an IOException for error statuses,
                // which also reaches fail.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // The cast sits inside the try, so a reply whose top level is an array or a scalar
                // throws ClassCastException and is reported through fail like a network error.
                reply = (HashMap) toJava(new JsonParser().parse(body.toString("UTF-8")));
            } catch (Exception e) {
                HashMap error = new HashMap();
                error.put("msg", "网络错误：" + e.getMessage());
                listener.fail(error);
                return;
            }
            // success is called outside the try, so an exception thrown by the listener is not
            // turned into a fail call.
            listener.success(reply);
        }).start();
    }

    /**
     * Converts recursively. Objects become HashMap, arrays become ArrayList and JSON null becomes
     * null. Every number or boolean becomes its text, so {"code":0,"ok":true} yields code "0" and
     * ok "true", and callers compare against strings.
     */
    private static Object toJava(JsonElement element) {
        if (element.isJsonObject()) {
            HashMap map = new HashMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList list = new ArrayList();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        return element.isJsonNull() ? null : element.getAsString();
    }
}
