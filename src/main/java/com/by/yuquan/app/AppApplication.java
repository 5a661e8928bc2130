/*
 * Picks the backend when the process starts, from the choice saved in preferences. It then fetches
 * the app config once and keeps its "myself" list in MYSELFTCONFIG for the profile tab. The
 * request is asynchronous, so the field reads null until a reply carrying that list arrives, and
 * it stays null if none does.
 */
package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.app.service.HttpRequest;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AppApplication extends Application {
    /** The extra rows of the profile tab, from the app's config. */
    public static ArrayList MYSELFTCONFIG;

    @Override
    public void onCreate() {
        super.onCreate();
        // The server choice saved by SettingIpActivity: 1 production, 2 test, 3 its custom URL.
        Url url = Url.getInstance();
        // With nothing saved, ip_state defaults to 2, the test server; a value outside 1 to 3
        // leaves BASEURL as it was.
        switch ((Integer) SharedPreferencesUtils.get(this, "ip_state", 2)) {
            case 1:
                url.BASEURL = "http://native.prod-host.example";
                break;
            case 2:
                url.BASEURL = "http://unative.test-host.example";
                break;
            case 3:
                // Falls back to the current BASEURL when no custom URL was saved.
                url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", url.BASEURL));
                break;
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", url.BASE_HTML_URL));
        url.setAttributeValue();
        HttpRequest.post(this, "app/config", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                HashMap data = (HashMap) map.get("data");
                if (data != null && data.get("myself") != null) {
                    MYSELFTCONFIG = (ArrayList) data.get("myself");
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }
}
