/*
 * Checks the screen that lists collected goods and browsing history. ListDataSaveUtil keeps these
 * in two stores: "MySharedPre"/"listMap" and "MyHistorySharedPre"/"listMapHistory". Detail screens
 * add to the history when they open and to the collection when their collect button is clicked.
 * MyCollectedActivity, selected by the CollectCode extra, shows the entries newest first, opens
 * the matching detail screen for a row, and deletes or clears entries in both the list and the
 * store. The helpers seed the stores directly and read the stored keys back, so every check
 * compares the screen with storage.
 */
package com.talsalia.vtsgougj;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talsalia.vtsgougj.activity.*;
import com.talsalia.vtsgougj.entity.AllGoodsBean;
import com.talsalia.vtsgougj.entity.DDQiangBean;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.tools.ListDataSaveUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectedActivityTest extends AppTest {
    private static final Gson GSON = new Gson();

    /**
     * The image address sits under the test backend's base URL.
     */
    private static String pic() {
        return backend.url() + "img/goods.png";
    }

    /**
     * Builds an AllGoodsBean from lenient JSON: unquoted keys and single quotes are accepted by
     * Gson.fromJson on a String. The title is a fixed prefix followed by the id, so for "g3" the
     * list shows that prefix plus g3.
     */
    private static AllGoodsBean all(String id) {
        return GSON.fromJson("{goodsid:'" + id + "',title:'全网" + id + "',price:'1.00',pic:'" + pic() + "'}", AllGoodsBean.class);
    }

    /**
     * Opens one detail screen with a single extra and returns only once its title view has text,
     * meaning the goods have been loaded. The history-order checks rely on each screen having
     * reached that point.
     */
    private static Activity detail(Class<? extends Activity> c, String extra, java.io.Serializable v) throws Exception {
        Activity d = Robolectric.buildActivity(c, new Intent().putExtra(extra, v)).setup().get();
        final TextView t = d.findViewById(R.id.tx_goods_title);
        waitFor(() -> t.getText().length() > 0);
        return d;
    }

    /**
     * CollectCode chooses the list. Code 1 shows the collection; 2 and 0 both show the history, as
     * the title and deletion checks below show.
     */
    private static MyCollectedActivity screen(int code) {
        return Robolectric.buildActivity(MyCollectedActivity.class, new Intent().putExtra("CollectCode", code)).setup().get();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.loadView);
    }

    private static String title(ListView l, int i) {
        // Asks the adapter to build a new row view for position i, so the title is read without
        // depending on which rows are laid out on screen.
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.tx_title)).getText().toString();
    }

    private static Intent tap(Activity a, int i) {
        // Fires the item click for position i, with a null view and i as the id, then returns the
        // intent it started, or null.
        list(a).performItemClick(null, i, i);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Intent i, Class<?> c, String goodIds) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(goodIds, i.getStringExtra("goodIds"));
    }

    /**
     * Each stored entry is a single-key map from goods id to bean. The keys are flattened in
     * stored order, which is oldest first.
     */
    private static List<String> ids(String prefs, String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : new ListDataSaveUtil(RuntimeEnvironment.getApplication(), prefs).getDataList(key)) {
            out.addAll(m.keySet());
        }
        return out;
    }

    /**
     * Stores g1..gn with g1 first, so higher numbers are newer. For example, with n=25 the screen
     * should show g25 at the top.
     */
    private static void store(String prefs, String key, int n) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            l.add(Collections.<String, Object>singletonMap("g" + i, all("g" + i)));
        }
        new ListDataSaveUtil(RuntimeEnvironment.getApplication(), prefs).setDataList(key, l);
    }

    /**
     * Calls the long-click listener directly, then presses OK in the dialog it opened. This
     * removes the row and its stored entry.
     */
    private static void deleteRow(MyCollectedActivity a, int i) {
        ListView l = list(a);
        l.getOnItemLongClickListener().onItemLongClick(l, null, i, i);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    /** Detail screens record history and collections; both lists show newest first and each row opens its own type's screen. */
    @Test
    public void detailScreensFillCollectionAndHistory() throws Exception {
        // Each detail screen opened here appends to the history, in this order: 5001, 100001, 1,
        // 9, 77.
        Activity tb = detail(CommodyDitalActivity.class, "goodIds", "5001");
        assertEquals("不锈钢保温杯 500ml", ((TextView) tb.findViewById(R.id.tx_goods_title)).getText().toString());
        assertEquals("¥ 39.00", ((TextView) tb.findViewById(R.id.tx_goods_price)).getText().toString());
        Activity jd = detail(CommodyJDDitalActivity.class, "goodIds", "100001");
        Activity zy = detail(CommodyZYDitalActivity.class, "goodIds", "1");
        detail(AllCommodyDitalActivity.class, "bean", all("9"));
        Activity dq = detail(AllCommodyDitalActivity.class, "ddQbean",
                GSON.fromJson("{id:'77',title:'抢购',price:'2.00',pic:'" + pic() + "'}", DDQiangBean.class));
        assertEquals("抢购", ((TextView) dq.findViewById(R.id.tx_goods_title)).getText().toString());
        // Collecting in the order zy, tb, dq means the collection lists dq, tb, zy from the top,
        // as checked below.
        for (Activity d : new Activity[]{zy, tb, dq}) {
            d.findViewById(R.id.btn_collect).performClick();
        }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyCollectedActivity c = screen(1);
        assertEquals("我的收藏", ((TextView) c.findViewById(R.id.main_title)).getText().toString());
        assertEquals(3, list(c).getAdapter().getCount());
        assertEquals("抢购", title(list(c), 0));
        assertEquals("不锈钢保温杯 500ml", title(list(c), 1));
        assertEquals("自营 大米 10kg", title(list(c), 2));

        MyCollectedActivity h = screen(2);
        assertEquals("浏览记录", ((TextView) h.findViewById(R.id.main_title)).getText().toString());
        // Five openings give five history rows, newest first: 77, 9, 1, 100001, 5001. Each row is
        // tapped below.
        assertEquals(5, list(h).getAdapter().getCount());
        Intent i = tap(h, 0);
        assertEquals(AllCommodyDitalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("77", ((DDQiangBean) i.getSerializableExtra("ddQbean")).getId());
        i = tap(h, 1);
        assertEquals(AllCommodyDitalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9", ((AllGoodsBean) i.getSerializableExtra("bean")).getGoodsid());
        assertOpens(tap(h, 2), CommodyZYDitalActivity.class, "1");
        // isJD is cleared first, so the next assertion shows that opening a JD history row sets
        // it.
        UserConfig.instance().isJD = false;
        assertOpens(tap(h, 3), CommodyJDDitalActivity.class, "100001");
        assertTrue(UserConfig.instance().isJD);
        assertOpens(tap(h, 4), CommodyDitalActivity.class, "5001");

        // Reopening 5001 moves it to the newest end instead of adding a copy. The stored order
        // goes from 5001, 100001, 1, 9, 77 to 100001, 1, 9, 77, 5001, and still has five ids.
        detail(CommodyDitalActivity.class, "goodIds", "5001");
        assertEquals(java.util.Arrays.asList("100001", "1", "9", "77", "5001"), ids("MyHistorySharedPre", "listMapHistory"));
    }

    /** Of 25 stored entries the 20 stored last show newest first; long-press + OK deletes from screen and store; clear empties both. */
    @Test
    public void showsTwentyNewestDeletesAndClears() throws Exception {
        // 25 collection entries is more than the screen shows, which tests the cut-off. The 3
        // history entries test that deletion stays within one store.
        store("MySharedPre", "listMap", 25);
        store("MyHistorySharedPre", "listMapHistory", 3);
        MyCollectedActivity c = screen(1);
        ListView l = list(c);
        // Only the 20 newest are shown, g25 down to g6. g1..g5 stay in storage, as the count of 24
        // after one deletion proves.
        assertEquals(20, l.getAdapter().getCount());
        assertEquals("全网g25", title(l, 0));
        assertEquals("全网g6", title(l, 19));
        assertEquals("g6", ((AllGoodsBean) tap(c, 19).getSerializableExtra("bean")).getGoodsid());

        // Deleting row 1 (g24) moves g23 up. The list shrinks to 19 and row 18 is still g6, so no
        // older stored entry is pulled in to fill the gap.
        deleteRow(c, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(19, l.getAdapter().getCount());
        assertEquals("全网g23", title(l, 1));
        assertEquals("g6", ((AllGoodsBean) tap(c, 18).getSerializableExtra("bean")).getGoodsid());
        assertFalse(ids("MySharedPre", "listMap").contains("g24"));
        assertEquals(24, ids("MySharedPre", "listMap").size());

        MyCollectedActivity h = screen(0);
        // Row 0 of the history is its newest entry, g3. Removing it leaves g1 and g2, and the
        // collection's 24 entries are untouched.
        deleteRow(h, 0);
        assertEquals(java.util.Arrays.asList("g1", "g2"), ids("MyHistorySharedPre", "listMapHistory"));
        assertEquals(24, ids("MySharedPre", "listMap").size());

        // pay_money clears the collection screen and its store, and leaves the history's two
        // entries alone.
        c.findViewById(R.id.pay_money).performClick();
        assertEquals(0, l.getAdapter().getCount());
        assertTrue(ids("MySharedPre", "listMap").isEmpty());
        assertEquals(2, ids("MyHistorySharedPre", "listMapHistory").size());
    }
}
