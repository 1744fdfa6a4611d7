/*
 * One goods item with id, title, price and picture, all strings. It is Serializable so it can
 * travel in a Bundle.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

public class DDQiangBean implements Serializable {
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
