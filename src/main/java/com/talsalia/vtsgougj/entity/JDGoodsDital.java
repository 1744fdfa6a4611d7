/*
 * A reply wrapping one JD goods item. JD_AllFragment also uses Gson to parse a data array straight
 * into a list of the inner DataBean.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

public class JDGoodsDital implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** 京东商品, 列表项也用它 */
    public static class DataBean implements Serializable {
        /**
         * The grid passes skuId on as the "goodIds" extra when an item is tapped.
         */
        private String skuId;
        private String goodsName;
        private String price;
        private String imgUrl;
        private String materiaUrl;

        public String getSkuId() {
            return skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMateriaUrl() {
            return materiaUrl;
        }
    }
}
