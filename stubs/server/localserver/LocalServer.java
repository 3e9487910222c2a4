// Replaces the app's server: a local stand-in for tests and tries. It serves JSON-RPC (POST /rpc), REST
// (GET /rest/<path>), the order-tracking websocket (ws://…/ws), the card gateway pages (/pay/…) and images
// (/img/…) on loopback, from in-memory state seeded by stubs/server/seed.json.
// Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=localserver.LocalServer [-Dexec.args="8090"]
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final Store st;
    private final Rpc rpc;
    private final HttpServer http;
    private final Ws ws;
    private final ExecutorService pool;
    private volatile String minAppVersion;
    private volatile String lastLanguage;

    private LocalServer(int httpPort, int wsPort) throws IOException {
        st = Store.load();
        rpc = new Rpc(st);
        ws = new Ws(wsPort);
        st.onOrderChange = o -> ws.notify(st, o);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/rpc", this::handleRpc);
        http.createContext("/rest/", this::handleRest);
        http.createContext("/pay/", this::handlePay);
        http.createContext("/img/", ex -> reply(ex, 200, "image/png", PNG));
        http.createContext("/test/", this::handleTest);
        http.start();
        st.base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- the Java API for tests ----

    /** Starts on free loopback ports. */
    public static LocalServer start() {
        return start(0, 0);
    }

    public static LocalServer start(int httpPort, int wsPort) {
        try {
            return new LocalServer(httpPort, wsPort);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the local server", e);
        }
    }

    public String baseUrl() {
        return st.base;
    }

    /** JSON-RPC endpoint, for the app's CUSTOM_URL. */
    public String rpcUrl() {
        return st.base + "/rpc";
    }

    /** REST base (ends with a slash; the app appends paths such as "shops/search"). */
    public String restUrl() {
        return st.base + "/rest/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.port() + "/ws";
    }

    public void stop() {
        ws.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code of the last SMS the server sent (also printed to stdout), or null. */
    public String lastSmsCode() {
        Store.Sms s = st.lastSms;
        return s == null ? null : s.code;
    }

    /** The code of the last SMS sent to this number ("0900 123 456" or "+421900123456"), or null. */
    public String lastSmsCode(String phone) {
        String p = Store.phone(phone);
        synchronized (st) {
            String code = null;
            for (Store.Sms s : st.sms.values()) if (s.phone.equals(p) && (code == null || s == st.lastSms)) code = s.code;
            return code;
        }
    }

    /** Hash of the newest order, or null. */
    public String lastOrderHash() {
        synchronized (st) {
            String h = null;
            for (Store.Order o : st.orders.values()) h = o.hash;
            return h;
        }
    }

    public String orderState(String orderHash) {
        synchronized (st) {
            return order(orderHash).state;
        }
    }

    /** Moves the order to its next tracking state (new → accepted → headingToShop → inDelivery → delivered) and notifies the websocket listeners. */
    public String advanceOrder(String orderHash) {
        synchronized (st) {
            Store.Order o = order(orderHash);
            int i = java.util.Arrays.asList(Store.STATES).indexOf(o.state);
            if (i < 0 || i == Store.STATES.length - 1) return o.state;
            String next = o.takeaway && i == 1 ? "delivered" : Store.STATES[i + 1];
            st.setState(o, next, null);
            return next;
        }
    }

    /** Sets any tracking state ("canceled" with a reason, for instance). */
    public void setOrderState(String orderHash, String state, String reason) {
        synchronized (st) {
            st.setState(order(orderHash), state, reason);
        }
    }

    /** What the card gateway does when the customer pays (or, with ok=false, fails to pay). */
    public void completePayment(String orderHash, boolean ok) {
        synchronized (st) {
            Store.Order o = order(orderHash);
            if (ok) rpc.paid(o);
        }
    }

    /** Number of websocket clients listening to the order. */
    public int listeners(String orderHash) {
        return ws.listeners(orderHash);
    }

    /** Closes every websocket with this code (4001/4002: reconnect; 4003: reason {"data":{"reconnectUrl":…}}). */
    public void closeSockets(int code, String reason) {
        ws.closeAll(code, reason);
    }

    /** Sends a frame to every websocket client, e.g. {"metadata":{"messageType":"revocation"}}. */
    public void sendToSockets(String json) {
        ws.broadcast(json);
    }

    /** From now on calls from an app older than this version (header X-APP-VERSION "android-<v>") get error 106. */
    public void setMinAppVersion(String version) {
        minAppVersion = version;
    }

    /** REST list pages hold at most this many shops, grocery pages this many products, order pages this many orders, from now on (0: the pageSize the app asks for). */
    public void setPageSize(int shops) {
        st.pageSize = shops;
    }

    /** Scroll ids handed out so far expire: a next page asked with one gets error 208. */
    public void expireScrollIds() {
        st.scrollGeneration++;
    }

    /** The Accept-Language header of the last RPC or REST request. */
    public String lastLanguage() {
        return lastLanguage;
    }

    /** Bug reports, restaurant tips, DSA reports and courier ratings received so far, as JSON texts. */
    public List<String> received() {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : st.received) out.add(o.toString());
            return out;
        }
    }

    /**
     * Runs one RPC method as the app would, as a guest (phone null) or logged in as the customer with this
     * phone; params is a JSON array of the parameters after the user data. Returns the whole answer text.
     */
    public String call(String method, String params, String phone) {
        JsonArray p = new JsonArray();
        JsonObject ud = J.o("userType", 0, "dev_id", "test", "dev_type", 1);
        if (phone != null) {
            synchronized (st) {
                Store.User u = st.userByPhone(Store.phone(phone));
                if (u == null) throw new IllegalArgumentException("no customer " + phone);
                String t = st.token(20);
                st.tokens.put(t, u);
                ud = J.o("userType", 4, "dev_id", "test", "userHash", t, "dev_type", 1);
            }
        }
        p.add(ud);
        if (params != null) p.addAll(JsonParser.parseString(params).getAsJsonArray());
        return answer(method, p).toString();
    }

    private Store.Order order(String hash) {
        Store.Order o = hash == null ? null : st.orderByHash(hash);
        if (o == null) throw new IllegalArgumentException("no order " + hash);
        return o;
    }

    // ---- HTTP ----

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void replyJson(HttpExchange ex, JsonElement json) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void replyHtml(HttpExchange ex, String html) throws IOException {
        reply(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void setLang(HttpExchange ex) {
        String al = ex.getRequestHeaders().getFirst("Accept-Language");
        lastLanguage = al;
        Store.LANG.set(al != null && al.trim().toLowerCase().startsWith("en") ? "en" : "sk");
    }

    private void checkVersion(HttpExchange ex) {
        String min = minAppVersion, v = ex.getRequestHeaders().getFirst("X-APP-VERSION");
        if (min == null) return;
        if (v == null || compare(v.replace("android-", ""), min) < 0) {
            throw new ApiError(106, "Aktualizácia", "Aktualizujte aplikáciu na novú verziu.", null);
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private JsonObject answer(String method, JsonArray params) {
        try {
            JsonElement result = rpc.call(method, params);
            return J.o("id", 1, "result", result == null ? J.el(true) : result);
        } catch (ApiError e) {
            return J.o("id", 1, "error", e.toJson());
        }
    }

    private void handleRpc(HttpExchange ex) throws IOException {
        setLang(ex);
        String method = "?";
        JsonObject out;
        try {
            checkVersion(ex);
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            method = J.s(req, "method", "");
            out = answer(method, J.arr(req, "params"));
            if (req.has("id")) out.add("id", req.get("id"));
        } catch (ApiError e) {
            out = J.o("id", 1, "error", e.toJson());
        } catch (RuntimeException e) {
            System.out.println("[localserver] " + method + " failed: " + e);
            e.printStackTrace(System.out);
            out = J.o("id", 1, "error", J.o("code", 800, "title", "Bad request", "message", e.toString()));
        }
        replyJson(ex, out);
    }

    private void handleRest(HttpExchange ex) throws IOException {
        setLang(ex);
        JsonObject out;
        try {
            checkVersion(ex);
            String path = ex.getRequestURI().getPath().substring("/rest/".length());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Store.User u = null;
            if (auth != null && auth.startsWith("UserHash ")) {
                synchronized (st) {
                    u = st.tokens.get(auth.substring("UserHash ".length()).trim());
                }
                if (u == null) throw new ApiError(506, "Boli ste odhlásený", "Prihláste sa, prosím, znova.", null);
            }
            out = Extra.rest(st, path, Extra.query(ex.getRequestURI().getRawQuery()), u);
        } catch (ApiError e) {
            out = J.o("error", e.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            out = J.o("error", J.o("code", 800, "title", "Bad request", "message", e.toString()));
        }
        replyJson(ex, out);
    }

    /** The card gateway: /pay/<variable symbol>[?result=fail] pays an order, /pay/card/<token> saves a card. */
    private void handlePay(HttpExchange ex) throws IOException {
        setLang(ex);
        String rest = ex.getRequestURI().getPath().substring("/pay/".length());
        Map<String, List<String>> q = Extra.query(ex.getRequestURI().getRawQuery());
        boolean ok = !"fail".equals(q.containsKey("result") ? q.get("result").get(0) : null);
        synchronized (st) {
            if (rest.startsWith("card/")) {
                Long uid = st.cardRequests.remove(rest.substring(5));
                Store.User u = uid == null ? null : st.users.get(uid);
                if (u == null || !ok) {
                    replyHtml(ex, "<a href=\"foodapp://add-card-fail?error%5Bcode%5D=415&error%5Btitle%5D=Karta&error%5Bmessage%5D=Zamietnut%C3%A9\">OK</a>");
                    return;
                }
                Store.Card k = new Store.Card();
                k.id = st.next();
                k.mask = "440577******" + st.digits(4);
                k.alias = "Karta " + (u.cards.size() + 1);
                k.type = "visa";
                k.main = u.cards.isEmpty();
                for (Store.Card c : u.cards) k.dup |= c.mask.equals(k.mask);
                u.cards.add(k);
                replyHtml(ex, "<a href=\"foodapp://add-card-success?id_payment_card=" + k.id + "&card_mask=" + k.mask + "&alias=" + k.alias.replace(" ", "%20")
                        + "&card_type=" + k.type + (k.main ? "&main=1" : "") + (k.dup ? "&possible_duplicate=1" : "") + "\">OK</a>");
                return;
            }
            Store.Order found = null;
            for (Store.Order o : st.orders.values()) if (o.vs.equals(rest)) found = o;
            if (found == null) {
                reply(ex, 404, "text/plain", "no such payment".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The return link goes to PaymentErrorChangeMethod, which reads a saved card from its query.
            Store.Card k = ok && !found.paid ? rpc.paid(found) : null;
            replyHtml(ex, "<p>" + (ok ? "OK" : "FAIL") + "</p><a href=\"foodapp://payment?vs=" + found.vs + "&result=" + (ok ? "ok" : "fail")
                    + (k == null ? "" : "&id_payment_card=" + k.id + "&card_mask=" + k.mask + "&alias=" + k.alias.replace(" ", "%20") + "&card_type=" + k.type
                    + (k.main ? "&main=1" : "")) + "\">OK</a>");
        }
    }

    /** For tries with curl: /test/sms[?phone=…] (last SMS code), /test/advance[?order=<hash>] (next tracking state). */
    private void handleTest(HttpExchange ex) throws IOException {
        Map<String, List<String>> q = Extra.query(ex.getRequestURI().getRawQuery());
        String text;
        try {
            text = ex.getRequestURI().getPath().endsWith("/sms") ? (q.containsKey("phone") ? lastSmsCode(q.get("phone").get(0)) : lastSmsCode())
                    : advanceOrder(q.containsKey("order") ? q.get("order").get(0) : lastOrderHash());
        } catch (RuntimeException e) {
            text = e.toString();
        }
        reply(ex, 200, "text/plain; charset=utf-8", String.valueOf(text).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("localserver.port", 8090);
        LocalServer s = start(port, port + 1);
        System.out.println("Local server (stand-in for the app's server) running:");
        System.out.println("  JSON-RPC  " + s.rpcUrl());
        System.out.println("  REST      " + s.restUrl());
        System.out.println("  websocket " + s.wsUrl());
        System.out.println("  tries     " + s.baseUrl() + "/test/sms?phone=…  /test/advance?order=<hash>");
        Thread.currentThread().join();
    }
}
