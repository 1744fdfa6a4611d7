/*
 * Drives two list screens under Robolectric. MyGoodsLists_Activity fills its list from backend
 * answers, so the test waits for it. Present_Record_Activity has its ten rows right after setup,
 * with no waiting.
 */
package com.talsalia.vtsgougj;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.vtsgougj.activity.CommodyZYDitalActivity;
import com.talsalia.vtsgougj.activity.MyGoodsLists_Activity;
import com.talsalia.vtsgougj.activity.Present_Record_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListTest extends AppTest {

    /** The own-goods list shows the stand-in's ZY goods; a tap opens that goods' detail screen. */
    @Test
    public void goodsListOpensZyDetail() throws Exception {
        MyGoodsLists_Activity a = Robolectric.buildActivity(MyGoodsLists_Activity.class).setup().get();
        final ListView l = a.findViewById(R.id.list_view);
        // The adapter fills only when the backend answer is handled on the main looper, hence the
        // wait for all 12 rows.
        waitFor(() -> l.getAdapter().getCount() == 12);
        // Builds row 1 fresh to read its two text views.
        View row = l.getAdapter().getView(1, null, l);
        assertEquals("自营 食用油 5L", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("¥ 69.00", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // The row at position 2 carries the goods id 3, which the detail screen receives as
        // goodIds.
        l.performItemClick(null, 2, 2);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodyZYDitalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("goodIds"));
    }

    /** The record list has 10 rows, the file row shown on even rows only (also on recycled rows); back finishes. */
    @Test
    public void presentRecordRowsAndBack() {
        Present_Record_Activity a = Robolectric.buildActivity(Present_Record_Activity.class).setup().get();
        ListView l = a.findViewById(R.id.loadView);
        ListAdapter ad = l.getAdapter();
        assertEquals(10, ad.getCount());
        View row = null;
        for (int p = 0; p < 10; p++) {
            // Reusing the previous row as convertView checks the file row's visibility is reset on
            // recycled rows; the second getView with null checks a fresh row.
            row = ad.getView(p, row, l);
            assertEquals(p % 2 == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.lin_file).getVisibility());
            assertEquals(p % 2 == 0 ? View.VISIBLE : View.GONE, ad.getView(p, null, l).findViewById(R.id.lin_file).getVisibility());
        }
        // The back image finishes the activity rather than starting another.
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
