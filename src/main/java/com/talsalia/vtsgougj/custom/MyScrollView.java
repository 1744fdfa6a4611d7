/*
 * Shows the pinned copy v1 once head2 has scrolled up to the top, hides it again below that point,
 * and checks on every scroll change.
 */
package com.talsalia.vtsgougj.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.talsalia.vtsgougj.R;

/**
 * 页内排序栏 (head2) 滚出顶部时显示固定在顶部的那一份 (v1), 滚回来时隐藏.
 */
public class MyScrollView extends ScrollView {
    private View v1;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setV1(View v) {
        v1 = v;
        v1.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View head2 = findViewById(R.id.head2);
        if (v1 == null || head2 == null) {
            return;
        }
        // getTop is measured from head2's parent. With a top of 600, scrollY 599 hides v1 and 600
        // shows it.
        v1.setVisibility(getScrollY() >= head2.getTop() ? View.VISIBLE : View.GONE);
    }
}
