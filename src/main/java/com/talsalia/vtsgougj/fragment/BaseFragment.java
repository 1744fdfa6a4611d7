/*
 * Fixes the order in which each fragment builds itself: onCreateView calls initVariables,
 * initViews, initListener and loadData in turn, then returns the view that initViews produced.
 */
package com.talsalia.vtsgougj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every fragment: its variables, its view, its listeners, then its data.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initVariables();
        View view = initViews(inflater, container, savedInstanceState);
        initListener();
        // loadData is handed the new view directly, because getView() is not set until
        // onCreateView returns.
        loadData(view);
        return view;
    }

    public abstract void initVariables();

    public abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void loadData(View parentView);
}
