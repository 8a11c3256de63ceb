/*
 * Stand-in for the store's server: not the real service. A small local replacement (JDK only,
 * com.sun.net.httpserver) that answers every endpoint of the app's NodeApi (JSON under
 * /plazza_4/) and PlazzaApi (plain text) on 127.0.0.1, with a catalog from catalog.txt on the
 * class path and its state in memory.
 */
package com.torrolin.plazza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Start: {@code java -cp <classes>:<resources> com.torrolin.plazza.server.StoreServer [port]}
 * (default port 8089, always bound to 127.0.0.1). In a test: {@code new StoreServer().start(0)}
 * returns the port taken, {@link #stop()} ends it.
 * <p>
 * It answers unpaid: bought.php and vip.php say "0" for everybody, and paid or VIP-only
 * downloads are refused, until a test calls {@link #setBought} or {@link #setVip}.
 * plazza.php says "0" (no newer store) until {@link #setStoreUpdate}.
 */
public class StoreServer {
    public static final int DEFAULT_PORT = 8089;
    static final String CATALOG = "catalog.txt";
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final int MAX_IMAGE = 2000000;
    /** Files are deterministic, so every server in the process shares one cache. */
    private static final Artifacts FILES = new Artifacts();

    private final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean verbose;

    /** Loads catalog.txt from the class path (next to this class). */
    public StoreServer() throws IOException {
        this(openCatalog());
    }

    public StoreServer(InputStream catalog) throws IOException {
        try {
            store = Store.load(catalog);
        } finally {
            catalog.close();
        }
        // "ds" in the JSON is the real size of the patch that downloaddiff serves
        for (Store.App a : store.apps.values())
            if (a.previousCode > 0) store.diffSizes.put(a.nid, patch(a).length);
    }

    private static InputStream openCatalog() throws IOException {
        InputStream in = StoreServer.class.getResourceAsStream(CATALOG);
        if (in == null) in = StoreServer.class.getClassLoader().getResourceAsStream(CATALOG);
        if (in == null) throw new IOException(CATALOG + " is not on the class path");
        return in;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final StoreServer server = new StoreServer();
        server.setVerbose(true);
        int actual = server.start(port);
        System.out.println("store stand-in listening on http://127.0.0.1:" + actual + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1:port (0 = any free port) and returns the port taken. */
    public synchronized int start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
        pool = null;
    }

    public synchronized int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ : the root base URL; NodeApi's is this plus "plazza_4/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Prints one line per request. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ---------------------------------------------------------------- test hooks

    /** TEST HOOK: marks (or unmarks) user uid as having bought app nid. Nothing else sets this. */
    public void setBought(int uid, int nid, boolean bought) {
        synchronized (store) {
            Store.User u = requireUser(uid);
            if (bought) u.bought.add(nid);
            else u.bought.remove(nid);
        }
    }

    /** TEST HOOK: makes user uid a VIP member (or not). Nothing else sets this. */
    public void setVip(int uid, boolean vip) {
        synchronized (store) {
            requireUser(uid).vip = vip;
        }
    }

    /** TEST HOOK: plazza.php answers "1" (a newer store version) while this is true. */
    public void setStoreUpdate(boolean newerStore) {
        synchronized (store) {
            store.storeUpdate = newerStore;
        }
    }

    /** TEST HOOK: blocks a user: login.php answers "1", register.php from that device too. */
    public void setBlocked(String username, boolean blocked) {
        synchronized (store) {
            Store.User u = store.userByName(username);
            if (u == null) throw new IllegalArgumentException("no user " + username);
            u.blocked = blocked;
        }
    }

    /** The id of a user (the number behind "plazza" in the login reply), or -1. */
    public int userId(String username) {
        synchronized (store) {
            Store.User u = store.userByName(username);
            return u == null ? -1 : u.uid;
        }
    }

    /** Support posts received: body, mail, imei, uid, attachment, attachmentSize. */
    public List<Map<String, String>> supportPosts() {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<Map<String, String>>(store.supportPosts));
        }
    }

    /** In-app messages received: uid, nid, type, descr, imei. */
    public List<Map<String, String>> inAppMessages() {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<Map<String, String>>(store.inAppMessages));
        }
    }

    /** Mails forget.php "sent": to, username, password (the new one). */
    public List<Map<String, String>> sentMails() {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<Map<String, String>>(store.sentMails));
        }
    }

    private Store.User requireUser(int uid) {
        Store.User u = store.user(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        return u;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Request req = null;
        try {
            req = new Request(exchange);
            if (verbose) System.out.println(req.method + " " + exchange.getRequestURI());
            route(req);
        } catch (Request.BadRequest e) {
            if (verbose) System.out.println("  400 " + e.getMessage());
            reply(exchange, req, 400, "400 " + e.getMessage());
        } catch (IOException e) {
            exchange.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, req, 500, "500");
        }
    }

    private static void reply(HttpExchange exchange, Request req, int status, String text) throws IOException {
        try {
            if (req != null) req.text(status, text);
            else {
                byte[] b = text.getBytes(Request.UTF8);
                exchange.sendResponseHeaders(status, b.length);
                exchange.getResponseBody().write(b);
                exchange.close();
            }
        } catch (IOException | RuntimeException ignored) {
            exchange.close();
        }
    }

    private void route(Request r) throws IOException {
        String p = r.path;
        String[] seg = p.substring(1).split("/");
        if (p.startsWith("/plazza_4/")) {
            String name = p.substring("/plazza_4/".length());
            switch (name) {
                // NodeApi (JSON)
                case "node.php": get(r); r.json(nodeList(r)); return;
                case "snodebyid.php": get(r); r.json(nodeById(r)); return;
                case "main.php": get(r); r.json(mainRows(r)); return;
                case "search.php": get(r); r.json(search(r)); return;
                case "slide.php": get(r); r.json(slides(r)); return;
                case "snode.php": get(r); r.json(nodeByPackage(r)); return;
                case "update.php": post(r); r.json(updates(r)); return;
                case "similar_node.php": get(r); r.json(similar(r)); return;
                case "dev_node.php": get(r); r.json(developer(r)); return;
                case "pnode.php": get(r); r.json(versions(r)); return;
                case "comment.php": get(r); r.json(comments(r)); return;
                // PlazzaApi (text)
                case "bookmark.php": get(r); r.text(200, bookmark(r)); return;
                case "newcmt.php": post(r); r.text(200, newComment(r)); return;
                case "inapp.php": post(r); r.text(200, inApp(r)); return;
                case "vip.php": get(r); r.text(200, vip(r)); return;
                case "login.php": post(r); r.text(200, login(r)); return;
                case "pwd.php": post(r); r.text(200, password(r)); return;
                case "support.php": post(r); r.text(200, support(r)); return;
                case "bought.php": get(r); r.text(200, bought(r)); return;
                case "forget.php": post(r); r.text(200, forget(r)); return;
                case "register.php": post(r); r.text(200, register(r)); return;
                case "vote.php": get(r); r.text(200, vote(r)); return;
                default: r.text(404, "404"); return;
            }
        }
        if (p.equals("/plazza.php")) {
            get(r);
            synchronized (store) {
                r.text(200, store.storeUpdate ? "1" : "0");
            }
            return;
        }
        if (seg[0].equals("downloadfet2") && seg.length == 4) {
            get(r);
            downloadApk(r, num(seg[1]), num(seg[2]), seg[3]);
            return;
        }
        if (seg[0].equals("downloaddiff") && seg.length == 3) {
            get(r);
            downloadDiff(r, num(seg[1]), seg[2]);
            return;
        }
        if (seg[0].equals("dldata2") && seg.length == 4) {
            get(r);
            downloadData(r, num(seg[1]), num(seg[2]), seg[3]);
            return;
        }
        if (seg[0].equals("dl") && seg.length >= 6) {
            if (!r.method.equals("GET") && !r.method.equals("HEAD")) throw new Request.BadRequest("GET or HEAD only");
            serveFile(r, seg);
            return;
        }
        r.text(404, "404");
    }

    private static void get(Request r) {
        if (!r.method.equals("GET")) throw new Request.BadRequest("GET only");
    }

    private static void post(Request r) {
        if (!r.method.equals("POST")) throw new Request.BadRequest("POST only");
    }

    private static int num(String s) {
        return Request.parseInt(s, "path");
    }

    // ---------------------------------------------------------------- NodeApi (JSON)

    private String nodeList(Request r) {
        int page = r.integer("page"), category = r.integer("category"), order = r.integer("order");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            List<Store.App> list = store.category(category, uid);
            if (list == null) throw new Request.BadRequest("unknown category " + category);
            Store.sort(list, order, uid);
            return store.nodes(Store.page(list, page), uid);
        }
    }

    private String nodeById(Request r) {
        int id = r.integer("id"), pnode = r.integer("pnode");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            return oneNode(store.apps.get(id), pnode, uid);
        }
    }

    private String nodeByPackage(Request r) {
        String pkg = r.text("package");
        int pnode = r.integer("pnode");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            return oneNode(store.byPackage(pkg), pnode, uid);
        }
    }

    private String oneNode(Store.App a, int pnode, int uid) {
        if (a == null) return Store.notFound();
        if (pnode == 0) return store.node(a, null, uid);
        Store.Variant v = store.variants.get(pnode);
        if (v == null || v.app != a) return Store.notFound();
        return store.node(a, v, uid);
    }

    /**
     * Home rows: each node's "c" is its row key. 1000 = the user's bookmarks, 111/222 = promotion
     * cards, 99/98/101/100/103/102 = the catalog's lists, then the featured category's newest apps
     * under their own category (the app's row 0 takes every node with another key).
     */
    private String mainRows(Request r) {
        int nr = r.integer("nr");
        r.integer("show");
        if (nr < 1) throw new Request.BadRequest("nr must be positive");
        nr = Math.min(nr, 50);
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            for (Store.App a : first(store.category(Store.BOOKMARKED, uid), nr))
                items.add(store.node(a, null, uid, Store.BOOKMARKED, a.nid));
            for (String[] promo : store.promos) items.add(Store.promo(promo));
            for (int row : Store.LIST_ROWS) {
                List<Store.App> list = store.category(row, uid);
                Store.sort(list, 0, uid);
                for (Store.App a : first(list, nr)) items.add(store.node(a, null, uid, row, a.nid));
            }
            List<Store.App> featured = store.category(store.featuredCategory, uid);
            if (featured != null) {
                Store.sort(featured, 0, uid);
                for (Store.App a : first(featured, nr)) items.add(store.node(a, null, uid));
            }
        }
        return Json.array(items);
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.size() <= n ? l : l.subList(0, n);
    }

    private String search(Request r) {
        int page = r.integer("page");
        String keyword = r.text("keyword");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            List<Store.App> list = store.search(keyword);
            Store.sort(list, 1, uid);
            return store.nodes(Store.page(list, page), uid);
        }
    }

    private String slides(Request r) {
        r.str("uKey");
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            for (String[] s : store.slides)
                items.add(new Json.Obj().put("i", Integer.parseInt(s[0])).put("c", s[1]).put("b", s[2]).toString());
        }
        return Json.array(items);
    }

    /** update.php: app = [{"n":package,"vc":versionCode},...]; answers the newer catalog nodes. */
    private String updates(Request r) {
        String app = r.str("app");
        int platform = r.integer("platform");
        Object parsed;
        try {
            parsed = Json.parse(app);
        } catch (IllegalArgumentException e) {
            throw new Request.BadRequest("app is not JSON: " + e.getMessage());
        }
        if (!(parsed instanceof List)) throw new Request.BadRequest("app must be a JSON array");
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            for (Object o : (List<?>) parsed) {
                if (!(o instanceof Map)) throw new Request.BadRequest("app items must be objects");
                Object n = ((Map<?, ?>) o).get("n"), vc = ((Map<?, ?>) o).get("vc");
                if (!(n instanceof String) || !(vc instanceof Double)) throw new Request.BadRequest("item needs n and vc");
                Store.App a = store.byPackage((String) n);
                if (a != null && a.versionCode > (Double) vc && a.platform <= platform)
                    items.add(store.node(a, null, uid));
            }
        }
        return Json.array(items);
    }

    /** Related rows, "c" = row: 1 same developer, 2 same category, 3 the catalog's related apps. */
    private String similar(Request r) {
        int category = r.integer("category"), nid = r.integer("nid");
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            Store.App self = store.apps.get(nid);
            if (self == null) return "[]";
            List<Store.App> dev = store.byDeveloper(self.dev.name);
            dev.remove(self);
            Store.sort(dev, 1, uid);
            for (Store.App a : first(dev, 10)) items.add(store.node(a, null, uid, 1, a.nid));
            List<Store.App> same = store.category(store.isReal(category) ? category : self.category, uid);
            same.remove(self);
            Store.sort(same, 1, uid);
            for (Store.App a : first(same, 10)) items.add(store.node(a, null, uid, 2, a.nid));
            for (int id : self.related) {
                Store.App a = store.apps.get(id);
                if (a != null && a != self) items.add(store.node(a, null, uid, 3, a.nid));
            }
        }
        return Json.array(items);
    }

    private String developer(Request r) {
        String name = r.text("developer");
        int page = r.integer("page");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            List<Store.App> list = store.byDeveloper(name);
            Store.sort(list, 0, uid);
            return store.nodes(Store.page(list, page), uid);
        }
    }

    /**
     * The other versions of an app: the main one (ni 0) and each variant (ni = its pnode id),
     * leaving out the one shown (pnode). The app opens a row with pnode = the row's ni.
     */
    private String versions(Request r) {
        int nid = r.integer("nid"), pnode = r.integer("pnode");
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            Store.App a = store.apps.get(nid);
            if (a == null || a.variants.isEmpty()) return "[]";
            if (pnode != 0) items.add(store.node(a, null, uid, a.category, 0));
            for (Store.Variant v : a.variants)
                if (v.id != pnode) items.add(store.node(a, v, uid, a.category, v.id));
        }
        return Json.array(items);
    }

    private String comments(Request r) {
        int nid = r.integer("id"), page = r.integer("page");
        List<String> items = new ArrayList<String>();
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            for (Store.Comment c : Store.page(store.commentsOf(nid), page)) items.add(store.comment(c, uid));
        }
        return Json.array(items);
    }

    // ---------------------------------------------------------------- PlazzaApi (text)

    /** "1" now bookmarked, "2" bookmark removed, "0" guest or unknown app. */
    private String bookmark(Request r) {
        int nid = r.integer("nid");
        synchronized (store) {
            Store.User u = store.user(store.userOf(r.str("uKey")));
            if (u == null || !store.apps.containsKey(nid)) return "0";
            if (u.bookmarks.remove(nid)) return "2";
            u.bookmarks.add(nid);
            return "1";
        }
    }

    private String bought(Request r) {
        int nid = r.integer("nid");
        synchronized (store) {
            if (!store.apps.containsKey(nid)) throw new Request.BadRequest("unknown nid " + nid);
            return store.bought(store.userOf(r.str("uKey")), nid) ? "1" : "0";
        }
    }

    private String vip(Request r) {
        synchronized (store) {
            return store.vip(store.userOf(r.str("uKey"))) ? "1" : "0";
        }
    }

    /** "1" stored; "0" guest or unknown app. rate is "x.y", 0..5. */
    private String newComment(Request r) {
        int nid = r.integer("nid");
        String body = r.text("comment");
        float rate;
        try {
            rate = Float.parseFloat(r.str("rate").trim());
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("rate is not a number");
        }
        if (!(rate >= 0 && rate <= 5)) throw new Request.BadRequest("rate must be 0..5");
        synchronized (store) {
            Store.User u = store.user(store.userOf(r.str("uKey")));
            Store.App a = store.apps.get(nid);
            if (u == null || a == null) return "0";
            Store.Comment c = new Store.Comment();
            c.id = store.nextComment++;
            c.nid = nid;
            c.name = u.name;
            c.body = body.trim();
            c.date = System.currentTimeMillis() / 1000;
            c.vote = Math.round(rate);
            c.version = r.opt("version") == null ? "" : r.opt("version");
            c.net = r.opt("net") == null ? "" : r.opt("net");
            c.gadget = r.opt("gadget") == null ? "" : r.opt("gadget");
            c.plazza = r.opt("plazza") == null ? "" : r.opt("plazza");
            store.comments.add(c);
            if (c.vote >= 1) a.stars[c.vote - 1]++;
            return "1";
        }
    }

    private String inApp(Request r) {
        String descr = r.text("descr");
        int type = r.integer("type"), nid = r.integer("nid");
        synchronized (store) {
            Store.User u = store.user(store.userOf(r.str("uKey")));
            if (u == null || !store.apps.containsKey(nid)) return "0";
            store.inAppMessages.add(Store.fields("uid", "" + u.uid, "nid", "" + nid, "type", "" + type,
                    "descr", descr, "imei", r.opt("imei")));
            return "1";
        }
    }

    /** "plazza<uid>" success, "1" blocked, "0" unknown user or wrong password. */
    private String login(Request r) {
        String name = r.str("username"), password = r.str("password");
        synchronized (store) {
            Store.User u = store.userByName(name);
            if (u == null || !u.password.equals(password)) return "0";
            if (r.opt("imei") != null) u.imei = r.opt("imei"); // a blocked user's device is refused at register.php
            if (u.blocked) return "1";
            return "plazza" + u.uid;
        }
    }

    /** "plazza<uid>" success, "1" device blocked, "0" user name or e-mail taken. */
    private String register(Request r) {
        String name = r.str("username"), password = r.str("password"), email = r.str("email");
        if (name.trim().length() < 3 || name.trim().length() > 10) throw new Request.BadRequest("username 3..10");
        if (password.trim().length() < 6) throw new Request.BadRequest("password too short");
        if (!MAIL.matcher(email.trim()).matches()) throw new Request.BadRequest("bad email");
        synchronized (store) {
            if (store.deviceBlocked(r.opt("imei"))) return "1";
            if (store.userByName(name) != null || store.userByEmail(email) != null) return "0";
            return "plazza" + store.register(name, password, email, r.opt("imei")).uid;
        }
    }

    /** "1" changed, "0" old password wrong, "2" not a user. */
    private String password(Request r) {
        String old = r.str("old"), neu = r.str("new");
        if (neu.trim().length() < 6) throw new Request.BadRequest("new password too short");
        synchronized (store) {
            Store.User u = store.user(store.userOf(r.str("uKey")));
            if (u == null) return "2";
            if (!u.password.equals(old)) return "0";
            u.password = neu;
            return "1";
        }
    }

    /** "1" a new password was "mailed" (see sentMails()), "0" no user with that e-mail. */
    private String forget(Request r) {
        String email = r.text("email");
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) return "0";
            u.password = "reset" + (1000 + store.sentMails.size());
            store.sentMails.add(Store.fields("to", u.email, "username", u.name, "password", u.password));
            return "1";
        }
    }

    /** "1" received, "2" attachment over 2,000,000 bytes, "3" attachment not an image. */
    private String support(Request r) {
        String body = r.text("body"), mail = r.text("mail");
        String uKey = r.str("uKey");
        Request.Part data = r.parts.get("data");
        if (data != null && data.fileName == null) data = null;
        if (data != null && data.data.length > MAX_IMAGE) return "2";
        if (data != null && !isImage(data.data)) return "3";
        synchronized (store) {
            int uid = store.userOf(uKey);
            store.supportPosts.add(Store.fields("uid", "" + uid, "mail", mail, "body", body, "imei", r.opt("imei"),
                    "attachment", data == null ? "" : data.fileName,
                    "attachmentSize", data == null ? "0" : "" + data.data.length));
        }
        return "1";
    }

    private static boolean isImage(byte[] b) {
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return true;
        if (b.length >= 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return true;
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return true;
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return true;
        return b.length >= 2 && b[0] == 'B' && b[1] == 'M';
    }

    /** "1" counted, "0" guest, unknown comment or already voted. point is 1 or -1. */
    private String vote(Request r) {
        int id = r.integer("id"), point = r.integer("point");
        if (point != 1 && point != -1) throw new Request.BadRequest("point must be 1 or -1");
        synchronized (store) {
            int uid = store.userOf(r.str("uKey"));
            Store.Comment c = store.commentById(id);
            if (uid == 0 || c == null || c.votesBy.containsKey(uid)) return "0";
            c.votesBy.put(uid, point);
            if (point > 0) c.up++;
            else c.down++;
            return "1";
        }
    }

    // ---------------------------------------------------------------- downloads

    /** Entitlement by the uid in the path: a guest ("0") gets free main versions only. */
    private int pathUser(String uid) {
        synchronized (store) {
            return store.userOf(uid);
        }
    }

    private void downloadApk(Request r, int nid, int pnode, String uidText) throws IOException {
        int uid = pathUser(uidText);
        Store.App a;
        Store.Variant v = null;
        synchronized (store) {
            a = store.apps.get(nid);
            if (a != null && pnode != 0) {
                v = store.variants.get(pnode);
                if (v == null || v.app != a) a = null;
            }
            if (a == null) {
                r.text(404, "0");
                return;
            }
            if (!store.mayDownload(uid, a, v)) {
                r.text(403, "0");
                return;
            }
            a.downloads++;
        }
        int vc = v == null ? a.versionCode : v.versionCode;
        byte[] file = apkOf(a, v, vc);
        r.text(200, fileUrl(r, "apk", a, pnode, vc, uidText, "apk") + "," + file.length);
    }

    private void downloadDiff(Request r, int nid, String uidText) throws IOException {
        int uid = pathUser(uidText);
        Store.App a;
        synchronized (store) {
            a = store.apps.get(nid);
            if (a == null || a.previousCode <= 0) {
                r.text(404, "0");
                return;
            }
            if (!store.mayDownload(uid, a, null)) {
                r.text(403, "0");
                return;
            }
            a.downloads++;
        }
        r.text(200, fileUrl(r, "diff", a, 0, a.versionCode, uidText, "piff") + "," + patch(a).length);
    }

    private void downloadData(Request r, int nid, int pnode, String uidText) throws IOException {
        int uid = pathUser(uidText);
        Store.App a;
        Store.Variant v = null;
        synchronized (store) {
            a = store.apps.get(nid);
            if (a != null && pnode != 0) {
                v = store.variants.get(pnode);
                if (v == null || v.app != a) a = null;
            }
            if (a == null || a.data <= 1) {
                r.text(404, "0");
                return;
            }
            if (!store.mayDownloadData(uid, a)) {
                r.text(403, "0");
                return;
            }
        }
        int vc = v == null ? a.versionCode : v.versionCode;
        r.text(200, fileUrl(r, "data", a, pnode, vc, uidText, "zip") + "," + dataOf(a, pnode, vc).length);
    }

    /** A URL on this same server, built from the request's Host header. */
    private static String fileUrl(Request r, String kind, Store.App a, int pnode, int vc, String uid, String ext) {
        String host = r.header("Host");
        if (host == null || host.trim().isEmpty())
            host = "127.0.0.1:" + r.exchange.getLocalAddress().getPort();
        return "http://" + host.trim() + "/dl/" + kind + "/" + a.nid + "/" + pnode + "/" + vc + "/" + uid
                + "/appstore.example." + a.pkg + "." + vc + "." + pnode + "." + ext;
    }

    private static byte[] apkOf(Store.App a, Store.Variant v, int vc) {
        if (v != null) return FILES.apk(a.pkg, v.id, v.versionCode, v.version, v.size);
        if (vc == a.versionCode) return FILES.apk(a.pkg, 0, a.versionCode, a.version, a.size);
        return FILES.apk(a.pkg, 0, a.previousCode, "", a.oldSize()); // the previous version
    }

    private static byte[] patch(Store.App a) {
        return FILES.patch(a.pkg, a.previousCode, a.oldSize(), a.versionCode, a.version, a.size);
    }

    private static byte[] dataOf(Store.App a, int pnode, int vc) {
        return FILES.dataZip(a.pkg, pnode, vc, a.dataType, a.data);
    }

    /**
     * /dl/{apk|diff|data}/{nid}/{pnode}/{versionCode}/{uid}/{name}. The APK path also serves the
     * previous version (versionCode = the node's "pv"), the file a patch applies to. Answers
     * with Content-Length and honours a single Range (206, or 416 when out of bounds).
     */
    private void serveFile(Request r, String[] seg) throws IOException {
        String kind = seg[1];
        int nid = num(seg[2]), pnode = num(seg[3]), vc = num(seg[4]);
        int uid = pathUser(seg[5]);
        Store.App a;
        Store.Variant v = null;
        byte[] file = null;
        String type = "application/octet-stream";
        synchronized (store) {
            a = store.apps.get(nid);
            if (a != null && pnode != 0) {
                v = store.variants.get(pnode);
                if (v == null || v.app != a) a = null;
            }
            if (a == null) {
                r.text(404, "404");
                return;
            }
            boolean allowed = kind.equals("data") ? store.mayDownloadData(uid, a) : store.mayDownload(uid, a, v);
            if (!allowed) {
                r.text(403, "403");
                return;
            }
        }
        if (kind.equals("apk")) {
            int current = v == null ? a.versionCode : v.versionCode;
            if (vc == current || (v == null && vc == a.previousCode && vc > 0)) file = apkOf(a, v, vc);
            type = "application/vnd.android.package-archive";
        } else if (kind.equals("diff")) {
            if (v == null && vc == a.versionCode && a.previousCode > 0) file = patch(a);
        } else if (kind.equals("data")) {
            if (a.data > 1 && vc == (v == null ? a.versionCode : v.versionCode)) file = dataOf(a, pnode, vc);
            type = "application/zip";
        }
        if (file == null) {
            r.text(404, "404");
            return;
        }
        sendRange(r, file, type, "\"" + kind + "-" + nid + "-" + pnode + "-" + vc + "-" + file.length + "\"");
    }

    private static void sendRange(Request r, byte[] file, String type, String etag) throws IOException {
        long total = file.length;
        long start = 0, end = total - 1;
        int status = 200;
        HttpExchange x = r.exchange;
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        x.getResponseHeaders().set("ETag", etag);
        x.getResponseHeaders().set("Last-Modified", "Wed, 01 Jan 2020 12:00:00 GMT");
        String range = r.header("Range");
        String ifRange = r.header("If-Range");
        if (ifRange != null && ifRange.startsWith("\"") && !ifRange.equals(etag)) range = null;
        if (range != null && range.trim().startsWith("bytes=") && !range.contains(",")) {
            String spec = range.trim().substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash < 0) throw new NumberFormatException();
                if (dash == 0) {
                    long n = Long.parseLong(spec.substring(1).trim());
                    start = n >= total ? 0 : total - n;
                    if (n == 0) start = total;
                } else {
                    start = Long.parseLong(spec.substring(0, dash).trim());
                    if (dash < spec.length() - 1) end = Math.min(total - 1, Long.parseLong(spec.substring(dash + 1).trim()));
                }
                if (start >= total || start > end) {
                    x.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    r.text(416, "416");
                    return;
                }
                status = 206;
                x.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
            } catch (NumberFormatException e) {
                start = 0;
                end = total - 1; // a range we cannot read: the whole file
            }
        }
        long length = end - start + 1;
        if (r.method.equals("HEAD")) {
            x.getResponseHeaders().set("Content-Length", Long.toString(length));
            x.sendResponseHeaders(status, -1);
            x.close();
            return;
        }
        x.sendResponseHeaders(status, length);
        OutputStream out = x.getResponseBody();
        try {
            for (long p = start; p <= end; p += 65536) out.write(file, (int) p, (int) Math.min(65536, end - p + 1));
        } finally {
            out.close();
            x.close();
        }
    }
}
