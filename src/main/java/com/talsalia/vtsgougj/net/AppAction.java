/*
 * Every method returns void, so a caller gets its data only inside the success listener.
 * JD_AllFragment does this when it calls GetJinDMeuaGoods through AppActionImpl and reads "code"
 * and a "data" array from the reply. Some names are shared through overloading (getTrader,
 * uploadTrader), and some differ only in case, such as GetTrader and getTrader.
 */
package com.talsalia.vtsgougj.net;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONObject;

/**
 * The backend calls. Each one answers through its Volley listeners.
 */
public interface AppAction {
    /**
     * phone, password and vcode are all Strings, so the compiler cannot catch them being passed in
     * the wrong order.
     */
    void Register(String phone, String password, String vcode, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Takes the same phone and password pair as AgentLogin, while TraderLogin takes a username
     * instead.
     */
    void Login(String phone, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void OutGoingCall(String called,Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Five Strings in a row: phone, cardnum, cardpwd, id, ad_type. Keep this order at every call
     * site.
     */
    void AccountRecharge(String phone, String cardnum, String cardpwd,String id,String ad_type, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * AccountQuery, AccountInfo and AccountMore take nothing but the two listeners.
     */
    void AccountQuery(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void AccountInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void AccountMore(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void VerifyCode(String phone, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void BackPwd(String phone, String verifycode, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Unlike BackPwd, this takes no phone, only the code and the new password.
     */
    void ReTakePwd(String vcode,String newPwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetHelpInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * appVersion is sent as a String, so the caller has to format the version itself.
     */
    void UpdateVersion(String appVersion, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetAboutInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetFoundUrl(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetBackNum(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * page is a String here, while the other paged calls in this interface take an int.
     */
    void loadCallRecord(String page,Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBMenu(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The page number comes before the page size request_page, and search before order. GetJDGoods
     * has the same shape.
     */
    void GetTBCommody(int page, int request_page, String search, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * coupon, order and type are three Strings after the paging ints. Their order matters and is
     * not type-checked.
     */
    void GetTopCommody(int page, int pageSize, String coupon, String order, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBCommodyDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBRecomment(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The category id type_id comes first here, whereas GetZYTBMenuList puts its id after the
     * paging ints.
     */
    void GetTBListCommody(String type_id, int page, int pagesize, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBCoupon(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBListMsg(String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTBListReward(String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * page then pageSize, the same int pair that GetCZorder takes.
     */
    void GetMyTbQuan(int page, int pageSize, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The only call here that takes a java.io.File rather than plain values.
     */
    void UploadFile(String uname,File file, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetCZorder(int page, int pageSize, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void postSuggest(String fanfuStr, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getNewsFromServer( Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getUserInfo(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getGoodsNum(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void postToken(String cid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getCZShare(Response.Listener<JSONObject> callback,Response.ErrorListener errback);

    void getHomepageAd(Response.Listener<JSONObject> callback,Response.ErrorListener errback);

    /**
     * Starts with the same page and pageSize as GetMyTbQuan and adds a search String.
     */
    void GetMyTBCommody(int page, int pageSize,  String search, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetZYCommodyDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetZYCoupon(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetZYTBMenu(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * page and pagesize come before id here.
     */
    void GetZYTBMenuList(int page, int pagesize, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetSignIn(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetAllGoods(String goods, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getUserDeposit(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getDepositSetting(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getAddDeposit(String order_sn, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void setAccount(String account_id, String account_number, String account_nick, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getApplyTx(String tixian_price, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * curpage then maxPage, the same pair used by getLiXiLog, getShenQinLog, getUserLower and
     * getLastCunKuanLog.
     */
    void getCunKuanLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getLiXiLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getShenQinLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getUserLower(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getLastToUser(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getLastCunKuanLog(int curpage, int maxPage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetJinDMeua(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * JD_AllFragment passes page from 1 upward, request_page 10, order starting as "no", and its
     * JDId argument as cate_id. It treats code 1 as a data array of JDGoodsDital.DataBean and code
     * 4009 as no data.
     */
    void GetJinDMeuaGoods(int page, int request_page, String order, String cate_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetJinDGoodsDital(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetJinDGoodsquan(String gid, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Note the order: search comes before order here, while GetJinDMeuaGoods puts order before
     * cate_id.
     */
    void GetJDGoods(int page, int request_page, String search, String order, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetDDQGoods(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetChouJiangLink(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void TraderLogin(String username, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetTrader(String username, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void RePwd(String username, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * is_actived is an int placed between the paging ints and search.
     */
    void GetCard(String username, int cur_page, int page_size, int is_actived, String search, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getCommission(String username, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getOrderInfo(String username, String trader_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * reg_time1 and reg_time2 are adjacent Strings, as are search and id after them, so swapped
     * arguments still compile.
     */
    void getAllUser(String login_name, int cur_page, int page_size, String reg_time1, String reg_time2,String search,String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Four Strings: loginName, then remit_longname, remit_cardnum and remit_cardpwd. getAgentAd
     * takes the last two after a phone.
     */
    void RechargeToUser(String loginName, String remit_longname, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getTraderAd(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Shares its filter arguments (search, search_num_two, card_type, search_baoyue, id) with
     * frozenAll and unfrozenAll, which take a phone and no paging ints. autoHb calls the last one
     * td_id.
     */
    void getCardSearch(String login_name, int cur_page, int page_size, String search, String search_num_two, int card_type, int search_baoyue, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getRecharge(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * settle_type and settle_num follow loginName. setSettleInfo adds account_num, account_long
     * and ac_type after settle_type.
     */
    void submitSettle(String loginName, String settle_type, String settle_num, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void setSettleInfo(String loginName, String settle_type, String account_num, String account_long, String ac_type, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getSettleInfo(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Seven String arguments, while geteditTrader takes only loginName and id.
     */
    void editTrader(String loginName, String id, String phone, String commission, String app_id, String app_key, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void geteditTrader(String loginName, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void delPic(String login_name, String id, String pic_value, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The overload with eight Strings. The other uploadTrader is chosen when two floats follow the
     * address.
     */
    void uploadTrader(String loginName, String id, String nick_name, String description, String password, String opening_time, String service_phone, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Takes lat before lnt, the reverse of nearTrader, SearchTrader, hotTrader and getTrader,
     * which take longitude before latitude.
     */
    void uploadTrader(String loginName, String id, String province, String city, String address, float lat, float lnt, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * field1 pairs with value, and field2 with value2.
     */
    void editAd(String loginName, String id, String field1, String value, String field2, String value2, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void delAd(String loginName, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getWithdraw(String loginName,int cur_page,int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * type comes before the paging ints here.
     */
    void getDtkOrder(String loginName, String type, int cur_page, int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void couponList(String login_name, int consume, int cur_page, int max_page, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void couponCancel(String login_name, String number, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void couponCancelPrice(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void couponStatus(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * status is an int while start, end, price and total are Strings, so numbers and dates are
     * passed as text.
     */
    void couponSet(String login_name, String title, String start, String end, String price, String total, int status, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void couponInfo(String login_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getTraderInfo(String loginName, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getPddImagList(String url, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Longitude then latitude as floats, followed by the three region ids. UserConfig's float lnt
     * and lat fields have the matching types.
     */
    void nearTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, String order, String type, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The same arguments as nearTrader, with search_word added at the end.
     */
    void SearchTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, String order, String type, String search_word, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * The same as nearTrader without order and type.
     */
    void hotTrader(int pageIndex, int pagesize, float longitude, float latitude, String prov_id, String city_id, String country_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * This overload is picked by the two floats after id. The four-String getTrader is a separate
     * overload, and GetTrader(username) is a different method.
     */
    void getTrader(String id, float longitude, float latitude, String prov_id, String city_id, String country_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getCoupon(String trader_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Takes no merchant id, unlike getCoupon.
     */
    void getCouponList(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void AgentLogin(String phone, String password, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getAgent(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getTrader(String phone,String search, String trader_phone, String date, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getDlUser(String phone, int curpage, int maxpage, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * frozenAll, unfrozenAll and autoHb take the same kinds of arguments in the same order, so an
     * argument list that compiles for one compiles for the others.
     */
    void frozenAll(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void unfrozenAll(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void autoHb(String phone, String search, String search_num_two, int card_type, int search_baoyue,  String td_id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getAgentAd(String phone, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Nine String arguments that are not type-checked against each other, so keep the declared
     * order.
     */
    void addTrader(String phone, String trader_name, String trader_phone, String mode, String commission, String agent_id, String app_id, String app_key, String cat_name, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getAgentInfo(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void getTraderSettleInfo(String phone, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * status is an int, and the String txt is sent with it.
     */
    void auditTraderSettle(String phone, String id, int status, String txt, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * setTextMsg and setHostLine both take a phone, then a value, then an id.
     */
    void setTextMsg(String phone, String text, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void setHostLine(String phone, String hotline, String id, Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetNews(String news_type,Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetNavList(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void GetSj_MeuaList(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    void hottagList(Response.Listener<JSONObject> callback, Response.ErrorListener errback);

    /**
     * Takes nothing but the listeners, like GetNavList, GetSj_MeuaList and hottagList.
     */
    void getLocalHost(Response.Listener<JSONObject> callback, Response.ErrorListener errback);
}
