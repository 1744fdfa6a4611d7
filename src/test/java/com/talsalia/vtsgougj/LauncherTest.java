package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talsalia.vtsgougj.activity.LoginActivity;
import com.talsalia.vtsgougj.activity.MainActivity;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.fragment.HuashengFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class LauncherTest extends AppTest {

    private static void started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
    }

    /** No saved login: the login screen opens; a saved phone: the "my" page shows and the server's hotline is kept. */
    @Test
    public void mainOpensLoginOrMyPageAndKeepsHotline() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(m, LoginActivity.class);
        assertTrue(m.isFinishing());
        UserConfig c = UserConfig.instance();
        c.phone = PHONE;
        c.saveUserConfig(RuntimeEnvironment.getApplication());
        c.phone = "";
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(m.isFinishing());
        assertEquals(PHONE, c.phone);
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HuashengFragment);
        waitFor(() -> "4000000000".equals(c.hotline));
    }

    /** Empty fields are refused without a call; a wrong password shows the server's msg; the right one saves the phone and opens the main screen. */
    @Test
    public void loginRefusesThenLogsIn() throws Exception {
        UserConfig c = UserConfig.instance();
        c.phone = "";
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.et_phone), pwd = a.findViewById(R.id.et_pwd);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号不能为空", getTextOfLatestToast());
        phone.setText(PHONE);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", getTextOfLatestToast());
        pwd.setText("bad");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", c.phone);
        pwd.setText("123456");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(a::isFinishing);
        started(a, MainActivity.class);
        c.phone = "";
        c.loadUserConfig(a);
        assertEquals(PHONE, c.phone);
    }
}
