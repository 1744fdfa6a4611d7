/*
 * Makes a ListView that watches its own scrolling to ask for more data. onScroll records where the
 * visible window ends and how many items there are. onScrollStateChanged uses those figures when
 * scrolling stops.
 */
package com.talsalia.vtsgougj.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到最后一条并停下时回调 onLoad(), loadComplete() 之前不再回调.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean isLoading;
    private ILoadListener iLoadListener;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself, so another setOnScrollListener call would replace it and stop
        // onLoad.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: first visible 15 plus 5 visible gives 20; with 20 items this fires.
        // totalItemCount > 0 keeps an empty list from firing.
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 0
                && lastVisibleItem == totalItemCount && !isLoading) {
            // Set even when no listener is attached, so no further onLoad fires until loadComplete
            // runs.
            isLoading = true;
            if (iLoadListener != null) {
                iLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    //加载完毕
    public void loadComplete() {
        isLoading = false;
    }

    public interface ILoadListener {
        void onLoad();
    }
}
