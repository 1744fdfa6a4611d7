/*
 * Adds a colourable View, as tall as the system status bar, as the first child of the activity's
 * decor view. It starts hidden; setStatusBarTintEnabled shows it and setStatusBarTintResource
 * colours it.
 */
package com.talsalia.vtsgougj.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏: 在 decor view 顶部加一块状态栏高度的着色 View.
 */
public class SystemBarTintManager {
    private View statusBarView;

    public SystemBarTintManager(Activity activity) {
        int height = 0;
        // The height comes from the platform's status_bar_height dimen; if that resource is not
        // found the height stays 0 and the view takes no space.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        statusBarView = new View(activity);
        // FrameLayout params are used because the view is added to the window's decor view.
        statusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        statusBarView.setVisibility(View.GONE);
        // 放在最底层: 内容 fitsSystemWindows 留出的顶部空白处露出这块颜色
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView, 0);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a drawable or colour resource id and sets it as the view's background.
     */
    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }
}
