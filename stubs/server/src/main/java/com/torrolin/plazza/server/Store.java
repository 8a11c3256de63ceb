/*
 * Stand-in for the store's server: not the real service. Part of a small local replacement
 * (JDK only) that answers the app's API on 127.0.0.1 for runs and tests.
 */
package com.torrolin.plazza.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The catalog read from the data file and the state kept in memory (users, bookmarks,
 * purchases, VIP, comments and their votes, in-app messages, support posts, sent mails).
 * Every public-facing method is synchronized on this object. Node JSON uses the app's
 * model keys (model/Node.java, Comment.java, Slide.java).
 */
final class Store {
    static final int PAGE_SIZE = 10; // the app's list and comment callbacks stop below 10 items

    // virtual category ids, as the app's AppConfig names them
    static final int BOOKMARKED = 1000;
    static final int BOUGHT = 990;
    static final int ALL_NEW = 10000;
    static final int NEW_APPS = 104;
    static final int NEW_GAMES = 105;
    static final int WITH_VERSIONS = 106;
    static final int[] LIST_ROWS = {99, 98, 101, 100, 103, 102};
    static final int[] PROMO_ROWS = {111, 222};
    static final int DEVELOPER = 10101; // the app sends this one to dev_node.php, never to node.php

    static final class Dev {
        String key, name, web, tel, email;
    }

    static final class Variant {
        App app;
        int id, versionCode, size, platform;
        String variant, version, arch;
    }

    static final class App {
        int nid, category, versionCode, previousCode, size, price, downloads, time, platform, data, dataType,
                esra, root, widget, images;
        String pkg, title, descr, changeLog, permission, version, trailer, arch;
        Dev dev;
        final int[] stars = new int[5];
        final List<Integer> lists = new ArrayList<Integer>();
        final List<Integer> related = new ArrayList<Integer>();
        final List<Variant> variants = new ArrayList<Variant>();

        int oldSize() {
            return size - size / 10;
        }
    }

    static final class Comment {
        int id, nid, vote, up, down;
        long date;
        String name, body, net, version, gadget, plazza;
        final Map<Integer, Integer> votesBy = new HashMap<Integer, Integer>();
    }

    static final class User {
        int uid;
        String name, password, email, imei = "";
        boolean blocked, vip;
        final Set<Integer> bought = new LinkedHashSet<Integer>();
        final Set<Integer> bookmarks = new LinkedHashSet<Integer>();
    }

    final Map<Integer, App> apps = new LinkedHashMap<Integer, App>();
    final Map<Integer, Variant> variants = new HashMap<Integer, Variant>();
    final Map<String, Dev> devs = new HashMap<String, Dev>();
    final Map<Integer, Set<Integer>> groups = new HashMap<Integer, Set<Integer>>();
    final List<String[]> slides = new ArrayList<String[]>(); // id, callback, background
    final List<String[]> promos = new ArrayList<String[]>(); // row, nid, icon key, link
    final List<Comment> comments = new ArrayList<Comment>();
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    int featuredCategory;
    int nextUid = 1001;
    int nextComment = 1;
    boolean storeUpdate;

    /** Kept for tests to read: one map of fields per message. */
    final List<Map<String, String>> inAppMessages = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> supportPosts = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> sentMails = new ArrayList<Map<String, String>>();

    /** Patch sizes for the "ds" key, filled by the server after loading. */
    final Map<Integer, Integer> diffSizes = new HashMap<Integer, Integer>();

    // ---------------------------------------------------------------- data file

