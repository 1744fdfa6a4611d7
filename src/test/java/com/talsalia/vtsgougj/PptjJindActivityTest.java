/*
 * Tests the category shop screen. It has an ad carousel with one dot per ad, moved by a static
 * background thread. Its category tabs sit over pager pages that carry a JDId argument. Two copies
 * of four sort buttons broadcast a sort code to the selected category, and a scroll view
 * broadcasts a load-more request when moved at its bottom. The ActivityController is kept in a
 * field so that the @After method can destroy the screen and stop the carousel thread after every
 * test.
 */
package com.talsalia.vtsgougj;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsalia.vtsgougj.activity.JDSearchActivity;
import com.talsalia.vtsgougj.activity.Pptj_jindActivity;
import com.talsalia.vtsgougj.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PptjJindActivityTest extends AppTest {
    /**
     * Set by open so that destroy can tear the screen down. It stays null if a test fails before
     * open.
     */
    private ActivityController<Pptj_jindActivity> c;

    /** Destroys the screen and ends its static carousel thread, so no thread outlives the test. */
    @After
    public void destroy() throws Exception {
        // The static thread is read before teardown. It is then interrupted and joined for up to 5
        // seconds, so that a running carousel does not carry over into the next test.
        Field f = Pptj_jindActivity.class.getDeclaredField("thread");
        f.setAccessible(true);
        Thread t = (Thread) f.get(null);
        if (c != null) c.pause().stop().destroy();
        if (t != null) {
            t.interrupt();
            t.join(5000);
        }
    }

    /**
     * Runs setup, then waits until both the three dots and the three category tabs exist, because
     * they appear after setup has returned.
     */
    private Pptj_jindActivity open() throws Exception {
        c = Robolectric.buildActivity(Pptj_jindActivity.class).setup();
        final Pptj_jindActivity a = c.get();
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_tag)).getChildCount() == 3
                && ((TabLayout) a.findViewById(R.id.get_record_tab)).getTabCount() == 3);
        return a;
    }

    /**
     * Identifies each of the three dots by the drawable resource it was created from: the selected
     * image at one index and the normal image at the others.
     */
    private static void dots(Pptj_jindActivity a, int selected) {
        LinearLayout tag = a.findViewById(R.id.ll_tag);
        for (int i = 0; i < 3; i++) {
            int res = shadowOf(((ImageView) tag.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == selected ? R.drawable.page_point_selected : R.drawable.page_point_normal, res);
        }
    }

    /**
     * Asserts that exactly count broadcasts have been sent so far, and returns the newest one, or
     * null when count is 0.
     */
    private static Intent lastBroadcast(Pptj_jindActivity a, int count) {
        List<Intent> sent = shadowOf(a).getBroadcastIntents();
        assertEquals(count, sent.size());
        return count == 0 ? null : sent.get(count - 1);
    }

    /** Job: ads with one dot each, category tabs whose JD_AllFragment pages carry the id and show goods. */
    @Test
    public void bannerAndCategoryTabs() throws Exception {
        final Pptj_jindActivity a = open();
        dots(a, 0);
        ViewPager ads = a.findViewById(R.id.viewpage);
        ((View) ads.getAdapter().instantiateItem(ads, 3)).performClick();
        // The page built at position 3, past the three ads, is still clickable. This matches the i
        // % 3 mapping the dots use.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.jd.com/", web.getStringExtra("url"));
        TabLayout tabs = a.findViewById(R.id.get_record_tab);
        String[] names = {"手机数码", "家用电器", "食品生鲜"};
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) a.findViewById(R.id.viewPage)).getAdapter();
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            // Pages carry 1-based ids as strings, so tab 0 gets "1" and tab 2 gets "3".
            assertEquals(String.valueOf(i + 1), pages.getItem(i).getArguments().getString("JDId"));
        }
        waitFor(() -> ((GridView) a.findViewById(R.id.grid_goods)).getCount() == 10);
    }

    /** The carousel steps one page at a time and page i selects dot i % 3. */
    @Test
    public void carouselAdvancesAndDotsFollow() throws Exception {
        Pptj_jindActivity a = open();
        final ViewPager ads = a.findViewById(R.id.viewpage);
        final int first = ads.getCurrentItem();
        // The test waits for two moves, so the second can be checked as exactly one step from a
        // position the carousel itself reached. For example, x=4 goes to 5, which selects dot 5 %
        // 3 = 2.
        waitFor(() -> ads.getCurrentItem() != first);
        final int x = ads.getCurrentItem();
        waitFor(() -> ads.getCurrentItem() != x);
        assertEquals(x + 1, ads.getCurrentItem());
        dots(a, (x + 1) % 3);
        // 7 % 3 = 1, so dot 1 is selected.
        a.onPageSelected(7);
        dots(a, 1);
    }

    /** Sort buttons (both copies) colour their pair and send the sort code to the selected category; load-more sends none. */
    @Test
    public void sortAndLoadMoreBroadcasts() throws Exception {
        Pptj_jindActivity a = open();
        // Each row pairs a sort button with its copy. Column 0 is clicked for k 0..3 and column 1
        // for k 4..7.
        int[][] ids = {{R.id.tx_pople, R.id.tx_pople1}, {R.id.tx_newest, R.id.tx_newest1},
                {R.id.tx_top, R.id.tx_top1}, {R.id.tx_price, R.id.tx_price1}};
        String[] codes = {"no", "twohour", "today", "popular"};
        ScrollView sv = a.findViewById(R.id.myScrollview);
        int n = 0;
        for (int k = 0; k < 8; k++) {
            // b selects the sort, so k=5 clicks tx_newest1 and expects "twohour".
            int b = k % 4;
            // The view is scrolled down first, so the reset to the top after a click can be seen.
            sv.scrollTo(0, 300);
            a.findViewById(ids[b][k / 4]).performClick();
            Intent i = lastBroadcast(a, ++n);
            // The action is the selected tab's 1-based position: "1" here, and "3" after tab 2 is
            // selected below.
            assertEquals("1", i.getAction());
            assertEquals(codes[b], i.getStringExtra("data"));
            assertEquals(0, sv.getScrollY());
            for (int o = 0; o < 8; o++) {
                // Only the clicked pair takes the app colour; the other six buttons are black.
                int want = o % 4 == b ? a.getResources().getColor(R.color.main_app_color) : Color.BLACK;
                assertEquals(want, ((TextView) a.findViewById(ids[o % 4][o / 4])).getCurrentTextColor());
            }
        }
        ((TabLayout) a.findViewById(R.id.get_record_tab)).getTabAt(2).select();
        a.findViewById(R.id.tx_top1).performClick();
        assertEquals("3", lastBroadcast(a, ++n).getAction());
        // The first move at the bottom sends a load-more to tab 3 without a data extra. An
        // immediate second move sends nothing. After the main looper's clock advances 1500 ms, a
        // third move sends again.
        move(sv);
        Intent more = lastBroadcast(a, ++n);
        assertEquals("3", more.getAction());
        assertFalse(more.hasExtra("data"));
        move(sv);
        lastBroadcast(a, n);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        move(sv);
        lastBroadcast(a, ++n);
    }

    private static void move(ScrollView v) {
        // scrollTo is clamped by ScrollView, so a large value lands at the bottom. One ACTION_MOVE
        // stamped with the current uptime is then dispatched.
        v.scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    /** The search box opens the JD search, back finishes. */
    @Test
    public void searchAndBack() throws Exception {
        Pptj_jindActivity a = open();
        a.findViewById(R.id.text_search).performClick();
        assertEquals(JDSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the screen.
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
