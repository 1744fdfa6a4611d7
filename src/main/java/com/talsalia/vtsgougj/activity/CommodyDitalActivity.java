/*
 * Fetches the goods named by the "goodIds" extra: the base loadData finds the views first, then
 * detail() parses GetTBCommodyDital's answer as Commody_dital and hands it to showBean.
 */
package com.talsalia.vtsgougj.activity;

import com.talsalia.vtsgougj.entity.Commody_dital;

/**
 * Goods detail by the "goodIds" extra, from GetTBCommodyDital.
 */
public class CommodyDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        app.GetTBCommodyDital(getIntent().getStringExtra("goodIds"), detail(Commody_dital.class), netError);
    }

    @Override
    protected void showBean(Object bean) {
        // The whole parsed bean, not only its data part, is what show stores under the id.
        Commody_dital.DataBean data = ((Commody_dital) bean).getData();
        show(data.getID(), bean, data.getTitle(), data.getPrice(), data.getPic());
    }
}
