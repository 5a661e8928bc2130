package com.by.yuquan.app;

/**
 * The app as the tests start it: its own start (AppApplication.onCreate) runs only once the test
 * has put up the backend stand-in and pointed the server setting at it, so nothing is sent to a
 * host the code names.
 */
public class DeferredAppApplication extends AppApplication {
    @Override
    public void onCreate() {
    }

    /** Starts (or restarts) the app as AppApplication does. */
    public void start() {
        super.onCreate();
    }
}
