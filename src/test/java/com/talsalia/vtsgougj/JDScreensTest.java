/*
 * Tests JD goods screens. JD_AllFragment is a category grid driven by sort and paging broadcasts,
 * and JDSearchActivity lists search results. Four viewer activities are fed only by intent extras.
 * sku reads an adapter item's skuId, and opensDetail taps an item and checks that
 * CommodyJDDitalActivity got that sku as goodIds.
 */
package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talsalia.vtsgougj.activity.CommodyJDDitalActivity;
import com.talsalia.vtsgougj.activity.JDSearchActivity;
import com.talsalia.vtsgougj.activity.MyImage_showActivity;
import com.talsalia.vtsgougj.activity.QuanLinkActivity;
import com.talsalia.vtsgougj.activity.Tengxun_SJMapActivity;
import com.talsalia.vtsgougj.activity.WebActivity;
import com.talsalia.vtsgougj.entity.JDGoodsDital;
import com.talsalia.vtsgougj.fragment.JD_AllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class JDScreensTest extends AppTest {

    /**
     * Casts the item to JDGoodsDital.DataBean, so it only fits adapters holding those beans.
     */
    private static String sku(AdapterView<?> list, int i) {
        return ((JDGoodsDital.DataBean) list.getAdapter().getItem(i)).getSkuId();
    }

    /**
     * Reads the sku before the click, so the check compares against the tapped item.
     */
    private static void opensDetail(Activity a, AdapterView<?> list, int i) {
        String id = sku(list, i);
        list.performItemClick(null, i, i);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodyJDDitalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("goodIds"));
    }

    /** Job: a category's goods; a sort broadcast reloads page 1 in that order, one without "data" appends the next page. */
    @Test
    public void categoryGoodsSortAndPage() throws Exception {
        // A plain FragmentActivity hosts the fragment alone; JDId "1" picks the category, and the
        // broadcasts below use the same value "1" as their action.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JD_AllFragment f = new JD_AllFragment();
        Bundle args = new Bundle();
        args.putString("JDId", "1");
        f.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The fragment's root view is the grid itself.
        final AdapterView<?> grid = (AdapterView<?>) f.getView();
        // The first page holds 10 goods.
        waitFor(() -> grid.getCount() == 10);
        assertEquals("100001", sku(grid, 0));
        // A broadcast without "data" appends the next page, taking the grid from 10 to 12.
        a.sendBroadcast(new Intent("1"));
        waitFor(() -> grid.getCount() == 12);
        // Index 10 is the first item of page two.
        assertEquals("100011", sku(grid, 10));
        // With no page left, a further broadcast only toasts that there is no more data.
        a.sendBroadcast(new Intent("1"));
        waitFor(() -> getTextOfLatestToast() != null);
        assertEquals("没有更多数据了", getTextOfLatestToast());
        // "data" set to "today" reloads page 1 in that order, which starts with 100008.
        a.sendBroadcast(new Intent("1").putExtra("data", "today"));
        waitFor(() -> grid.getCount() == 10 && sku(grid, 0).equals("100008"));
        // Paging after the new order appends page two of that order, whose first item is 100003.
        a.sendBroadcast(new Intent("1"));
        waitFor(() -> grid.getCount() == 12);
        assertEquals("100003", sku(grid, 10));
        opensDetail(a, grid, 0);
    }

    /** An empty keyword is refused; a keyword lists the matching goods, a tap opens one; no match clears the list with the server's msg. */
    @Test
    public void searchRefusesEmptyAndListsMatches() throws Exception {
        JDSearchActivity a = Robolectric.buildActivity(JDSearchActivity.class).setup().get();
        EditText key = a.findViewById(R.id.et_search);
        final AdapterView<?> list = a.findViewById(R.id.list_view);
        // Spaces alone count as empty, so the keyword is trimmed before the check.
        key.setText("  ");
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容不能为空", getTextOfLatestToast());
        key.setText("手机");
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> list.getCount() > 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) ids.add(sku(list, i));
        // The matches keep the server's order.
        assertEquals(Arrays.asList("100001", "100002", "100007", "100012"), ids);
        // Index 2 is sku 100007.
        opensDetail(a, list, 2);
        key.setText("无此商品");
        a.findViewById(R.id.btn_search).performClick();
        // A keyword with no match clears the earlier results instead of keeping them.
        waitFor(() -> list.getCount() == 0);
        assertEquals("没有更多数据", getTextOfLatestToast());
    }

    /** The viewers show their extras and close on back. */
    @Test
    public void viewersShowTheirExtras() {
        // WebActivity loads the url extra straight into its WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://www.example.com/promo/2")).setup().get();
        assertEquals("https://www.example.com/promo/2", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // QuanLinkActivity takes its link under the extra name "goodsid".
        QuanLinkActivity quan = Robolectric.buildActivity(QuanLinkActivity.class,
                new Intent().putExtra("goodsid", "https://www.example.com/quan/3")).setup().get();
        assertEquals("https://www.example.com/quan/3", shadowOf((WebView) quan.findViewById(R.id.web_view)).getLastLoadedUrl());
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // Position 2 opens the pager on the third of the three images.
        MyImage_showActivity img = Robolectric.buildActivity(MyImage_showActivity.class,
                new Intent().putStringArrayListExtra("imgList", imgs).putExtra("position", 2)).setup().get();
        ViewPager pager = img.findViewById(R.id.image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Longitude and latitude go in as floats under "lnt" and "lat" and come out in the
        // coordinate text.
        Tengxun_SJMapActivity map = Robolectric.buildActivity(Tengxun_SJMapActivity.class, new Intent()
                .putExtra("lnt", 113.5f).putExtra("lat", 22.25f).putExtra("locat", "广东省广州市海珠区示例路1号")).setup().get();
        assertEquals("广东省广州市海珠区示例路1号", ((TextView) map.findViewById(R.id.tx_map_locat)).getText().toString());
        assertEquals("经度 113.5  纬度 22.25", ((TextView) map.findViewById(R.id.tx_map_coord)).getText().toString());
        // All four screens use back_btn for back, and each click finishes its activity.
        for (Activity v : new Activity[]{web, quan, img, map}) {
            v.findViewById(R.id.back_btn).performClick();
            assertTrue(v.isFinishing());
        }
    }
}
