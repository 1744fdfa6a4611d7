/*
 * Same flow as the other detail screens, but for JD goods: skuId is the goods id, and goodsName
 * and imgUrl give the title and picture.
 */
package com.talsalia.vtsgougj.activity;

import com.talsalia.vtsgougj.entity.JDGoodsDital;

/**
 * Goods detail by the "goodIds" extra, from GetJinDGoodsDital.
 */
public class CommodyJDDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        // super.loadData must run first, since show writes to the views it looks up.
        super.loadData();
        app.GetJinDGoodsDital(getIntent().getStringExtra("goodIds"), detail(JDGoodsDital.class), netError);
    }

    @Override
    protected void showBean(Object bean) {
        JDGoodsDital.DataBean data = ((JDGoodsDital) bean).getData();
        show(data.getSkuId(), bean, data.getGoodsName(), data.getPrice(), data.getImgUrl());
    }
}
