/*
 * Stand-in for the platform's sign-in and billing server, which can't be had: a small HTTP server on
 * the loopback address that answers the SDK's requests from what it is sent and what it keeps in
 * memory (accounts and passwords, phones, the SMS codes it issued, nicknames, platform-coin
 * balances, gift packs and the codes it handed out, deposit and spend records, orders).
 *
 * Wire format (notes/http.md §2.2): a request body is Base64 of the UTF-8 JSON of the parameters plus
 * md5_sign = md5(values in ascending key order + MCH key); a reply is Base64 of UTF-8 JSON with status
 * "1" for success and return_msg. Routes are the last two path segments, case-insensitive, so any
 * prefix before them is accepted.
 *
 * It is a sign-in and billing stand-in only: orders stay unpaid, and platform-coin pay is refused
 * for want of balance unless a test credits one with credit/creditBind (no HTTP endpoint does).
 * Start: java ... com.weldatra.stubserver.PlatformServer <port> [mchKey]
 */
package com.weldatra.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {

    private static final int PAGE_SIZE = 10;
    /** Gift packs: id, name, days, description. */
    private static final String[][] PACKS = {
            {"1", "新手礼包", "30", "金币x1000，体力x50"},
            {"2", "进阶礼包", "7", "钻石x100，经验卡x2"},
    };

    private static class Account {
        String account, password, phone = "", nickname = "", id, token;
        long balance, bindBalance; // in fen
        final List<String[]> deposits = new ArrayList<>(), spends = new ArrayList<>(); // {time, ptb}, newest first
    }

    private final String mchKey;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();  // phone -> last code sent
    private String lastSmsCode;                                     // the latest code sent to any phone
    private final Map<String, String> sessions = new HashMap<>();  // session cookie -> phone
    private final Map<String, String> packCodes = new HashMap<>(); // account id + "/" + gift id -> code
    private final Map<String, Boolean> orders = new HashMap<>();   // out_trade_no -> paid
    private final Random random = new Random();
    private int nextId = 10001;
    private HttpServer server;

    public PlatformServer(String mchKey) {
        this.mchKey = mchKey == null ? "" : mchKey;
    }

    /** Binds to the loopback address; port 0 takes a free port (see getPort). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Scheme, host and port, no trailing slash: the SDK's server address setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes an account as user_register would. */
    public synchronized void addAccount(String account, String password) {
        newAccount(account, password, "");
    }

    /** Makes an account with a bound phone (tests only). */
    public synchronized void addAccount(String account, String password, String phone) {
        newAccount(account, password, phone);
    }

    /** The code of the latest text message sent, to whatever phone (the example's sms: step). */
    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    /** The last SMS code sent to a phone, as the player would read it (tests only). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Adds platform coin to an account (a deposit record too); amount in yuan. */
    public synchronized void credit(String account, double amount) {
        Account a = existing(account);
        a.balance += Math.round(amount * 100);
        a.deposits.add(0, new String[]{now(), money(Math.round(amount * 100))});
    }

    /** Adds bound platform coin to an account; amount in yuan. */
    public synchronized void creditBind(String account, double amount) {
        existing(account).bindBalance += Math.round(amount * 100);
    }

    public static void main(String[] args) throws IOException {
        PlatformServer s = new PlatformServer(args.length > 1 ? args[1] : "");
        s.start(Integer.parseInt(args[0]));
        System.out.println("platform server stand-in at " + s.baseUrl());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String[] seg = path.split("/");
        String route = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
        if (route.startsWith("page/")) { // the notice, strategy and pay pages whose URLs the replies carry
            send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + route + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject reply;
        try {
            synchronized (this) {
                reply = reply(route, ex);
            }
        } catch (Exception e) {
            reply = fail("参数错误");
        }
        if (reply == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(reply.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    private JSONObject reply(String route, HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
        JSONObject q = new JSONObject(new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8));
        TreeMap<String, String> values = new TreeMap<>();
        for (java.util.Iterator<String> keys = q.keys(); keys.hasNext(); ) {
            String k = keys.next();
            values.put(k, q.isNull(k) ? "" : q.optString(k));
        }
        String sign = values.remove("md5_sign");
        if (!md5(String.join("", values.values()) + mchKey).equals(sign)) {
            return fail("签名错误");
        }
        String sid = session(ex);
        Account a = user(q);
        switch (route) {
            case "user/user_login":
                a = accounts.get(q.optString("account"));
                if (a == null) {
                    return fail("账号不存在");
                }
                if (!a.password.equals(q.optString("password"))) {
                    return fail("密码错误");
                }
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                return ok("登录成功").put("user_id", a.id).put("user_account", a.account).put("token", a.token)
                        .put("timeStamp", time).put("sign", md5(a.id + time + mchKey)).put("phone", a.phone);
            case "user/user_register":
                return register(q.optString("account"), q.optString("password"), "");
            case "user/user_phone_register_":
            case "user/user_phone_register":
                if (!smsOk(q.optString("account"), q.optString("code"), sid)) {
                    return fail("验证码输入有误");
                }
                return register(q.optString("account"), q.optString("password"), q.optString("account"));
            case "user/send_sms":
                String phone = q.optString("phone");
                if (phone.isEmpty() && a != null) { // the 001 forget-password screen sends only the token
                    phone = a.phone;
                }
                if (phone.isEmpty()) {
                    return fail("参数错误");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                lastSmsCode = code;
                System.out.println("text to " + phone + ": " + code);
                if (sid == null) {
                    sid = md5(System.nanoTime() + phone);
                    ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + sid + "; Path=/");
                }
                sessions.put(sid, phone);
                return ok("验证码发送成功,请查收").put("code", code);
            case "user/checkaccount":
                return accounts.containsKey(q.optString("account")) ? fail("账号已被注册") : ok("账号可以使用");
            case "user/phone_unbind_check":
                a = accounts.get(q.optString("account"));
                if (a == null) {
                    return fail("账号不存在");
                }
                return a.password.equals(q.optString("password")) ? ok("验证成功") : fail("密码错误");
            case "user/user_update_data":
                if (a == null) {
                    return fail("用户不存在");
                }
                switch (q.optString("code")) {
                    case "pwd":
                        if (!a.password.equals(q.optString("old_password"))) {
                            return fail("原密码错误");
                        }
                        a.password = q.optString("password");
                        return ok("修改成功");
                    case "phone":
                        if (!smsOk(q.optString("phone"), q.optString("sms_code"), sid)) {
                            return fail("验证码输入有误");
                        }
                        a.phone = q.optString("phone");
                        return ok("绑定成功");
                    case "nickname":
                        a.nickname = q.optString("nickname");
                        return ok("修改成功");
                    default:
                        return fail("参数错误");
                }
            case "user/user_info":
                if (a == null) {
                    return new JSONObject().put("status", "-1").put("return_msg", "用户不存在");
                }
                return ok("").put("account", a.account).put("nickname", a.nickname).put("balance", money(a.balance))
                        .put("bind_balance", money(a.bindBalance)).put("phone", a.phone).put("id", a.id).put("token", a.token);
            case "user/user_phone_unbind":
                if (a == null) {
                    return fail("用户不存在");
                }
                if (a.phone.isEmpty() || !smsOk(a.phone, q.optString("code"), sid)) {
                    return fail("验证码输入有误");
                }
                a.phone = "";
                return ok("解除手机绑定成功");
            case "user/forget_password":
                if (a == null) {
                    return fail("用户不存在");
                }
                if (a.phone.isEmpty() || !a.phone.equals(q.optString("phone"))) {
                    return fail("手机号与账号不符");
                }
                if (!smsOk(a.phone, q.optString("code"), sid)) {
                    return fail("验证码输入有误");
                }
                a.password = q.optString("password");
                return ok("密码重置成功");
            case "user/user_platform_coin":
                if (a == null) {
                    return fail("用户不存在");
                }
                return ok("").put("balance", money(a.balance)).put("bind_balance", money(a.bindBalance));
            case "pay/platform_coin_pay":
                if (a == null) {
                    return fail("用户不存在");
                }
                long price = Math.round(Double.parseDouble(q.optString("price")) * 100);
                boolean bind = "2".equals(q.optString("code"));
                if ((bind ? a.bindBalance : a.balance) < price) {
                    return fail(bind ? "绑定平台币不足，请使用其它支付方式！" : "平台币不足，请使用其它支付方式！");
                }
                if (bind) {
                    a.bindBalance -= price;
                } else {
                    a.balance -= price;
                }
                a.spends.add(0, new String[]{now(), money(price)});
                return ok("支付成功").put("out_trade_no", newOrder(true));
            case "pay/alipay_pay":
                String no = newOrder(false);
                String info = base64("out_trade_no=" + no + "&subject=" + q.optString("title") + "&total_fee=" + q.optString("price"));
                return ok("").put("out_trade_no", no).put("orderInfo", info).put("md5_sign", md5(info + mchKey));
            case "pay/outher_pay":
                no = newOrder(false);
                return ok("").put("out_trade_no", no).put("token_id", md5(no)).put("appid", q.optString("game_appid"))
                        .put("ext", q.optString("extend")).put("pay_sign", md5(no + mchKey));
            case "pay/jubaobar_pay":
                return ok("").put("out_trade_no", newOrder(false)).put("appid", q.optString("game_appid"));
            case "ipay/ipay_pay":
                no = newOrder(false);
                String tn = base64(baseUrl() + "/page/pay?out_trade_no=" + no);
                return ok("").put("out_trade_no", no).put("tn", tn).put("md5_sign", md5(tn + mchKey));
            case "ipay/front_notify":
                Boolean paid = orders.get(q.optString("out_trade_no"));
                if (paid == null) {
                    return fail("订单不存在");
                }
                if (!paid) {
                    return fail("订单未支付");
                }
                String out = base64(q.optString("out_trade_no"));
                return ok("支付成功").put("out_trade_no", out).put("md5_sign", md5(out + mchKey));
            case "gamegift/gift_list":
                JSONArray list = new JSONArray();
                for (String[] pack : PACKS) {
                    list.put(new JSONObject().put("id", pack[0]).put("name", pack[1]).put("icon", "")
                            .put("days", pack[2]).put("desc", pack[3]));
                }
                return ok("").put("list", list);
            case "gamegift/receive_gift":
                if (a == null) {
                    return fail("用户不存在");
                }
                String[] pack = pack(q.optString("gift_id"));
                if (pack == null) {
                    return fail("礼包不存在");
                }
                String key = a.id + "/" + pack[0];
                boolean claimed = packCodes.containsKey(key); // receive_status "0" = claimed before
                if (!claimed) {
                    packCodes.put(key, md5(key + System.nanoTime()).substring(0, 12).toUpperCase(Locale.ROOT));
                }
                return ok(claimed ? "当前礼包您已经领取过了" : "领取成功").put("novice", packCodes.get(key))
                        .put("receive_status", claimed ? "0" : "1").put("desc", pack[3]);
            case "user/new_user_deposit_record":
            case "user/user_deposit_record":
                return a == null ? fail("用户不存在") : page(a.deposits, q.optString("page"));
            case "spend/spend_recond_list":
                return a == null ? fail("用户不存在") : page(a.spends, q.optString("page"));
            case "user/get_question":
                return ok("").put("qq", new JSONArray().put("800000001").put("800000002"))
                        .put("notice_html", baseUrl() + "/page/notice").put("strategy_html", baseUrl() + "/page/strategy");
            case "gamenotify/login_v": // the login check of the HTTP test screen
                return a == null ? fail("用户不存在") : ok("");
            case "count/count_install":
            case "count/count_enter_pay":
                return ok("");
            default:
                return null;
        }
    }

    /** The signed-in user: user_id is the account id (or, for user_info type "1", the typed account name); the 001 reset sends token. */
    private Account user(JSONObject q) {
        String uid = q.optString("user_id"), token = q.optString("token");
        for (Account a : accounts.values()) {
            if (a.id.equals(uid) || a.account.equals(uid) || a.token.equals(token)) {
                return a;
            }
        }
        return uid.isEmpty() ? accounts.get(q.optString("account")) : null;
    }

    private JSONObject register(String account, String password, String phone) throws JSONException {
        if (account.isEmpty() || password.isEmpty()) {
            return fail("参数错误");
        }
        if (accounts.containsKey(account)) {
            return fail("账号已被注册");
        }
        newAccount(account, password, phone);
        return ok("注册成功");
    }

    private void newAccount(String account, String password, String phone) {
        Account a = new Account();
        a.account = account;
        a.password = password;
        a.phone = phone;
        a.id = String.valueOf(nextId++);
        a.token = md5(a.id + System.nanoTime());
        accounts.put(account, a);
    }

    private Account existing(String account) {
        Account a = accounts.get(account);
        if (a == null) {
            throw new IllegalArgumentException("no account " + account);
        }
        return a;
    }

    /** A code counts when it is the last one sent to the phone or to this session's phone. */
    private boolean smsOk(String phone, String code, String sid) {
        return !code.isEmpty() && (code.equals(smsCodes.get(phone)) || code.equals(smsCodes.get(sessions.get(sid))));
    }

    private String newOrder(boolean paid) {
        String no = "PF" + System.currentTimeMillis() + (orders.size() + 1);
        orders.put(no, paid);
        return no;
    }

    private static String[] pack(String id) {
        for (String[] pack : PACKS) {
            if (pack[0].equals(id)) {
                return pack;
            }
        }
        return null;
    }

    private static JSONObject page(List<String[]> records, String page) throws JSONException {
        int from = ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < records.size() && i < from + PAGE_SIZE; i++) {
            list.put(new JSONObject().put("time", records.get(i)[0]).put("ptb", records.get(i)[1]));
        }
        return ok("").put("list", list);
    }

    private static String session(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                if (c.trim().startsWith("SESSIONID=")) {
                    return c.trim().substring("SESSIONID=".length());
                }
            }
        }
        return null;
    }

    private static JSONObject ok(String msg) throws JSONException {
        return new JSONObject().put("status", "1").put("return_msg", msg);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", "0").put("return_msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
