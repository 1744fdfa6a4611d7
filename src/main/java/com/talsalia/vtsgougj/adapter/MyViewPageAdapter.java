/*
 * Feeds a ViewPager an endless run of pages: getCount reports Integer.MAX_VALUE and page i shows
 * views.get(i % n), so the same n ImageViews come round again and again. instantiateItem moves a
 * view into the container, and destroyItem leaves it where it is.
 */
package com.talsalia.vtsgougj.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsalia.vtsgougj.entity.AdBean;

import java.util.List;

/**
 * 无限循环的广告轮播: 第 i 页显示 views.get(i % n).
 */
public class MyViewPageAdapter extends PagerAdapter {
    private List<ImageView> views;

    public MyViewPageAdapter(Context context, List<ImageView> views, List<AdBean> list) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // views must not be empty, since n = 0 makes the modulo throw. With n = 3, position 7
        // shows views.get(1).
        ImageView view = views.get(position % views.size());
        // 同一个 View 可能还挂在别处 (页数少时), 先移除
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不移除: 相同的 View 可能已被后面的页面重新添加
    }
}
