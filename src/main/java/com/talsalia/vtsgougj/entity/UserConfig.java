/*
 * instance() makes one shared UserConfig on its first call, and it holds the session fields in
 * memory. loadUserConfig and getSJConfig copy six of them in from the "UserConfig" preferences
 * file, and saveUserConfig writes the same six back.
 */
package com.talsalia.vtsgougj.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's (and merchant's) state, kept in SharedPreferences.
 */
public class UserConfig {
    private static final String PREFS = "UserConfig";
    private static UserConfig instance;

    public String phone = "";
    public String uid;
    /**
     * uid, balance, the user_* totals, the region names, the coordinates, isJD and IsDL are never
     * written to preferences, so they start again from their initial values in a new process.
     */
    public String balance;
    public String nickname_l;
    public String user_icon_l;
    public String hotline;
    public String user_total;
    public String user_effective;
    public String user_settlement;
    public String user_auditing;
    public String sj_login_name;
    public String sheng = "";
    public String shi = "";
    public String xian = "";
    public float lnt;
    public float lat;
    public boolean SJisLogin;
    public boolean isJD = true;
    public boolean IsDL;

    public static UserConfig instance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    public void loadUserConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        phone = sp.getString("phone", "");
        nickname_l = sp.getString("nickname", null);
        user_icon_l = sp.getString("icon", null);
        hotline = sp.getString("hotline", null);
        getSJConfig(context);
    }

    public void getSJConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SJisLogin = sp.getBoolean("SJisLogin", false);
        sj_login_name = sp.getString("sj_login_name", null);
    }

    public void saveUserConfig(Context context) {
        // The stored keys differ from the field names: nickname_l goes under "nickname" and
        // user_icon_l under "icon". Putting a null string removes its key, so the next load
        // returns null again.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("phone", phone)
                .putString("nickname", nickname_l)
                .putString("icon", user_icon_l)
                .putString("hotline", hotline)
                .putBoolean("SJisLogin", SJisLogin)
                .putString("sj_login_name", sj_login_name)
                .apply();
    }
}
