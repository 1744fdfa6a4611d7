/*
 * Builds and sends the app's backend calls as Volley requests. Each method writes an endpoint path
 * and its query parameters into a URL, adds an MD5 "sign" value, picks a base URL, and queues a
 * JsonObjectRequest; the parsed JSON reply or the failure goes to the listener pair the caller
 * passed in. End-user calls identify the user by the phone in the shared UserConfig and sign
 * action name + phone + Configure.sign_key + Configure.agent_id. Trader and agent calls take a
 * login name from the caller and sign action name + login name + key only. UserConfig's isJD and
 * IsDL flags are read at call time to choose between base URLs, so they must be set before the
 * call.
 */
package com.talsalia.vtsgougj.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talsalia.vtsgougj.App;
import com.talsalia.vtsgougj.entity.Configure;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONObject;

public class AppActionImpl implements AppAction {
    // Server endpoints: the backend address comes from Configure.server
    private static final String BASE_URL = Configure.server + "api/";
    /**
     * JD_URL and PDD_URL serve the same set of product paths (getCate, getCateGoods,
     * getGoodsDetail, getQuanLink, getGoods), so the methods that use them build one query and let
     * UserConfig.isJD pick the host prefix for each call.
     */
    private static final String JD_URL = Configure.server + "api/Jdk/";
    private static final String PDD_URL = Configure.server + "api/Pinduoduo/";
    /**
     * AGENT_URL and TRADER_URL take the same management paths; most of those methods choose
     * between them with UserConfig.IsDL, while the login calls and a few others are fixed to one
     * of them.
     */
    private static final String AGENT_URL = Configure.server + "api/Agent/";
    private static final String TRADER_URL = Configure.server + "api/Trader/";
    /**
     * Used only by getOrderInfo. Unlike the other bases it is not built from Configure.server, so
     * changing the server setting does not move order lookups.
     */
    private static final String ORDER_URL = "https://203.0.113.20/api/Datk2/";

    // Retry policy shared by all requests, but a recharge, withdrawal or settlement is never resent
    private static final int TIMEOUT_MS = 15000;
    /**
     * With DefaultRetryPolicy, one retry means Volley sends the request once more after a timeout.
     * The retry's timeout grows by current × multiplier: 15000 + 15000 × 1.0 = 30000 ms, so a
     * caller can wait about 45 s before the error listener runs.
     */
    private static final int MAX_RETRIES = 1;
    /**
     * Zero retries gives a single attempt with a timeout of up to 15000 ms. AccountRecharge,
     * getApplyTx, RechargeToUser and submitSettle pass this value instead of MAX_RETRIES.
     */
    private static final int MONEY_RETRIES = 0;
    /**
     * A multiplier of 1.0 doubles the timeout on each retry (15000 → 30000). A value of 0 would
     * keep every attempt at 15000 ms.
     */
    private static final float BACKOFF_MULTIPLIER = 1.0F;
    /**
     * UploadFile writes this string as the separator lines of its multipart body and also places
     * it in the Content-Type header. The two uses must stay identical, and under the multipart
     * rules the string must not appear inside the uploaded bytes.
     */
    private static final String BOUNDARY = "vtsgougj-usericon";

    /**
     * Taken from App when the object is built, so every request from this class goes through that
     * one queue and its workers. Requests added here run asynchronously, and each method returns
     * before any reply arrives.
     */
    RequestQueue requestQueue = App.getRequestQueue();
    /**
     * UserConfig instance captured once. Methods read its phone, isJD and IsDL fields each time
     * they run, so values set on this object after construction reach later calls.
     */
    private UserConfig config;

    /**
     * Only the UserConfig singleton is kept. The user-side methods dereference config directly, so
     * UserConfig.instance() must return a non-null object before any of them is called.
     */
    public AppActionImpl(Context context) {
        this.config=UserConfig.instance();
    }

    /**
     * Registers a phone number. The query carries the phone, the encoded password, the SMS code
     * and the agent id. Uri.encode turns a password such as "a&b=c" into "a%26b%3Dc", so it stays
     * a single value instead of splitting into extra parameters. The phone comes from the
     * argument, not from config, so a number that is not yet stored can register.
     */
    @Override
    public void Register(String phone, String password, String vcode, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/userReg?phone=" + phone);
        buffer.append("&pwd=" + Uri.encode(password));
        buffer.append("&vcode=" + vcode);
        buffer.append("&agent_id=" + Configure.agent_id);
        // Only the action name, phone, sign_key and agent_id go into the MD5 input; password and
        // vcode are not covered. For phone 13800000000 and agent_id 7, the input is
        // "userReg13800000000" + sign_key + "7", and the hex digest from MD5.toMD5 becomes the
        // sign value.
        buffer.append("&sign=" + MD5.toMD5("userReg" + phone + Configure.sign_key +Configure.agent_id));
        url=BASE_URL+buffer.toString();
        // The null fourth argument means no JSON body. Every parameter travels in the URL, and
        // Volley parses the reply into a JSONObject for callback or reports the failure to
        // errback.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        // Adding to the queue starts the asynchronous send. Nothing is returned, and the result
        // arrives only through the two listeners.
        requestQueue.add(request);
    }

