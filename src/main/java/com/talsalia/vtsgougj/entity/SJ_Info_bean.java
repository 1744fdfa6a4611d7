/*
 * A merchant detail reply. data holds the logo, location, address, contact details, opening time,
 * description, one coupon and a list of picture addresses, all as strings apart from that list.
 */
package com.talsalia.vtsgougj.entity;

import java.util.ArrayList;

/**
 * 商家详情
 */
public class SJ_Info_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String logo;
        /**
         * The coordinates here are strings, while UserConfig keeps lnt and lat as floats. Parse
         * them before comparing them or passing them to calls that take floats.
         */
        private String lnt;
        private String lat;
        private String nick_name;
        private String hot;
        private String distance;
        private String province;
        private String city;
        private String address;
        private String servicePhone;
        private String openingTime;
        private String description;
        private String coupon_id;
        private String coupon_title;
        /**
         * getPic returns this list itself, so a caller that edits it changes the bean. It is null
         * when no pictures were set.
         */
        private ArrayList<String> pic;

        public String getLogo() {
            return logo;
        }

        public String getLnt() {
            return lnt;
        }

        public String getLat() {
            return lat;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHot() {
            return hot;
        }

        public String getDistance() {
            return distance;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getDescription() {
            return description;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public ArrayList<String> getPic() {
            return pic;
        }
    }
}
