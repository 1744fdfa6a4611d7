package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Every screen: onCreate sets up its views, then loads its data.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void loadData();
}
