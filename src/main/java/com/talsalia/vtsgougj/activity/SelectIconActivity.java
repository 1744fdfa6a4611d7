/*
 * Lets the user pick a picture and set a nickname, then uploads both. The pick button opens the
 * system picker with request code 1, and onActivityResult copies the chosen image into a cache
 * file and shows its uri in tx_pic. Save trims the nickname, refuses it when empty, and passes it
 * with the file to UploadFile. On code 1 the nickname and icon from data are stored in UserConfig
 * and saved, result code 2 is set, and the screen closes.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the user's nickname and avatar picture; returns result code 2 once the server has them.
 */
public class SelectIconActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_nickname;
    private TextView tx_pic;
    /**
     * Set only by a successful copy in onActivityResult and reset to null when a copy fails; Save
     * sends whatever it holds at that moment.
     */
    private File file;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_icon);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        ed_nickname = (EditText) findViewById(R.id.ed_nickname);
        tx_pic = (TextView) findViewById(R.id.tx_pic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_pick:
                // Request code 1 is what onActivityResult matches to recognise this pick.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
                break;
            case R.id.btn_save:
                final String nickname = ed_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppActionImpl(this).UploadFile(nickname, file, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Toast.makeText(SelectIconActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (response.getInt("code") == 1) {
                                JSONObject data = response.getJSONObject("data");
                                UserConfig config = UserConfig.instance();
                                // Falls back to the typed nickname only when data has no nickname
                                // key.
                                config.nickname_l = data.optString("nickname", nickname);
                                // optString gives an empty string when data has no icon.
                                config.user_icon_l = data.optString("icon");
                                config.saveUserConfig(SelectIconActivity.this);
                                // Set before finish, so the caller receives result code 2.
                                setResult(2);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks are needed, because a cancelled pick returns RESULT_CANCELED and may
        // carry no intent or uri.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // the picked picture is often a content:// uri: its bytes are copied to a file for the upload
            file = new File(getCacheDir(), "usericon");
            // try-with-resources closes both streams on success and on failure.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] chunk = new byte[8192];
                // Copies in 8192-byte chunks and stops at the end of the stream, where read
                // returns -1.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                // Shown only after the whole copy has succeeded.
                tx_pic.setText(data.getData().toString());
            } catch (IOException e) {
                // Cleared so Save does not send a partly written file.
                file = null;
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
