/*
 * Calls AppActionImpl against the backend started by AppTest. Every call shares the two listeners,
 * which store the response or error in one slot. answered() pumps the main looper until the slot
 * fills, then requires a JSONObject with code 1. Calls must be awaited one at a time, since the
 * slot holds a single answer.
 */
package com.talsalia.vtsgougj;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

public class AppActionImplTest extends AppTest {
    /**
     * Holds either a JSONObject from ok or a VolleyError from err, whichever arrived last.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final Response.Listener<JSONObject> ok = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            answer.set(response);
        }
    };
    private final Response.ErrorListener err = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            answer.set(error);
        }
    };

    private JSONObject answered() throws Exception {
        waitFor(() -> answer.get() != null);
        // The message carries the error's text when a VolleyError arrived instead of JSON.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof JSONObject);
        // Emptied here so the next wait cannot see this answer again.
        JSONObject a = (JSONObject) answer.getAndSet(null);
        assertEquals(a.toString(), 1, a.getInt("code"));
        return a;
    }

    private JSONObject data() throws Exception {
        return answered().getJSONObject("data");
    }

    /** User calls are signed with the phone and agent id, merchant calls with the login name; the JSON reaches the listener. */
    @Test
    public void callsAreSignedAndAnswered() throws Exception {
        AppActionImpl app = new AppActionImpl(RuntimeEnvironment.getApplication());
        app.AccountQuery(ok, err);
        // The account query answers for the logged-in phone, uid 1001.
        JSONObject user = data();
        assertEquals("1001", user.getString("uid"));
        assertEquals("3.50", user.getString("gold"));
        // The merchant login answer carries the shop's nick_name in data.
        app.TraderLogin("shop1", "123456", ok, err);
        assertEquals("街角便利店", data().getString("nick_name"));
    }

    /** Typed text reaches the backend whole: Chinese, spaces, '&', '%' and '#' are encoded, and the sign after them stays. */
    @Test
    public void typedTextIsEncoded() throws Exception {
        AppActionImpl app = new AppActionImpl(RuntimeEnvironment.getApplication());
        app.GetJDGoods(1, 20, "手机", "no", ok, err);
        // Four goods match the keyword, so the Chinese text arrived intact.
        assertEquals(4, answered().getJSONArray("data").length());
        // Passing only needs code 1, which the backend gives when the text and sign came through.
        app.postSuggest("很好用 推荐 & 100% #1", ok, err);
        answered();
    }
}
