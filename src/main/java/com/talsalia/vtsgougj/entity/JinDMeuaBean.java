/*
 * A list of categories, each with an id and a cate_name. The list and the fields stay null when
 * nothing fills them.
 */
package com.talsalia.vtsgougj.entity;

import java.util.List;

/**
 * 京东商品分类
 */
public class JinDMeuaBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String cate_name;

        public String getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
