/*
 * Asks the server for the user's fans with OkHttpUtils instead of Volley, parses the text reply
 * into User_fans_Bean with Gson, and hands rows of nickname and phone to the inherited show().
 * Unlike rows() in SimpleListActivity, it checks no code, and a reply without a data array clears
 * the list.
 */
package com.talsalia.vtsgougj.activity;

import com.google.gson.Gson;
import com.talsalia.vtsgougj.entity.Configure;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.entity.User_fans_Bean;
import com.talsalia.vtsgougj.tools.MD5;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The user's fans (nickname over phone), by the same request the "my" page counts them with.
 */
public class UserFxFansActivity extends SimpleListActivity {

    @Override
    protected void request() {
        UserConfig config = UserConfig.instance();
        // The sign is the MD5 of the endpoint name, the phone, Configure.sign_key and the agent
        // id, joined in that order with no separators. The phone and agent_id sent below must
        // match the values hashed here.
        String sign = MD5.toMD5("UserFxFans" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Configure.server + "api/Fenxiao/UserFxFans")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("rankType", "1")
                .addParams("pageSize", "999")
                .addParams("p", "1")
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        User_fans_Bean bean = new Gson().fromJson(response, User_fans_Bean.class);
                        List<Map<String, Object>> rows = new ArrayList<>();
                        if (bean.getData() != null) {
                            for (User_fans_Bean.DataBean fan : bean.getData()) {
                                Map<String, Object> row = new HashMap<>();
                                row.put("nickname", fan.getNickname());
                                row.put("phone", fan.getPhone());
                                rows.add(row);
                            }
                        }
                        show(rows, "nickname", "phone");
                    }
                });
    }
}
