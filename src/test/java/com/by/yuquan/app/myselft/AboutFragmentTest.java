package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.base.Url;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutFragmentTest extends AppTestCase {

    private FragmentHostActivity start() {
        return Robolectric.buildActivity(FragmentHostActivity.class, FragmentHostActivity.intent(app, AboutFragment.class)).setup().get();
    }

    @Test
    public void showsVersionAndDialogAndDownloadsNewerVersion() {
        FragmentHostActivity activity = start();
        TextView label = activity.findViewById(R.id.isupdate_app_txt);
        // The package's version name shows at once; the update label changes only after the
        // version reply arrives, so it is waited for.
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        waitFor(() -> "发现新版本".equals(label.getText().toString()));

        click(activity, R.id.rl_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog joins the app version name with AppUtils' fixed API version 1.0.
        assertEquals("App版本：1.0.0\n接口版本：1.0", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        click(activity, R.id.updateApp);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        assertEquals(stub.url() + "/download/yuquan.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void sameVersionHasNoUpdate() {
        stub.data.getAsJsonObject("version").addProperty("version", "1.0.0");
        TextView label = start().findViewById(R.id.isupdate_app_txt);
        waitFor(() -> "暂无更新".equals(label.getText().toString()));
    }

    @Test
    public void eachAgreementRowOpensItsPage() {
        FragmentHostActivity activity = start();
        int[] rows = {R.id.yinsizhengce, R.id.userxieyi, R.id.jiaoyixieyi};
        String[] routes = {"/privacy", "/agreement", "/transaction"};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            // Idling two seconds of looper time lets a delayed start run before the next intent is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            AboutAgreementActivity page = Robolectric.buildActivity(AboutAgreementActivity.class, intent).setup().get();
            // Each page loads BASE_HTML_URL followed by its route; the privacy row, for example,
            // ends in /privacy.
            assertEquals(Url.getInstance().BASE_HTML_URL + routes[i], ((WebView) page.findViewById(R.id.webview)).getUrl());
        }
    }
}
