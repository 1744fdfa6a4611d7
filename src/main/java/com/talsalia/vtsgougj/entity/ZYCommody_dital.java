/*
 * A reply with a code, a message and one goods item whose id, title, price and pic use lower-case
 * names. Both levels are Serializable, so the item can go into an Intent.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

public class ZYCommody_dital implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String price;
        private String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }
    }
}
