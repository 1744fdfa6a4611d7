/*
 * Fetches self-run goods by the "goodIds" extra through GetZYCommodyDital and shows them through
 * the base class's show, which also records them in the history store.
 */
package com.talsalia.vtsgougj.activity;

import com.talsalia.vtsgougj.entity.ZYCommody_dital;

/**
 * Goods detail by the "goodIds" extra, from GetZYCommodyDital.
 */
public class CommodyZYDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        // netError toasts a network failure, while detail() toasts the server msg when code is not
        // 1.
        app.GetZYCommodyDital(getIntent().getStringExtra("goodIds"), detail(ZYCommody_dital.class), netError);
    }

    @Override
    protected void showBean(Object bean) {
        ZYCommody_dital.DataBean data = ((ZYCommody_dital) bean).getData();
        show(data.getId(), bean, data.getTitle(), data.getPrice(), data.getPic());
    }
}