    /**
     * Logs a user in by phone and URL-encoded password under User/userLogin, signed with
     * "userLogin" + phone + key + agent id. Like Register, it uses the phone argument rather than
     * config.phone, so it can run before UserConfig holds a logged-in number.
     */
    @Override
    public void Login(String phone, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/userLogin?phone=" + phone);
        buffer.append("&pwd=" + Uri.encode(password));
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("userLogin" + phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Places a call through Voip/call. Both the phone and caller parameters carry the stored
     * config.phone, and only called comes from the argument. Because the sign covers only "call" +
     * config.phone + key + agent id, the same sign value is produced whatever number is dialled.
     */
    @Override
    public void OutGoingCall(String called,Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Voip/call?phone=" + config.phone);
        buffer.append("&caller=" + config.phone);
        buffer.append("&called=" + called);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("call" + config.phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends a card recharge for the given phone, which is written into both phone and to; cardnum,
     * cardpwd, id and ad_type follow unencoded. MONEY_RETRIES allows a single attempt, so after a
     * 15000 ms timeout the error listener runs once. That error alone does not show whether the
     * server applied the recharge.
     */
    @Override
    public void AccountRecharge(String phone, String cardnum, String cardpwd,String id,String ad_type, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Pay/recharge?phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&to=" + phone);
        buffer.append("&cardnum=" + cardnum);
        buffer.append("&cardpwd=" + cardpwd);
        buffer.append("&id=" + id);
        buffer.append("&type=" + ad_type);
        buffer.append("&sign=" + MD5.toMD5("recharge" + phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MONEY_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Reads the stored user's account under User/getUser. The sign input "getUser" + phone + key +
     * agent id is exactly the same as getUserInfo's, so the two requests differ only in their path
     * (User vs Fx).
     */
    @Override
    public void AccountQuery(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/getUser?phone=" + config.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + config.phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Requests Ad/getAd for the stored user. Only the identity parameters (phone, agent_id, sign)
     * are sent, so the reply depends on the user and agent alone.
     */
    @Override
    public void AccountInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Ad/getAd?phone=" + config.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getAd" + config.phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Requests More/moreIco with the identity parameters only. It is signed over "moreIco" +
     * config.phone + key + agent id.
     */
    @Override
    public void AccountMore(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/moreIco?phone=" + config.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("moreIco" + config.phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Asks the server to send an SMS code to the phone argument, so the target need not be the
     * stored user. The time parameter (Configure.vcode_time) comes after sign. Query order does
     * not matter to the signature, because only action, phone, key and agent id are hashed.
     */
    @Override
    public void VerifyCode(String phone, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Msg/sendMsg?phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("sendMsg" + phone + Configure.sign_key +Configure.agent_id));
        buffer.append("&time=" + Configure.vcode_time);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Starts password recovery for the phone argument with the SMS code it received. Only
     * "findPwd" + phone + key + agent id is signed; the code is sent as plain vcode.
     */
    @Override
    public void BackPwd(String phone, String verifycode, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/findPwd?phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&vcode=" + verifycode);
        buffer.append("&sign=" + MD5.toMD5("findPwd" + phone + Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sets a new password for the stored user (config.phone) after checking the SMS code. The new
     * password is URL-encoded like in Register and Login, while vcode is appended as given.
     */
    @Override
    public void ReTakePwd(String vcode,String newPwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/rePwd?phone=" + config.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&pwd=" + Uri.encode(newPwd));
        buffer.append("&vcode=" + vcode);
        buffer.append("&sign=" + MD5.toMD5("rePwd" + config.phone + Configure.sign_key + Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches More/help for the stored user, signed over "help" + config.phone + key + agent id.
     * No other parameters are sent.
     */
    @Override
    public void GetHelpInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/help?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("help" + config.phone +Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends the app version with model fixed to "android" to More/updateApp. appVersion is
     * appended unencoded, so a version string must contain no & or = characters to stay one
     * parameter.
     */
    @Override
    public void UpdateVersion(String appVersion, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/updateApp?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&model=android");
        buffer.append("&v="+appVersion);
        buffer.append("&sign=" + MD5.toMD5("updateApp" + config.phone +Configure.sign_key +Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches More/aboutUs for the stored user, with the identity parameters only.
     */
    @Override
    public void GetAboutInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/aboutUs?phone=" + config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("aboutUs" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Ad/getFindUrl for the stored user, signed over "getFindUrl" + config.phone + key +
     * agent id.
     */
    @Override
    public void GetFoundUrl(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Ad/getFindUrl?phone=" + config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getFindUrl" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Voip/callbackNum. The path piece ends at "?" and the next append begins with
     * "phone=", so this query starts directly with the phone parameter.
     */
    @Override
    public void GetBackNum(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Voip/callbackNum?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("callbackNum" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Loads one page of Voip/callLog. The path ends with "?" and the next piece begins with "&",
     * so the URL reads "callLog?&phone=…". The page string is sent as p, and num is sent with an
     * empty value.
     */
    @Override
    public void loadCallRecord(String page,Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Voip/callLog?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&p="+page);
        buffer.append("&num=");
        buffer.append("&sign=" + MD5.toMD5("callLog" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches the Datk/getCate category list for the stored user. The query begins "?&phone=", as
     * with the other Datk paths built this way.
     */
    @Override
    public void GetTBMenu(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getCate?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Searches Datk/getGoods. Only search is URL-encoded, while order is appended as given. For
     * example, page 2, request_page 20 and search "red shoes" add
     * "&page=2&page_size=20&search=red%20shoes"; the sign itself covers only "getGoods" + phone +
     * key + agent id.
     */
    @Override
    public void GetTBCommody(int page, int request_page, String search, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&page="+page);
        buffer.append("&page_size="+request_page);
        buffer.append("&search="+Uri.encode(search));
        buffer.append("&order="+order);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Uses the same Datk/getGoods path and sign as GetTBCommody. The coupon argument is encoded
     * into the search parameter, and an extra type parameter is added, so this call differs on the
     * wire only by that type value and its search text.
     */
    @Override
    public void GetTopCommody(int page, int pageSize, String coupon, String order, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&page="+page);
        buffer.append("&page_size="+pageSize);
        buffer.append("&search="+Uri.encode(coupon));
        buffer.append("&order="+order);
        buffer.append("&type="+type);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches one product's detail from Datk/getGoodsDetail by gid. The gid is outside the
     * signature and is appended unencoded.
     */
    @Override
    public void GetTBCommodyDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getGoodsDetail?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoodsDetail" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&gid="+gid);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Datk/tuijGoods for the stored user, with the identity parameters only.
     */
    @Override
    public void GetTBRecomment(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/tuijGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("tuijGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists products in one category. The type_id argument is sent as cate_id, and the page,
     * page_size and order parameters follow.
     */
    @Override
    public void GetTBListCommody(String type_id, int page, int pagesize, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getCateGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCateGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&cate_id="+type_id);
        buffer.append("&page="+page);
        buffer.append("&page_size="+pagesize);
        buffer.append("&order="+order);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Requests Datk/getQuanLink for product gid. It is signed over "getQuanLink" + config.phone +
     * key + agent id, the same action name that GetJinDGoodsquan uses on the JD/PDD bases.
     */
    @Override
    public void GetTBCoupon(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getQuanLink?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getQuanLink" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&gid="+gid);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * One of only two GET requests in this class (getUserDeposit is the other). The id argument
     * becomes order_sn. Because the body is null, the GET carries everything in the URL, exactly
     * as the POST calls do.
     */
    @Override
    public void GetTBListMsg(String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getOrderInfo?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getOrderInfo" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&order_sn="+id);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends Datk/receiveOrderPrice for order id. This call uses MAX_RETRIES rather than
     * MONEY_RETRIES, so after a 15000 ms timeout Volley sends the same URL once more.
     */
    @Override
    public void GetTBListReward(String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/receiveOrderPrice?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("receiveOrderPrice" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&order_sn="+id);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists the stored user's coupons from Datk/getCoupons, one page at a time. The page and
     * pageSize ints are written in decimal.
     */
    @Override
    public void GetMyTbQuan(int page, int pageSize, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getCoupons?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCoupons" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&page="+page);
        buffer.append("&page_size="+pageSize);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Updates the nickname and optionally the avatar. The nickname is URL-encoded into the query.
     * When a file is given, its bytes are wrapped in a one-part multipart body held fully in
     * memory, and the request is sent as multipart/form-data.
     */
    @Override
    public void UploadFile(String uname,File file, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Fx/uploadUserInfo?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("uploadUserInfo" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&nickname="+Uri.encode(uname));
        url= BASE_URL+buffer.toString();
        // the picture's bytes go as the "usericon" part of a multipart body
        final ByteArrayOutputStream body=new ByteArrayOutputStream();
        // With a null file the buffer stays empty, getBody returns null, and the request goes out
        // with no body even though the multipart content type is still declared. In that case only
        // the nickname in the URL is updated.
        if(file!=null){
            // try-with-resources closes the input stream whether the copy finishes or throws.
            try (FileInputStream in=new FileInputStream(file)) {
                // The part header names the form field usericon and uses File.getName() as the
                // filename, then ends with an empty line (two CRLF pairs) before the raw bytes. No
                // Content-Type is given for the part.
                body.write(("--"+BOUNDARY+"\r\nContent-Disposition: form-data; name=\"usericon\"; filename=\""+file.getName()+"\"\r\n\r\n").getBytes("UTF-8"));
                byte[] chunk=new byte[8192];
                // Copies the file in chunks of at most 8192 bytes until read returns -1 at end of
                // file. For example, a 20000-byte file is written as 8192, 8192 and then 3616
                // bytes.
                for(int n;(n=in.read(chunk))>0;) body.write(chunk,0,n);
                // The closing delimiter is the boundary preceded by CRLF and followed by "--",
                // which tells the server the part has ended.
                body.write(("\r\n--"+BOUNDARY+"--\r\n").getBytes("UTF-8"));
            } catch (IOException e) {
                // A read failure is reported synchronously to the error listener on the calling
                // thread, and the method returns before any request is queued.
                errback.onErrorResponse(new VolleyError(e));
                return;
            }
        }
        // An anonymous subclass replaces JsonObjectRequest's JSON content type and body with the
        // multipart header and buffered bytes. body is final so the inner class can capture it.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback){
            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary="+BOUNDARY;
            }

            @Override
            public byte[] getBody() {
                // Returning null for an empty buffer covers the null-file case. Otherwise each
                // call copies the buffered bytes into a new array.
                return body.size()>0?body.toByteArray():null;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of the stored user's Pay/payLog entries, using the page and page_size
     * parameters.
     */
    @Override
    public void GetCZorder(int page, int pageSize, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Pay/payLog?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("payLog" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&page="+page);
        buffer.append("&page_size="+pageSize);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends feedback text to More/feedBack. The text is URL-encoded so spaces, & or = inside it
     * stay within the contents value; the sign does not cover the text.
     */
    @Override
    public void postSuggest(String fanfuStr, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/feedBack?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&contents="+Uri.encode(fanfuStr));
        buffer.append("&sign=" + MD5.toMD5("feedBack" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Ad/getNews from the app's own backend for the stored user. GetNews, by contrast,
     * queries the external news service.
     */
    @Override
    public void getNewsFromServer( Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Ad/getNews?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getNews" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Fx/getUser for the stored user. The sign value is the same as AccountQuery's because
     * both hash "getUser" + config.phone + key + agent id.
     */
    @Override
    public void getUserInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Fx/getUser?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Datk/getGoodsNum for the stored user, with identity parameters only.
     */
    @Override
    public void getGoodsNum(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getGoodsNum?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoodsNum" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Binds the push token cid to the stored user through User/bindToken. The token is appended
     * unencoded, and platform is the constant 1 on this path.
     */
    @Override
    public void postToken(String cid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/bindToken?phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&token="+cid);
        buffer.append("&platform=1");
        buffer.append("&sign=" + MD5.toMD5("bindToken" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches User/getRechargeShara for the stored user, signed with the action name exactly as
     * spelled in the path.
     */
    @Override
    public void getCZShare(Response.Listener<JSONObject> callback,Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/getRechargeShara?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getRechargeShara" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Ad/getIndexPic for the stored user, with identity parameters only.
     */
    @Override
    public void getHomepageAd(Response.Listener<JSONObject> callback,Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Ad/getIndexPic?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getIndexPic" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Searches Datk/getZyGoods one page at a time. The search text is URL-encoded, and the page
     * and page_size ints are written as decimals.
     */
    @Override
    public void GetMyTBCommody(int page, int pageSize,  String search, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getZyGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&page="+page);
        buffer.append("&page_size="+pageSize);
        buffer.append("&search="+Uri.encode(search));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches one item from Datk/getZyGoodsDetail. The argument is sent as id here, while
     * GetTBCommodyDital sends it as gid.
     */
    @Override
    public void GetZYCommodyDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getZyGoodsDetail?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyGoodsDetail" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&id="+gid);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Requests Datk/getZyQuanLink for item id, signed over "getZyQuanLink" + config.phone + key +
     * agent id.
     */
    @Override
    public void GetZYCoupon(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getZyQuanLink?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyQuanLink" + config.phone+Configure.sign_key+Configure.agent_id));
        buffer.append("&id="+gid);
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches the Datk/getZyCate category list; the query starts "?&phone=".
     */
    @Override
    public void GetZYTBMenu(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getZyCate?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyCate" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of a category from Datk/getZyCateGoods. The sign parameter comes last here,
     * which does not matter, because the signature does not depend on the other parameters or
     * their order.
     */
    @Override
    public void GetZYTBMenuList(int page, int pagesize, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getZyCateGoods?");
        buffer.append("&phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&cate_id="+id);
        buffer.append("&page="+page);
        buffer.append("&page_size="+pagesize);
        buffer.append("&sign=" + MD5.toMD5("getZyCateGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends More/jfSignIn for the stored user. It uses MAX_RETRIES, so after a timeout Volley
     * repeats the same URL once.
     */
    @Override
    public void GetSignIn(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("More/jfSignIn?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("jfSignIn" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Searches Datk/getAllGoods with the URL-encoded goods text as search.
     */
    @Override
    public void GetAllGoods(String goods, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getAllGoods?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&search="+Uri.encode(goods));
        buffer.append("&sign=" + MD5.toMD5("getAllGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Reads Union/getUserInfo with a GET request; apart from the method it is built like the POST
     * calls around it.
     */
    @Override
    public void getUserDeposit(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getUserInfo?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUserInfo" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Union/getSystem for the stored user, with identity parameters only.
     */
    @Override
    public void getDepositSetting(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getSystem?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getSystem" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends Union/getOrderUnion with the order_sn argument, which is unsigned and appended
     * unencoded.
     */
    @Override
    public void getAddDeposit(String order_sn, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getOrderUnion?");
        buffer.append("phone="+config.phone);
        buffer.append("&order_sn="+order_sn);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getOrderUnion" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Saves payout account details to Union/setAccount. The arguments map as account_id → type,
     * account_number → account and account_nick → user, all appended unencoded, so a name
     * containing a space or & is sent in that raw form.
     */
    @Override
    public void setAccount(String account_id, String account_number, String account_nick, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/setAccount?");
        buffer.append("phone="+config.phone);
        buffer.append("&type="+account_id);
        buffer.append("&account="+account_number);
        buffer.append("&user="+account_nick);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("setAccount" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Requests a withdrawal of tixian_price through Union/applyTx, with the amount string appended
     * as given. MONEY_RETRIES makes this a single attempt, and a timeout reaches the error
     * listener after at most 15000 ms.
     */
    @Override
    public void getApplyTx(String tixian_price, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/applyTx?");
        buffer.append("phone="+config.phone);
        buffer.append("&price="+tixian_price);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("applyTx" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MONEY_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of Union/getCunKuanLog. The maxPage argument is sent as page_size, so it sets
     * the page length rather than a last page number.
     */
    @Override
    public void getCunKuanLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getCunKuanLog?");
        buffer.append("phone="+config.phone);
        buffer.append("&page="+curpage);
        buffer.append("&page_size="+maxPage);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCunKuanLog" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of Union/getLiXiLog, with curpage as page and maxPage as page_size.
     */
    @Override
    public void getLiXiLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getLiXiLog?");
        buffer.append("phone="+config.phone);
        buffer.append("&page="+curpage);
        buffer.append("&page_size="+maxPage);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getLiXiLog" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of Union/getShenQinLog, with the same paging parameters as getCunKuanLog.
     */
    @Override
    public void getShenQinLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getShenQinLog?");
        buffer.append("phone=" + config.phone);
        buffer.append("&page=" + curpage);
        buffer.append("&page_size="+maxPage);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getShenQinLog" + config.phone + Configure.sign_key + Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of Fx/getUserLower for the stored user, with curpage as page and maxPage as
     * page_size.
     */
    @Override
    public void getUserLower(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer = new StringBuffer();
        buffer.append("Fx/getUserLower?");
        buffer.append("phone=" + config.phone);
        buffer.append("&page=" + curpage);
        buffer.append("&page_size="+maxPage);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUserLower" + config.phone + Configure.sign_key + Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Union/getLastToUser for the stored user, with identity parameters only.
     */
    @Override
    public void getLastToUser(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getLastToUser?");
        buffer.append("phone=" + config.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getLastToUser" + config.phone + Configure.sign_key + Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of Union/getLastCunKuanLog; agent_id comes before the paging parameters here,
     * but the sign input is unchanged.
     */
    @Override
    public void getLastCunKuanLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Union/getLastCunKuanLog?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&page="+curpage);
        buffer.append("&page_size="+maxPage);
        buffer.append("&sign="+MD5.toMD5("getLastCunKuanLog" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches the category list from whichever store config.isJD selects: true sends to JD_URL +
     * "getCate?…", false to PDD_URL. The sign string is the same for both hosts, and it also
     * matches the one GetTBMenu and GetSj_MeuaList compute.
     */
    @Override
    public void GetJinDMeua(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCate?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + config.phone+Configure.sign_key+Configure.agent_id));
        // The flag is read when the request is built, so flipping isJD affects later calls only;
        // requests already queued keep their URL.
        url= (config.isJD?JD_URL:PDD_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of a category on the JD or PDD base. page and request_page become page and
     * page_size, and cate_id and order are appended unencoded.
     */
    @Override
    public void GetJinDMeuaGoods(int page, int request_page, String order, String cate_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCateGoods?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&page="+page);
        buffer.append("&page_size="+request_page);
        buffer.append("&order="+order);
        buffer.append("&cate_id="+cate_id);
        buffer.append("&sign=" + MD5.toMD5("getCateGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= (config.isJD?JD_URL:PDD_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches product gid's detail from the base chosen by config.isJD, signed with
     * "getGoodsDetail" just like the Datk detail call.
     */
    @Override
    public void GetJinDGoodsDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getGoodsDetail?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&gid="+gid);
        buffer.append("&sign=" + MD5.toMD5("getGoodsDetail" + config.phone+Configure.sign_key+Configure.agent_id));
        url= (config.isJD?JD_URL:PDD_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches the coupon link for product gid from the JD or PDD base, signed over "getQuanLink" +
     * config.phone + key + agent id.
     */
    @Override
    public void GetJinDGoodsquan(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getQuanLink?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&gid="+gid);
        buffer.append("&sign=" + MD5.toMD5("getQuanLink" + config.phone+Configure.sign_key+Configure.agent_id));
        url= (config.isJD?JD_URL:PDD_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Searches the JD or PDD base with a URL-encoded search term. Apart from the host prefix and
     * the missing leading "&", it matches GetTBCommody's query.
     */
    @Override
    public void GetJDGoods(int page, int request_page, String search, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getGoods?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&page="+page);
        buffer.append("&page_size="+request_page);
        buffer.append("&search="+Uri.encode(search));
        buffer.append("&order="+order);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= (config.isJD?JD_URL:PDD_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches Datk/getDdqGoods for the stored user, with identity parameters only.
     */
    @Override
    public void GetDDQGoods(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("Datk/getDdqGoods?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getDdqGoods" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches User/lottery for the stored user, signed over "lottery" + config.phone + key + agent
     * id.
     */
    @Override
    public void GetChouJiangLink(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/lottery?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("lottery" + config.phone+Configure.sign_key+Configure.agent_id));
        url= BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Logs a trader in at the fixed TRADER_URL, whatever IsDL says. Trader calls sign
     * "traderLogin" + username + sign_key with no agent id, and only the password is URL-encoded.
     */
    @Override
    public void TraderLogin(String username, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("traderLogin?");
        buffer.append("login_name="+username);
        buffer.append("&pwd="+Uri.encode(password));
        buffer.append("&sign=" + MD5.toMD5("traderLogin" + username+Configure.sign_key));
        url= TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches the account named by username. IsDL picks the host (true → AGENT_URL, false →
     * TRADER_URL) while the path and sign stay the same, so one call serves both kinds of login.
     */
    @Override
    public void GetTrader(String username, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getTrader?");
        buffer.append("login_name="+username);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + username+Configure.sign_key));
        // This ternary appears in most trader-side methods, so IsDL must match the kind of account
        // that logged in, or the request goes to the other backend with the same signature.
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Changes the password of login username on the base chosen by IsDL. The new password is
     * URL-encoded, and only "rePwd" + username + key is signed.
     */
    @Override
    public void RePwd(String username, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("rePwd?");
        buffer.append("login_name="+username);
        buffer.append("&pwd="+Uri.encode(password));
        buffer.append("&sign=" + MD5.toMD5("rePwd" + username+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of cards for the login. page_size is sent as pageSize and is_actived as an
     * int, and the search argument goes out under the name phone.
     */
    @Override
    public void GetCard(String username, int cur_page, int page_size, int is_actived, String search, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCard?");
        buffer.append("login_name="+username);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+page_size);
        buffer.append("&is_actived="+is_actived);
        buffer.append("&phone="+search);
        buffer.append("&sign=" + MD5.toMD5("getCard" + username+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getCommission for the login name on the IsDL-selected base.
     */
    @Override
    public void getCommission(String username, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCommission?");
        buffer.append("login_name="+username);
        buffer.append("&sign=" + MD5.toMD5("getCommission" + username+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * The only call sent to ORDER_URL. It passes login_name and trader_id and signs "getOrderInfo"
     * + username + key, without an agent id.
     */
    @Override
    public void getOrderInfo(String username, String trader_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getOrderInfo?");
        buffer.append("login_name="+username);
        buffer.append("&trader_id="+trader_id);
        buffer.append("&sign=" + MD5.toMD5("getOrderInfo" + username+Configure.sign_key));
        url= ORDER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists users for the login with paging, a registration-time range (regtime1, regtime2), a
     * name filter sent as long_name, and an id. All values are appended unencoded, and null
     * strings appear as the text "null".
     */
    @Override
    public void getAllUser(String login_name, int cur_page, int page_size, String reg_time1, String reg_time2,String search,String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback)
    {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getUser?");
        buffer.append("login_name="+login_name);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+page_size);
        buffer.append("&regtime1="+reg_time1);
        buffer.append("&regtime2="+reg_time2);
        buffer.append("&long_name="+search);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + login_name+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends a card recharge to another account on the IsDL-selected base, with remark always
     * empty. MONEY_RETRIES makes it a single 15000 ms attempt, so a timeout leaves the outcome to
     * be checked on the server side.
     */
    @Override
    public void RechargeToUser(String loginName, String remit_longname, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("RechargeToUser?");
        buffer.append("login_name="+loginName);
        buffer.append("&remit_longname="+remit_longname);
        buffer.append("&remit_cardnum="+remit_cardnum);
        buffer.append("&remit_cardpwd="+remit_cardpwd);
        buffer.append("&remark=");
        buffer.append("&sign=" + MD5.toMD5("RechargeToUser" + loginName+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MONEY_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getTraderAd for the login on the IsDL-selected base.
     */
    @Override
    public void getTraderAd(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getTraderAd?");
        buffer.append("login_name="+login_name);
        buffer.append("&sign=" + MD5.toMD5("getTraderAd" + login_name+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Searches cards with act fixed to "search", a number range (search_num_one, search_num_two),
     * an int card_type, an int search_baoyue and an id, plus the paging parameters. frozenAll,
     * unfrozenAll and autoHb send the same filter set.
     */
    @Override
    public void getCardSearch(String login_name, int cur_page, int page_size, String search, String search_num_two, int card_type, int search_baoyue, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCardSearch?");
        buffer.append("login_name="+login_name);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+page_size);
        buffer.append("&act=search");
        buffer.append("&search_num_one="+search);
        buffer.append("&search_num_two="+search_num_two);
        buffer.append("&card_type="+card_type);
        buffer.append("&search_baoyue="+search_baoyue);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("getCardSearch" + login_name +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getRecharge for the login on the IsDL-selected base.
     */
    @Override
    public void getRecharge(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getRecharge?");
        buffer.append("login_name="+loginName);
        buffer.append("&sign=" + MD5.toMD5("getRecharge" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Submits a settlement with settle_type as type and settle_num as bill. MONEY_RETRIES makes it
     * a single attempt, so Volley never repeats the submission on timeout.
     */
    @Override
    public void submitSettle(String loginName, String settle_type, String settle_num, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("submitSettle?");
        buffer.append("login_name="+loginName);
        buffer.append("&type="+settle_type);
        buffer.append("&bill="+settle_num);
        buffer.append("&sign=" + MD5.toMD5("submitSettle" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MONEY_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Stores settlement account details: type, account, realname (from account_long) and bank
     * (from ac_type), all unencoded. getSettleInfo reads the values back.
     */
    @Override
    public void setSettleInfo(String loginName, String settle_type, String account_num, String account_long, String ac_type, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("setSettleInfo?");
        buffer.append("login_name="+loginName);
        buffer.append("&type="+settle_type);
        buffer.append("&account="+account_num);
        buffer.append("&realname="+account_long);
        buffer.append("&bank="+ac_type);
        buffer.append("&sign=" + MD5.toMD5("setSettleInfo" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Reads the settlement details that setSettleInfo stores, from the IsDL-selected base.
     */
    @Override
    public void getSettleInfo(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getSettleInfo?");
        buffer.append("login_name="+loginName);
        buffer.append("&sign=" + MD5.toMD5("getSettleInfo" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Writes trader fields (phone, commission, appId, appKey, cat_name) for record id through the
     * editTrader path on the IsDL-selected base.
     */
    @Override
    public void editTrader(String loginName, String id, String phone, String commission, String app_id, String app_key, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("editTrader?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&phone="+phone);
        buffer.append("&commission="+commission);
        buffer.append("&appId="+app_id);
        buffer.append("&appKey="+app_key);
        buffer.append("&cat_name="+cat_name);
        buffer.append("&sign=" + MD5.toMD5("editTrader" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Uses the same editTrader path and sign as editTrader but sends only login_name and id. It
     * always goes to TRADER_URL, whatever IsDL says.
     */
    @Override
    public void geteditTrader(String loginName, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("editTrader?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("editTrader" + loginName +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Uses pic_value as the parameter name with the value 1, so the caller chooses which field is
     * affected: pic_value "pic2" adds "&pic2=1". It is fixed to TRADER_URL.
     */
    @Override
    public void delPic(String login_name, String id, String pic_value, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("delPic?");
        buffer.append("login_name="+login_name);
        buffer.append("&id="+id);
        buffer.append("&"+pic_value+"=1");
        buffer.append("&sign=" + MD5.toMD5("delPic" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Updates a trader's profile fields on TRADER_URL. All fields except the password are appended
     * unencoded. The location overload below uses the same path and sign, and Java picks between
     * the two by argument types when the call is compiled.
     */
    @Override
    public void uploadTrader(String loginName, String id, String nick_name, String description, String password, String opening_time, String service_phone, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("uploadTrader?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&nick_name="+nick_name);
        buffer.append("&description="+description);
        buffer.append("&cat_name="+cat_name);
        // The password parameter is added only when TextUtil.isEmpty reports it non-empty, so an
        // empty field leaves it out of the request entirely. When present, it is URL-encoded.
        if(!TextUtil.isEmpty(password)){
            buffer.append("&password="+Uri.encode(password));
        }
        buffer.append("&openingTime="+opening_time);
        buffer.append("&servicePhone="+service_phone);
        buffer.append("&sign=" + MD5.toMD5("uploadTrader" + loginName +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends the trader's province, city, address and coordinates. The floats are turned into text
     * by string concatenation, so 31.23f becomes "31.23", while values below 0.001 in magnitude
     * come out in E notation (0.0005f → "5.0E-4").
     */
    @Override
    public void uploadTrader(String loginName, String id, String province, String city, String address, float lat, float lnt, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("uploadTrader?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&province="+province);
        buffer.append("&city="+city);
        buffer.append("&address="+address);
        buffer.append("&lat="+lat);
        buffer.append("&lnt="+lnt);
        buffer.append("&sign=" + MD5.toMD5("uploadTrader" + loginName +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends up to two caller-chosen fields to uploadAd. With field1 "txt1" and value "hi", the
     * query gains "&txt1=hi". Field names and values are appended unencoded and are not covered by
     * the signature.
     */
    @Override
    public void editAd(String loginName, String id, String field1, String value, String field2, String value2, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&"+field1+"="+value);
        buffer.append("&"+field2+"="+value2);
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Deletes the record id through delAd on the IsDL-selected base.
     */
    @Override
    public void delAd(String loginName, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("delAd?");
        buffer.append("login_name="+loginName);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("delAd" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of withdrawals, with cur_page as p and max_page as pageSize.
     */
    @Override
    public void getWithdraw(String loginName,int cur_page,int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getWithdraw?");
        buffer.append("login_name="+loginName);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+max_page);
        buffer.append("&sign=" + MD5.toMD5("getWithdraw" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of getDtkOrder records filtered by the type string, with cur_page as p and
     * max_page as pageSize.
     */
    @Override
    public void getDtkOrder(String loginName, String type, int cur_page, int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getDtkOrder?");
        buffer.append("login_name="+loginName);
        buffer.append("&type="+type);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+max_page);
        buffer.append("&sign=" + MD5.toMD5("getDtkOrder" + loginName +Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of the trader's coupons filtered by the int consume. It is fixed to
     * TRADER_URL, as are the other coupon calls below.
     */
    @Override
    public void couponList(String login_name, int consume, int cur_page, int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponList?");
        buffer.append("login_name="+login_name);
        buffer.append("&consume="+consume);
        buffer.append("&p="+cur_page);
        buffer.append("&pageSize="+max_page);
        buffer.append("&sign=" + MD5.toMD5("couponList" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Cancels coupon number through couponCancel on TRADER_URL; number is appended unencoded.
     */
    @Override
    public void couponCancel(String login_name, String number, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponCancel?");
        buffer.append("login_name="+login_name);
        buffer.append("&number="+number);
        buffer.append("&sign=" + MD5.toMD5("couponCancel" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches couponCancelPrice for the login; only login_name and sign are sent.
     */
    @Override
    public void couponCancelPrice(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponCancelPrice?");
        buffer.append("login_name="+login_name);
        buffer.append("&sign=" + MD5.toMD5("couponCancelPrice" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches couponStatus for the login from TRADER_URL.
     */
    @Override
    public void couponStatus(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponStatus?");
        buffer.append("login_name="+login_name);
        buffer.append("&sign=" + MD5.toMD5("couponStatus" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Saves a coupon definition. start and end go out as starttime and endtime, status is an int,
     * and the strings (title included) are unencoded, so a title with spaces or & is sent as
     * typed.
     */
    @Override
    public void couponSet(String login_name, String title, String start, String end, String price, String total, int status, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponSet?");
        buffer.append("login_name="+login_name);
        buffer.append("&title="+title);
        buffer.append("&starttime="+start);
        buffer.append("&endtime="+end);
        buffer.append("&price="+price);
        buffer.append("&total="+total);
        buffer.append("&status="+status);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("couponSet" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches couponInfo for the login from TRADER_URL.
     */
    @Override
    public void couponInfo(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("couponInfo?");
        buffer.append("login_name="+login_name);
        buffer.append("&sign=" + MD5.toMD5("couponInfo" + login_name +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getTraderInfo for the login, always from TRADER_URL.
     */
    @Override
    public void getTraderInfo(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getTraderInfo?");
        buffer.append("login_name="+loginName);
        buffer.append("&sign=" + MD5.toMD5("getTraderInfo" + loginName +Configure.sign_key));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends the given url unchanged: no base URL, identity parameters or signature are added, so
     * the caller must supply the complete address and query.
     */
    @Override
    public void getPddImagList(String url, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists traders near a point, one page at a time. The argument names differ from the wire
     * names: longitude → lnt, country_id → district, order → type and type → cat_name. The floats
     * are written with Float's string form, as in uploadTrader.
     */
    @Override
    public void nearTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, String order, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/listTrader?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&p="+pageIndex);
        buffer.append("&pageSize="+pagesize);
        buffer.append("&lnt="+longitude);
        buffer.append("&lat="+latitude);
        buffer.append("&province="+prov_id);
        buffer.append("&city="+city_id);
        buffer.append("&district="+country_id);
        buffer.append("&type="+order);
        buffer.append("&cat_name="+type);
        buffer.append("&sign=" + MD5.toMD5("listTrader" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Same query and sign as nearTrader, plus a URL-encoded search term. The signature does not
     * cover the term, so the sign value is the same as nearTrader's for the same user.
     */
    @Override
    public void SearchTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, String order, String type, String search_word, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/listTrader?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&p="+pageIndex);
        buffer.append("&pageSize="+pagesize);
        buffer.append("&lnt="+longitude);
        buffer.append("&lat="+latitude);
        buffer.append("&province="+prov_id);
        buffer.append("&city="+city_id);
        buffer.append("&district="+country_id);
        buffer.append("&type="+order);
        buffer.append("&cat_name="+type);
        buffer.append("&search="+Uri.encode(search_word));
        buffer.append("&sign=" + MD5.toMD5("listTrader" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists popular traders around the point and region, with the same paging and location
     * parameters as nearTrader but no ordering or category.
     */
    @Override
    public void hotTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/hotTrader?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&p="+pageIndex);
        buffer.append("&pageSize="+pagesize);
        buffer.append("&lnt="+longitude);
        buffer.append("&lat="+latitude);
        buffer.append("&province="+prov_id);
        buffer.append("&city="+city_id);
        buffer.append("&district="+country_id);
        buffer.append("&sign=" + MD5.toMD5("hotTrader" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * The user-side overload. It sends User/getTrader to BASE_URL with the stored phone and agent
     * id, and signs "getTrader" + config.phone + key + agent id, unlike the login-name-signed
     * getTrader calls.
     */
    @Override
    public void getTrader(String id, float longitude, float latitude, String prov_id, String city_id, String country_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/getTrader?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&id="+id);
        buffer.append("&lnt="+longitude);
        buffer.append("&lat="+latitude);
        buffer.append("&province="+prov_id);
        buffer.append("&city="+city_id);
        buffer.append("&district="+country_id);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches User/getCoupon for one trader_id on behalf of the stored user.
     */
    @Override
    public void getCoupon(String trader_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/getCoupon?");
        buffer.append("phone="+config.phone);
        buffer.append("&trader_id="+trader_id);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCoupon" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches User/getCouponList for the stored user, with identity parameters only.
     */
    @Override
    public void getCouponList(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("User/getCouponList?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCouponList" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }


    /**
     * Logs an agent in at the fixed AGENT_URL. It is signed "agentLogin" + phone + key, where
     * phone is the login name and the password is URL-encoded.
     */
    @Override
    public void AgentLogin(String phone, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("agentLogin?");
        buffer.append("login_name="+phone);
        buffer.append("&pwd="+Uri.encode(password));
        buffer.append("&sign=" + MD5.toMD5("agentLogin" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getAgent for the login from AGENT_URL.
     */
    @Override
    public void getAgent(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getAgent?");
        buffer.append("login_name="+phone);
        buffer.append("&sign=" + MD5.toMD5("getAgent" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Uses the same path and sign string as GetTrader(username) but always goes to AGENT_URL and
     * adds the trader_name, phone and date filters, all unencoded.
     */
    @Override
    public void getTrader(String phone,String search, String trader_phone, String date, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getTrader?");
        buffer.append("login_name="+phone);
        buffer.append("&trader_name="+search);
        buffer.append("&phone="+trader_phone);
        buffer.append("&date="+date);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Lists one page of users for the agent login, with p and pageSize.
     */
    @Override
    public void getDlUser(String phone, int curpage, int maxpage, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getUser?");
        buffer.append("login_name="+phone);
        buffer.append("&p="+curpage);
        buffer.append("&pageSize="+maxpage);
        buffer.append("&sign=" + MD5.toMD5("getUser" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends frozenAll with the card-search filters used by getCardSearch, but without paging, to
     * AGENT_URL.
     */
    @Override
    public void frozenAll(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("frozenAll?");
        buffer.append("login_name="+phone);
        buffer.append("&act=search");
        buffer.append("&search_num_one="+search);
        buffer.append("&search_num_two="+search_num_two);
        buffer.append("&card_type="+card_type);
        buffer.append("&search_baoyue="+search_baoyue);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("frozenAll" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends unfrozenAll with the same filter set as frozenAll.
     */
    @Override
    public void unfrozenAll(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("unfrozenAll?");
        buffer.append("login_name="+phone);
        buffer.append("&act=search");
        buffer.append("&search_num_one="+search);
        buffer.append("&search_num_two="+search_num_two);
        buffer.append("&card_type="+card_type);
        buffer.append("&search_baoyue="+search_baoyue);
        buffer.append("&id="+id);
        buffer.append("&sign=" + MD5.toMD5("unfrozenAll" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends autoHb with the card-search filters, and td_id is sent as tdId rather than id.
     */
    @Override
    public void autoHb(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String td_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("autoHb?");
        buffer.append("login_name="+phone);
        buffer.append("&act=search");
        buffer.append("&search_num_one="+search);
        buffer.append("&search_num_two="+search_num_two);
        buffer.append("&card_type="+card_type);
        buffer.append("&search_baoyue="+search_baoyue);
        buffer.append("&tdId="+td_id);
        buffer.append("&sign=" + MD5.toMD5("autoHb" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends the card number and password to getAgentAd on AGENT_URL, both unencoded.
     */
    @Override
    public void getAgentAd(String phone, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getAgentAd?");
        buffer.append("login_name="+phone);
        buffer.append("&remit_cardnum="+remit_cardnum);
        buffer.append("&remit_cardpwd="+remit_cardpwd);
        buffer.append("&sign=" + MD5.toMD5("getAgentAd" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Creates a trader under the agent login. The agent_id argument comes from the caller rather
     * than Configure.agent_id, and trader_phone is sent as phone.
     */
    @Override
    public void addTrader(String phone, String trader_name, String trader_phone, String mode, String commission, String agent_id, String app_id, String app_key, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("addTrader?");
        buffer.append("login_name="+phone);
        buffer.append("&trader_name="+trader_name);
        buffer.append("&phone="+trader_phone);
        buffer.append("&commission="+commission);
        buffer.append("&agent_id="+agent_id);
        buffer.append("&appId="+app_id);
        buffer.append("&appKey="+app_key);
        buffer.append("&cat_name="+cat_name);
        buffer.append("&sign=" + MD5.toMD5("addTrader" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getAgentInfo for the agent login.
     */
    @Override
    public void getAgentInfo(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getAgentInfo?");
        buffer.append("login_name="+phone);
        buffer.append("&sign=" + MD5.toMD5("getAgentInfo" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches getTraderSettleInfo for the agent login from AGENT_URL.
     */
    @Override
    public void getTraderSettleInfo(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getTraderSettleInfo?");
        buffer.append("login_name="+phone);
        buffer.append("&sign=" + MD5.toMD5("getTraderSettleInfo" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Records an audit decision: id goes out as rec_id, status as an int and txt as audit_remark,
     * the remark unencoded.
     */
    @Override
    public void auditTraderSettle(String phone, String id, int status, String txt, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("auditTraderSettle?");
        buffer.append("login_name="+phone);
        buffer.append("&rec_id="+id);
        buffer.append("&status="+status);
        buffer.append("&audit_remark="+txt);
        buffer.append("&sign=" + MD5.toMD5("auditTraderSettle" + phone+Configure.sign_key));
        url=AGENT_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sets the txt1 field through uploadAd, the same path editAd uses. The text is appended
     * unencoded.
     */
    @Override
    public void setTextMsg(String phone, String text, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name="+phone);
        buffer.append("&txt1="+text);
        // TextUtils.isEmpty is true for null and for "", so in both cases no id parameter is sent
        // and the server receives only login_name, txt1 and sign.
        if(!TextUtils.isEmpty(id)){
            buffer.append("&id="+id);
        }
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + phone+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sets the hotline field through uploadAd on the IsDL-selected base. As in setTextMsg, id is
     * added only when it is neither null nor empty.
     */
    @Override
    public void setHostLine(String phone, String hotline, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name="+phone);
        buffer.append("&hotline="+hotline);
        if(!TextUtils.isEmpty(id)){
            buffer.append("&id="+id);
        }
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + phone+Configure.sign_key));
        url= (config.IsDL? AGENT_URL : TRADER_URL)+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Queries the external news service directly instead of the app backend. It sends the news
     * type and Configure.news_app_key as its only parameters, with no phone, agent id or sign, and
     * news_type is appended unencoded.
     */
    @Override
    public void GetNews(String news_type,Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="http://v.juhe.cn/toutiao/index?";
        StringBuffer buffer=new StringBuffer();
        buffer.append("type="+news_type+"&key="+Configure.news_app_key);
        url+=buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches App/navlist for the stored user, signed over "navlist" + config.phone + key + agent
     * id.
     */
    @Override
    public void GetNavList(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("App/navlist?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("navlist" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Sends getCate to TRADER_URL but with the user-side identity: it uses config.phone, agent_id
     * and a sign that includes the agent id. This differs from the other TRADER_URL calls, which
     * send login_name and sign without it.
     */
    @Override
    public void GetSj_MeuaList(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("getCate?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + config.phone+Configure.sign_key+Configure.agent_id));
        url=TRADER_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches App/hottagList for the stored user, with identity parameters only.
     */
    @Override
    public void hottagList(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("App/hottagList?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("hottagList" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }

    /**
     * Fetches App/welcome for the stored user. Like every user-side call it reads config.phone, so
     * it uses whatever phone the UserConfig instance holds at that moment.
     */
    @Override
    public void getLocalHost(Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        String url="";
        StringBuffer buffer=new StringBuffer();
        buffer.append("App/welcome?");
        buffer.append("phone="+config.phone);
        buffer.append("&agent_id="+Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("welcome" + config.phone+Configure.sign_key+Configure.agent_id));
        url=BASE_URL+buffer.toString();
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST,url,null,callback,errback);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        requestQueue.add(request);
    }


}
