package com.talsalia.vtsgougj;

import android.os.Looper;

import com.talsalia.vtsgougj.entity.UserConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run against the backend stand-in, started once on a free port before any app class reads the
 * server setting; each test begins logged in as the stand-in's first user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000001";
    protected static final Backend backend = Backend.start(0);

    static {
        System.setProperty("server", backend.url());
    }

    @Before
    public void logIn() {
        UserConfig config = UserConfig.instance();
        config.phone = PHONE;
        config.SJisLogin = false;
        config.sj_login_name = null;
        config.hotline = null;
    }

    @After
    public void stopQueue() {
        App.getRequestQueue().stop();
    }

    /** Runs the main looper until the condition holds: backend answers arrive there. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            looper.poll(100);
            looper.idle();
        }
    }
}
