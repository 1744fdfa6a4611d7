package com.talsalia.vtsgougj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsalia.vtsgougj.activity.MyImage_showActivity;
import com.talsalia.vtsgougj.activity.SJ_DatilInfo_Activity;
import com.talsalia.vtsgougj.activity.Tengxun_SJMapActivity;
import com.talsalia.vtsgougj.entity.UserConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class SJDatilInfoActivityTest extends AppTest {

    private static SJ_DatilInfo_Activity open(String id, boolean wait) throws Exception {
        final SJ_DatilInfo_Activity a = Robolectric.buildActivity(SJ_DatilInfo_Activity.class,
                new Intent().putExtra("SjId", id)).setup().get();
        if (wait) waitFor(() -> txt(a, R.id.tx_nick_name).length() > 0);
        return a;
    }

    private static String txt(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toastAfter(View v, final String before) throws Exception {
        v.performClick();
        waitFor(() -> getTextOfLatestToast() != null && !getTextOfLatestToast().equals(before));
        return getTextOfLatestToast();
    }

    /** Job: the merchant's detail shows; a photo opens the viewer, the address row the map. */
    @Test
    public void detailShowsAndOpensPhotoAndMap() throws Exception {
        UserConfig.instance().lnt = 113.32452f;
        UserConfig.instance().lat = 23.099994f;
        SJ_DatilInfo_Activity a = open("1", true);
        String img = backend.url() + "img/";
        assertEquals("街角便利店", txt(a, R.id.tx_nick_name));
        assertEquals("人气: 128", txt(a, R.id.tx_host));
        assertEquals("0.0km", txt(a, R.id.tx_locat_long));
        assertEquals("广东省广州市海珠区示例路1号", txt(a, R.id.tx_locat_info));
        assertEquals("电话:  020-80000001", txt(a, R.id.tx_phone));
        assertEquals("营业时间:  08:00-22:00", txt(a, R.id.tx_time));
        assertEquals("日用百货、零食饮料，满50元送货上门。", txt(a, R.id.tx_sj_about));
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_isShow).getVisibility());
        assertEquals("满50减10元店铺券", txt(a, R.id.coupon_title));
        GridView grid = a.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MyImage_showActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Arrays.asList(img + "photo.png", img + "goods.png", img + "ad.png"), i.getStringArrayListExtra("imgList"));
        assertEquals(1, i.getIntExtra("position", -1));
        a.findViewById(R.id.rel_locat).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Tengxun_SJMapActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(113.32452f, i.getFloatExtra("lnt", 0), 1e-4);
        assertEquals(23.099994f, i.getFloatExtra("lat", 0), 1e-4);
        assertEquals("广东省广州市海珠区示例路1号", i.getStringExtra("locat"));
    }

    /** The call row asks first: cancel does nothing, OK has the server call back. */
    @Test
    public void callRowDialsBackAfterOk() throws Exception {
        SJ_DatilInfo_Activity a = open("1", true);
        a.findViewById(R.id.lin_call).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打商家热线？", ((TextView) d.findViewById(R.id.dialog_text_about)).getText().toString());
        d.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(d.isShowing());
        assertNull(getTextOfLatestToast());
        a.findViewById(R.id.lin_call).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("回拨成功，请注意接听", toastAfter(d.findViewById(R.id.dialog_ok), null));
        assertFalse(d.isShowing());
    }

    /** The coupon answer's msg shows: got once per user and merchant, then refused. */
    @Test
    public void getCouponShowsServerMsg() throws Exception {
        UserConfig.instance().phone = "13800000002";
        SJ_DatilInfo_Activity a = open("1", true);
        View get = a.findViewById(R.id.coupon_get);
        assertEquals("领取成功", toastAfter(get, null));
        assertEquals("已经领取过了", toastAfter(get, "领取成功"));
    }

    /** A merchant without coupon hides the coupon row; without a detail (unknown merchant) the address row refuses and the call row stays shut. */
    @Test
    public void noCouponAndNoDetail() throws Exception {
        SJ_DatilInfo_Activity a = open("2", true);
        assertEquals("老街面馆", txt(a, R.id.tx_nick_name));
        assertEquals(View.GONE, a.findViewById(R.id.coupon_isShow).getVisibility());
        a = open("99", false);
        a.findViewById(R.id.lin_call).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        a.findViewById(R.id.rel_locat).performClick();
        assertEquals("定位异常", getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Each tab colours itself and its twin, greys the others and scrolls to its section. */
    @Test
    public void tabsRecolourAndScroll() throws Exception {
        SJ_DatilInfo_Activity a = open("1", true);
        ScrollView sv = a.findViewById(R.id.scroll_view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] tabs = {R.id.tx_jieshao, R.id.tx_xiangq, R.id.tx_xinx}, twins = {R.id.tx_sjjs, R.id.tx_dnxq, R.id.tx_sjxx};
        int[] anchors = {R.id.lin_jies, R.id.lin_dianneixq, R.id.lin_call};
        for (int t = 2; t >= 0; t--) {
            a.findViewById(tabs[t]).performClick();
            for (int k = 0; k < 3; k++) {
                int want = a.getResources().getColor(k == t ? R.color.main_app_color : R.color.gray_del);
                assertEquals(want, ((TextView) a.findViewById(tabs[k])).getCurrentTextColor());
                assertEquals(want, ((TextView) a.findViewById(twins[k])).getCurrentTextColor());
            }
            assertEquals(Math.min(a.findViewById(anchors[t]).getTop(), sv.getChildAt(0).getHeight() - sv.getHeight()), sv.getScrollY());
        }
    }
}
