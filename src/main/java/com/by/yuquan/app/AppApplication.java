package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The server choice saved by SettingIpActivity: 1 production, 2 test, 3 its custom URL.
        Url url = Url.getInstance();
        switch ((Integer) SharedPreferencesUtils.get(this, "ip_state", 2)) {
            case 1:
                url.BASEURL = "http://native.prod-host.example";
                break;
            case 2:
                url.BASEURL = "http://unative.test-host.example";
                break;
            case 3:
                url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", url.BASEURL));
                break;
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", url.BASE_HTML_URL));
        url.setAttributeValue();
    }
}
