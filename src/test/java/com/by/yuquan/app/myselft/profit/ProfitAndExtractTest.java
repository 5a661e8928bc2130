/*
 * Robolectric tests of the profit summary screens and the cash-withdrawal fragment, run against
 * the stub whose JSON data the tests read back and compare. Each test starts logged in through the
 * @Before method, and uses the text, click and waitFor helpers inherited from AppTestCase. The
 * profit tests cover figures taken from the intent extra and from the stub's reply, the per-shop
 * tabs, the reminder dialog and the navigation buttons. The withdrawal tests share extractScreen,
 * which waits until the withdrawable balance has loaded before any input or assertion.
 */
package com.by.yuquan.app.myselft.profit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfitAndExtractTest extends AppTestCase {

    /**
     * Runs before every test here, so each one begins with a logged-in session even after an
     * earlier test overwrote TOKEN.
     */
    @Before
    public void logIn() {
        loginAs("13800000001", "123456");
    }

    @Test
    public void showsGivenDataAtOnceThenTheStandInSums() {
        // The "data" extra carries a ready-made figure that the screen must show before any reply
        // arrives.
        HashMap given = new HashMap();
        given.put("credit3", "9.99");
        Intent intent = new Intent(app, ProfitMainActivity.class).putExtra("data", given);
        // TOKEN is overwritten so the session no longer matches the login, and the assertion on
        // the next line checks only what setup showed from the extra.
        SharedPreferencesUtils.put(app, "TOKEN", "refused");
        assertEquals("9.99", text(Robolectric.buildActivity(ProfitMainActivity.class, intent).setup().get(), R.id.credit3));
        // Logging in again restores a valid token, so the screens built below receive the stub's
        // figures.
        loginAs("13800000001", "123456");
        // Both activity classes go through the same checks; intent.setClass retargets the same
        // intent, so the "data" extra with 9.99 is still sent.
        for (Class<? extends ProfitMainActivity> screen : new Class[]{ProfitMainActivity.class, ProfitMainActivity1.class}) {
            ProfitMainActivity activity = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
            // Waiting until credit3 reads 45.00 instead of the extra's 9.99 proves the stub's
            // reply has replaced the given data.
            waitFor(() -> "45.00".equals(text(activity, R.id.credit3)));
            // Each pair is {expected text, view id name}; the id is looked up by name with
            // getIdentifier, and the name also serves as the assertion message.
            String[][] figures = {{"68.50", "sum_price"}, {"5.00", "withdraw"}, {"18.50", "unliquidated"}, {"3.00", "tb_sum_price"},
                    {"30.00", "jd_sum_price"}, {"35.50", "pdd_sum_price"}, {"2", "today_payment"}, {"15.50", "today_payment_share"},
                    {"1", "yesterday_payment"}, {"3.00", "yesterday_share"}};
            for (String[] figure : figures) {
                assertEquals(figure[1], figure[0], text(activity, activity.getResources().getIdentifier(figure[1], "id", app.getPackageName())));
            }
        }
    }

    @Test
    public void shopTabsShowThatShopsFigures() {
        ProfitMainActivity activity = Robolectric.setupActivity(ProfitMainActivity.class);
        // Waiting for the all-shops payment count of 2 ensures the first reply has landed before a
        // tab is tapped.
        waitFor(() -> "2".equals(text(activity, R.id.today_payment)));
        click(activity, R.id.jd_layout);
        // On the JD tab the share drops to 10.00 and the payment count to 1, out of the all-shops
        // 15.50 and 2.
        waitFor(() -> "10.00".equals(text(activity, R.id.today_payment_share)));
        assertEquals("1", text(activity, R.id.today_payment));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jd_checked).getVisibility());
        click(activity, R.id.pdd_layout);
        // The PDD tab shows 5.50, which with JD's 10.00 makes the all-shops 15.50 seen in the
        // other test.
        waitFor(() -> "5.50".equals(text(activity, R.id.today_payment_share)));
        // The check mark follows the selected tab: jd_checked went visible on the JD tap and is
        // hidden again after the PDD tap.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.jd_checked).getVisibility());
        // credit3 keeps its all-shops value of 45.00 while tabs change.
        assertEquals("45.00", text(activity, R.id.credit3));
    }

    @Test
    public void reminderShowsItsTextAndButtonsOpenTheirScreens() {
        ProfitMainActivity activity = Robolectric.setupActivity(ProfitMainActivity.class);
        click(activity, R.id.remind1);
        // The reminder is read from the most recent dialog that Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("可提现：已结算的收益减去已提现和提现中的金额。", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(activity, R.id.tixianBtn);
        // The withdraw button starts the fragment host with the "fragment" extra naming
        // ExtractCashFragment.
        assertEquals(ExtractCashFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        click(activity, R.id.right_text_layout);
        assertEquals("/profit/details", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Builds the host through FragmentHostActivity.intent for ExtractCashFragment and blocks until
     * ketixian shows 45.00, so callers start from a loaded balance and account.
     */
    private FragmentHostActivity extractScreen() {
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(app, ExtractCashFragment.class)).setup().get();
        waitFor(() -> "45.00".equals(text(activity, R.id.ketixian)));
        return activity;
    }

    @Test
    public void withdrawalLowersWithdrawableAndRaisesWithdrawing() {
        FragmentHostActivity activity = extractScreen();
        assertEquals("zhangsan@alipay.test", text(activity, R.id.zhanghao));
        assertEquals("张三", text(activity, R.id.zhifuName));
        ((EditText) activity.findViewById(R.id.tixian_edt)).setText("12.50");
        click(activity, R.id.submit);
        // 45.00 withdrawable minus the 12.50 entered leaves 32.50, and the 12.50 moves to the
        // in-progress figure.
        waitFor(() -> "32.50".equals(text(activity, R.id.ketixian)));
        assertEquals("12.50", text(activity, R.id.tixianzhong));
    }

    @Test
    public void tooMuchNothingOrNonPositiveIsRefused() {
        FragmentHostActivity activity = extractScreen();
        // The take-all button copies the whole withdrawable amount into the input.
        click(activity, R.id.tiquAll_layout);
        assertEquals("45.00", text(activity, R.id.tixian_edt));
        // Inputs are one cent over 45.00, empty, zero, negative and non-numeric; only the
        // over-limit one gets the exceed-amount toast, the rest the invalid-amount toast.
        for (String amount : new String[]{"45.01", "", "0", "-3", "abc"}) {
            ((EditText) activity.findViewById(R.id.tixian_edt)).setText(amount);
            click(activity, R.id.submit);
            assertEquals(amount.equals("45.01") ? "超出可提现金额" : "请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        }
        // The stub's extracts array still has a single entry, so none of the five refused
        // submissions reached it.
        assertEquals(1, stub.data.getAsJsonArray("extracts").size());
    }

    @Test
    public void alipayAccountChangeAndRecordsPage() {
        FragmentHostActivity activity = extractScreen();
        click(activity, R.id.changedZhiFuType);
        // The account editor is an AlertDialog whose custom frame holds the EditText as its first
        // child; the positive button submits it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("new@alipay.test");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The shown account changes only after the change has gone through, hence the wait.
        waitFor(() -> "new@alipay.test".equals(text(activity, R.id.zhanghao)));
        click(activity, R.id.right_text_layout);
        assertEquals("/extract/records", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
