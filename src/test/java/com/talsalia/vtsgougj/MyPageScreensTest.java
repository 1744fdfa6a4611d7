/*
 * Exercises the secondary screens reached from the user's page against the test backend, one or
 * two screens per test. Small helpers open an activity with an optional intent, type, click, and
 * wait for a toast or a list adapter. Many screens read or write the shared UserConfig instance,
 * so tests set fields before a screen opens and clear them before the step that should fill them.
 */
package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.activity.*;
import com.talsalia.vtsgougj.entity.CommissionBean;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.entity.UserInComeBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class MyPageScreensTest extends AppTest {

    /**
     * Runs the activity through setup with the given intent. A null intent means the activity
     * starts without extras.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Toasts from server replies appear later, so this waits for the text rather than asserting it
     * at once.
     */
    private static void toast(String s) throws Exception {
        waitFor(() -> s.equals(getTextOfLatestToast()));
    }

    /**
     * Waits for the list under R.id.list to get an adapter, then reads one field of row n. Rows
     * are Maps keyed by the server's field names.
     */
    private static Object row(Activity a, int n, String key) throws Exception {
        ListView l = a.findViewById(R.id.list);
        waitFor(() -> l.getAdapter() != null);
        return ((Map<?, ?>) l.getAdapter().getItem(n)).get(key);
    }

    /**
     * Assumes that row has already waited for the adapter.
     */
    private static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.list)).getAdapter().getCount();
    }

    /** About and help show the server's texts; back closes. */
    @Test
    public void aboutAndHelpShowServerText() throws Exception {
        Activity about = open(AboutActivity.class), help = open(HelpActivity.class);
        // Both screens load at the same time, so a single wait covers both texts.
        waitFor(() -> text(about, R.id.tx_content).startsWith("本应用是一个购物")
                && text(help, R.id.tx_content).startsWith("1. 登录后"));
        click(help, R.id.back_btn);
        assertTrue(help.isFinishing());
    }

    /** Empty feedback is refused; Chinese text with spaces is posted and the server's msg shows. */
    @Test
    public void feedbackRefusedEmptyThenPosted() throws Exception {
        Activity a = open(YiJianActivity.class);
        click(a, R.id.btn_submit);
        assertEquals("反馈内容不能为空", getTextOfLatestToast());
        // The text mixes Chinese with a space, & and %, characters that need escaping when sent.
        type(a, R.id.ed_content, "很好用 推荐 & 100%");
        click(a, R.id.btn_submit);
        toast("提交成功");
        assertTrue(a.isFinishing());
    }

    /** An unknown card gets the server's refusal; a registered card credits the balance. */
    @Test
    public void rechargeRefusesUnknownCardAndCreditsRegisteredOne() throws Exception {
        UserConfig c = UserConfig.instance();
        c.phone = "13800000002";
        // balance is nulled so that a refused recharge can be shown to leave it unset.
        c.balance = null;
        Activity a = open(RechargeActivity.class);
        click(a, R.id.btn_recharge);
        assertEquals("卡号不能为空", getTextOfLatestToast());
        // nanoTime makes the card number unique on each run, so the backend does not know it until
        // it is registered below.
        String card = "MP" + System.nanoTime();
        type(a, R.id.ed_cardnum, card);
        type(a, R.id.ed_cardpwd, "pw1");
        click(a, R.id.btn_recharge);
        toast("卡号或密码错误");
        assertNull(c.balance);
        backend.registerCard(card, "pw1", "50");
        // The fields still hold the same card and password, so the same click succeeds once the
        // card is registered.
        click(a, R.id.btn_recharge);
        toast("充值成功");
        // The balance is compared as a number, so 50 and 50.00 both pass, and anything the account
        // already held is allowed.
        assertTrue(c.balance, new BigDecimal(c.balance).compareTo(new BigDecimal("50")) >= 0);
    }

    /** Messages, fans and the merchant's activated cards are listed. */
    @Test
    public void listsShowServerRows() throws Exception {
        Activity msg = open(MyMessageActivity.class), fans = open(UserFxFansActivity.class);
        // The merchant name is set before the card list opens, because that screen reads it during
        // setup.
        UserConfig.instance().sj_login_name = "shop1";
        Activity cards = open(MY_Card_Page_Activity.class);
        assertEquals("新版本上线", row(msg, 0, "title"));
        assertEquals("6月18日全场优惠券加倍，记得来领。", row(msg, 1, "content"));
        assertEquals(3, rows(msg));
        assertEquals("阿强", row(fans, 1, "nickname"));
        assertEquals("13900000013", row(fans, 2, "phone"));
        assertEquals(3, rows(fans));
        assertEquals("880003", row(cards, 1, "cardnum"));
        assertEquals("30", row(cards, 2, "money"));
        assertEquals(3, rows(cards));
    }

    /** Settings show the version and the update check shows the server's answer. */
    @Test
    public void settingShowsVersionAndChecksUpdate() throws Exception {
        Activity a = open(SettingActivity.class);
        assertEquals("当前版本：1.0", text(a, R.id.tx_version));
        click(a, R.id.btn_update);
        toast("发现新版本");
    }

    /** Merchant login: empty name refused, wrong password gets the msg, the right one is kept and opens the merchant screen with its info. */
    @Test
    public void merchantLoginThenInfo() throws Exception {
        Activity a = open(Shangjia_LoginActivity.class);
        click(a, R.id.btn_login);
        assertEquals("账号不能为空", getTextOfLatestToast());
        type(a, R.id.ed_name, "shop1");
        type(a, R.id.ed_pwd, "bad");
        click(a, R.id.btn_login);
        toast("账号或密码错误");
        // A refused merchant login leaves SJisLogin false.
        assertFalse(UserConfig.instance().SJisLogin);
        type(a, R.id.ed_pwd, "123456");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        UserConfig c = UserConfig.instance();
        // The fields are cleared and then reloaded with getSJConfig, which proves that the login
        // was saved to storage.
        c.SJisLogin = false;
        c.sj_login_name = null;
        c.getSJConfig(a);
        assertTrue(c.SJisLogin);
        assertEquals("shop1", c.sj_login_name);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SjDl_Activity.class.getName(), next.getComponent().getClassName());
        // The intent started by the login screen is reused, so the merchant screen gets the extras
        // the login put on it.
        Activity info = open(SjDl_Activity.class, next);
        waitFor(() -> text(info, R.id.tx_info).contains("街角便利店"));
        assertTrue(text(info, R.id.tx_info).contains("020-80000001"));
    }

    /** The earnings screen shows the figures of both extras. */
    @Test
    public void shouYiShowsExtras() {
        Gson g = new Gson();
        Intent i = new Intent()
                .putExtra("InComeBean", g.fromJson("{data:{rank:'3',thismonth_jiesuan_balance:'1.10',"
                        + "lastmonth_jiesuan_balance:'2.20',commission:'3.30'}}", UserInComeBean.class))
                .putExtra("AllTotal", g.fromJson("{data:{total:'4.40',effective:'5.50',settlement:'6.60',"
                        + "auditing:'7.70'}}", CommissionBean.class));
        String shown = text(open(UserShouYiActivity.class, i), R.id.tx_info);
        // Every figure from both extras must appear somewhere in the one info text.
        for (String f : new String[]{"会员等级：3", "1.10", "2.20", "3.30", "4.40", "5.50", "6.60", "7.70"}) {
            assertTrue(shown, shown.contains(f));
        }
    }

    /** Above the withdrawable sum is refused with the server's msg; a small amount is accepted and the shown sum lowers. */
    @Test
    public void withdrawRefusesTooMuchAcceptsSmall() throws Exception {
        // The withdrawable sum comes in as the string extra TiXian_cash and is shown as given.
        Activity a = open(User_withdraw_Cash_Activity.class, new Intent().putExtra("TiXian_cash", "120.00"));
        assertEquals("可提现金额  ¥ 120.00", text(a, R.id.tx_cash));
        click(a, R.id.btn_apply);
        assertEquals("提现金额不能为空", getTextOfLatestToast());
        // An amount above the sum is refused by the server with its message, and the shown sum
        // does not change.
        type(a, R.id.ed_amount, "100000");
        click(a, R.id.btn_apply);
        toast("超出可提现金额");
        assertEquals("可提现金额  ¥ 120.00", text(a, R.id.tx_cash));
        List<Request<?>> sent = new ArrayList<>();
        // Every Volley request that finishes is recorded, so the withdrawal request can be
        // inspected after it completes.
        App.getRequestQueue().addRequestFinishedListener(sent::add);
        type(a, R.id.ed_amount, "0.01");
        click(a, R.id.btn_apply);
        toast("申请成功");
        try { // a withdrawal that timed out is not sent a second time
            // Volley's RetryPolicy.retry throws the error back once no retries are left. A
            // rethrown TimeoutError on the first call therefore means the request allows no
            // retries.
            sent.get(sent.size() - 1).getRetryPolicy().retry(new TimeoutError());
            fail("the withdrawal would be resent");
        } catch (TimeoutError expected) {
        }
        // After success, user_effective holds the new withdrawable sum. The screen shows that
        // value, and it must be below the starting 120.00.
        String left = UserConfig.instance().user_effective;
        assertEquals("可提现金额  ¥ " + left, text(a, R.id.tx_cash));
        assertTrue(left, new BigDecimal(left).compareTo(new BigDecimal("120.00")) < 0);
    }

    /** Empty nickname refused; a picked picture's bytes and a name are saved, kept in UserConfig, and result code 2 returned. */
    @Test
    public void selectIconSavesNicknameAndReturns2() throws Exception {
        Activity a = open(SelectIconActivity.class);
        click(a, R.id.btn_save);
        assertEquals("昵称不能为空", getTextOfLatestToast());
        click(a, R.id.btn_pick);
        // The pick button starts an ACTION_PICK for a result, and that intent is answered below.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, '\r', '\n', 7};
        // These bytes are registered under the picked URI, so the screen reads them through the
        // content resolver. The same bytes must later come back from the saved icon URL.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // Answers the pick with RESULT_OK and the URI as data, as a picker would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        UserConfig c = UserConfig.instance();
        // Both fields are cleared so that the assertions prove the save filled them.
        c.nickname_l = null;
        c.user_icon_l = null;
        type(a, R.id.ed_nickname, "小明");
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("小明", c.nickname_l);
        // Downloads the stored icon URL with OkHttp and compares it byte for byte, so the upload
        // is shown to keep the picture unchanged.
        assertArrayEquals(picture, new OkHttpClient().newCall(new okhttp3.Request.Builder().url(c.user_icon_l).build())
                .execute().body().bytes());
    }

    /** The share screen shows the link and shares it through an ACTION_SEND chooser. */
    @Test
    public void shareShowsLinkAndSendsIt() {
        String url = "http://share.example/reg/index.php?pk=1001";
        Activity a = open(Share_Activity.class, new Intent().putExtra("url", url));
        assertEquals(url, text(a, R.id.tx_url));
        click(a, R.id.btn_share);
        // Sharing starts a chooser that wraps an ACTION_SEND carrying the link as EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
