/*
 * A reply with a code, a message and one goods item in data. The item's fields are capitalised
 * (ID, Title, Price, Pic), unlike the other goods beans, and all its values are strings.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

public class Commody_dital implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String ID;
        private String Title;
        private String Price;
        private String Pic;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getPrice() {
            return Price;
        }

        public String getPic() {
            return Pic;
        }
    }
}
