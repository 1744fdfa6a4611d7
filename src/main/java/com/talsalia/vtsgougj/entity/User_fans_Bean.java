/*
 * A list of fans, each with a nickname, an icon address, a phone and add_time as strings. data is
 * null when the list was never set, so check it before iterating.
 */
package com.talsalia.vtsgougj.entity;

import java.util.List;

/**
 * 粉丝列表
 */
public class User_fans_Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String icon;
        private String phone;
        private String add_time;

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
