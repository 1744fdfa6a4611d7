/*
 * A single shared instance opens screens by class, copying an optional Bundle of extras into the
 * intent before starting it.
 */
package com.talsalia.vtsgougj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void startActivity(Activity from, Class<?> cls) {
        startActivity(from, cls, null);
    }

    public void startActivity(Activity from, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(from, cls);
        // A null bundle means no extras, which is what the two-argument form passes.
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }
}
