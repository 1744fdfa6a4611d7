/*
 * Tests the coupon screen. Its LoadListView fills with pages of coupons from the server and asks
 * for the next page when scrolled to the end. Tapped coupons pass their link to the private
 * startToGoods, which opens an app deep link, a browser VIEW intent or QuanLinkActivity, depending
 * on the link's host and scheme and on which app packages the shadow package manager has
 * installed.
 */
package com.talsalia.vtsgougj;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.AbsListView;

import com.talsalia.vtsgougj.activity.MyCouponActivity;
import com.talsalia.vtsgougj.activity.QuanLinkActivity;
import com.talsalia.vtsgougj.entity.CouponsBean;
import com.talsalia.vtsgougj.ui.LoadListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCouponActivityTest extends AppTest {
    private static final String TB = "https://uland.taobao.com/coupon/edetail?e=stand-in-1";
    private static final String JD = "https://coupon.m.jd.com/coupons/show.action?key=stand-in-2";

    /**
     * Adapter items are CouponsBean.CouponData, so the title is read from the data and not from a
     * row view.
     */
    private static String title(LoadListView list, int i) {
        return ((CouponsBean.CouponData) list.getAdapter().getItem(i)).getTitle();
    }

    /**
     * Selects the last row and idles the main looper so the new position takes effect. The list
     * itself is then used as its own OnScrollListener and given SCROLL_STATE_IDLE, the callback
     * that drives loading more.
     */
    private static void scrollToEnd(LoadListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Calls the private startToGoods through reflection, so links that no list row carries can be
     * routed. Returns the started intent, or null when nothing was started.
     */
    private static Intent go(MyCouponActivity a, String link) throws Exception {
        Method m = MyCouponActivity.class.getDeclaredMethod("startToGoods", String.class);
        m.setAccessible(true);
        m.invoke(a, link);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertView(Intent i, String uri) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    /** Pages of 15 coupons load on scrolling to the end, then 4009 toasts no_data; a tap on page 2 opens its link. */
    @Test
    public void pagesCouponsAndOpensTappedLink() throws Exception {
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        final LoadListView list = a.findViewById(R.id.list);
        // The first page holds 15 coupons. The second brings the total to 20, so it holds 5. A
        // third request gives the no_data toast and adds nothing.
        waitFor(() -> list.getAdapter().getCount() == 15);
        assertEquals("[淘宝] 保温杯 满40减10", title(list, 0));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("[淘宝] 毛巾 满40减10", title(list, 15));
        scrollToEnd(list);
        final String noData = a.getString(R.string.no_data);
        waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, list.getAdapter().getCount());
        // Position 16 is the second coupon of page 2. Its link is opened as a plain VIEW intent.
        list.performItemClick(null, 16, 16);
        assertView(shadowOf(a).getNextStartedActivity(), "https://coupon.m.jd.com/coupons/show.action?key=stand-in-17");
    }

    /** Link routing: Taobao and JD with and without their apps, the PDD host, other and empty links. */
    @Test
    public void routesLinksByHostAndInstalledApp() throws Exception {
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // With no app installed, the app-scheme link is rewritten to https, a toast about opening
        // on the web is shown, and the link is passed to QuanLinkActivity as goodsid.
        Intent i = go(a, "taobao://uland.taobao.com/c?e=1");
        assertEquals(a.getString(R.string.open_link_onWeb), ShadowToast.getTextOfLatestToast());
        assertEquals(QuanLinkActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/c?e=1", i.getStringExtra("goodsid"));
        // Without its app, the JD link is viewed unchanged, and so is the third recognised host.
        assertView(go(a, JD), JD);
        assertView(go(a, "https://p.toutiaonanren.com/q?id=3"), "https://p.toutiaonanren.com/q?id=3");
        // An unrecognised host, an empty link and a null link all start nothing.
        assertNull(go(a, "https://www.example.com/quan/3"));
        assertNull(go(a, ""));
        assertNull(go(a, null));
        // Installing both packages in the shadow package manager moves routing to the app deep
        // links.
        for (String pkg : new String[]{"com.taobao.taobao", "com.jingdong.app.mall"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(a.getPackageManager()).installPackage(info);
        }
        // The TB link keeps its path and query and only its scheme is replaced.
        assertView(go(a, TB), "taobao://uland.taobao.com/coupon/edetail?e=stand-in-1");
        String deep = go(a, JD).getDataString();
        // The JD link is wrapped in a params query. Its url field, with quotes encoded as %22,
        // holds the original link.
        assertTrue(deep, deep.startsWith("openapp.jdmobile://virtual?params="));
        assertTrue(deep, deep.contains("%22url%22:%22" + JD + "%22"));
    }
}
