/*
 * Checks the backend's newest version against the installed version name and reports the result:
 * message 0 (newer) or 201 (not newer) goes to the optional handler. When download is true, it
 * also either hands the reply's url to DownloadManager or shows a toast. One shared instance holds
 * the application context. A reply without data, or a failed request, sends no message and shows
 * nothing.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.HttpRequest;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Asks the backend for the newest version. Newer than this app: what 0 to the handler and, when
 * download is true, the apk goes to the system's DownloadManager. Otherwise what 201 and, when
 * download is true, a toast.
 */
public class UpdateAppUtil {
    private static UpdateAppUtil updateAppUtil;
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateAppUtil getInstance(Context context) {
        if (updateAppUtil == null) {
            updateAppUtil = new UpdateAppUtil(context);
        }
        return updateAppUtil;
    }

    public void updateApp(boolean download, Handler handler) {
        HttpRequest.post(context, "app/version", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                HashMap data = (HashMap) map.get("data");
                if (data == null) {
                    return;
                }
                boolean newer = isNewer(String.valueOf(data.get("version")), AppUtils.getVerName(context));
                if (handler != null) {
                    handler.sendEmptyMessage(newer ? 0 : 201);
                }
                if (download && newer) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(String.valueOf(data.get("url"))));
                    // The system shows the download in the notification bar and keeps a notice
                    // there after it completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                } else if (download) {
                    // Posted to the main looper so the toast is made on the main thread, whichever
                    // thread the reply arrives on.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showCenter(context, "已是最新版本"));
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }

    /** Dotted version numbers compared part by part as numbers: 1.0.10 is newer than 1.0.9. */
    static boolean isNewer(String newest, String current) {
        String[] a = newest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so 1.2 against 1.2.0 is equal and gives false, while
            // 1.0.10 against 1.0.9 differs at the third part, 10 > 9, so it gives true. A part
            // that is not a number makes parseInt throw NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
