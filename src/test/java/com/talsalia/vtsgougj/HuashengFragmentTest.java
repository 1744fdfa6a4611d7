/*
 * Tests the "my" page fragment inside MainActivity. open() saves the chosen phone into UserConfig,
 * launches MainActivity and takes the fragment's view from main_container. It then waits until
 * nickname, commission, withdrawable sum, grid adapter and hotline have all arrived. The helpers
 * read text views, the "more" grid and the next started activity from that page, so every test but
 * the last calls open first.
 */
package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.talsalia.vtsgougj.activity.*;
import com.talsalia.vtsgougj.entity.CommissionBean;
import com.talsalia.vtsgougj.entity.Configure;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.entity.UserInComeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class HuashengFragmentTest extends AppTest {
    /**
     * Set by open(); the helpers below read through these two fields.
     */
    private MainActivity main;
    private View page;

    /** Opens the "my" page as the launcher does, logged in as phone, once its figures have come. */
    private void open(String phone) throws Exception {
        UserConfig c = UserConfig.instance();
        c.phone = phone;
        // Cleared so the wait in open only ends once this load refills it, not on a value left by
        // an earlier test.
        c.user_effective = null;
        // Saved before launch so MainActivity reads this phone when it starts.
        c.saveUserConfig(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // The commission must exceed three characters, so shorter text does not end the wait.
        waitFor(() -> text(R.id.tx_user_account).length() > 0 && text(R.id.tx_commission).length() > 3
                && c.user_effective != null && grid().getAdapter() != null && c.hotline != null);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private GridView grid() {
        return page.findViewById(R.id.more_gridview);
    }

    /**
     * Fails when the click starts no activity or the wrong one; returns the intent so callers can
     * check its extras.
     */
    private Intent click(int id, Class<?> cls) {
        page.findViewById(id).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Nickname, balances, withdrawable sum, rank, month figures, fans count and the "more" grid show the server's figures. */
    @Test
    public void figuresShow() throws Exception {
        open(PHONE);
        // Fans count and phone balance arrive in their own answers, so the test waits for both
        // beyond what open waited for.
        waitFor(() -> text(R.id.tx_fans_num).equals("3") && !text(R.id.tx_phone_balance).equals("0元"));
        assertEquals("小明", text(R.id.tx_user_account));
        assertEquals("25.00元", text(R.id.tx_phone_balance));
        assertEquals("3.50元", text(R.id.tx_cash_balance));
        // The withdrawable text is built from the user_effective value kept in UserConfig.
        assertEquals("可提现金额  ¥ " + UserConfig.instance().user_effective, text(R.id.tx_all_com));
        assertEquals("268.50", UserConfig.instance().user_total);
        assertEquals("高级会员", text(R.id.tx_rank));
        assertEquals("¥ 36.80", text(R.id.tx_thismonth_balance));
        assertEquals("¥ 52.30", text(R.id.tx_lastmonth_balance));
        assertEquals("¥ 268.50", text(R.id.tx_commission));
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(4, grid().getAdapter().getCount());
        View cell = grid().getAdapter().getView(1, null, grid());
        assertEquals("抽奖", ((TextView) cell.findViewById(R.id.tx_title)).getText().toString());
    }

    /** Each row opens its screen with the extras it needs; the merchant row depends on the merchant login. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        open(PHONE);
        // Each pair is a view id and the activity its click must start; lin_sj_dl_login is checked
        // here while SJisLogin is still false.
        Object[][] rows = {{R.id.lin_list, MyGoodsLists_Activity.class}, {R.id.lin_my_quan, MyCouponActivity.class},
                {R.id.lin_rechar, RechargeActivity.class}, {R.id.img_message, MyMessageActivity.class},
                {R.id.lin_official_An, MyMessageActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.lin_msg_put, YiJianActivity.class}, {R.id.lin_user_ques, HelpActivity.class},
                {R.id.lin_about_us, AboutActivity.class}, {R.id.lin_sj_card_page, MY_Card_Page_Activity.class},
                {R.id.lin_fans, UserFxFansActivity.class}, {R.id.img_circle, SelectIconActivity.class},
                {R.id.lin_sj_dl_login, Shangjia_LoginActivity.class}};
        for (Object[] row : rows) {
            click((Integer) row[0], (Class<?>) row[1]);
        }
        // With the merchant logged in, the same row opens the merchant screen instead of the login
        // one.
        UserConfig.instance().SJisLogin = true;
        click(R.id.lin_sj_dl_login, SjDl_Activity.class);
        // The collect and browse-record rows share one screen and differ only in CollectCode, 1 or
        // 2; a missing extra reads as 0.
        assertEquals(1, click(R.id.lin_my_collect, MyCollectedActivity.class).getIntExtra("CollectCode", 0));
        assertEquals(2, click(R.id.lin_my_browse_records, MyCollectedActivity.class).getIntExtra("CollectCode", 0));
        assertEquals(Configure.server + "help", click(R.id.lin_new_tip, WebActivity.class).getStringExtra("url"));
        assertEquals(UserConfig.instance().user_effective,
                click(R.id.tx_go_tixian, User_withdraw_Cash_Activity.class).getStringExtra("TiXian_cash"));
        // The share link ends in the user's uid, 1001.
        assertEquals("http://share.example/reg/index.php?pk=1001",
                click(R.id.lin_share, Share_Activity.class).getStringExtra("url"));
        // Both the income figure and its label open the income screen with the rank and total
        // beans passed as serializable extras.
        for (int id : new int[]{R.id.lin_shouyi, R.id.lin_shouyi_text}) {
            Intent i = click(id, UserShouYiActivity.class);
            assertEquals("2", ((UserInComeBean) i.getSerializableExtra("InComeBean")).getData().getRank());
            assertEquals("268.50", ((CommissionBean) i.getSerializableExtra("AllTotal")).getData().getTotal());
        }
        // Grid cell 2 opens WebActivity with that cell's link.
        shadowOf(grid()).performItemClick(2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/phone", web.getStringExtra("url"));
    }

    /** The customer-service row dials the kept hotline, or says there is none. */
    @Test
    public void kefuDialsHotlineOrToasts() throws Exception {
        open(PHONE);
        page.findViewById(R.id.lin_my_kefu).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // With no hotline kept, the row must start nothing and toast instead.
        UserConfig.instance().hotline = null;
        page.findViewById(R.id.lin_my_kefu).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("暂无客服热线", getTextOfLatestToast());
    }

    /** A user without a nickname gets a random 6-letter one, shown and posted to the server. */
    @Test
    public void noNicknameGetsRandomOnePosted() throws Exception {
        // This phone's user has no nickname on the server, so the page makes one up.
        open("13800000002");
        final String shown = text(R.id.tx_user_account);
        assertTrue(shown, shown.matches("[A-Za-z]{6}"));
        // Waits until the posted nickname is stored as the user's nickname_l.
        waitFor(() -> shown.equals(UserConfig.instance().nickname_l));
    }

    /** The avatar screen's result code 2 shows the new nickname, or the phone when there is none. */
    @Test
    public void avatarResultShowsNewNickname() throws Exception {
        open(PHONE);
        UserConfig.instance().nickname_l = "新名字";
        // The avatar click's intent is fed back as the result request, with result code 2.
        shadowOf(main).receiveResult(click(R.id.img_circle, SelectIconActivity.class), 2, null);
        assertEquals("新名字", text(R.id.tx_user_account));
        UserConfig.instance().nickname_l = null;
        shadowOf(main).receiveResult(click(R.id.img_circle, SelectIconActivity.class), 2, null);
        // With no nickname the page falls back to showing the phone.
        assertEquals(PHONE, text(R.id.tx_user_account));
    }

    /** Answers that come after the page is left crash nothing. */
    @Test
    public void answersAfterLeavingCrashNothing() throws Exception {
        // Needs no open(): the activity is created and destroyed before any answer is handled.
        RequestQueue queue = App.getRequestQueue();
        AtomicBoolean userCame = new AtomicBoolean();
        // compareAndSet from false keeps the flag true once a getUser request has finished.
        queue.addRequestFinishedListener(r -> userCame.compareAndSet(false, r.getUrl().contains("Fx/getUser")));
        queue.stop(); // the page's calls wait in the queue until it is gone
        // Saves the logged-in config so MainActivity sends its requests at start.
        UserConfig.instance().saveUserConfig(RuntimeEnvironment.getApplication());
        // Runs the whole lifecycle to destroy while the page's requests stay held in the stopped
        // queue.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Restarting the queue lets the held requests run after the page is gone; the test passes
        // if their answers arrive without a crash.
        queue.start();
        waitFor(userCame::get);
    }
}
