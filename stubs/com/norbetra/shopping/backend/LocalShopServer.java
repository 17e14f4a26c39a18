/*
 * LocalShopServer: a local stand-in for the shop's server (not part of the app, not the real server).
 *
 * It answers the endpoints of callback/ShoppingApi on 127.0.0.1 (a port chosen at start) in the envelope
 * callback/BaseObserver reads: {"code":"200","message":"…","data":…}; a refused request gets another code
 * ("400") with a message, and a call that needs a logged-in user without a known Authorization token gets
 * code "401" with message "Access Denied". Its state is in-memory collections of JSON records seeded from a
 * JSON file (stubs/seed.json unless another file is given); every route is an operation on a collection
 * (list / get one / add / update / delete / toggle, plus the few rules: register, login, SMS codes, cart,
 * orders and payments) listed in the route table in routes(). Uploaded files and the seed's files are served
 * from the same server under files/.
 *
 * In a test: LocalShopServer s = LocalShopServer.start(null or a seed file path); s.baseUrl() is
 * "http://127.0.0.1:PORT/api-0.1/" (paths without the api-0.1/ prefix are answered too); s.records("cart"), s.lastCode(phone),
 * s.tokenFor(userID) look at / set up the state; s.stop().
 * From a shell in the project root (prints the base URL, runs until killed):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *        stubs/com/norbetra/shopping/backend/LocalShopServer.java [seed.json] [port]
 */
