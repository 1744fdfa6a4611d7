/*
 * Measures the grid under an AT_MOST limit far above any screen, so GridView reports the height of
 * all its rows rather than the height its parent offers.
 */
package com.talsalia.vtsgougj.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里时展开全部高度的 GridView.
 */
public class MyGridview extends GridView {

    public MyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
