/*
 * Stand-in for the app's backend server, not the real server. It plays the API host (RetrofitClient, over
 * HTTPS with the certificate the app pins), the route/geocoding host (RetrofitEzlogos, plain HTTP), the store
 * page VersionCheckTask reads and the join page MemberJoinActivity loads. It answers from the data files in
 * stubs/standin/data/ and keeps what the app changes in memory (see Store).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public final class StandInServer {

    /** System properties start() sets, for the app's seams: API host, route host, store page, web pages. */
    public static final String PROP_API_URL = "fdtruck.api.url";
    public static final String PROP_EZLOGOS_URL = "fdtruck.ezlogos.url";
    public static final String PROP_STORE_URL = "fdtruck.store.url";
    public static final String PROP_WEB_URL = "fdtruck.web.url";
    /** Optional fixed ports (default: free ports chosen at start). */
    public static final String PROP_HTTPS_PORT = "standin.https.port";
    public static final String PROP_HTTP_PORT = "standin.http.port";

    static final String STORE_PATH = "/store/apps/details?id=truck.tnanuri.fdtruck";
    private static final char[] KEY_STORE_PASSWORD = "standin-pass".toCharArray();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService pool;
    private static Store store;
    private static volatile String httpsBase;
    private static volatile String httpBase;

    private StandInServer() {}

    public static synchronized void start() {
        if (https != null) return;
        try {
            store = new Store();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger(PROP_HTTPS_PORT, 0)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger(PROP_HTTP_PORT, 0)), 0);
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", StandInServer::handle);
                server.setExecutor(pool);
                server.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stand-in server did not start", e);
        }
        httpsBase = "https://localhost:" + https.getAddress().getPort() + "/";
        httpBase = "http://localhost:" + http.getAddress().getPort() + "/";
        pointAppHere();
    }

    // The settings are the JVM's, shared by every copy of this server (a test runner may load several).
    private static void pointAppHere() {
        System.setProperty(PROP_API_URL, httpsUrl());
        System.setProperty(PROP_EZLOGOS_URL, httpUrl());
        System.setProperty(PROP_STORE_URL, storeUrl());
        System.setProperty(PROP_WEB_URL, httpsUrl());
    }

    public static synchronized void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        https = null;
        http = null;
        pool = null;
        store = null;
        httpsBase = null;
        httpBase = null;
    }

    /** Forgets every change: the state is read again from the data files. */
    public static synchronized void reset() {
        start();
        store = new Store();
        pointAppHere();
    }

    /** The API host RetrofitClient should use, e.g. https://localhost:PORT/ */
    public static String httpsUrl() {
        start();
        return httpsBase;
    }

    /** The route/geocoding host RetrofitEzlogos should use, e.g. http://localhost:PORT/ */
    public static String httpUrl() {
        start();
        return httpBase;
    }

    /** The store page VersionCheckTask should read (plain HTTP: Jsoup trusts only the JDK's authorities). */
    public static String storeUrl() {
        return httpUrl() + STORE_PATH.substring(1);
    }

    // ----- settings for tests -----

    public static void setCurrentVersion(String versionName) {
        store().currentVersion = versionName;
    }

    /** "1" makes the update mandatory. */
    public static void setUpdateCode(String updateCode) {
        store().updateCode = updateCode;
    }

    public static void setFrontNotice(boolean shown) {
        store().setFrontNotice(shown);
    }

    /** Adds a driver to the given centre (10 or 20 in the data) and returns the car code. */
    public static int addUser(String phone, String name, int cccode) {
        return store().join(phone, name, "", cccode);
    }

    /** Logs the phone's user in on the server side and returns the token, as the login reply would. */
    public static String tokenFor(String phone) {
        return store().tokenFor(phone);
    }

    public static int balanceOf(int carCode) {
        return store().balanceOf(carCode);
    }

    private static synchronized Store store() {
        start();
        return store;
    }

    // ----- HTTP -----

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = open("server.p12")) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** A file of stubs/standin/: from the class path (/standin/NAME) or else from the working directory. */
    static InputStream open(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in != null) return in;
        File file = new File(System.getProperty("standin.dir", "stubs/standin"), name);
        return new FileInputStream(file);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Store current;
            synchronized (StandInServer.class) {
                current = store;
            }
            reply = route(current, request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Store.result(false, "서버 오류: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Reply route(Store s, Request r) {
        switch (r.path) {
            // code lists and lookups
            case "/app/code": return Reply.json(s.codes(r.p("group_id")));
            case "/app/code/bankcode": return Reply.json(s.codes("bank"));
            case "/app/code/version/O": return Reply.json(s.version());
            case "/app/code/dongcode": return Reply.json(s.gunguList(r.p("sido_name")));
            case "/app/code/dongcode2": return Reply.json(s.dongList(r.p("sido_name"), r.p("gungu_name")));
            case "/app/code/geocording": return Reply.json(s.geocode(r.p("address")));
            case "/route/api/lbs": {
                JsonElement route = s.route(r.p("sLat"), r.p("sLng"), r.p("eLat"), r.p("eLng"));
                return route != null ? Reply.json(route) : Reply.json(400, Store.result(false, "좌표가 없습니다."));
            }
            // users
            case "/app/user/login/C": return Reply.json(s.login(r.p("cid")));
            case "/app/user/callcenter": return Reply.json(s.callCenter(r.p("CCCODE")));
            case "/app/user/profile": return Reply.json(s.profile(r.p("Car_Code"), httpBase));
            case "/app/user/upload": return Reply.json(s.uploadProfile(r.text("Car_Code"), r.parts.get("uploadFile")));
            // orders
            case "/app/v3/order/myorder": return Reply.json(s.history(r.form));
            case "/app/v3/order/insert":
            case "/app/order/insert": return Reply.json(s.insertOrder(r.form));
            case "/app/v3/order/edit":
            case "/app/order/edit": return Reply.json(s.editOrder(r.form));
            case "/app/order/state2": return Reply.json(s.cancelOrder(r.p("OrderSeq"), r.p("OriStatus"), r.p("ToStatus")));
            case "/app/order/dispatch": return Reply.json(s.dispatchOrder(r.p("OrderSeq"), r.p("Car_Code"), r.p("Status_Code")));
            // balance
            case "/app/trans": return Reply.json(s.balance(r.p("Car_Code"), r.p("FrDate"), r.p("ToDate")));
            case "/app/trans/call": return Reply.json(s.withdraw(r.form));
            // empty trucks
            case "/app/carfree/list": return Reply.json(s.carFreeList(r.header("Authorization"), r.form));
            // notices
            case "/app/board/notice": return Reply.json(s.frontNotice());
            case "/app/board/notice/list":
                return Reply.json(s.noticeList(r.header("Authorization"), r.p("SearchColumn"), r.p("SearchValue"), r.p("MCode"), httpsBase));
            // web pages and files
            case "/store/apps/details": return Reply.html(Pages.store(s.currentVersion));
            case "/mobile/mobileJoin.html": return Reply.html(Pages.joinForm(s.centres()));
            case "/mobile/join": return Reply.html(Pages.joined(s.joinFromPage(r.form)));
            case "/files/profile": return Reply.image(s.photo(r.p("Car_Code")));
            case "/files/notice": return Reply.image(Pages.picture(r.p("name")));
            default: return Reply.json(404, Store.result(false, "없는 주소입니다: " + r.path));
        }
    }

    /** One request: path, query and form fields (form wins), multipart parts, headers. */
    static final class Request {
        final String path;
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = header("Content-Type");
            Map<String, String> query = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            query.forEach(form::putIfAbsent);
        }

        String p(String name) {
            return form.get(name);
        }

        String text(String part) {
            Part p = parts.get(part);
            return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static void parseForm(String encoded, Map<String, String> into) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(key), decode(value));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** Splits the body at the boundary; bytes are kept as ISO-8859-1 text to cut them without loss. */
        private void parseMultipart(byte[] body, String type) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!b.find()) return;
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split);
                String data = chunk.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attribute(head, "name");
                if (name == null) continue;
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                parts.put(name, new Part(attribute(head, "filename"), ct.find() ? ct.group(1).trim() : null,
                        data.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return json(200, json);
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply image(Pages.Image image) {
            return new Reply(200, image.contentType, image.data);
        }
    }
}
