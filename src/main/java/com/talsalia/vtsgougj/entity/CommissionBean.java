/*
 * Wraps a data object holding four commission totals as strings, so any arithmetic has to parse
 * them first.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

/**
 * 分佣总额
 */
public class CommissionBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Also Serializable, because serializing the outer bean walks into this object and would fail
     * otherwise.
     */
    public static class DataBean implements Serializable {
        private String total;
        private String effective;
        private String settlement;
        private String auditing;

        public String getTotal() {
            return total;
        }

        public String getEffective() {
            return effective;
        }

        public String getSettlement() {
            return settlement;
        }

        public String getAuditing() {
            return auditing;
        }
    }
}
