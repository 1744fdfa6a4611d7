/*
 * A reply with a code, a message and a list of coupons. It is not Serializable, so unlike the
 * goods beans it cannot be put into an Intent as a Serializable extra.
 */
package com.talsalia.vtsgougj.entity;

import java.util.List;

public class CouponsBean {
    private int code;
    private String msg;
    private List<CouponData> data;

    public List<CouponData> getData() {
        return data;
    }

    public static class CouponData {
        private String id;
        private String title;
        private String quan_price;
        private String quan_url;
        /**
         * end_time is a raw string, so any date handling has to parse it.
         */
        private String end_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuan_price() {
            return quan_price;
        }

        public String getQuan_url() {
            return quan_url;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
