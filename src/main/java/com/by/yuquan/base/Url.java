package com.by.yuquan.base;

/**
 * The servers the app talks to. SettingIpActivity changes them and then calls setAttributeValue.
 */
public class Url {
    private static Url url;
    public String BASEURL = "http://unative.test-host.example";
    public String BASE_HTML_URL = "http://unative.test-host.example/dist/#";
    /** Where the services send their requests, derived from BASEURL. */
    public String API_URL;

    private Url() {
        setAttributeValue();
    }

    public static synchronized Url getInstance() {
        if (url == null) {
            url = new Url();
        }
        return url;
    }

    public void setAttributeValue() {
        API_URL = BASEURL + "/api/";
    }
}