package com.norbetra.shopping.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public class LocalShopServer {

    public static final String DEFAULT_SEED = "stubs/seed.json";
    /** The region data of the app's address picker (read from the project root, as the seed is). */
    public static final String REGIONS = "src/main/assets/city.json";
    private static final String PREFIX = "api-0.1/";
    /** Keys of a request that are never copied into a record. */
    private static final List<String> CONTROL = Arrays.asList("startIndex", "endIndex", "page", "pageSize",
            "sinceID", "limited", "token", "paymentPwd");
    /** Record keys never sent back. */
    private static final List<String> HIDDEN = Arrays.asList("password", "paymentPassword", "easemobPassword");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> state = new LinkedHashMap<>();
    private final Map<String, String> idKeys = new HashMap<>();

    {
        String[] ids = {"users", "userID", "cart", "sciID", "addresses", "euciID", "orders", "orderId", "payments", "paymentID",
                "bids", "bidID", "asks", "askID", "items", "itemID", "stores", "storeID", "storeItems", "storeItemID",
                "storeModels", "modelID", "categories", "categoryID", "vouchers", "voucherID", "blogs", "blogID",
                "blogComments", "commentID", "blogReplies", "replyID", "articles", "articleID", "articleComments", "commentID",
                "articleReplies", "replyID", "messages", "messageID", "auctions", "auctionItemID", "auctionOrders", "orderId",
                "lotteries", "lotteryItemID", "conserveOrders", "orderID", "conserveStores", "storeID", "conserveServices", "serviceID",
                "pointItems", "itemID", "tasks", "taskID", "collectItems", "uciID", "collectStoreItems", "ucsiID", "itemModels", "modelID",
                "shares", "shareID", "documents", "documentCode", "feedback", "feedbackID", "reports", "reportID"};
        for (int i = 0; i < ids.length; i += 2) idKeys.put(ids[i], ids[i + 1]);
    }
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private java.util.concurrent.ExecutorService pool;
    private Path filesDir;
    private String root;
    private String lastRequest;
    private final List<String> requests = new ArrayList<>();

    /** A refused request: its code and message go into the envelope. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or multipart text parts), its JSON body, its files. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();
        final Map<String, String> fileParts = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String user;

        String get(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String k) {
            String v = get(k);
            if (v == null) throw new Refused("400", "缺少参数 " + k);
            return v;
        }

        String uid() {
            return get("userID") != null && !get("userID").isEmpty() ? get("userID") : user;
        }
    }

    interface Op {
        Object run(Req q);
    }

    static class Route {
        final boolean auth;
        final Op op;

        Route(boolean auth, Op op) {
            this.auth = auth;
            this.op = op;
        }
    }

    // ------------------------------------------------------------------ start / stop / state API

    public static LocalShopServer start(String seedFile) throws IOException {
        return start(seedFile, 0);
    }

    public static LocalShopServer start(String seedFile, int port) throws IOException {
        LocalShopServer s = new LocalShopServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.root = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        s.filesDir = Files.createTempDirectory("localshop-files");
        s.load(seedFile == null ? DEFAULT_SEED : seedFile);
        s.routes();
        s.server.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        LocalShopServer s = start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return root + PREFIX;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.list(filesDir)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.deleteIfExists(f);
            Files.deleteIfExists(filesDir);
        } catch (IOException ignored) {
            // a temporary directory; left for the system to clear
        }
    }

    /** The live records of a collection (empty if none). */
    public synchronized List<JsonObject> records(String collection) {
        return coll(collection);
    }

    /** The records of a collection whose key holds the value. */
    public synchronized List<JsonObject> records(String collection, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll(collection)) if (value.equals(str(r, key))) out.add(r);
        return out;
    }

    public synchronized List<String> collections() {
        return new ArrayList<>(state.keySet());
    }

    /** The last request answered by a route: "METHOD path {query/form parameters} {JSON body}". */
    public synchronized String lastRequest() {
        return lastRequest;
    }

    /** Every request answered by a route so far, in the order they came, in lastRequest()'s form. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The SMS code last handed out for a phone number (null if none). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The user id a token belongs to (null if unknown). */
    public synchronized String userOfToken(String token) {
        return tokens.get(token);
    }

    /** Hands out a token for a user, as login does. */
    public synchronized String tokenFor(String userID) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userID);
        return t;
    }

    /** The URL the server serves a file of files/ under. */
    public String fileUrl(String name) {
        return root + "files/" + name;
    }

    public Path filesDir() {
        return filesDir;
    }

    // ------------------------------------------------------------------ seed

    private void load(String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)
                .replace("{files}", root + "files");
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        JsonObject ids = seed.has("_ids") ? seed.getAsJsonObject("_ids") : new JsonObject();
        for (String k : ids.keySet()) idKeys.put(k, ids.get(k).getAsString());
        JsonObject files = seed.has("_files") ? seed.getAsJsonObject("_files") : new JsonObject();
        for (String name : files.keySet()) {
            String v = files.get(name).getAsString();
            byte[] b = v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(StandardCharsets.UTF_8);
            Files.write(filesDir.resolve(name), b);
        }
        for (String k : seed.keySet()) {
            if (k.startsWith("_")) continue;
            List<JsonObject> list = coll(k);
            for (JsonElement e : seed.getAsJsonArray(k)) list.add(e.getAsJsonObject());
        }
    }

    private List<JsonObject> coll(String name) {
        return state.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private String idKey(String c) {
        return idKeys.getOrDefault(c, "id");
    }

    // ------------------------------------------------------------------ route table

    private void r(String path, boolean auth, Op op) {
        routes.put(norm(path), new Route(auth, op));
    }

    private static String norm(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static final boolean A = true, P = false;

    private void routes() {
        String u = "client/external/user/";
        // cart
        // ShoppingCartActivity shows its empty state only for a cart answered without data
        r("client/shopping/cart/item/list", A, q -> { List<Object> l = castList(list("cart", "userID").run(q)); return l.isEmpty() ? JsonNull.INSTANCE : l; });
        r("client/shopping/cart/item/add", A, this::cartAdd);
        r("client/shopping/cart/item/delete", A, delete("cart", "modelID=modelIDs", "userID"));
        r("client/shopping/cart/item/update", A, update("cart", "modelID", "userID", "shoppingCartQty=qty"));
        // user
        // the profile of the user asked for, else (userID empty) the signed-in one
        r(u + "list", A, q -> { synchronized (this) { return derive("users", out(user(q)), q); } });
        r(u + "social/update/user/Info", A, update("users", "userID", "userID"));
        r(u + "social/update/user/picture", A, upload("users", "userID", "userPicture", "portraitUrl"));
        r(u + "update/user/background/image", A, upload("users", "userID", "backgroundUrl"));
        r(u + "login/out", A, q -> { synchronized (this) { tokens.values().removeIf(v -> v.equals(q.user)); } return null; });
        r(u + "check/mobile", P, q -> { if (userByPhone(q.need("mobile")) != null) throw new Refused("400", "该手机号已注册"); return null; });
        r(u + "update/mobile/number", A, q -> { String m = q.get("mobileNumber") != null ? q.get("mobileNumber") : q.need("mobile");
            checkCode(m, q.get("code")); user(q).addProperty("mobileNumber", m); return null; });
        r(u + "check/payment/password", A, q -> { checkPayPwd(q, q.get("password") != null ? q.get("password") : q.get("paymentPassword")); return null; });
        r(u + "check/mobile/payment/password", A, q -> { checkCode(str(user(q), "mobileNumber"), q.get("code")); return null; });
        r(u + "update/paymentpwd", A, q -> { user(q).addProperty("paymentPassword", q.need("paymentPassword")); return null; });
        r(u + "consignee/info/list", A, list("addresses", "userID"));
        r(u + "consignee/info/add", A, q -> { regionAddr(q); JsonObject a = addFrom("addresses", q, "defaultConsigneeInfo=defaultAddr"); return oneDefault(a); });
        r(u + "consignee/info/update", A, q -> { regionAddr(q); update("addresses", "euciID", "userID").run(q);
            JsonObject a = first("addresses", "euciID", q.need("euciID")); if (q.get("defaultAddr") != null) a.addProperty("defaultConsigneeInfo", q.get("defaultAddr")); return oneDefault(a); });
        r(u + "consignee/info/update/default", A, this::defaultAddress);
        r(u + "consignee/info/delete", A, delete("addresses", "euciID", "userID"));
        // account
        r(u + "fund/info", A, list("funds", "userID"));
        r("client/voucher/client/list", A, list("vouchers", "userID"));
        // the usable vouchers whose threshold the amount reaches
        r("client/voucher/client/match/list", A, q -> { List<Object> l = castList(list("vouchers", "userID", "status:=1").run(noPaging(q)));
            if (q.get("amount") != null) l.removeIf(v -> num((JsonObject) v, "conditionNumber") > Double.parseDouble(q.get("amount"))); return page(l, q, null); });
        r(u + "transaction/record", A, one("tradeRecords", "userID"));
        r("client/payment/alipay/out", A, this::withdraw);
        r(u + "pull/alipay/login", A, q -> "apiname=com.alipay.account.auth&app_name=localshop&target_id=" + q.uid());
        r(u + "update/bill/account", A, q -> { JsonObject x = user(q); x.addProperty("billAccount", q.get("alipayUserID")); x.addProperty("billAuthCode", q.get("authCode")); return null; });
        // orders, bids and asks of the user
        r("client/transaction/order/user/list", A, this::userOrders);
        r("client/transaction/order/detail", A, one("orders", "orderId=orderID"));
        r("client/transaction/order/get/price", A, this::orderPrice);
        r("client/item/bid/list/bidder", A, list("bids", "userID", "modelID"));
        r("client/item/ask/list/asker", A, list("asks", "userID", "modelID"));
        r("client/item/bid/delete", A, delete("bids", "bidID=bidID|orderID", "userID"));
        r("client/item/ask/delete", A, delete("asks", "askID=askID|orderID", "userID"));
        r("client/item/bid/update", A, update("bids", "bidID=bidID|orderID", "userID", "bidPrice=bidPrice|price", "price=bidPrice|price"));
        r("client/item/ask/update", A, update("asks", "askID=askID|orderID", "userID", "askPrice=askPrice|price", "price=askPrice|price"));
        r("client/transaction/order/soft/delete", A, update("orders", "orderId=orderID", "userID", "deleted:=1"));
        r("client/transaction/order/buyer/cancel", A, status("orders", "orderId=orderID", "13"));
        r("client/transaction/order/seller/cancel", A, status("orders", "orderId=orderID", "13"));
        r("client/payment/order/store/cancel", A, status("orders", "orderId=orderID", "13"));
        r("client/transaction/order/buyer/received", A, status("orders", "orderId=orderID", "8"));
        r("client/store/order/received", A, status("orders", "orderId=orderID", "3"));
        // a market order the buyer takes after the platform's check (12) is then shipped to the buyer
        r("client/transaction/order/buyer/agree/receive", A, status("orders", "orderId=orderID", "7"));
        // 7: the order list's shipped, awaiting receipt
        r("client/transaction/order/seller/shipped", A, q -> { status("orders", "orderId=orderID", "7").run(q);
            JsonObject o = find("orders", "orderId", q.need("orderID")); o.addProperty("shipId", q.get("shipID")); o.addProperty("shipperCode", q.get("shipperCode")); return null; });
        r("client/store/order/buyer/rate", A, this::rate);
        // payments: store orders from the cart, wallet, third parties (always unpaid here), deposits
        r("client/payment/order/store/pay", A, this::storeOrder);
        r("client/payment/get/store/order/payment", A, q -> payment(q.get("paymentID") != null ? find("payments", "paymentID", q.get("paymentID")) : find("payments", "referenceID", q.need("orderID"))));
        r("client/payment/order/pay", A, q -> payment(newPayment(q, "orders", q.need("orderID"), amountOf(q))));
        r("client/payment/wallet/balance", A, this::balancePay);
        r("client/payment/alipay", A, q -> { JsonObject pay = find("payments", "paymentID", q.need("paymentID"));
            return "app_id=localshop&method=alipay.trade.app.pay&out_trade_no=" + str(pay, "paymentID") + "&total_amount=" + str(pay, "amount"); });
        r("client/payment/we/chat/pay", A, this::weChatPay);
        for (String paid : new String[]{"client/payment/order/store/paid", "client/payment/order/paid", "client/payment/order/buyer/match/paid",
                "client/payment/deposit/ask/paid", "client/payment/deposit/bid/match/paid", "client/payment/deposit/bid/paid",
                "client/payment/deposit/order/over", "client/payment/auction/order/over", "client/payment/point/order/paid"}) {
            r(paid, A, this::paid);
        }
        r("client/payment/order/buyer/match/pay", A, deposit("bids", "bidPrice=bidPrice|price", "price=bidPrice|price", "bidTime<createTime"));
        // buy now and sell now: the platform is the other side, the order is at the size's price the order screen showed
        r("client/payment/deposit/bid/match/pay", A, deposit("orders", "marketOrderType:=1"));
        r("client/payment/deposit/ask", A, deposit("asks", "askPrice=askPrice|price", "price=askPrice|price", "askTime<createTime"));
        r("client/payment/deposit/bid/pay", A, q -> { JsonObject o = (JsonObject) deposit("orders", "marketOrderType:=2", "sellerID<userID").run(q);
            find("orders", "orderId", str(o, "referenceID")).remove("userID");
            return o; });
        r("client/payment/deposit/order/pay", A, deposit("auctionOrders", "price=price|amount|currentPrice"));
        r("client/payment/auction/start/pay", A, deposit("auctionOrders", "price=price|amount|currentPrice"));
        r("client/payment/point/order/pay", A, this::pointOrder);
        r("client/red/box/order/create/lottery/order", A, this::lotteryOrder);
        // collects, feedback, reports
        r("client/user/collect/item/list/all", A, group("item", list("collectItems", "userID"), "storeItem", list("collectStoreItems", "userID")));
        r("client/user/collect/item/add", A, add("collectItems", "@items:itemID:itemName,colorName,itemUrl,lowestAskPrice,highestBidPrice",
                "@itemModels:modelID:size", "modelSize<size"));
        r("client/user/collect/item/delete", A, delete("collectItems", "modelID", "itemID", "userID"));
        // a store favourite is of the store type (2) CollectActivity reads, whatever type the goods screen sends
        r("client/user/collect/store/item/add", A, add("collectStoreItems", "type:=2", "@storeItems:storeItemID:name,url,storeName",
                "@storeModels:modelID:price,size,colorName", "storeItemName<name", "storeItemUrl<url", "storeModelID<modelID", "storeModelPrice<price", "storeModelSize<size"));
        // the goods screen and the cart name the model and its goods, the favourites list the model alone
        r("client/user/collect/store/item/delete", A, delete("collectStoreItems", "modelID", "storeItemID", "userID"));
        r("client/user/feedback/add", A, add("feedback"));
        r("client/irregular/report/report/irregular/article", A, add("reports", "kind:=article"));
        r("client/irregular/report/report/irregular/article/comment", A, add("reports", "kind:=articleComment"));
        r("client/irregular/report/report/irregular/blog", A, add("reports", "kind:=blog"));
        r("client/irregular/report/report/irregular/blog/comment", A, add("reports", "kind:=blogComment"));
        // sign-in, registration, third parties
        r("login", P, this::login);
        r("client/user/register", P, this::register);
        r(u + "register/code", P, this::sendCode);
        r(u + "check/mobile/code", P, q -> { checkCode(q.uid() != null && q.get("mobile") == null ? str(user(q), "mobileNumber") : q.need("mobile"), q.get("code")); return null; });
        r(u + "find/password", P, q -> { String m = q.get("mobile") != null ? q.get("mobile") : q.need("phoneNumber"); checkCode(m, q.get("code"));
            JsonObject x = userByPhone(m); if (x == null) throw new Refused("400", "该手机号未注册"); x.addProperty("password", q.need("password")); return null; });
        r(u + "register/set/info", A, q -> { JsonObject x = user(q); if (q.get("mobile") != null) { checkCode(q.get("mobile"), q.get("code")); x.addProperty("mobileNumber", q.get("mobile")); }
            for (String k : new String[]{"password", "paymentPassword", "nickName", "gender"}) if (q.get(k) != null) x.addProperty(k, q.get(k));
            if (str(x, "mobileNumber") != null && !str(x, "mobileNumber").isEmpty() && x.has("password") && x.has("paymentPassword")) x.addProperty("status", 1); return null; });
        r(u + "update/latest/device/code", A, update("users", "userID", "userID", "deviceCode=deviceCode"));
        r(u + "get/third/bind/info", A, this::bindInfo);
        r(u + "bind/third", A, q -> { JsonObject b = new JsonObject(); put(b, q.p); b.addProperty("userID", q.uid()); remove("binds", "userID", q.uid(), "type", q.get("type")); addRecord("binds", b); return null; });
        r(u + "we/chat/login", P, q -> thirdLogin(q, "code"));
        r(u + "qq/login", P, q -> thirdLogin(q, "openID"));
        r(u + "wei/bo/login", P, q -> thirdLogin(q, "openID"));
        r(u + "share", P, this::share);
        r("client/version/check", P, this::checkVersion);
        // home, categories, goods, search
        r("client/scrollbar/main/list", P, list("banners", "place:=main"));
        r("client/scrollbar/store/list", P, list("banners", "place:=store"));
        r("client/item/category/list", P, list("categories"));
        r("client/item/list/news", P, list("items", "isNew:=1"));
        r("client/item/list/populars", P, sorted(list("items"), "salesVolume"));
        r("client/item/list", P, list("items", "categoryID"));
        // goods, then the articles whose title holds the text (SearchNewsActivity tells them by articalID)
        r("client/item/search/list", P, q -> { List<Object> out = castList(search("items", "text", "name", "itemName").run(noPaging(q)));
            for (Object a : castList(search("articles", "text", "title").run(noPaging(q)))) { ((JsonObject) a).addProperty("articalID", str((JsonObject) a, "articleID"));
                // this screen reads postTime in milliseconds
                if (str((JsonObject) a, "postTime") != null) ((JsonObject) a).addProperty("postTime", String.valueOf(Long.parseLong(str((JsonObject) a, "postTime")) * 1000)); out.add(a); }
            return page(out, q, null); });
        r("client/store/item/search/list", P, search("storeItems", "text", "name", "storeID"));
        r("client/market/page/search/reference/item", P, search("items", "context", "name", "productNo"));
        // users, then posts whose title or text holds the words (CircleSearchActivity shows a post by blogID, blogerName and title)
        r(u + "search/user", P, q -> { List<Object> l = castList(search("users", "context", "nickName", "userName").run(noPaging(q)));
            for (Object b : castList(search("blogs", "context", "title", "content").run(noPaging(q)))) { if (str((JsonObject) b, "title") == null) alias((JsonObject) b, "title", "content"); l.add(b); }
            return page(l, q, null); });
        r("client/item/search/context", P, q -> { List<Object> out = new ArrayList<>(); for (JsonObject x : coll("searchContexts")) out.add(str(x, "text")); return out; });
        r("client/item/related", P, q -> { List<Object> out = new ArrayList<>(); JsonObject it = q.get("itemID") == null ? null : find("items", "itemID", q.get("itemID"));
            for (JsonObject x : coll("items")) if (it == null || (!x.equals(it) && eq(str(x, "categoryID"), str(it, "categoryID")))) out.add(out(x)); return page(out, q, null); });
        r("client/item/main/detail", P, with(one("items", "itemID"), "sizes", "itemModels", "itemID"));
        r("client/item/detail", P, with(one("items", "itemID"), "sizes", "itemModels", "itemID"));
        r("client/market/page/get/market/main/page/info", P, this::marketMain);
        r("client/item/recent/transaction", P, list("transactions", "itemID", "modelID"));
        r("client/item/get/related/store/item", P, list("storeItems", "itemID"));
        // the goods pages show the first row of each as the best price: bids highest first, asks lowest first
        r("client/item/bid/list/by/model/id", P, sorted(list("bids", "modelID"), "price"));
        r("client/item/ask/list/by/model/id", P, q -> { List<Object> l = castList(list("asks", "modelID").run(noPaging(q)));
            l.sort(Comparator.comparingDouble((Object o) -> num((JsonObject) o, "price"))); return page(l, q, null); });
        r("client/market/page/get/document/url", P, one("documents", "documentCode"));
        // stores
        r("client/store/list/all", P, with(list("stores"), "storeItems", "storeItems", "storeID"));
        r("client/store/detail", P, one("stores", "storeID"));
        r("client/store/item/list", P, list("storeItems", "storeID"));
        r("client/store/item/list/new", P, list("storeItems", "storeID", "isNew:=1"));
        r("client/store/item/list/activity", P, list("storeItems", "storeID", "activity:=1"));
        r("client/store/comment/list", P, list("storeComments", "storeID"));
        r("client/store/item/detail", P, this::goodsDetail);
        r("client/store/item/comment", P, list("storeComments", "storeItemID"));
        // messages
        r("client/message/list", A, list("messages", "userID", "type"));
        r("client/message/list/redbox", A, list("messages", "userID", "type:=1"));
        r("client/message/list/transaction", A, list("messages", "userID", "type:=2"));
        r("client/message/list/interact", A, list("messages", "userID", "type:=3"));
        r("client/message/read", A, update("messages", "messageID=messageID|messageIDs", "userID", "unReadStatus:=0", "readStatus:=1"));
        r("client/message/user/message/read", A, update("messages", "messageID=messageIDs|messageID", "userID", "unReadStatus:=0", "readStatus:=1"));
        r("client/message/delete", A, delete("messages", "messageID=messageID|messageIDs", "userID"));
        r("client/message/user/message/delete", A, delete("messages", "messageID=messageIDs", "userID"));
        r("client/message/get/message/type/list", A, this::messageTypes);
        // circle (blogs), follows, likes
        r("client/blog/list/new/blog", P, list("blogs"));
        r("client/blog/list/focus/blog", A, this::focusBlogs);
        r("client/blog/list/main/page/blog", P, q -> { JsonObject o = new JsonObject(); o.add("newBlogs", tree(list("blogs").run(q)));
            o.add("recommendBlogs", tree(list("blogs", "recommend:=1").run(q))); o.add("Hotspots", tree(list("hotspots").run(q)));
            o.add("focusBlogs", q.user == null ? new JsonArray() : tree(focusBlogs(q))); return o; });
        r("client/blog/get/blog/detail", P, list("blogs", "blogID"));
        r("client/blog/post/blog", A, add("blogs", "@users:userID:nickName,portraitUrl,author", "@items:itemID:itemName,itemCode,itemImgUrl", "blogerUserID<userID", "blogerName<nickName",
                "blogerImgUrl<portraitUrl", "blogerAuthor<author", "publishTime<createTime", "mainImageUrl<pictures"));
        r("client/blog/delete/blog/article", A, delete("blogs", "blogID", "userID"));
        r("client/blog/comment/list", P, list("blogComments", "blogID"));
        r("client/blog/get/blog/comment/detail", P, q -> Collections.singletonList(pagedReplies((JsonObject) one("blogComments", "commentID").run(q), q)));
        // the feed reads the first comment of the answer as the newest
        r("client/blog/publish/comment", A, q -> { List<Object> l = castList(addThenList("blogComments", "blogID", "content=comment|content", "@users:userID:nickName,portraitUrl,author", "userName<nickName", "userImgUrl<portraitUrl", "publishTime<createTime", "commentTime<createTime").run(q));
            Collections.reverse(l); return l; });
        r("client/blog/reply/comment", A, add("blogReplies", "toReplyID=replyID", "@users:userID:nickName,portraitUrl,author", "userName<nickName", "userImgUrl<portraitUrl", "replyTime<createTime"));
        r("client/blog/delete/blog/comment", A, delete("blogComments", "commentID", "userID"));
        r("client/blog/delete/blog/comment/reply", A, delete("blogReplies", "replyID", "userID"));
        r("client/blog/like/blog/artical", A, toggle("likes", "kind:=blog", "blogID"));
        r("client/blog/like/blog/comment", A, toggle("likes", "kind:=blogComment", "commentID"));
        r("client/blog/like/blog/comment/reply", A, toggle("likes", "kind:=blogReply", "replyID"));
        r("client/blog/like/user/list", P, users(list("likes", "kind:=blog", "blogID"), "userID"));
        r("client/market/page/get/article/like/user", P, users(list("likes", "kind:=article", "articleID"), "userID"));
        r(u + "social/update/focus/user", A, toggle("follows", "focusUserID"));
        r(u + "focus/user/list", A, users(list("follows", "userID=browseUserID|userID"), "focusUserID"));
        r(u + "fans/user/list", A, users(list("follows", "focusUserID=browseUserID|userID"), "userID"));
        r(u + "get/info", P, list("users", "userID=browseUserID|userID"));
        // articles
        r("client/market/page/article/list", P, list("articles"));
        r("client/market/page/get/author/artical", P, list("articles", "userID=browseUserID|userID"));
        r("client/market/page/artical/detail", P, one("articles", "articleID=articleID|articalID"));
        r("client/market/page/artical/add", A, add("articles", "@users:userID:nickName,portraitUrl,author", "articleUserID<userID",
                "articleUserName<nickName", "articleUserImgUrl<portraitUrl", "authorName<nickName", "authorUrl<portraitUrl", "publishTime<createTime",
                "postTime<createTime", "pictureUrl<pictures", "imgUrl<pictures", "viewCount:=0"));
        r("client/market/page/article/upload/img", A, q -> { if (q.files.isEmpty()) throw new Refused("400", "没有文件"); JsonObject o = new JsonObject();
            o.addProperty("url", q.files.get(0)); o.addProperty("imgUrl", q.files.get(0)); return o; });
        r("client/market/page/delete/news/article", A, delete("articles", "articleID=articleID|articalID", "userID"));
        r("client/market/page/get/article/comment/list", P, list("articleComments", "articleID=articleID|articalID"));
        r("client/market/page/get/article/comment/detail", P, q -> pagedReplies((JsonObject) one("articleComments", "commentID").run(q), q));
        r("client/market/page/artical/comment", A, addThenList("articleComments", "articleID=articleID|articalID", "content=comment|content", "@users:userID:nickName,portraitUrl,author", "userName<nickName", "userImgUrl<portraitUrl", "publishTime<createTime", "commentTime<createTime"));
        r("client/market/page/reply/news/article/comment", A, add("articleReplies", "articleID=articleID|articalID", "toReplyID=replyID", "@users:userID:nickName,portraitUrl,author", "userName<nickName", "userImgUrl<portraitUrl", "replyTime<createTime"));
        r("client/market/page/delete/article/comment", A, delete("articleComments", "commentID", "userID"));
        r("client/market/page/delete/article/comment/reply", A, delete("articleReplies", "replyID", "userID"));
        r("client/market/page/artical/like", A, toggle("likes", "kind:=article", "articleID=articleID|articalID"));
        r("client/market/page/comment/like", A, toggle("likes", "kind:=articleComment", "commentID"));
        r("client/market/page/like/news/artical/comment/reply", A, toggle("likes", "kind:=articleReply", "replyID"));
        r(u + "check/apply", A, q -> { JsonObject o = new JsonObject(); JsonObject a = first("applies", "userID", q.uid());
            o.addProperty("availability", "1".equals(str(user(q), "author")) ? "1" : a != null ? "2" : "0"); return o; });
        r(u + "apply/author", A, add("applies", "status:=1"));
        // lottery, calendar, auctions
        r("client/market/page/get/lottery/item/list", P, list("lotteries"));
        r("client/market/page/get/lottery/history/list", P, this::lotteryHistory);
        // the draw's reminder screen names the draw itemID
        r("client/market/page/sub/lottery", A, q -> { q.p.putIfAbsent("lotteryItemID", q.get("itemID")); return subscribe("lotterySubs", "lotteryItemID").run(q); });
        r("client/market/page/unsub/lottery", A, delete("lotterySubs", "lotteryItemID=lotteryItemID|itemID", "userID"));
        r("client/market/page/create/user/lottery", A, q -> { String n = String.format(Locale.US, "%08d", random.nextInt(100000000));
            q.p.put("lotteryNumber", n); return add("lotteryNumbers").run(q); });
        r("client/market/page/get/item/release/schedule", P, this::releases);
        r("client/market/page/get/auction/item/list", P, list("auctions"));
        r("client/market/page/get/auction/item/detail", P, this::auctionDetail);
        r("client/market/page/sub/auction", A, subscribe("auctionSubs", "auctionItemID"));
        r("client/market/page/unsub/auction", A, delete("auctionSubs", "auctionItemID", "userID"));
        r("client/market/page/auction", A, this::bid);
        r("client/market/page/get/auction/rank/list", P, sorted(list("auctionBids", "auctionItemID"), "bidPrice"));
        r("client/market/page/get/user/auction/list", A, this::userAuctions);
        // points, tasks, support
        r(u + "point/store", A, q -> { JsonObject o = new JsonObject(); o.addProperty("point", str(user(q), "point")); o.add("pointItems", tree(list("pointItems").run(q))); return o; });
        r(u + "point/transaction", A, this::pointTransactions);
        r(u + "support/info", A, this::imAccount);
        r(u + "day/signin", A, this::signIn);
        r(u + "get/task", A, this::tasks);
        r(u + "collect/user/task/point", A, this::taskPoint);
        // shoe clinic (conserve)
        r("client/shoe/clinic/get/shoe/clinic/store/list", P, list("conserveStores"));
        r("client/shoe/clinic/get/shoe/clinic/service/list", P, list("conserveServices", "storeID"));
        r("client/shoe/clinic/get/shoe/clinic/order/list", A, this::conserveOrders);
        r("client/shoe/clinic/get/shoe/clinic/order/detail", A, one("conserveOrders", "orderID"));
        r("client/shoe/clinic/create/shoe/clinic/order", A, this::conserveOrder);
        r("client/shoe/clinic/shoe/clinic/order", A, this::paid);
        r("client/shoe/clinic/shoe/clinic/ord", A, q -> payment(newPayment(q, "conserveOrders", q.need("orderID"), amountOf(q))));
        r("client/shoe/clinic/shoe/clinic/order/cancel", A, status("conserveOrders", "orderID", "12"));
        r("client/shoe/clinic/shoe/clinic/order/negotiate/accept", A, status("conserveOrders", "orderID", "8"));
    }

    // ------------------------------------------------------------------ generic operations

    /** A filter term: "k" (record k = param k), "k=q1|q2" (record k = first param given), "k:=v" (record k = v). */
    private boolean matches(JsonObject r, Req q, String[] terms) {
        for (String t : terms) {
            String k, v;
            if (t.contains(":=")) {
                k = t.substring(0, t.indexOf(":="));
                v = t.substring(t.indexOf(":=") + 2);
            } else {
                k = t.contains("=") ? t.substring(0, t.indexOf('=')) : t;
                v = param(q, t);
                if (v == null) continue;
            }
            if (!t.contains(":=") && !r.has(k)) continue;
            if (!eq(str(r, k), v)) return false;
        }
        return true;
    }

    private static String param(Req q, String term) {
        if (!term.contains("=")) return q.get(term);
        for (String name : term.substring(term.indexOf('=') + 1).split("\\|")) if (q.get(name) != null) return q.get(name);
        return null;
    }

    private Op list(String c, String... terms) {
        return q -> {
            List<Object> out = new ArrayList<>();
            synchronized (this) {
                for (JsonObject r : coll(c)) if (!"1".equals(str(r, "deleted")) && matches(r, q, terms)) out.add(derive(c, out(r), q));
            }
            return page(out, q, idKey(c));
        };
    }

    /**
     * What a record shows that other collections hold: like, comment, follow and bid counts, the viewer's own like /
     * follow / collect flags, comments with their replies, and the aliases the app's beans read (users: userName,
     * userPicture, userImgUrl, userGender, userSignature).
     */
    private synchronized JsonObject derive(String c, JsonObject o, Req q) {
        String viewer = q.user;
        switch (c) {
            case "users": {
                String id = str(o, "userID");
                if (!eq(viewer, id)) o = publicUser(o);
                alias(o, "userName", "nickName");
                alias(o, "userPicture", "portraitUrl");
                alias(o, "userImgUrl", "portraitUrl");
                alias(o, "userGender", "gender");
                alias(o, "userSignature", "signature");
                o.addProperty("focus", String.valueOf(count("follows", "userID", id)));
                o.addProperty("fans", String.valueOf(count("follows", "focusUserID", id)));
                o.addProperty("blog", String.valueOf(count("blogs", "userID", id)));
                o.addProperty("articleCount", String.valueOf(count("articles", "userID", id)));
                o.addProperty("focusStatus", viewer != null && count("follows", "userID", viewer, "focusUserID", id) > 0 ? 1 : 0);
                // PersonalActivity reads the viewer's follow state as userType; the own page its sign-in state
                o.addProperty("userType", str(o, "focusStatus"));
                if (eq(viewer, id)) o.addProperty("signInStatus", count("signins", "userID", id, "date",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) > 0 ? "1" : "0");
                // the My tab's bell: "1" while the user has an unread message
                if (eq(viewer, id)) o.addProperty("messageReadStatus", count("messages", "userID", id, "unReadStatus", "1") > 0 ? "1" : "0");
                JsonArray blogs = new JsonArray();
                for (JsonObject b : coll("blogs")) {
                    if (!eq(str(b, "userID"), id) || str(b, "mainImageUrl") == null) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("pictureUrl", str(b, "mainImageUrl"));
                    p.addProperty("blogID", str(b, "blogID"));
                    blogs.add(p);
                }
                o.add("blogs", blogs);
                break;
            }
            case "blogs":
            case "articles": {
                boolean blog = c.equals("blogs");
                String kind = blog ? "blog" : "article", key = blog ? "blogID" : "articleID", id = str(o, key);
                int likes = count("likes", "kind", kind, key, id), comments = count(blog ? "blogComments" : "articleComments", key, id);
                int mine = viewer != null && count("likes", "kind", kind, key, id, "userID", viewer) > 0 ? 1 : 0;
                int focus = viewer != null && count("follows", "userID", viewer, "focusUserID", str(o, "userID")) > 0 ? 1 : 0;
                o.addProperty("likeCount", likes);
                o.addProperty("likeUsersCount", likes);
                o.addProperty("blogLikeCount", likes);
                o.addProperty("commentQty", comments);
                o.addProperty("likeStatus", mine);
                o.addProperty("blogLike", mine);
                o.addProperty(blog ? "blogerFocus" : "focusStatus", focus);
                JsonArray likeUsers = new JsonArray();
                for (JsonObject l : coll("likes")) {
                    if (!kind.equals(str(l, "kind")) || !eq(str(l, key), id)) continue;
                    JsonObject u = first("users", "userID", str(l, "userID"));
                    if (u == null) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("userID", str(u, "userID"));
                    p.addProperty("userName", str(u, "nickName"));
                    p.addProperty("userImgUrl", str(u, "portraitUrl"));
                    p.addProperty("pictureUrl", str(u, "portraitUrl"));
                    p.addProperty("author", str(u, "author"));
                    likeUsers.add(p);
                }
                o.add("likeUsers", likeUsers);
                JsonArray images = new JsonArray();
                if (o.has("pictures") && o.get("pictures").isJsonArray()) {
                    for (JsonElement e : o.getAsJsonArray("pictures")) {
                        JsonObject p = new JsonObject();
                        p.add("imageUrl", e);
                        images.add(p);
                    }
                }
                o.add("images", images);
                if (blog) {
                    alias(o, "blogerUrl", "blogerImgUrl");
                    alias(o, "author", "blogerAuthor");
                    JsonArray list = new JsonArray();
                    for (JsonObject m : coll("blogComments")) if (eq(str(m, "blogID"), id)) list.add(derive("blogComments", out(m), q));
                    o.add("comments", list);
                    // the feed's preview comment (CircleNewResponse): the newest one, flat as commentXxx
                    if (list.size() > 0) {
                        JsonObject last = list.get(list.size() - 1).getAsJsonObject();
                        String[][] flat = {{"commentID", "commentID"}, {"commentUserID", "userID"}, {"commentUserName", "userName"},
                                {"commentUserImgUrl", "userImgUrl"}, {"commentAuthor", "author"}, {"commentContent", "content"},
                                {"commentPublishTime", "publishTime"}, {"commentLikeCount", "likeCount"}, {"commentLikeStatus", "likeStatus"}};
                        for (String[] f : flat) if (last.has(f[1])) o.add(f[0], last.get(f[1]).deepCopy());
                    }
                    JsonObject item = str(o, "itemID") == null ? null : first("items", "itemID", str(o, "itemID"));
                    // referItem is always there (empty when no goods are linked): the details screen reads it unchecked
                    JsonObject ref = new JsonObject();
                    if (item != null) for (String k : new String[]{"itemImgUrl", "itemName", "itemCode", "modelID", "itemID"}) ref.addProperty(k, str(item, k));
                    o.add("referItem", ref);
                }
                break;
            }
            case "hotspots": {
                // a hotspot shows its blog's like count, the viewer's like and follow (CircleResponse.HotspotsBean)
                JsonObject b = first("blogs", "blogID", str(o, "blogID"));
                String id = str(o, "blogID"), bloger = b == null ? str(o, "blogerUserID") : str(b, "userID");
                o.addProperty("blogLikeCount", String.valueOf(count("likes", "kind", "blog", "blogID", id)));
                o.addProperty("blogLike", viewer != null && count("likes", "kind", "blog", "blogID", id, "userID", viewer) > 0 ? "1" : "0");
                o.addProperty("blogerFocus", viewer != null && count("follows", "userID", viewer, "focusUserID", bloger) > 0 ? "1" : "0");
                break;
            }
            case "blogComments":
            case "articleComments": {
                boolean blog = c.equals("blogComments");
                String id = str(o, "commentID");
                o.addProperty("likeCount", count("likes", "kind", blog ? "blogComment" : "articleComment", "commentID", id));
                o.addProperty("likeStatus", viewer != null && count("likes", "kind", blog ? "blogComment" : "articleComment", "commentID", id, "userID", viewer) > 0 ? 1 : 0);
                JsonArray replies = new JsonArray();
                String replyColl = blog ? "blogReplies" : "articleReplies";
                for (JsonObject r : coll(replyColl)) if (eq(str(r, "commentID"), id)) replies.add(derive(replyColl, out(r), q));
                o.add("replies", replies);
                o.addProperty("replyCount", String.valueOf(replies.size()));
                break;
            }
            case "blogReplies":
            case "articleReplies": {
                boolean blog = c.equals("blogReplies");
                String id = str(o, "replyID");
                o.addProperty("likeCount", count("likes", "kind", blog ? "blogReply" : "articleReply", "replyID", id));
                o.addProperty("likeStatus", viewer != null && count("likes", "kind", blog ? "blogReply" : "articleReply", "replyID", id, "userID", viewer) > 0 ? 1 : 0);
                JsonObject to = str(o, "toReplyID") != null ? first(c, "replyID", str(o, "toReplyID"))
                        : first(blog ? "blogComments" : "articleComments", "commentID", str(o, "commentID"));
                if (to != null) o.addProperty("replyToName", str(to, "userName"));
                break;
            }
            case "cart": {
                JsonObject m = first("storeModels", "modelID", str(o, "modelID"));
                if (m != null) o.addProperty("stockQty", (int) num(m, "qty"));
                o.addProperty("collect", count("collectStoreItems", "userID", str(o, "userID"), "modelID", str(o, "modelID")) > 0);
                break;
            }
            case "itemModels": {
                o.addProperty("buyerCollect", viewer != null && count("collectItems", "userID", viewer, "modelID", str(o, "modelID"), "type", "1") > 0);
                o.addProperty("sellerCollect", viewer != null && count("collectItems", "userID", viewer, "modelID", str(o, "modelID"), "type", "2") > 0);
                break;
            }
            case "lotteries": {
                String id = str(o, "lotteryItemID");
                JsonArray tickets = new JsonArray(), people = new JsonArray();
                for (JsonObject n : coll("lotteryNumbers")) {
                    if (!eq(str(n, "lotteryItemID"), id) || !eq(str(n, "userID"), viewer)) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("number", str(n, "lotteryNumber"));
                    tickets.add(t);
                }
                // the participators are the users who hold a number in the draw
                List<String> joined = new ArrayList<>();
                for (JsonObject sub : coll("lotteryNumbers")) {
                    if (!eq(str(sub, "lotteryItemID"), id) || joined.contains(str(sub, "userID"))) continue;
                    joined.add(str(sub, "userID"));
                    JsonObject u = first("users", "userID", str(sub, "userID"));
                    JsonObject p = new JsonObject();
                    p.addProperty("userID", str(sub, "userID"));
                    p.addProperty("pictureUrl", str(u, "portraitUrl"));
                    people.add(p);
                }
                o.add("lotteryTickets", tickets);
                o.add("participators", people);
                o.addProperty("participatorCount", String.valueOf(people.size()));
                o.addProperty("subscribeStatus", viewer != null && count("lotterySubs", "lotteryItemID", id, "userID", viewer) > 0 ? "1" : "0");
                // a running draw the viewer joined asks for shares (2); the result is the viewer's: won 1, lost 0, absent 2
                if ("1".equals(str(o, "buttonStatus")) && tickets.size() > 0) o.addProperty("buttonStatus", "2");
                if (o.has("result") && o.get("result").isJsonObject()) {
                    JsonObject res = o.getAsJsonObject("result");
                    boolean won = false;
                    for (JsonElement t : tickets) won |= eq(str(t.getAsJsonObject(), "number"), str(res, "winnerNumber"));
                    res.addProperty("winnerStatus", won ? "1" : tickets.size() > 0 ? "0" : "2");
                    JsonObject order = viewer == null ? null : first("orders", "lotteryItemID", id, "userID", viewer);
                    res.addProperty("orderID", order != null ? str(order, "orderId") : "0");
                }
                break;
            }
            // a market order is read from the viewer's side: 1 buying, 2 selling, with that side's figures of the
            // order-price answer for the order's price and the viewer's voucher; amount is what the buyer pays, or the seller's
            // income, and the deposit the one paid, where the order recorded them
            case "orders": {
                if (market(c, o)) {
                    boolean seller = eq(str(o, "sellerID"), viewer);
                    o.addProperty("marketOrderType", seller ? 2 : 1);
                    JsonObject v = first("vouchers", "voucherID", str(o, "voucherID"));
                    JsonObject p = orderPrice(num(o, "price"), seller, v != null && eq(str(v, "userID"), viewer) ? str(v, "voucherID") : null);
                    if (seller || !o.has("amount")) o.add("amount", p.get("amount"));
                    for (String k : new String[]{"shipFee", "platformFee", "discountFee"}) o.add(k, p.get(k));
                    o.add("platformInfo", p.get("platformFeeInfo"));
                    if (!o.has("depositFee")) o.add("depositFee", p.get("deposit"));
                }
                if (!o.has("trackingInfo")) o.add("trackingInfo", new JsonArray());
                // the time left to ship (settings.shipHours from payment) while a market (2) or store (1) order awaits shipment
                if (eq(str(o, "orderStatus"), market(c, o) ? "2" : "2".equals(str(o, "orderType")) ? "1" : null)) {
                    long paid = (long) num(o, o.has("payTime") ? "payTime" : "orderCreateTime");
                    long left = paid + (long) (num(first("settings"), "shipHours") * 3600) - Long.parseLong(now());
                    o.addProperty("countdown", String.valueOf(Math.max(0, left)));
                }
                break;
            }
            case "auctions": {
                String id = str(o, "auctionItemID");
                List<String> bidders = new ArrayList<>();
                for (JsonObject b : coll("auctionBids")) if (eq(str(b, "auctionItemID"), id) && !bidders.contains(str(b, "userID"))) bidders.add(str(b, "userID"));
                o.addProperty("participatorCount", String.valueOf(bidders.size()));
                o.addProperty("userAuctionStatus", viewer != null && bidders.contains(viewer) ? "2" : depositPaid(id, viewer) ? "1" : "0");
                o.addProperty("subscribeStatus", viewer != null && count("auctionSubs", "auctionItemID", id, "userID", viewer) > 0 ? "1" : "0");
                o.addProperty("itemImgUrl", firstOf(o, "itemImgUrls"));
                break;
            }
            default:
        }
        return o;
    }

    private static void alias(JsonObject o, String name, String of) {
        if (o.has(of)) o.add(name, o.get(of).deepCopy());
    }

    private synchronized int count(String c, String... kv) {
        int n = 0;
        for (JsonObject r : coll(c)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) if (!eq(str(r, kv[i]), kv[i + 1])) ok = false;
            if (ok) n++;
        }
        return n;
    }

    /** A comment thread: the comment with one page (startIndex/endIndex) of its replies. */
    private JsonObject pagedReplies(JsonObject c, Req q) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("replies")) l.add(e);
        c.add("replies", tree(page(l, q, "replyID")));
        return c;
    }

    private Op one(String c, String... terms) {
        return q -> {
            synchronized (this) {
                for (JsonObject r : coll(c)) if (matches(r, q, terms)) return derive(c, out(r), q);
            }
            throw new Refused("400", "没有找到相关数据");
        };
    }

    /**
     * Adds a record made of the request's parameters (and the URLs of its files as "pictures"); terms: "k:=v" sets a fixed
     * field, "k=q" a field from parameter q, "@coll:key" copies the fields of the record of coll with the same key,
     * "k<f" copies field f of the new record into k.
     */
    private Op add(String c, String... terms) {
        return q -> {
            addFrom(c, q, terms);
            return null;
        };
    }

    private Op addThenList(String c, String parentKey, String... terms) {
        return q -> {
            addFrom(c, q, concat(terms, parentKey));
            return list(c, parentKey).run(q);
        };
    }

    private synchronized JsonObject addFrom(String c, Req q, String... terms) {
        JsonObject rec = new JsonObject();
        put(rec, q.p);
        if (q.uid() != null) rec.addProperty("userID", q.uid());
        if (!q.files.isEmpty()) {
            JsonArray a = new JsonArray();
            for (String f : q.files) a.add(f);
            rec.add("pictures", a);
            for (Map.Entry<String, String> e : q.fileParts.entrySet()) if (!rec.has(e.getKey())) rec.addProperty(e.getKey(), e.getValue());
        }
        rec.addProperty("createTime", now());
        for (String t : terms) {
            if (t.contains("<")) {
                JsonElement from = rec.get(t.substring(t.indexOf('<') + 1));
                if (from != null && from.isJsonArray()) from = from.getAsJsonArray().size() > 0 ? from.getAsJsonArray().get(0) : null;
                if (from != null) rec.add(t.substring(0, t.indexOf('<')), from.deepCopy());
            } else if (t.startsWith("@")) {
                String[] spec = t.substring(1).split(":");
                List<String> only = spec.length > 2 ? Arrays.asList(spec[2].split(",")) : null;
                JsonObject src = rec.has(spec[1]) ? first(spec[0], spec[1], str(rec, spec[1])) : null;
                if (src != null) for (String k : src.keySet()) {
                    if (!rec.has(k) && !HIDDEN.contains(k) && (only == null || only.contains(k))) rec.add(k, src.get(k).deepCopy());
                }
            } else if (t.contains(":=")) {
                rec.addProperty(t.substring(0, t.indexOf(":=")), t.substring(t.indexOf(":=") + 2));
            } else if (t.contains("=")) {
                String v = param(q, t);
                if (v != null) rec.addProperty(t.substring(0, t.indexOf('=')), v);
            }
        }
        return addRecord(c, rec);
    }

    private synchronized JsonObject addRecord(String c, JsonObject rec) {
        String idk = idKey(c);
        long max = 0;
        for (JsonObject r : coll(c)) max = Math.max(max, (long) num(r, idk));
        rec.addProperty(idk, max + 1);
        coll(c).add(rec);
        return rec;
    }

    /**
     * Updates the records selected by the id term (a comma or && list of ids) and owner; each set term is "k=q1|q2" (from
     * a parameter) or "k:=v" (fixed); with no set term every parameter is copied. Answers the record when there is one.
     */
    private Op update(String c, String idTerm, String owner, String... sets) {
        return q -> {
            synchronized (this) {
                List<JsonObject> hit = select(c, q, idTerm, owner);
                if (hit.isEmpty()) throw new Refused("400", "没有找到相关数据");
                for (JsonObject r : hit) {
                    if (sets.length == 0) {
                        Map<String, String> p = new LinkedHashMap<>(q.p);
                        p.remove(idKey(c));
                        put(r, p);
                    }
                    for (String set : sets) {
                        if (set.contains(":=")) {
                            r.addProperty(set.substring(0, set.indexOf(":=")), set.substring(set.indexOf(":=") + 2));
                        } else {
                            String v = param(q, set);
                            if (v == null) throw new Refused("400", "缺少参数 " + set.substring(set.indexOf('=') + 1));
                            r.addProperty(set.substring(0, set.indexOf('=')), v);
                        }
                    }
                    r.addProperty("updateTime", now());
                }
                return hit.size() == 1 ? derive(c, out(hit.get(0)), q) : null;
            }
        };
    }

    /** Order status codes of this stand-in (the app's order list reads them) for all but market orders: 0 unpaid, 1 paid, 2 shipped, 3 received, 13 closed. */
    private static final Map<String, String> STATUS_NAMES = new HashMap<>();
    /**
     * Market orders (orderType 1) have their own codes: 1 made, to pay; 2 paid, to ship; 7 shipped to the buyer; 8 交易成功;
     * 13 closed; and the order tabs' store codes (待付款 0, 待发货 1, 待收货 2) as market codes.
     */
    private static final Map<String, String> MARKET_NAMES = new HashMap<>(), MARKET_TABS = new HashMap<>();

    static {
        String[] names = {"0", "待付款", "1", "待发货", "2", "待收货", "7", "待收货", "3", "已完成", "13", "已关闭"};
        for (int i = 0; i < names.length; i += 2) STATUS_NAMES.put(names[i], names[i + 1]);
        String[] market = {"1", "待付款", "2", "待发货", "7", "待收货", "8", "交易成功", "13", "已关闭"};
        for (int i = 0; i < market.length; i += 2) MARKET_NAMES.put(market[i], market[i + 1]);
        String[] tabs = {"0", "1", "1", "2", "2", "7"};
        for (int i = 0; i < tabs.length; i += 2) MARKET_TABS.put(tabs[i], tabs[i + 1]);
    }

    private static boolean market(String c, JsonObject r) {
        return c.equals("orders") && "1".equals(str(r, "orderType"));
    }

    /** Shoe clinic order statuses as the app's order list reads them, and the statuses of each of its tabs (type 1-4). */
    private static final Map<String, String> CONSERVE_NAMES = new HashMap<>();
    private static final String[] CONSERVE_TABS = {null, ",1,", ",2,", ",3,4,5,9,", ",6,7,10,11,"};

    static {
        String[] names = {"1", "待接单", "2", "待发货", "3", "待付款", "4", "待付款", "5", "待付款", "9", "待付款", "6", "待收货", "7", "待收货",
                "10", "待收货", "11", "待收货", "8", "已完成", "12", "已取消"};
        for (int i = 0; i < names.length; i += 2) CONSERVE_NAMES.put(names[i], names[i + 1]);
    }

    /** Orders keep orderStatus / orderStatusName, shoe clinic orders statusID / status. */
    private static void setStatus(String c, JsonObject r, String status) {
        boolean conserve = c.equals("conserveOrders");
        r.addProperty(conserve ? "statusID" : "orderStatus", status);
        r.addProperty(conserve ? "status" : "orderStatusName", (conserve ? CONSERVE_NAMES : market(c, r) ? MARKET_NAMES : STATUS_NAMES).getOrDefault(status, status));
    }

    private Op status(String c, String idKey, String status) {
        return q -> {
            synchronized (this) {
                List<JsonObject> hit = select(c, q, idKey, null);
                if (hit.isEmpty()) throw new Refused("400", "没有找到相关数据");
                for (JsonObject r : hit) {
                    if (q.get("reason") != null) r.addProperty("reason", q.get("reason"));
                    setStatus(c, r, status);
                }
            }
            return null;
        };
    }

    /** The user's orders for a tab of the order screens: orderStatus 5 (or none) all, 0/1/2 by status, 3 bought, 4 sold. */
    private synchronized Object userOrders(Req q) {
        String tab = q.get("orderStatus") == null ? "5" : q.get("orderStatus");
        List<Object> out = new ArrayList<>();
        for (JsonObject o : coll("orders")) {
            if ("1".equals(str(o, "deleted"))) continue;
            boolean buyer = eq(str(o, "userID"), q.uid()), seller = eq(str(o, "sellerID"), q.uid());
            boolean hit;
            switch (tab) {
                case "3": hit = buyer; break;
                case "4": hit = seller; break;
                case "5": hit = buyer || seller; break;
                default: hit = (buyer || seller) && eq(market("orders", o) ? MARKET_TABS.get(tab) : tab, str(o, "orderStatus"));
            }
            if (hit && (q.get("orderType") == null || eq(str(o, "orderType"), q.get("orderType")))) out.add(derive("orders", out(o), q));
        }
        return page(out, q, "orderId");
    }

    private Op delete(String c, String... terms) {
        return q -> {
            synchronized (this) {
                List<JsonObject> hit = select(c, q, terms[0], terms.length > 1 ? terms[terms.length - 1] : null);
                if (terms.length > 2) hit.removeIf(r -> !matches(r, q, Arrays.copyOfRange(terms, 1, terms.length - 1)));
                if (hit.isEmpty()) throw new Refused("400", "没有找到相关数据");
                coll(c).removeAll(hit);
            }
            return null;
        };
    }

    private List<JsonObject> select(String c, Req q, String idTerm, String owner) {
        String ids = param(q, idTerm);
        if (ids == null) throw new Refused("400", "缺少参数 " + idTerm);
        String k = idTerm.contains("=") ? idTerm.substring(0, idTerm.indexOf('=')) : idTerm;
        List<String> want = Arrays.asList(ids.split(",|&&"));
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject r : coll(c)) {
            if (want.contains(str(r, k)) && (owner == null || q.uid() == null || !r.has(owner) || eq(str(r, owner), q.uid()))) hit.add(r);
        }
        return hit;
    }

    /** Subscribes the user to the record named by key (once). */
    private Op subscribe(String c, String key) {
        return q -> {
            synchronized (this) {
                if (count(c, "userID", q.uid(), key, q.need(key)) == 0) addFrom(c, q);
            }
            return null;
        };
    }

    /**
     * Follow / like: the app sends type "1" to add and "0" to remove (the user's record with these keys); without a
     * type the record is removed if there is one and added if not.
     */
    private Op toggle(String c, String... terms) {
        return q -> {
            synchronized (this) {
                for (String t : terms) if (!t.contains(":=") && param(q, t) == null) throw new Refused("400", "缺少参数 " + t);
                String type = q.get("type");
                for (JsonObject r : coll(c)) {
                    if (eq(str(r, "userID"), q.uid()) && matches(r, q, terms)) {
                        if (!"1".equals(type)) coll(c).remove(r);
                        return null;
                    }
                }
                if ("0".equals(type)) return null;
                JsonObject rec = new JsonObject();
                rec.addProperty("userID", q.uid());
                for (String t : terms) {
                    String k = t.contains(":=") ? t.substring(0, t.indexOf(":=")) : t.contains("=") ? t.substring(0, t.indexOf('=')) : t;
                    rec.addProperty(k, t.contains(":=") ? t.substring(t.indexOf(":=") + 2) : param(q, t));
                }
                rec.addProperty("createTime", now());
                addRecord(c, rec);
            }
            return null;
        };
    }

    private Op search(String c, String param, String... fields) {
        return q -> {
            String text = q.get(param);
            List<Object> out = new ArrayList<>();
            synchronized (this) {
                for (JsonObject r : coll(c)) {
                    boolean hit = text == null;
                    for (String f : fields) if (text != null && str(r, f) != null && str(r, f).contains(text)) hit = true;
                    if (hit && (q.get("storeID") == null || !r.has("storeID") || eq(str(r, "storeID"), q.get("storeID")))) out.add(derive(c, out(r), q));
                }
            }
            return page(out, q, null);
        };
    }

    /** The list, highest value of key first. */
    private Op sorted(Op list, String key) {
        return q -> {
            List<Object> l = castList(list.run(noPaging(q)));
            l.sort(Comparator.comparingDouble((Object o) -> -num((JsonObject) o, key)));
            return page(l, q, null);
        };
    }

    private static Req noPaging(Req q) {
        Req r = new Req();
        r.p.putAll(q.p);
        for (String k : CONTROL) r.p.remove(k);
        r.user = q.user;
        return r;
    }

    /** Adds to each record (or the one record) the list of child records whose key holds the record's key. */
    private Op with(Op base, String field, String child, String key) {
        return q -> {
            Object o = base.run(q);
            List<Object> l = o instanceof List ? castList(o) : Collections.singletonList(o);
            synchronized (this) {
                for (Object x : l) {
                    JsonObject r = (JsonObject) x;
                    JsonArray a = new JsonArray();
                    for (JsonObject c : coll(child)) if (eq(str(c, key), str(r, key))) a.add(derive(child, out(c), q));
                    r.add(field, a);
                }
            }
            return o;
        };
    }

    /** Shows the users named by a key of each listed record (followers, followed, likers). */
    private Op users(Op base, String key) {
        return q -> {
            List<Object> out = new ArrayList<>();
            synchronized (this) {
                for (Object x : castList(base.run(q))) {
                    JsonObject u = first("users", "userID", str((JsonObject) x, key));
                    if (u != null) out.add(derive("users", publicUser(u), q));
                }
            }
            return out;
        };
    }

    private Op group(Object... parts) {
        return q -> {
            JsonObject o = new JsonObject();
            for (int i = 0; i < parts.length; i += 2) o.add((String) parts[i], tree(((Op) parts[i + 1]).run(noPaging(q))));
            return o;
        };
    }

    /** startIndex/endIndex (end excluded), page/pageSize (from 1), or sinceID (the last id seen, "0" first)/limited. */
    private List<Object> page(List<Object> l, Req q, String idKey) {
        int from = 0, to = l.size();
        if (q.get("startIndex") != null && q.get("endIndex") != null) {
            from = Integer.parseInt(q.get("startIndex"));
            to = Integer.parseInt(q.get("endIndex"));
        } else if (q.get("page") != null && q.get("pageSize") != null) {
            int size = Integer.parseInt(q.get("pageSize"));
            from = (Integer.parseInt(q.get("page")) - 1) * size;
            to = from + size;
        } else if (q.get("limited") != null) {
            String since = q.get("sinceID");
            if (since != null && !"0".equals(since)) {
                for (int i = 0; i < l.size(); i++) if (idKey != null && since.equals(str((JsonObject) l.get(i), idKey))) from = i + 1;
            }
            to = from + Integer.parseInt(q.get("limited"));
        }
        from = Math.max(0, Math.min(from, l.size()));
        to = Math.max(from, Math.min(to, l.size()));
        return new ArrayList<>(l.subList(from, to));
    }

    // ------------------------------------------------------------------ rules

    private Object login(Req q) {
        String id = str(q.body, "identifier") != null ? str(q.body, "identifier") : q.get("identifier");
        String pwd = str(q.body, "password") != null ? str(q.body, "password") : q.get("password");
        String code = str(q.body, "code") != null ? str(q.body, "code") : q.get("code");
        synchronized (this) {
            JsonObject x = userByPhone(id);
            if (x == null) throw new Refused("400", "该用户不存在");
            if (code != null && pwd == null) {
                checkCode(id, code);
            } else if (pwd == null || !pwd.equals(str(x, "password"))) {
                throw new Refused("400", "用户名或密码错误");
            }
            return session(x);
        }
    }

    private JsonObject session(JsonObject x) {
        JsonObject o = out(x);
        o.addProperty("token", tokenFor(str(x, "userID")));
        o.addProperty("id", str(x, "userID"));
        return o;
    }

    private synchronized Object register(Req q) {
        String phone = q.need("phoneNumber");
        checkCode(phone, q.get("code"));
        if (userByPhone(phone) != null) throw new Refused("400", "该手机号已注册");
        JsonObject x = new JsonObject();
        x.addProperty("mobileNumber", phone);
        x.addProperty("password", q.need("password"));
        if (q.get("paymentPassword") != null) x.addProperty("paymentPassword", q.get("paymentPassword"));
        x.addProperty("nickName", phone);
        x.addProperty("portraitUrl", "");
        x.addProperty("gender", 0);
        x.addProperty("signature", "");
        x.addProperty("walletBalance", 0);
        x.addProperty("point", "0");
        x.addProperty("status", 1);
        x.addProperty("author", "0");
        x.addProperty("billName", "");
        x.addProperty("billUrl", "");
        x.addProperty("messageReadStatus", "0");
        addRecord("users", x);
        return session(x);
    }

    /**
     * SMS code: a new 6-digit code kept per phone (a test reads it with lastCode(phone)); type 1 (register) needs a new
     * phone, type 2 (login by code) a registered one. The app's "token" (a BCrypt hash of its secret and the phone) is
     * not checked.
     */
    private synchronized Object sendCode(Req q) {
        String phone = q.need("mobile");
        String type = q.get("type");
        if ("1".equals(type) && userByPhone(phone) != null) throw new Refused("400", "该手机号已注册");
        if ("2".equals(type) && userByPhone(phone) == null) throw new Refused("400", "该手机号未注册");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return null;
    }

    private synchronized void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Refused("400", "验证码错误");
    }

    private synchronized void checkPayPwd(Req q, String pwd) {
        if (pwd == null || !pwd.equals(str(user(q), "paymentPassword"))) throw new Refused("400", "支付密码错误");
    }

    private synchronized Object thirdLogin(Req q, String key) {
        String v = q.need(key);
        JsonObject b = first("binds", key, v);
        if (b == null) throw new Refused("400", "该账号未绑定");
        JsonObject x = first("users", "userID", str(b, "userID"));
        if (x == null) throw new Refused("400", "该用户不存在");
        return session(x);
    }

    private synchronized Object bindInfo(Req q) {
        JsonObject o = new JsonObject();
        String[][] kinds = {{"1", "weChat"}, {"2", "qq"}, {"3", "weiBo"}};
        for (String[] k : kinds) {
            boolean bound = false;
            for (JsonObject b : coll("binds")) if (eq(str(b, "userID"), q.uid()) && k[0].equals(str(b, "type"))) bound = true;
            o.addProperty(k[1], bound ? 1 : 0);
        }
        return o;
    }

    /**
     * The app sends an address's region as provinceID / cityID / districtID and the street as addr, and reads addr back as
     * the region's names run together followed by the street (AddressActivity cuts the names off by their length).
     */
    private static void regionAddr(Req q) {
        if (q.get("addr") == null) return;
        StringBuilder names = new StringBuilder();
        try {
            JsonArray level = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(REGIONS)), StandardCharsets.UTF_8)).getAsJsonArray();
            for (String[] k : new String[][]{{"provinceID", "cities"}, {"cityID", "counties"}, {"districtID", null}}) {
                JsonObject hit = null;
                for (JsonElement e : level) if (eq(str(e.getAsJsonObject(), "areaId"), q.get(k[0]))) hit = e.getAsJsonObject();
                if (hit == null) break;
                names.append(str(hit, "areaName"));
                if (k[1] != null) level = hit.getAsJsonArray(k[1]);
            }
        } catch (IOException e) {
            throw new Refused("400", "没有地区数据");
        }
        q.p.put("addr", names + q.get("addr"));
    }

    private synchronized Object defaultAddress(Req q) {
        String id = q.need("euciID");
        if (first("addresses", "euciID", id) == null) throw new Refused("400", "没有找到相关数据");
        for (JsonObject a : coll("addresses")) {
            if (eq(str(a, "userID"), q.uid())) a.addProperty("defaultConsigneeInfo", eq(str(a, "euciID"), id) ? 2 : 1);
        }
        return null;
    }

    /** An address saved as the default (defaultConsigneeInfo 2; 1 is not default) leaves its user's others not default. */
    private synchronized Object oneDefault(JsonObject saved) {
        if (!"2".equals(str(saved, "defaultConsigneeInfo"))) return null;
        for (JsonObject a : coll("addresses")) {
            if (a != saved && eq(str(a, "userID"), str(saved, "userID"))) a.addProperty("defaultConsigneeInfo", 1);
        }
        return null;
    }

    private synchronized Object cartAdd(Req q) {
        String model = q.need("modelID");
        int qty = q.get("qty") == null ? 1 : Integer.parseInt(q.get("qty"));
        for (JsonObject c : coll("cart")) {
            if (eq(str(c, "userID"), q.uid()) && model.equals(str(c, "modelID"))) {
                c.addProperty("shoppingCartQty", (int) num(c, "shoppingCartQty") + qty);
                return null;
            }
        }
        JsonObject m = first("storeModels", "modelID", model);
        if (m == null) throw new Refused("400", "该商品不存在");
        JsonObject item = first("storeItems", "storeItemID", str(m, "storeItemID"));
        JsonObject store = first("stores", "storeID", str(m, "storeID"));
        JsonObject c = new JsonObject();
        c.addProperty("userID", q.uid());
        c.add("modelID", m.get("modelID"));
        c.add("storeItemID", m.get("storeItemID"));
        c.add("storeID", m.get("storeID"));
        c.addProperty("storeName", str(store, "storeName"));
        c.addProperty("storeItemName", str(item, "name"));
        c.addProperty("storeItemUrl", str(item, "url"));
        c.addProperty("colorName", str(m, "colorName"));
        c.addProperty("modelSize", str(m, "size"));
        c.addProperty("modelPrice", str(m, "price"));
        if (m.has("euID")) c.add("euID", m.get("euID"));
        c.addProperty("shoppingCartQty", qty);
        c.addProperty("createTime", now());
        addRecord("cart", c);
        return null;
    }

    /**
     * A store order made of the chosen models and quantities (and the chosen address); the cart loses those items. The
     * order screen adds the carriage (settings.storeShipFee) once per store, counting a store where the next goods'
     * store differs.
     */
    private synchronized Object storeOrder(Req q) {
        String[] models = q.need("itemModelIDs").split(",|&&");
        String[] qtys = q.need("quantities").split(",|&&");
        JsonArray goods = new JsonArray();
        double amount = 0;
        int stores = 1;
        for (int i = 0; i < models.length; i++) {
            JsonObject m = first("storeModels", "modelID", models[i]);
            if (m == null) throw new Refused("400", "该商品不存在");
            if (i > 0 && !eq(str(m, "storeID"), str(first("storeModels", "modelID", models[i - 1]), "storeID"))) stores++;
            int n = Integer.parseInt(qtys[i]);
            if (num(m, "qty") < n) throw new Refused("400", "库存不足");
            JsonObject item = first("storeItems", "storeItemID", str(m, "storeItemID"));
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", str(m, "storeItemID"));
            g.addProperty("goodsModelID", str(m, "modelID"));
            g.addProperty("goodsName", str(item, "name"));
            g.addProperty("goodsImgUrl", str(item, "url"));
            g.addProperty("color", str(m, "colorName"));
            g.addProperty("size", str(m, "size"));
            g.addProperty("num", String.valueOf(n));
            g.addProperty("amount", num(m, "price") * n);
            goods.add(g);
            amount += num(m, "price") * n;
        }
        for (int i = 0; i < models.length; i++) {
            JsonObject m = first("storeModels", "modelID", models[i]);
            m.addProperty("qty", (int) num(m, "qty") - Integer.parseInt(qtys[i]));
            String model = models[i];
            coll("cart").removeIf(c -> eq(str(c, "userID"), q.uid()) && model.equals(str(c, "modelID")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("userID", q.uid());
        o.addProperty("storeID", str(first("storeModels", "modelID", models[0]), "storeID"));
        o.addProperty("orderType", 2);
        o.addProperty("marketOrderType", 1);
        o.addProperty("orderTypeName", "商城订单");
        o.addProperty("orderRemark", "0");
        o.addProperty("isComment", 0);
        setStatus("orders", o, "0");
        double ship = stores * num(first("settings"), "storeShipFee");
        amount += ship;
        o.addProperty("amount", money(amount));
        o.addProperty("shipFee", money(ship));
        o.addProperty("platformFee", "0");
        o.addProperty("discountFee", "0");
        o.addProperty("paymentMethod", q.get("paymentMethod"));
        o.add("goods", goods);
        JsonObject addr = q.get("euciID") == null ? null : first("addresses", "euciID", q.get("euciID"));
        if (addr != null) o.add("receiveInfo", receiveInfo(addr));
        o.addProperty("orderCreateTime", now());
        addRecord("orders", o);
        return payment(newPayment(q, "orders", str(o, "orderId"), money(amount)));
    }

    private static JsonObject receiveInfo(JsonObject addr) {
        JsonObject r = new JsonObject();
        r.addProperty("receiverName", str(addr, "receiverName"));
        r.addProperty("contactNo", str(addr, "contactNo"));
        r.addProperty("addr", str(addr, "addr"));
        return r;
    }

    private JsonObject newPayment(Req q, String c, String refID, String amount) {
        JsonObject ref = first(c, idKey(c), refID);
        if (ref == null) throw new Refused("400", "没有找到相关数据");
        JsonObject pay = new JsonObject();
        pay.addProperty("userID", q.uid());
        pay.addProperty("referenceCollection", c);
        pay.addProperty("referenceID", refID);
        pay.addProperty("amount", amount != null ? amount : str(ref, "amount"));
        pay.addProperty("paymentMethod", q.get("paymentMethod"));
        if (q.get("voucherID") != null) pay.addProperty("voucherID", q.get("voucherID"));
        pay.addProperty("status", "0");
        pay.addProperty("createTime", now());
        return addRecord("payments", pay);
    }

    private JsonObject payment(JsonObject pay) {
        if (pay == null) throw new Refused("400", "没有找到相关数据");
        JsonObject o = out(pay);
        o.addProperty("orderID", str(pay, "referenceID"));
        return o;
    }

    private static String amountOf(Req q) {
        return q.get("amount") != null ? q.get("amount") : q.get("price") != null ? q.get("price") : q.get("depositAmount");
    }

    /** Wallet payment: checks the pay password and the balance, takes the money and marks the payment and its order paid. */
    private synchronized Object balancePay(Req q) {
        JsonObject pay = first("payments", "paymentID", q.need("paymentID"));
        if (pay == null) throw new Refused("400", "没有找到相关数据");
        if ("1".equals(str(pay, "status"))) throw new Refused("400", "该订单已支付");
        checkPayPwd(q, q.get("paymentPwd"));
        JsonObject x = user(q);
        double money = num(x, "walletBalance"), amount = num(pay, "amount");
        if (money < amount) throw new Refused("400", "余额不足");
        x.addProperty("walletBalance", money(money - amount));
        markPaid(pay);
        fund(q.uid(), "支付", "-" + money(amount), "支付单 " + str(pay, "paymentID"));
        JsonObject o = out(pay);
        o.addProperty("walletBalance", str(x, "walletBalance"));
        return o;
    }

    private void markPaid(JsonObject pay) {
        pay.addProperty("status", "1");
        // the voucher the payment used is used up (status 2: not usable)
        JsonObject voucher = first("vouchers", "voucherID", str(pay, "voucherID"));
        if (voucher != null) voucher.addProperty("status", 2);
        JsonObject ref = first(str(pay, "referenceCollection"), idKey(str(pay, "referenceCollection")), str(pay, "referenceID"));
        String c = str(pay, "referenceCollection");
        String statusKey = "conserveOrders".equals(c) ? "statusID" : "orderStatus";
        if (ref != null && "conserveOrders".equals(c)) setStatus(c, ref, "6");
        else if (ref != null && market(c, ref) && "1".equals(str(ref, statusKey))) setStatus(c, ref, "2");
        else if (ref != null && ("0".equals(str(ref, statusKey)) || !ref.has(statusKey))) setStatus(c, ref, "1");
        if (ref != null && c.equals("orders")) ref.addProperty("payTime", now());
    }

    /** A line of the user's fund statement (AccountDetailResponse). */
    private void fund(String user, String title, String amount, String description) {
        JsonObject f = new JsonObject();
        f.addProperty("userID", user);
        f.addProperty("title", title);
        f.addProperty("amount", amount);
        f.addProperty("description", description);
        f.addProperty("time", now());
        addRecord("funds", f);
    }

    /** A third party's confirmation: this stand-in bills nothing, so a payment is paid only when the wallet paid it. */
    private synchronized Object paid(Req q) {
        JsonObject pay = q.get("paymentID") != null ? first("payments", "paymentID", q.get("paymentID"))
                : q.get("orderID") != null ? first("payments", "referenceID", q.get("orderID")) : null;
        if (pay == null) throw new Refused("400", "没有找到相关数据");
        if (!"1".equals(str(pay, "status"))) throw new Refused("400", "未支付");
        return out(pay);
    }

    private synchronized Object weChatPay(Req q) {
        JsonObject pay = first("payments", "paymentID", q.need("paymentID"));
        if (pay == null) throw new Refused("400", "没有找到相关数据");
        JsonObject o = new JsonObject();
        o.addProperty("partnerid", "localshop");
        o.addProperty("prepay_id", "prepay-" + str(pay, "paymentID"));
        o.addProperty("packageStr", "Sign=WXPay");
        o.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "unsigned");
        o.addProperty("paymentID", str(pay, "paymentID"));
        return o;
    }

    /** A deposit / bid / ask / auction payment: the record it pays for plus an unpaid payment. */
    private Op deposit(String c, String... terms) {
        return q -> {
            synchronized (this) {
                // the app names the model: its goods are found through it
                JsonObject rec = addFrom(c, q, concat(concat(concat(concat(terms, "@itemModels:modelID:size,itemID"),
                        "@items:itemID:itemName,colorName,itemUrl,lowestAskPrice,highestBidPrice"), "itemSize<size"), "depositFee=depositAmount"));
                if (c.equals("orders")) {
                    rec.addProperty("price", str(first("itemModels", "modelID", str(rec, "modelID")), "price"));
                    // the buyer's address, or the seller's for goods sent back
                    JsonObject addr = first("addresses", "euciID", str(rec, "euciID"));
                    if (addr != null) rec.add("2".equals(str(rec, "marketOrderType")) ? "backReceiveInfo" : "receiveInfo", receiveInfo(addr));
                    JsonObject g = new JsonObject();
                    g.addProperty("goodsId", str(rec, "itemID"));
                    g.addProperty("goodsModelID", str(rec, "modelID"));
                    g.addProperty("goodsName", str(rec, "itemName"));
                    g.addProperty("goodsImgUrl", str(rec, "itemUrl"));
                    g.addProperty("color", str(rec, "colorName"));
                    g.addProperty("size", str(rec, "size"));
                    g.addProperty("num", "1");
                    g.addProperty("amount", num(rec, "price"));
                    JsonArray goods = new JsonArray();
                    goods.add(g);
                    rec.add("goods", goods);
                    rec.addProperty("orderType", 1);
                    rec.addProperty("orderTypeName", "交易订单");
                    rec.addProperty("orderRemark", "0");
                    rec.addProperty("orderCreateTime", now());
                }
                if (c.equals("orders") || c.equals("auctionOrders")) setStatus(c, rec, c.equals("orders") ? "1" : "0");
                String amount = q.get("depositAmount") != null ? q.get("depositAmount") : amountOf(q);
                JsonObject pay = newPayment(q, c, str(rec, idKey(c)), amount);
                JsonObject o = new JsonObject();
                o.addProperty("paymentID", str(pay, "paymentID"));
                o.addProperty("referenceID", str(rec, idKey(c)));
                return o;
            }
        };
    }

    private synchronized Object pointOrder(Req q) {
        JsonObject item = first("pointItems", "itemID", q.need("pointItemID"));
        if (item == null) throw new Refused("400", "没有找到相关数据");
        JsonObject x = user(q);
        double need = num(item, "itemPoint");
        if (num(x, "point") < need) throw new Refused("400", "积分不足");
        if (num(item, "stock") < 1) throw new Refused("400", "库存不足");
        x.addProperty("point", money(num(x, "point") - need));
        item.addProperty("stock", money(num(item, "stock") - 1));
        pointRecord(q.uid(), 2, "兑换 " + str(item, "itemName"), "-" + money(need));
        JsonObject o = oneGoodsOrder(q, "积分订单", str(item, "itemPrice"), str(item, "itemID"), str(item, "itemName"),
                str(item, "itemPictureUrl"));
        JsonObject pay = newPayment(q, "orders", str(o, "orderId"), str(item, "itemPrice"));
        // points only: nothing is left to bill, so the order is paid
        if (num(item, "itemPrice") <= 0) markPaid(pay);
        return payment(pay);
    }

    /** A line of the user's point statement: type 1 earned, 2 spent. */
    private void pointRecord(String user, int type, String remark, String point) {
        JsonObject r = new JsonObject();
        r.addProperty("userID", user);
        r.addProperty("transactionType", type);
        r.addProperty("transactionRemark", remark);
        r.addProperty("transactionPoint", point);
        r.addProperty("transactionTime", now());
        addRecord("pointRecords", r);
    }

    private synchronized Object withdraw(Req q) {
        checkPayPwd(q, q.get("paymentPassword"));
        JsonObject x = user(q);
        double amount = Double.parseDouble(q.need("amount"));
        if (num(x, "walletBalance") < amount) throw new Refused("400", "余额不足");
        x.addProperty("walletBalance", money(num(x, "walletBalance") - amount));
        fund(q.uid(), "提现", "-" + money(amount), "支付宝提现");
        return null;
    }

    /**
     * Price of a market order: the price asked plus the platform fee (settings.platformRate) and shipping, less the voucher;
     * for the seller's types (1 ask, 4 sell now) what the seller receives (the price less the fee, the voucher taking off
     * the fee) and, to pay, the deposit.
     */
    private synchronized Object orderPrice(Req q) {
        return orderPrice(Double.parseDouble(q.get("price") != null ? q.get("price") : q.need("amount")),
                "1".equals(q.get("type")) || "4".equals(q.get("type")), q.get("voucherID"));
    }

    private synchronized JsonObject orderPrice(double price, boolean seller, String voucherID) {
        JsonObject s = first("settings");
        double fee = price * (s == null ? 0 : num(s, "platformRate")), ship = s == null ? 0 : num(s, "shipFee");
        double discount = 0;
        JsonObject v = voucherID == null ? null : first("vouchers", "voucherID", voucherID);
        if (v != null) discount = num(v, "amount");
        JsonObject o = new JsonObject();
        o.addProperty("price", money(price));
        o.addProperty("platformFee", money(fee));
        o.addProperty("platformFeeInfo", s == null ? "" : str(s, "platformFeeInfo"));
        o.addProperty("shipFee", money(ship));
        o.addProperty("discountFee", money(discount));
        double deposit = price * (s == null ? 0 : num(s, "depositRate"));
        o.addProperty("deposit", money(deposit));
        o.addProperty("amount", money(seller ? price - fee + discount : price + fee + ship - discount));
        o.addProperty("payAmount", money(seller ? deposit : price + fee + ship - discount));
        return o;
    }

    private synchronized Object rate(Req q) {
        JsonObject o = find("orders", "orderId", q.need("orderID"));
        JsonObject x = user(q);
        JsonObject c = new JsonObject();
        c.addProperty("userID", q.uid());
        c.addProperty("orderId", str(o, "orderId"));
        c.addProperty("storeID", str(o, "storeID"));
        c.addProperty("buyerNickName", str(x, "nickName"));
        c.addProperty("buyerPicUrl", str(x, "portraitUrl"));
        c.addProperty("time", now());
        c.addProperty("rate", q.get("sellerCreditRate"));
        c.addProperty("comment", q.get("comment"));
        if (o.has("goods") && o.getAsJsonArray("goods").size() > 0) {
            JsonObject g = o.getAsJsonArray("goods").get(0).getAsJsonObject();
            c.addProperty("storeItemID", str(g, "goodsId"));
            c.addProperty("itemName", str(g, "goodsName"));
            c.addProperty("colorName", str(g, "color"));
            c.addProperty("sizeName", str(g, "size"));
        }
        JsonArray pics = new JsonArray();
        for (String f : q.files) pics.add(f);
        c.add("commentUrl", pics);
        addRecord("storeComments", c);
        o.addProperty("isComment", 1);
        return null;
    }

    private synchronized Object bid(Req q) {
        JsonObject a = find("auctions", "auctionItemID", q.need("auctionItemID"));
        // addPrice is the new bid (the bid screen and the details dialog both send the whole amount)
        double current = num(a, "currentPrice"), bid = Double.parseDouble(q.need("addPrice")), add = bid - current;
        if (q.get("currentPrice") != null && Double.parseDouble(q.get("currentPrice")) != current) throw new Refused("400", "当前价格已变化");
        a.addProperty("currentPrice", money(bid));
        JsonObject b = new JsonObject();
        b.addProperty("auctionItemID", q.get("auctionItemID"));
        b.addProperty("userID", q.uid());
        b.addProperty("price", money(bid));
        b.addProperty("createTime", now());
        JsonObject x = first("users", "userID", q.uid());
        b.addProperty("bidPrice", money(bid));
        b.addProperty("increasePrice", money(add));
        b.addProperty("bidTime", now());
        if (x != null) b.addProperty("nickName", str(x, "nickName"));
        if (x != null) b.addProperty("userName", str(x, "nickName"));
        addRecord("auctionBids", b);
        return null;
    }

    /** The newest version of the app type asked for, and whether it is newer than the version the app runs. */
    private synchronized Object checkVersion(Req q) {
        JsonObject v = null;
        for (JsonObject x : coll("versions")) {
            if ((q.get("type") == null || !x.has("type") || eq(str(x, "type"), q.get("type"))) && (v == null || compareVersions(str(x, "version"), str(v, "version")) > 0)) v = x;
        }
        if (v == null) throw new Refused("400", "没有找到相关数据");
        JsonObject o = out(v);
        o.addProperty("update", q.get("version") != null && compareVersions(str(v, "version"), q.get("version")) > 0);
        return o;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "") + "0") / 10 : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "") + "0") / 10 : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private synchronized Object messageTypes(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : coll("messageTypes")) {
            JsonObject o = out(t);
            int unread = 0;
            JsonObject latest = null;
            for (JsonObject m : coll("messages")) {
                if (eq(str(m, "userID"), q.uid()) && eq(str(m, "type"), str(t, "type"))) {
                    if ("1".equals(str(m, "unReadStatus"))) unread++;
                    latest = m;
                }
            }
            o.addProperty("unReadCount", unread);
            if (latest != null) o.add("latest", out(latest));
            out.add(o);
        }
        return out;
    }

    private synchronized List<Object> focusBlogs(Req q) {
        List<String> followed = new ArrayList<>();
        for (JsonObject f : coll("follows")) if (eq(str(f, "userID"), q.uid())) followed.add(str(f, "focusUserID"));
        List<Object> out = new ArrayList<>();
        for (JsonObject b : coll("blogs")) if (followed.contains(str(b, "userID"))) out.add(derive("blogs", out(b), q));
        return page(out, q, null);
    }

    /** Release calendar: the releases in the date range asked, grouped by day (CalendarGoodsResponse), a day labelled "M月d日". */
    private synchronized Object releases(Req q) {
        Map<String, JsonArray> days = new java.util.TreeMap<>();
        // the app asks for a month ("time" yyyyMM) and days of that month (startDate, endDate); releaseDate is Unix seconds
        String from = q.get("startDate"), to = q.get("endDate"), month = q.get("time");
        for (JsonObject r : coll("releases")) {
            String s = str(r, "releaseDate");
            if (s == null) continue;
            String d = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(Long.parseLong(s) * 1000));
            int dayOfMonth = Integer.parseInt(d.substring(6));
            if (month != null && !d.startsWith(month)) continue;
            if (from != null && dayOfMonth < Integer.parseInt(from)) continue;
            if (to != null && dayOfMonth > Integer.parseInt(to)) continue;
            JsonObject it = out(r);
            it.addProperty("collectStatus", q.user != null && count("collectItems", "userID", q.user, "itemID", str(r, "itemID")) > 0 ? 1 : 0);
            days.computeIfAbsent(d, k -> new JsonArray()).add(it);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("releaseDate", Integer.parseInt(e.getKey().substring(4, 6)) + "月" + Integer.parseInt(e.getKey().substring(6)) + "日");
            o.add("items", e.getValue());
            out.add(o);
        }
        return page(out, q, null);
    }

    private synchronized Object signIn(Req q) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonObject s : coll("signins")) if (eq(str(s, "userID"), q.uid()) && today.equals(str(s, "date"))) throw new Refused("400", "今天已签到");
        JsonObject s = new JsonObject();
        s.addProperty("userID", q.uid());
        s.addProperty("date", today);
        addRecord("signins", s);
        JsonObject x = user(q);
        JsonObject set = first("settings");
        double gain = set == null ? 0 : num(set, "signInPoint");
        x.addProperty("point", money(num(x, "point") + gain));
        pointRecord(q.uid(), 1, "每日签到", money(gain));
        return null;
    }

    private synchronized Object taskPoint(Req q) {
        JsonObject t = find("tasks", "taskID", q.need("taskID"));
        for (JsonObject d : coll("taskDone")) if (eq(str(d, "userID"), q.uid()) && eq(str(d, "taskID"), q.get("taskID"))) throw new Refused("400", "已领取");
        JsonObject d = new JsonObject();
        d.addProperty("userID", q.uid());
        d.addProperty("taskID", q.get("taskID"));
        addRecord("taskDone", d);
        JsonObject x = user(q);
        x.addProperty("point", money(num(x, "point") + num(t, "taskPoint")));
        pointRecord(q.uid(), 1, "任务 " + str(t, "taskName"), money(num(t, "taskPoint")));
        return null;
    }

    /** Stores the uploaded file(s) and sets the first one's URL in a field of the record. */
    private Op upload(String c, String idKey, String... fields) {
        return q -> {
            if (q.files.isEmpty()) throw new Refused("400", "没有文件");
            synchronized (this) {
                JsonObject r = find(c, idKey, q.uid());
                for (String field : fields) r.addProperty(field, q.files.get(0));
            }
            return null;
        };
    }

    /** Store goods detail (GoodsDetailsResponse): the item, its store, its sizes with stock and whether the user collected them. */
    private synchronized Object goodsDetail(Req q) {
        JsonObject item = find("storeItems", "storeItemID", q.need("storeItemID"));
        JsonObject o = out(item);
        JsonObject store = first("stores", "storeID", str(item, "storeID"));
        if (store != null) o.add("store", out(store));
        JsonArray sizes = new JsonArray();
        for (JsonObject m : coll("storeModels")) {
            if (!eq(str(m, "storeItemID"), str(item, "storeItemID"))) continue;
            JsonObject z = out(m);
            z.addProperty("collect", q.user != null && count("collectStoreItems", "userID", q.user, "modelID", str(m, "modelID")) > 0);
            sizes.add(z);
        }
        o.add("sizes", sizes);
        return o;
    }

    /** Market home (MarketNewResponse): the running auction, the open lottery and the newest articles. */
    private synchronized Object marketMain(Req q) {
        JsonObject o = new JsonObject();
        JsonObject a = coll("auctions").isEmpty() ? null : coll("auctions").get(0);
        if (a != null) {
            JsonObject x = new JsonObject();
            x.addProperty("price", str(a, "currentPrice"));
            x.addProperty("bidCount", String.valueOf(count("auctionBids", "auctionItemID", str(a, "auctionItemID"))));
            x.addProperty("imgUrl", firstOf(a, "itemImgUrls"));
            o.add("auction", x);
        }
        JsonObject l = first("lotteries", "status", "1");
        if (l != null) {
            JsonObject x = new JsonObject();
            // MarketNewFragment counts down from endTime as the seconds left
            x.addProperty("endTime", String.valueOf(Math.max(0, (long) num(l, "endTime") - Long.parseLong(now()))));
            x.addProperty("originPrice", str(l.getAsJsonObject("lotteryItem"), "originPrice"));
            x.addProperty("imgUrl", str(l.getAsJsonObject("lotteryItem"), "imgUrl"));
            o.add("lottery", x);
        }
        List<Object> news = castList(list("articles").run(q));
        // each row opens NewsDetailsActivity with its newsID
        for (Object n : news) ((JsonObject) n).addProperty("newsID", str((JsonObject) n, "articleID"));
        o.add("news", tree(news));
        return o;
    }

    private static String firstOf(JsonObject r, String arrayKey) {
        return r.has(arrayKey) && r.get(arrayKey).isJsonArray() && r.getAsJsonArray(arrayKey).size() > 0 ? r.getAsJsonArray(arrayKey).get(0).getAsString() : null;
    }

    /** Past lotteries (status 2) grouped by date, each with its winning number (LotteryPastResponse). */
    private synchronized Object lotteryHistory(Req q) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject l : coll("lotteries")) {
            if (!"2".equals(str(l, "status"))) continue;
            JsonObject it = l.has("lotteryItem") ? out(l.getAsJsonObject("lotteryItem")) : new JsonObject();
            it.addProperty("lotteryNumber", l.has("result") ? str(l.getAsJsonObject("result"), "winnerNumber") : null);
            days.computeIfAbsent(str(l, "date"), k -> new JsonArray()).add(it);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.add("lotteryItems", e.getValue());
            out.add(o);
        }
        return page(out, q, null);
    }

    /** An auction with its bid ranking (AuctionDetailResponse). */
    private synchronized Object auctionDetail(Req q) {
        JsonObject a = find("auctions", "auctionItemID", q.need("auctionItemID"));
        JsonObject o = derive("auctions", out(a), q);
        o.add("itemImgUrl", a.has("itemImgUrls") ? a.get("itemImgUrls").deepCopy() : new JsonArray());
        List<JsonObject> bids = records("auctionBids", "auctionItemID", str(a, "auctionItemID"));
        bids.sort(Comparator.comparingDouble((JsonObject b) -> -num(b, "bidPrice")));
        JsonArray ranked = new JsonArray();
        String myRank = null;
        for (int i = 0; i < bids.size(); i++) {
            JsonObject b = out(bids.get(i));
            b.addProperty("auctionID", str(bids.get(i), "userAuctionID"));
            b.addProperty("rank", String.valueOf(i + 1));
            ranked.add(b);
            if (myRank == null && eq(str(b, "userID"), q.user)) myRank = String.valueOf(i + 1);
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("rankCount", String.valueOf(bids.size()));
        rank.add("userAuctions", ranked);
        o.add("rank", rank);
        o.addProperty("auctionCount", String.valueOf(bids.size()));
        o.addProperty("userAuctionStatus", myRank != null || depositPaid(str(a, "auctionItemID"), q.user) ? "1" : "0");
        o.addProperty("winUserAuctionID", bids.isEmpty() ? null : str(bids.get(0), "userAuctionID"));
        // won: 1 to confirm and pay, 2 exchanged once the order of the winning bid is paid
        o.addProperty("winStatus", bids.isEmpty() || !eq(str(bids.get(0), "userID"), q.user) ? "0"
                : count("auctionOrders", "auctionID", str(bids.get(0), "userAuctionID"), "orderStatus", "1") > 0 ? "2" : "1");
        return o;
    }

    /** Whether the user paid the deposit of an auction (a paid auctionOrders record). */
    private synchronized boolean depositPaid(String auctionItemID, String user) {
        return user != null && count("auctionOrders", "auctionItemID", auctionItemID, "userID", user, "orderStatus", "1") > 0;
    }

    /** The auctions the user bid in, with the user's highest bid (MyAuctionResponse). */
    private synchronized Object userAuctions(Req q) {
        Map<String, JsonObject> mine = new LinkedHashMap<>();
        for (JsonObject b : coll("auctionBids")) {
            if (!eq(str(b, "userID"), q.uid())) continue;
            JsonObject cur = mine.get(str(b, "auctionItemID"));
            if (cur == null || num(b, "bidPrice") > num(cur, "bidPrice")) mine.put(str(b, "auctionItemID"), b);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject b : mine.values()) {
            JsonObject a = first("auctions", "auctionItemID", str(b, "auctionItemID"));
            JsonObject o = out(b);
            if (a != null) {
                for (String k : a.keySet()) if (!o.has(k)) o.add(k, a.get(k).deepCopy());
                o.addProperty("itemImgUrl", firstOf(a, "itemImgUrls"));
                o.addProperty("originPrice", str(a, "startPrice"));
                // 成交价 once the auction has ended
                if (num(a, "endTime") <= Long.parseLong(now())) o.addProperty("winPrice", str(a, "currentPrice"));
                o.remove("itemImgUrls");
            }
            out.add(o);
        }
        return page(out, q, null);
    }

    /** The user's point statement grouped by type (IntegralDetailResponse). */
    private synchronized Object pointTransactions(Req q) {
        Map<String, JsonArray> types = new java.util.TreeMap<>();
        for (JsonObject r : coll("pointRecords")) if (eq(str(r, "userID"), q.uid())) types.computeIfAbsent(str(r, "transactionType"), k -> new JsonArray()).add(out(r));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("transactionType", e.getKey());
            o.add("transactions", e.getValue());
            out.add(o);
        }
        return out;
    }

    /**
     * The user's points, sign-in state and tasks grouped by type (TaskResponse); taskStatus 2 once its points were collected,
     * 1 once the user did it (a record of the user in the task's doneIn collection, with its doneField filled), else 0.
     */
    private synchronized Object tasks(Req q) {
        JsonObject x = user(q);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject o = new JsonObject();
        o.addProperty("point", str(x, "point"));
        o.addProperty("signInStatus", count("signins", "userID", q.uid(), "date", today) > 0 ? "1" : "0");
        o.addProperty("signInDayCount", String.valueOf(count("signins", "userID", q.uid())));
        Map<String, JsonArray> types = new LinkedHashMap<>();
        for (JsonObject t : coll("tasks")) {
            JsonObject z = out(t);
            boolean done = false;
            String in = str(t, "doneIn"), field = str(t, "doneField") == null ? "userID" : str(t, "doneField");
            if (in != null) for (JsonObject r : coll(in)) done |= eq(str(r, "userID"), q.uid()) && str(r, field) != null && !str(r, field).isEmpty();
            z.addProperty("taskStatus", count("taskDone", "userID", q.uid(), "taskID", str(t, "taskID")) > 0 ? "2" : done ? "1" : "0");
            types.computeIfAbsent(str(t, "taskTypeName"), k -> new JsonArray()).add(z);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : types.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("taskTypeName", e.getKey());
            d.add("tasks", e.getValue());
            data.add(d);
        }
        o.add("taskData", data);
        List<Object> out = new ArrayList<>();
        out.add(o);
        return out;
    }

    /**
     * IM account (ServiceAccontResponse): the user's own chat account (easemobAccount / easemobPassword) when the user
     * record has one, otherwise the shop's support account.
     */
    private synchronized Object imAccount(Req q) {
        JsonObject x = user(q), support = first("support");
        JsonObject o = new JsonObject();
        o.addProperty("account", x.has("easemobAccount") ? str(x, "easemobAccount") : str(support, "account"));
        o.addProperty("password", x.has("easemobAccount") ? str(x, "easemobPassword") : str(support, "password"));
        return o;
    }

    /** The order of a lottery the user won: the lottery's item, sent to the chosen address. */
    private synchronized Object lotteryOrder(Req q) {
        JsonObject l = find("lotteries", "lotteryItemID", q.need("lotteryItemID"));
        JsonObject it = l.has("lotteryItem") ? l.getAsJsonObject("lotteryItem") : new JsonObject();
        JsonObject o = oneGoodsOrder(q, "抽签订单", str(it, "originPrice"), str(it, "lotteryItemID"), str(it, "itemName"),
                str(it, "imgUrl"));
        o.addProperty("lotteryItemID", q.get("lotteryItemID"));
        // a prize: nothing to pay, it waits to be shipped
        setStatus("orders", o, "1");
        return null;
    }

    /** An unpaid order (type 3) of one piece of goods for the user, sent to the consignee address the request names. */
    private JsonObject oneGoodsOrder(Req q, String typeName, String amount, String goodsId, String goodsName, String goodsImgUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("userID", q.uid());
        o.addProperty("orderType", 3);
        o.addProperty("marketOrderType", 1);
        o.addProperty("orderTypeName", typeName);
        o.addProperty("orderRemark", "0");
        setStatus("orders", o, "0");
        o.addProperty("amount", amount);
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", goodsId);
        g.addProperty("goodsName", goodsName);
        g.addProperty("goodsImgUrl", goodsImgUrl);
        g.addProperty("num", "1");
        JsonArray goods = new JsonArray();
        goods.add(g);
        o.add("goods", goods);
        JsonObject addr = q.get("consigneeID") == null ? null : first("addresses", "euciID", q.get("consigneeID"));
        if (addr != null) o.add("receiveInfo", receiveInfo(addr));
        o.addProperty("orderCreateTime", now());
        addRecord("orders", o);
        return o;
    }

    /** A shoe clinic order from the chosen store, services, address and photos (parts mainPicture, topPicture, …). */
    private synchronized Object conserveOrder(Req q) {
        JsonObject store = find("conserveStores", "storeID", q.need("storeID"));
        JsonObject o = new JsonObject();
        o.addProperty("userID", q.uid());
        o.addProperty("storeID", str(store, "storeID"));
        o.addProperty("storeName", str(store, "storeName"));
        o.addProperty("storeAddress", str(store, "storeAddress"));
        o.addProperty("storeReceiver", str(store, "storeReceiver"));
        o.addProperty("storeRemark", "");
        o.addProperty("remark", q.get("remark"));
        JsonObject addr = q.get("consigneeID") == null ? null : first("addresses", "euciID", q.get("consigneeID"));
        if (addr != null) {
            o.addProperty("userReceiver", str(addr, "receiverName"));
            o.addProperty("userPhoneNumber", str(addr, "contactNo"));
            o.addProperty("userAddress", str(addr, "addr"));
        }
        JsonArray services = new JsonArray();
        double sum = 0;
        // the order screen sends the ids of the chosen service items
        for (String id : (q.get("serviceIDs") == null ? "" : q.get("serviceIDs")).split(",|&&")) {
            JsonObject sv = null, item = null;
            for (JsonObject s : coll("conserveServices")) {
                for (JsonElement e : s.has("items") ? s.getAsJsonArray("items") : new JsonArray()) {
                    if (item == null && eq(str(e.getAsJsonObject(), "itemID"), id)) {
                        sv = s;
                        item = e.getAsJsonObject();
                    }
                }
            }
            if (sv == null) continue;
            JsonObject z = new JsonObject();
            z.addProperty("serviceName", str(sv, "serviceName"));
            z.addProperty("price", str(item, "price"));
            services.add(z);
            sum += num(item, "price");
        }
        o.add("serviceItems", services);
        o.addProperty("amount", q.get("amount") != null ? q.get("amount") : money(sum));
        JsonArray pics = new JsonArray();
        for (String f : q.files) {
            JsonObject p = new JsonObject();
            p.addProperty("pictureUrl", f);
            pics.add(p);
        }
        o.add("pictureUrls", pics);
        o.addProperty("pictureUrl", q.files.isEmpty() ? null : q.files.get(0));
        o.add("notMatchPic", new JsonArray());
        o.addProperty("orderType", "1");
        setStatus("conserveOrders", o, "1");
        o.addProperty("orderTime", now());
        addRecord("conserveOrders", o);
        return out(o);
    }

    /** The user's shoe clinic orders, all (type 0) or those of one tab of the order list (type 1-4). */
    private synchronized Object conserveOrders(Req q) {
        String type = q.get("type"), tab = type != null && type.matches("[1-4]") ? CONSERVE_TABS[Integer.parseInt(type)] : null;
        List<Object> out = new ArrayList<>();
        for (JsonObject o : coll("conserveOrders")) {
            if (eq(str(o, "userID"), q.uid()) && (tab == null || tab.contains("," + str(o, "statusID") + ","))) out.add(out(o));
        }
        return page(out, q, idKey("conserveOrders"));
    }

    /**
     * Records a share and answers what is shared (ShareResponse). The app names it by type and referenceType: type 0 goods
     * (referenceType 1 item, 2 store item, 3 auction, 4 lottery), type 2 posts (1 blog, 2 article).
     */
    private synchronized Object share(Req q) {
        JsonObject sh = addFrom("shares", q);
        String[][] kinds = {{"0:1", "items", "name", "url", "itemCode"}, {"0:2", "storeItems", "name", "url", "reason"}, {"0:3", "auctions", "itemName", "itemImgUrls", "itemName"},
                {"0:4", "lotteries", "lotteryItemID", "", ""}, {"2:1", "blogs", "blogerName", "mainImageUrl", "content"}, {"2:2", "articles", "title", "imgUrl", "content"}};
        JsonObject o = new JsonObject();
        for (String[] k : kinds) {
            if (!k[0].equals(q.get("type") + ":" + q.get("referenceType"))) continue;
            JsonObject r = first(k[1], idKey(k[1]), q.get("referenceID"));
            if (r == null) break;
            if (k[1].equals("lotteries") && r.has("lotteryItem")) {
                r = r.getAsJsonObject("lotteryItem");
                k = new String[]{"0:4", "lotteries", "itemName", "imgUrl", "itemName"};
            }
            o.addProperty("title", str(r, k[2]));
            o.addProperty("imgUrl", r.has(k[3]) && r.get(k[3]).isJsonArray() ? firstOf(r, k[3]) : str(r, k[3]));
            o.addProperty("description", str(r, k[4]));
        }
        o.addProperty("shareUrl", root + "files/share.html?shareID=" + str(sh, idKey("shares")));
        return o;
    }

    // ------------------------------------------------------------------ record helpers

    private synchronized JsonObject first(String c, String... kv) {
        for (JsonObject r : coll(c)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) if (!eq(str(r, kv[i]), kv[i + 1])) ok = false;
            if (ok) return r;
        }
        return null;
    }

    private JsonObject find(String c, String k, String v) {
        JsonObject r = first(c, k, v);
        if (r == null) throw new Refused("400", "没有找到相关数据");
        return r;
    }

    private synchronized void remove(String c, String... kv) {
        JsonObject r;
        while ((r = first(c, kv)) != null) coll(c).remove(r);
    }

    private JsonObject user(Req q) {
        return find("users", "userID", q.uid());
    }

    private JsonObject userByPhone(String phone) {
        return phone == null ? null : first("users", "mobileNumber", phone);
    }

    private static void put(JsonObject r, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) if (!CONTROL.contains(e.getKey())) r.addProperty(e.getKey(), e.getValue());
    }

    /** What others see of a user. */
    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userID", "nickName", "portraitUrl", "gender", "signature", "author", "backgroundUrl",
                "memberStatus", "userType", "userAge", "easemobAccount", "userConstellation", "buyerLevel", "buyerLevelLogoUrl", "sellerLevel", "sellerLevelLogoUrl", "point"}) {
            if (u.has(k)) o.add(k, u.get(k).deepCopy());
        }
        return o;
    }

    private static JsonObject out(JsonObject r) {
        JsonObject o = r.deepCopy();
        for (String k : HIDDEN) o.remove(k);
        return o;
    }

    static String str(JsonObject r, String k) {
        if (r == null || !r.has(k) || r.get(k).isJsonNull()) return null;
        JsonElement e = r.get(k);
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
        return p.getAsString();
    }

    private static double num(JsonObject r, String k) {
        String s = str(r, k);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.US, "%.2f", d);
    }

    /** Times travel as Unix seconds in a string, as the app's TimeUtil reads them. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String[] concat(String[] a, String b) {
        String[] r = Arrays.copyOf(a, a.length + 1);
        r[a.length] = b;
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object o) {
        return (List<Object>) o;
    }

    private JsonElement tree(Object o) {
        return o == null ? JsonNull.INSTANCE : o instanceof JsonElement ? (JsonElement) o : gson.toJsonTree(o);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            String p = norm(URLDecoder.decode(path, "UTF-8"));
            if (p.startsWith(norm(PREFIX) + "/")) p = p.substring(PREFIX.length());
            Route route = routes.get(p);
            if (route == null) {
                send(ex, 404, envelope("404", "没有这个接口: " + p, null));
                return;
            }
            Req q = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), q.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            if (text.startsWith("--")) {
                parseMultipart(text, q);
            } else if (body.length > 0 && text.trim().startsWith("{")) {
                q.body = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (body.length > 0 && type != null && type.contains("form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), q.p);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                q.user = auth == null ? null : tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
                lastRequest = ex.getRequestMethod() + " " + p + " " + q.p + " " + q.body;
                requests.add(lastRequest);
            }
            if (route.auth && q.user == null) {
                send(ex, 200, envelope("401", "Access Denied", null));
                return;
            }
            Object data;
            try {
                data = route.op.run(q);
            } catch (Refused r) {
                send(ex, 200, envelope(r.code, r.getMessage(), null));
                return;
            }
            send(ex, 200, envelope("200", "success", data == null ? new JsonObject() : tree(data)));
        } catch (IllegalArgumentException e) {
            send(ex, 200, envelope("400", String.valueOf(e), null));
        } catch (RuntimeException e) {
            send(ex, 200, envelope("500", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private String envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return gson.toJson(o);
    }

    private void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(URLDecoder.decode(name.replaceAll("\\?.*", ""), "UTF-8")).normalize();
        if (!f.startsWith(filesDir) || !Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] b = Files.readAllBytes(f);
        String n = f.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Text parts become parameters; file parts are stored under files/ and their URLs kept in order. */
    private void parseMultipart(String text, Req q) throws IOException {
        String boundary = text.substring(0, text.indexOf("\r\n"));
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String base = file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + (base.isEmpty() ? "upload" : base);
                Files.write(filesDir.resolve(stored), bytes);
                q.files.add(fileUrl(stored));
                if (name.find()) q.fileParts.putIfAbsent(name.group(1), fileUrl(stored));
            } else if (name.find()) {
                q.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