    /**
     * Reads the data file: records start with a line "[kind]"; each further line holds
     * key=value pairs, several on one line separated by " | "; '#' starts a comment line.
     */
    static Store load(InputStream in) throws IOException {
        Store s = new Store();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, Request.UTF8));
        List<Object[]> records = new ArrayList<Object[]>();
        Map<String, String> current = null;
        String line;
        int lineNo = 0;
        while ((line = r.readLine()) != null) {
            lineNo++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new LinkedHashMap<String, String>();
                records.add(new Object[]{line.substring(1, line.length() - 1).trim(), current});
                continue;
            }
            if (current == null) throw new IOException("line " + lineNo + ": no record started");
            for (String pair : line.split(" \\| ")) {
                int eq = pair.indexOf('=');
                if (eq < 0) throw new IOException("line " + lineNo + ": expected key=value");
                current.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        r.close();
        // developers first, so that apps can refer to them in any order
        for (Object[] rec : records) {
            @SuppressWarnings("unchecked") Map<String, String> f = (Map<String, String>) rec[1];
            if (rec[0].equals("dev")) {
                Dev d = new Dev();
                d.key = need(f, "key");
                d.name = need(f, "name");
                d.web = get(f, "web", "");
                d.tel = get(f, "tel", "");
                d.email = get(f, "email", "");
                s.devs.put(d.key, d);
            }
        }
        for (Object[] rec : records) {
            String kind = (String) rec[0];
            @SuppressWarnings("unchecked") Map<String, String> f = (Map<String, String>) rec[1];
            if (kind.equals("app")) s.addApp(f);
            else if (kind.equals("variant")) s.addVariant(f);
            else if (kind.equals("comment")) s.addComment(f);
            else if (kind.equals("user")) s.addUser(f);
            else if (kind.equals("slide")) s.slides.add(new String[]{need(f, "i"), need(f, "c"), need(f, "b")});
            else if (kind.equals("promo"))
                s.promos.add(new String[]{need(f, "row"), get(f, "ni", "0"), need(f, "i"), need(f, "t")});
            else if (kind.equals("group")) s.groups.put(num(f, "id", 0), new LinkedHashSet<Integer>(ints(need(f, "categories"))));
            else if (kind.equals("home")) s.featuredCategory = num(f, "featured", 0);
            else if (!kind.equals("dev")) throw new IOException("unknown record [" + kind + "]");
        }
        return s;
    }

    private void addApp(Map<String, String> f) throws IOException {
        App a = new App();
        a.nid = num(f, "ni", 0);
        if (a.nid <= 1 || apps.containsKey(a.nid)) throw new IOException("bad or repeated ni " + a.nid);
        a.pkg = need(f, "n");
        a.title = need(f, "t");
        a.category = num(f, "c", 0);
        a.version = need(f, "vs");
        a.versionCode = num(f, "vc", 1);
        a.previousCode = num(f, "pv", 0);
        a.size = num(f, "s", 100000);
        a.price = num(f, "pr", 0);
        a.downloads = num(f, "dl", 0);
        a.time = num(f, "a", 1700000000);
        a.platform = num(f, "pf", 16);
        a.data = num(f, "dt", 0);
        a.dataType = num(f, "l", 0);
        a.esra = num(f, "q", 3);
        a.root = num(f, "r", 0);
        a.widget = num(f, "w", 0);
        a.images = num(f, "imgs", 3);
        a.descr = get(f, "d", a.title);
        a.changeLog = get(f, "cl", "Bug fixes and small improvements.");
        a.permission = get(f, "p", "");
        a.trailer = get(f, "e", "");
        a.arch = get(f, "h", "");
        a.dev = devs.get(need(f, "dev"));
        if (a.dev == null) throw new IOException("unknown dev for " + a.pkg);
        List<Integer> votes = ints(get(f, "votes", "0,0,0,0,0"));
        for (int i = 0; i < 5 && i < votes.size(); i++) a.stars[i] = votes.get(i);
        a.lists.addAll(ints(get(f, "lists", "")));
        a.related.addAll(ints(get(f, "related", "")));
        apps.put(a.nid, a);
    }

    private void addVariant(Map<String, String> f) throws IOException {
        App a = apps.get(num(f, "parent", 0));
        if (a == null) throw new IOException("variant without parent");
        Variant v = new Variant();
        v.app = a;
        v.id = num(f, "ni", 0);
        if (v.id <= 1 || variants.containsKey(v.id) || apps.containsKey(v.id))
            throw new IOException("bad or repeated variant ni " + v.id);
        v.variant = need(f, "va");
        v.version = get(f, "vs", a.version);
        v.versionCode = num(f, "vc", a.versionCode);
        v.size = num(f, "s", a.size);
        v.platform = num(f, "pf", a.platform);
        v.arch = get(f, "h", a.arch);
        a.variants.add(v);
        variants.put(v.id, v);
    }

    private void addComment(Map<String, String> f) throws IOException {
        Comment c = new Comment();
        c.id = nextComment++;
        c.nid = num(f, "nid", 0);
        if (!apps.containsKey(c.nid)) throw new IOException("comment for unknown app " + c.nid);
        c.name = need(f, "n");
        c.date = num(f, "d", 1700000000);
        c.vote = num(f, "v", 5);
        c.up = num(f, "u", 0);
        c.down = num(f, "w", 0);
        c.version = get(f, "r", "");
        c.net = get(f, "e", "");
        c.gadget = get(f, "g", "");
        c.plazza = get(f, "p", "");
        c.body = need(f, "b");
        comments.add(c);
    }

    private void addUser(Map<String, String> f) throws IOException {
        User u = new User();
        u.uid = num(f, "uid", nextUid);
        u.name = need(f, "u");
        u.password = need(f, "p");
        u.email = need(f, "e");
        u.blocked = num(f, "blocked", 0) == 1;
        users.put(u.uid, u);
        nextUid = Math.max(nextUid, u.uid + 1);
    }

    private static String need(Map<String, String> f, String k) throws IOException {
        String v = f.get(k);
        if (v == null) throw new IOException("record " + f + " lacks " + k);
        return v;
    }

    private static String get(Map<String, String> f, String k, String def) {
        String v = f.get(k);
        return v == null ? def : v;
    }

    private static int num(Map<String, String> f, String k, int def) throws IOException {
        String v = f.get(k);
        if (v == null) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new IOException("not a number: " + k + "=" + v);
        }
    }

    private static List<Integer> ints(String csv) {
        List<Integer> l = new ArrayList<Integer>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) l.add(Integer.parseInt(p.trim()));
        return l;
    }

    // ---------------------------------------------------------------- users

    /** 0 for a guest ("0", empty) or an id that no user holds. */
    synchronized int userOf(String uKey) {
        if (uKey == null || uKey.trim().isEmpty()) return 0;
        int uid = Request.parseInt(uKey, "uKey");
        return users.containsKey(uid) ? uid : 0;
    }

    synchronized User user(int uid) {
        return users.get(uid);
    }

    synchronized User userByName(String name) {
        for (User u : users.values()) if (u.name.equalsIgnoreCase(name.trim())) return u;
        return null;
    }

    synchronized User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    synchronized boolean bought(int uid, int nid) {
        User u = users.get(uid);
        return u != null && u.bought.contains(nid);
    }

    synchronized boolean vip(int uid) {
        User u = users.get(uid);
        return u != null && u.vip;
    }

    // ---------------------------------------------------------------- prices and rules

    /** The app's Node.price(): a variant not starting with "0" costs 19990, otherwise pr. */
    static int price(App a, Variant v) {
        if (v != null && !v.variant.trim().isEmpty() && !v.variant.startsWith("0")) return 19990;
        return a.price;
    }

    /** May this user download this APK (pnode 0 = main version)? Paid needs bought; a free variant needs VIP. */
    synchronized boolean mayDownload(int uid, App a, Variant v) {
        if (price(a, v) > 0) return bought(uid, a.nid);
        return v == null || vip(uid) || bought(uid, a.nid);
    }

    /** Data of a paid app needs the purchase; data of a free app needs VIP (the app's own checks). */
    synchronized boolean mayDownloadData(int uid, App a) {
        return a.price > 0 ? bought(uid, a.nid) : vip(uid) || bought(uid, a.nid);
    }

    // ---------------------------------------------------------------- lists

    /** A category of the games (0) or apps (20) group, as opposed to a list or a virtual id. */
    synchronized boolean isReal(int id) {
        for (Set<Integer> g : groups.values()) if (g.contains(id)) return true;
        return false;
    }

    /** Apps of a category id, or null for an id this store does not know. */
    synchronized List<App> category(int id, int uid) {
        List<App> out = new ArrayList<App>();
        Set<Integer> games = groups.get(0), others = groups.get(20);
        boolean real = (games != null && games.contains(id)) || (others != null && others.contains(id));
        if (id == BOOKMARKED || id == BOUGHT) {
            User u = users.get(uid);
            if (u != null) {
                List<Integer> ids = new ArrayList<Integer>(id == BOOKMARKED ? u.bookmarks : u.bought);
                Collections.reverse(ids); // newest first
                for (int nid : ids) if (apps.containsKey(nid)) out.add(apps.get(nid));
            }
            return out;
        }
        boolean listRow = false;
        for (int r : LIST_ROWS) listRow |= r == id;
        if (!real && !listRow && id != ALL_NEW && id != NEW_APPS && id != NEW_GAMES && id != WITH_VERSIONS)
            return null;
        for (App a : apps.values()) {
            boolean in;
            if (real) in = a.category == id;
            else if (listRow) in = a.lists.contains(id);
            else if (id == NEW_APPS) in = others != null && others.contains(a.category);
            else if (id == NEW_GAMES) in = games != null && games.contains(a.category);
            else if (id == WITH_VERSIONS) in = !a.variants.isEmpty();
            else in = true;
            if (in) out.add(a);
        }
        return out;
    }

    /** order: 0 latest, 1 best rated, 2 most downloaded, 3 "for you" (a fixed mix per user). */
    static void sort(List<App> list, int order, final int uid) {
        Comparator<App> c;
        switch (order) {
            case 0:
                c = (x, y) -> x.time != y.time ? Integer.compare(y.time, x.time) : Integer.compare(y.nid, x.nid);
                break;
            case 1:
                c = (x, y) -> {
                    int r = Float.compare(average(y), average(x));
                    return r != 0 ? r : Integer.compare(count(y), count(x));
                };
                break;
            case 2:
                c = (x, y) -> Integer.compare(y.downloads, x.downloads);
                break;
            case 3:
                c = (x, y) -> Long.compare(mix(x.nid, uid), mix(y.nid, uid));
                break;
            default:
                throw new Request.BadRequest("order must be 0..3");
        }
        Collections.sort(list, c);
    }

    private static long mix(int nid, int uid) {
        long h = (nid * 0x9E3779B97F4A7C15L) ^ (uid * 0xC2B2AE3D27D4EB4FL);
        return (h ^ (h >>> 29)) & 0x7fffffffffffL;
    }

    static <T> List<T> page(List<T> list, int page) {
        if (page < 1) throw new Request.BadRequest("page starts at 1");
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<T>();
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    synchronized List<App> search(String keyword) {
        String[] terms = keyword.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<App> out = new ArrayList<App>();
        for (App a : apps.values()) {
            String hay = (a.title + " " + a.pkg + " " + a.dev.name + " " + a.descr).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String t : terms) all &= hay.contains(t);
            if (all) out.add(a);
        }
        return out;
    }

    synchronized List<App> byDeveloper(String name) {
        List<App> out = new ArrayList<App>();
        for (App a : apps.values()) if (a.dev.name.equalsIgnoreCase(name.trim())) out.add(a);
        return out;
    }

    synchronized App byPackage(String pkg) {
        for (App a : apps.values()) if (a.pkg.equals(pkg.trim())) return a;
        return null;
    }

    // ---------------------------------------------------------------- JSON

    static float average(App a) {
        int n = count(a);
        if (n == 0) return 0f;
        int sum = 0;
        for (int i = 0; i < 5; i++) sum += (i + 1) * a.stars[i];
        return Math.round(10f * sum / n) / 10f;
    }

    static int count(App a) {
        int n = 0;
        for (int s : a.stars) n += s;
        return n;
    }

    /** The not-found node: nid 1, which the app's detail callback reads as "no such app". */
    static String notFound() {
        return new Json.Obj().put("ni", 1).put("t", "").put("n", "").put("s", "0").put("va", "").toString();
    }

    synchronized String node(App a, Variant v, int uid) {
        return node(a, v, uid, a.category, a.nid);
    }

    /**
     * One node. category overrides "c" (home rows and the related rows carry their row key there);
     * nid overrides "ni" (the versions list carries each version's pnode id there).
     */
    synchronized String node(App a, Variant v, int uid, int category, int nid) {
        User u = users.get(uid);
        int ds = v == null && a.previousCode > 0 && diffSizes.containsKey(a.nid) ? diffSizes.get(a.nid) : 0;
        Json.Obj o = new Json.Obj()
                .put("ni", nid)
                .put("v", average(a))
                .put("v1", a.stars[0]).put("v2", a.stars[1]).put("v3", a.stars[2]).put("v4", a.stars[3]).put("v5", a.stars[4])
                .put("mv", count(a))
                .put("vs", v == null ? a.version : v.version)
                .put("s", Integer.toString(v == null ? a.size : v.size))
                .put("n", a.pkg)
                .put("t", a.title)
                .put("d", a.descr)
                .put("cl", a.changeLog)
                .put("i", a.pkg + ".png")
                .put("r", a.root)
                .put("w", a.widget)
                .put("dt", a.data);
        String[] imageKeys = {"i1", "i2", "i3", "i4", "i5", "i6", "i7", "i8", "i9", "i0"};
        for (int i = 0; i < 10; i++) o.put(imageKeys[i], i < a.images ? a.pkg + "_" + (i + 1) + ".jpg" : "");
        o.put("ds", ds)
                .put("pv", v == null ? a.previousCode : 0)
                .put("vc", v == null ? a.versionCode : v.versionCode)
                .put("c", category)
                .put("dl", a.downloads)
                .put("p", a.permission)
                .put("pf", v == null ? a.platform : v.platform)
                .put("pn", a.dev.name)
                .put("pw", a.dev.web)
                .put("pt", a.dev.tel)
                .put("pe", a.dev.email)
                .put("pr", a.price)
                .put("k", u != null && u.bookmarks.contains(a.nid) ? 1 : 0)
                .put("b", u != null && u.bought.contains(a.nid) ? 1 : 0)
                .put("l", a.dataType)
                .put("a", a.time)
                .put("o", v == null ? 0 : v.id)
                .put("e", a.trailer)
                .put("q", a.esra)
                .put("h", v == null ? a.arch : v.arch)
                .put("va", v == null ? "0" : v.variant);
        return o.toString();
    }

    /** A promotion card of home rows 111/222: "i" is the banner key, "t" the link the card opens. */
    static String promo(String[] p) {
        Json.Obj o = new Json.Obj()
                .put("ni", Integer.parseInt(p[1]))
                .put("t", p[3])
                .put("i", p[2])
                .put("c", Integer.parseInt(p[0]))
                .put("s", "0")
                .put("va", "0");
        for (String k : new String[]{"vs", "n", "d", "cl", "p", "pn", "pw", "pt", "pe", "e", "h",
                "i1", "i2", "i3", "i4", "i5", "i6", "i7", "i8", "i9", "i0"})
            o.put(k, "");
        return o.toString();
    }

    synchronized String nodes(List<App> list, int uid) {
        List<String> items = new ArrayList<String>();
        for (App a : list) items.add(node(a, null, uid));
        return Json.array(items);
    }

    synchronized String comment(Comment c, int uid) {
        Integer mine = c.votesBy.get(uid);
        return new Json.Obj()
                .put("i", c.id)
                .put("n", c.name)
                .put("d", Long.toString(c.date))
                .put("b", c.body)
                .put("v", c.vote)
                .put("m", uid == 0 || mine == null ? 0 : mine)
                .put("u", c.up)
                .put("w", c.down)
                .put("e", c.net)
                .put("r", c.version)
                .put("g", c.gadget)
                .put("p", c.plazza)
                .toString();
    }

    /** Comments of an app, newest first. */
    synchronized List<Comment> commentsOf(int nid) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment c : comments) if (c.nid == nid) out.add(c);
        Collections.sort(out, (x, y) -> x.date != y.date ? Long.compare(y.date, x.date) : Integer.compare(y.id, x.id));
        return out;
    }

    synchronized Comment commentById(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    // ---------------------------------------------------------------- state changes

    synchronized User register(String name, String password, String email, String imei) {
        User u = new User();
        u.uid = nextUid++;
        u.name = name.trim();
        u.password = password;
        u.email = email.trim();
        u.imei = imei == null ? "" : imei;
        users.put(u.uid, u);
        return u;
    }

    synchronized boolean deviceBlocked(String imei) {
        if (imei == null || imei.isEmpty()) return false;
        for (User u : users.values()) if (u.blocked && imei.equals(u.imei)) return true;
        return false;
    }

    static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }
}
