package com.talsalia.vtsgougj.entity;

/**
 * The backend's address and the keys its calls are signed with.
 */
public class Configure {
    /** The backend, ending in "/": the system property "server" where it is set, else the address the app names. */
    public static final String server = System.getProperty("server", "https://203.0.113.10/");
    public static final String agent_id = "10001";
    public static final String sign_key = "vtsgougj2018";
    public static final String vcode_time = "60";
    public static final String news_app_key = "";
}
