/*
 * Drives the app's entry screens under Robolectric. MainActivity either sends the user to
 * LoginActivity or shows the main page, depending on what UserConfig has saved. LoginActivity
 * checks the fields and the server's answer. The launcher's tabs and links start the shop,
 * merchant and withdrawal screens. UserConfig.instance() is one shared object, so each test sets,
 * saves or blanks its phone before building a screen and then reads back what the screen stored
 * there.
 */
package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talsalia.vtsgougj.activity.LoginActivity;
import com.talsalia.vtsgougj.activity.MainActivity;
import com.talsalia.vtsgougj.activity.NearTraderActivity;
import com.talsalia.vtsgougj.activity.Pptj_jindActivity;
import com.talsalia.vtsgougj.activity.Present_Record_Activity;
import com.talsalia.vtsgougj.activity.SJ_DatilInfo_Activity;
import com.talsalia.vtsgougj.activity.User_withdraw_Cash_Activity;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.fragment.HuashengFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class LauncherTest extends AppTest {

    /**
     * Takes the activity's next started intent and asserts that it targets cls. A missing intent
     * is compared as a null class name, so the test fails on the assertion and not on a
     * NullPointerException. The intent is returned so that callers can read its extras or build
     * the started screen from it. Each call uses up one queued intent.
     */
    private static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** No saved login: the login screen opens; a saved phone: the "my" page shows and the server's hotline is kept. */
    @Test
    public void mainOpensLoginOrMyPageAndKeepsHotline() throws Exception {
        // With no saved phone, setup alone is enough for MainActivity to start the login screen
        // and finish itself.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(m, LoginActivity.class);
        assertTrue(m.isFinishing());
        UserConfig c = UserConfig.instance();
        c.phone = PHONE;
        c.saveUserConfig(RuntimeEnvironment.getApplication());
        // The phone is saved and then blanked in memory, so the next assertion proves that
        // MainActivity reloads it from storage and does not just reuse the field.
        c.phone = "";
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(m.isFinishing());
        assertEquals(PHONE, c.phone);
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HuashengFragment);
        // The hotline is filled in after setup has returned, so the test waits for it rather than
        // asserting it at once.
        waitFor(() -> "4000000000".equals(c.hotline));
    }

    /** Empty fields are refused without a call; a wrong password shows the server's msg; the right one saves the phone and opens the main screen. */
    @Test
    public void loginRefusesThenLogsIn() throws Exception {
        UserConfig c = UserConfig.instance();
        c.phone = "";
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.et_phone), pwd = a.findViewById(R.id.et_pwd);
        // The phone is checked before the password: with both fields empty, only the phone toast
        // appears.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号不能为空", getTextOfLatestToast());
        phone.setText(PHONE);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", getTextOfLatestToast());
        pwd.setText("bad");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(getTextOfLatestToast()));
        // A refused login starts nothing and leaves the shared phone blank.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", c.phone);
        pwd.setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(a::isFinishing);
        started(a, MainActivity.class);
        // The phone is blanked and then reloaded from storage, which shows that a successful login
        // saves the phone and does not only set the field.
        c.phone = "";
        c.loadUserConfig(a);
        assertEquals(PHONE, c.phone);
    }

    /** From the launcher: "京东" opens the JD page; "附近商家" lists the merchants, a tap opens that one; "提现记录" opens the records. */
    @Test
    public void launcherReachesJdMerchantsAndRecords() throws Exception {
        // Persists the shared UserConfig before MainActivity reads it during setup.
        UserConfig.instance().saveUserConfig(RuntimeEnvironment.getApplication());
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab_jd).performClick();
        started(m, Pptj_jindActivity.class);
        m.findViewById(R.id.tab_sj).performClick();
        // The intent that started the merchant list is passed into buildActivity, so the new
        // screen receives exactly the extras the launcher put on it.
        Activity near = Robolectric.buildActivity(NearTraderActivity.class, started(m, NearTraderActivity.class)).setup().get();
        ListView list = near.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Adapter items are Maps keyed by the server's field names, here nick_name.
        assertEquals("老街面馆", ((Map<?, ?>) list.getAdapter().getItem(1)).get("nick_name"));
        shadowOf(list).performItemClick(1);
        assertEquals("2", started(near, SJ_DatilInfo_Activity.class).getStringExtra("SjId"));
        m.findViewById(R.id.tx_go_tixian).performClick();
        // As with the merchant list, the withdrawal screen is built from the intent the launcher
        // started.
        Activity cash = Robolectric.buildActivity(User_withdraw_Cash_Activity.class,
                started(m, User_withdraw_Cash_Activity.class)).setup().get();
        cash.findViewById(R.id.tx_record).performClick();
        started(cash, Present_Record_Activity.class);
    }
}
