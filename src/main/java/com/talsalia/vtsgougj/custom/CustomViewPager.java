/*
 * Makes the pager as tall as its current page. onMeasure measures the child that findCurrentChild
 * returns with an unbounded height, then fixes the pager to that height. Each page selection calls
 * requestLayout so the measure runs again, and with no children the height is 0.
 */
package com.talsalia.vtsgougj.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页内容变化的 ViewPager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View child = findCurrentChild();
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    //当前页的 View: 左边与滚动位置对齐的那个
    private View findCurrentChild() {
        // The page in view has its left edge at the scroll offset plus the left padding. For
        // example, scrollX 2160 with padding 0 picks the child at left 2160; if none matches, the
        // first child is used.
        int left = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() == left) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
