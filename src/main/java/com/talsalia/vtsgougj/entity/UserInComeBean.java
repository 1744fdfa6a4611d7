/*
 * Wraps data holding the member rank, this month's and last month's settled balances, and a
 * commission figure, all as strings.
 */
package com.talsalia.vtsgougj.entity;

import java.io.Serializable;

/**
 * 会员等级和月收益
 */
public class UserInComeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable like its outer bean, so the whole reply can be stored in a Bundle or an Intent
     * extra.
     */
    public static class DataBean implements Serializable {
        private String rank;
        private String thismonth_jiesuan_balance;
        private String lastmonth_jiesuan_balance;
        private String commission;

        public String getRank() {
            return rank;
        }

        public String getThismonth_jiesuan_balance() {
            return thismonth_jiesuan_balance;
        }

        public String getLastmonth_jiesuan_balance() {
            return lastmonth_jiesuan_balance;
        }

        public String getCommission() {
            return commission;
        }
    }
}
