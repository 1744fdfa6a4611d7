/*
 * Holds one goods item's id, title, price and picture as strings. It has no setters or
 * constructor, so its fields stay null unless filled reflectively.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

public class AllGoodsBean implements Serializable {
    private String goodsid;
    private String title;
    private String price;
    private String pic;

    public String getGoodsid() {
        return goodsid;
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
