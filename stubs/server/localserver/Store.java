// Replaces the app's server: a local stand-in for tests and tries. In-memory state seeded from
// stubs/server/seed.json, and the JSON views of it that the app's parsers read.
package localserver;

import static localserver.J.a;
import static localserver.J.arr;
import static localserver.J.b;
import static localserver.J.d;
import static localserver.J.dec;
import static localserver.J.l;
import static localserver.J.o;
import static localserver.J.obj;
import static localserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class Store {
    static final ThreadLocal<String> LANG = ThreadLocal.withInitial(() -> "sk");

    static String tr(String sk, String en) {
        return "en".equals(LANG.get()) ? en : sk;
    }

    static final String[] STATES = {"new", "accepted", "headingToShop", "inDelivery", "delivered"};

    final JsonObject seed;
    String base = "http://127.0.0.1";
    final Date started = new Date();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 5000;

    final Map<String, JsonObject> localities = new LinkedHashMap<>();
    final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> shopsBySef = new HashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, JsonObject> groceryCats = new HashMap<>();
    final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    final Map<Long, JsonObject> attrs = new HashMap<>();
    final Map<String, JsonObject> discounts = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> azetByDevice = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<String, String> deviceSecrets = new HashMap<>();
    final Map<String, List<Message>> deviceMessages = new HashMap<>();
    final Map<String, JsonObject> pushTokens = new HashMap<>();
    /** Pending "add a saved card" gateway visits: token → customer id. */
    final Map<String, Long> cardRequests = new HashMap<>();
    /** Everything sent in that has no other home (bug reports, restaurant tips, DSA reports, carrier ratings), newest last. */
    final List<JsonObject> received = new ArrayList<>();
    volatile Sms lastSms;
    /** Tests only: list pages of this many shops (0: the asked pageSize), and the scroll ids' generation. */
    volatile int pageSize, scrollGeneration;
    Consumer<Order> onOrderChange = o -> { };

    static final class User {
        long id;
        String phone, password, first = "", last = "", email = "", image, affiliate;
        int credits;
        final List<Address> addresses = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<String> coupons = new ArrayList<>();
        final Map<String, Date> usedCoupons = new LinkedHashMap<>();
        final List<JsonObject> creditLog = new ArrayList<>();
        final Map<String, JsonElement> settings = new HashMap<>();
    }

    static final class Address {
        long id;
        JsonObject loc;
        String spec, alias;
    }

    static final class Card {
        long id;
        String mask, alias, type;
        boolean main, dup;
    }

    static final class Message {
        String id;
        Date date = new Date();
        boolean read;
        String title, message, action;
        JsonObject params = new JsonObject();
    }

    static final class Cart {
        String hash, dev;
        long shop;
        Long user;
        final List<Item> items = new ArrayList<>();
        final List<String> codes = new ArrayList<>();
        final Map<Long, Integer> gifts = new HashMap<>();
        boolean credits, surcharge;
        int type = 1;
        Boolean age;
        JsonObject loc;
        Order order;
    }

    static final class Item {
        String id, note = "";
        long product;
        int qty;
        final Map<Long, Integer> attrs = new LinkedHashMap<>();
    }

    static final class Order {
        long id;
        String hash, cartHash, vs, dev, secret, name, last, phone, email, spec, deliverDue, reason;
        long shop;
        Long user;
        JsonObject cart, loc;
        int payment, creditsUsed, courier = -1;
        boolean paid, rememberCard, takeaway, upstairs, carrierRated;
        String state = "new";
        Date date = new Date(), eta;
        Review review;
        final List<String> coupons = new ArrayList<>();
    }

    static final class Sms {
        String hash, phone, code, purpose;
        boolean verified;
    }

    static final class Review {
        long id;
        long shop;
        Long order, user;
        String hash, name, content = "", response;
        Date date = new Date();
        double grade;
        int foodGrade, deliveryGrade, deliveryStatus = 2, deliveryTime;
        JsonObject products = new JsonObject();
        JsonArray food = new JsonArray();
    }

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonObject e : J.objs(seed, "localities")) localities.put(s(e, "name"), e);
        for (JsonObject g : J.objs(seed, "attributeGroups")) {
            groups.put(l(g, "id", 0), g);
            for (JsonElement i : arr(g, "items")) {
                i.getAsJsonObject().addProperty("_group", l(g, "id", 0));
                attrs.put(l(i.getAsJsonObject(), "id", 0), i.getAsJsonObject());
            }
        }
        for (JsonObject r : J.objs(seed, "restaurants")) {
            long id = l(r, "id", 0);
            shops.put(id, r);
            shopsBySef.put(s(r, "sef"), r);
            for (JsonElement c : arr(r, "categories")) {
                for (JsonElement p : arr(c.getAsJsonObject(), "products")) {
                    JsonObject po = p.getAsJsonObject();
                    po.addProperty("_shop", id);
                    po.addProperty("_cat", l(c.getAsJsonObject(), "id", 0));
                    products.put(l(po, "id", 0), po);
                }
            }
            for (JsonElement c : arr(r, "categoryList")) {
                JsonObject main = c.getAsJsonObject();
                for (JsonElement sub : arr(main, "sub")) {
                    sub.getAsJsonObject().addProperty("_main", l(main, "id", 0));
                    groceryCats.put(l(sub.getAsJsonObject(), "id", 0), sub.getAsJsonObject());
                }
            }
            for (JsonElement p : arr(r, "groceries")) {
                JsonObject po = p.getAsJsonObject();
                po.addProperty("_shop", id);
                po.addProperty("_cat", l(po, "cat", 0));
                products.put(l(po, "id", 0), po);
            }
            long rid = 1;
            for (JsonElement x : arr(r, "ratings")) {
                JsonObject ro = x.getAsJsonObject();
                Review rv = new Review();
                rv.id = id * 100 + rid++;
                rv.shop = id;
                rv.grade = d(ro, "grade", 5);
                rv.foodGrade = (int) rv.grade;
                rv.deliveryGrade = (int) rv.grade;
                rv.name = s(ro, "name");
                rv.content = s(ro, "content", "");
                rv.response = s(ro, "response");
                rv.date = parseDate(s(ro, "date"));
                rv.food = arr(ro, "food");
                reviews.add(rv);
            }
        }
        long ruleId = 1;
        for (JsonObject d : J.objs(seed, "discounts")) {
            d.addProperty("_id", ruleId++);
            discounts.put(s(d, "code").toUpperCase(), d);
        }
        for (JsonObject uo : J.objs(seed, "users")) {
            User u = new User();
            u.id = l(uo, "id", 0);
            u.phone = phone(s(uo, "phone"));
            u.password = s(uo, "password");
            u.first = s(uo, "firstname", "");
            u.last = s(uo, "lastname", "");
            u.email = s(uo, "email", "");
            u.credits = J.i(uo, "credits", 0);
            u.affiliate = s(uo, "affiliate");
            for (JsonObject ae : J.objs(uo, "addresses")) {
                Address ad = new Address();
                ad.id = next();
                ad.loc = localities.get(s(ae, "locality"));
                ad.spec = s(ae, "specification", "");
                ad.alias = s(ae, "alias", "");
                u.addresses.add(ad);
            }
            for (JsonObject ce : J.objs(uo, "cards")) {
                Card c = new Card();
                c.id = next();
                c.mask = s(ce, "mask");
                c.alias = s(ce, "alias", "");
                c.type = s(ce, "type");
                c.main = b(ce, "main", false);
                u.cards.add(c);
            }
            for (JsonElement ce : arr(uo, "coupons")) u.coupons.add(ce.getAsString());
            for (JsonObject me : J.objs(uo, "messages")) {
                JsonObject mo = me;
                u.messages.add(message(s(mo, "title"), s(mo, "message"), s(mo, "action", "none"), obj(mo, "params")));
            }
            if (u.credits > 0) u.creditLog.add(o("value", u.credits, "type", 1, "valid_until", "2030-12-31", "date_add", J.date(new Date()), "description", "Uvítací bonus"));
            users.put(u.id, u);
        }
    }

    static Store load() {
        String path = System.getProperty("localserver.data");
        try {
            if (path != null) return new Store(JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject());
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path p = dir.resolve("stubs/server/seed.json");
                if (Files.exists(p)) return new Store(JsonParser.parseString(Files.readString(p)).getAsJsonObject());
            }
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in != null) return new Store(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data", e);
        }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dlocalserver.data=<file>)");
    }

    // ---- small helpers ----

    synchronized long next() {
        return ++seq;
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String img(String name) {
        return name == null ? null : base + "/img/" + name + ".png";
    }

    static Date parseDate(String s) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Slovak phone numbers in one form: "0900 123 456" and "+421900123456" are the same number; null if not a number. */
    static String phone(String raw) {
        if (raw == null) return null;
        String p = raw.replaceAll("[\\s/-]", "");
        if (p.startsWith("00")) p = "+" + p.substring(2);
        if (p.startsWith("0")) p = "+421" + p.substring(1);
        if (!p.startsWith("+")) p = "+421" + p;
        return p.matches("\\+\\d{9,14}") ? p : null;
    }

    static boolean email(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}");
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    Message message(String title, String text, String action, JsonObject params) {
        Message m = new Message();
        m.id = "m" + next();
        m.title = title;
        m.message = text;
        m.action = action;
        m.params = params == null ? new JsonObject() : params;
        return m;
    }

    Sms issueSms(String phone, String purpose, int length) {
        Sms s = new Sms();
        s.hash = token(16);
        s.phone = phone;
        s.purpose = purpose;
        s.code = digits(length);
        sms.put(s.hash, s);
        lastSms = s;
        System.out.println("[localserver] SMS to " + phone + " (" + purpose + "): code " + s.code);
        return s;
    }

    // ---- localities ----

    /** The app shows "name" as the locality's label (picker, toolbars), so it is the readable name. */
    JsonObject locJson(JsonObject loc) {
        if (loc == null) return null;
        return o("name", s(loc, "searchableName"), "searchableName", s(loc, "searchableName"), "ref", s(loc, "ref"),
                "specificationRequired", b(loc, "specificationRequired", false),
                "orderable", isPrecise(loc) && !deliveringShops(loc).isEmpty(),
                "selectedName", s(loc, "searchableName"), "municipality", s(loc, "municipality"),
                "point", J.has(loc, "lat") ? o("lat", d(loc, "lat", 0), "lon", d(loc, "lon", 0)) : null);
    }

    static boolean isPrecise(JsonObject loc) {
        String ref = s(loc, "ref");
        return "address".equals(ref) || "street".equals(ref) || "myAddress".equals(ref);
    }

    /** The seed locality that a locality parameter {"searchableName","ref"} names, or one made from its name. */
    JsonObject resolve(JsonObject param) {
        if (param == null) return null;
        String name = J.norm(s(param, "searchableName"));
        for (JsonObject loc : localities.values()) if (J.norm(s(loc, "searchableName")).equals(name)) return loc;
        JsonObject made = o("name", name.replaceAll("[^a-z0-9]+", "-"), "searchableName", s(param, "searchableName"),
                "ref", s(param, "ref", "address"));
        for (JsonObject loc : localities.values()) {
            if ("municipality".equals(s(loc, "ref")) && name.contains(J.norm(s(loc, "municipality")))) {
                made.addProperty("municipality", s(loc, "municipality"));
                made.addProperty("lat", d(loc, "lat", 0));
                made.addProperty("lon", d(loc, "lon", 0));
            }
        }
        return made;
    }

    boolean delivers(JsonObject shop, JsonObject loc) {
        if (loc == null) return true;
        String m = s(loc, "municipality");
        for (JsonElement e : arr(shop, "delivers")) if (e.getAsString().equals(m)) return true;
        return false;
    }

    List<JsonObject> deliveringShops(JsonObject loc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : shops.values()) if (delivers(r, loc)) out.add(r);
        return out;
    }

    JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonObject loc : localities.values()) {
            if (!"address".equals(s(loc, "ref"))) continue;
            double dl = d(loc, "lat", 0) - lat, dn = (d(loc, "lon", 0) - lon) * Math.cos(Math.toRadians(lat));
            if (dl * dl + dn * dn < bd) {
                bd = dl * dl + dn * dn;
                best = loc;
            }
        }
        return best;
    }

    // ---- restaurants ----

    JsonObject shop(String sef) {
        JsonObject r = sef == null ? null : shopsBySef.get(sef);
        if (r == null) throw ApiError.of(200, "Reštaurácia neexistuje");
        return r;
    }

    JsonObject shop(long id) {
        JsonObject r = shops.get(id);
        if (r == null) throw ApiError.of(200, "Reštaurácia neexistuje");
        return r;
    }

    static boolean groceries(JsonObject r) {
        return J.i(r, "service", 1) == 2;
    }

    String address(JsonObject r) {
        return s(r, "street") + " " + s(r, "streetNo") + ", " + s(r, "city");
    }

    double[] ratingOf(long shop) {
        double sum = 0, food = 0, del = 0;
        int n = 0;
        for (Review r : reviews) {
            if (r.shop != shop) continue;
            sum += r.grade;
            food += r.foodGrade;
            del += r.deliveryGrade;
            n++;
        }
        return n == 0 ? new double[] {0, 0, 0, 0} : new double[] {round1(sum / n), n, round1(food / n), round1(del / n)};
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Epoch seconds of today's (or tomorrow's) clock time "HH:mm". */
    static long at(String hhmm, boolean tomorrowIfPast) {
        Calendar c = Calendar.getInstance();
        String[] p = hhmm.trim().split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        c.set(Calendar.SECOND, 0);
        if (tomorrowIfPast && c.getTimeInMillis() < System.currentTimeMillis()) c.add(Calendar.DATE, 1);
        return c.getTimeInMillis() / 1000;
    }

    String hours(JsonObject r) {
        return arr(r, "hours").size() > 0 ? arr(r, "hours").get(0).getAsString() : "00:00 - 23:59";
    }

    JsonArray foodTypes(JsonObject p) {
        return arr(p, "types");
    }

    JsonObject meal(JsonObject p) {
        return o("id", l(p, "id", 0), "name", s(p, "name"), "price_tax_incl", s(p, "price"), "description_short", s(p, "desc", ""),
                "attributesCount", arr(p, "attrs").size(), "images", o("thumb", img(s(p, "image")), "big", img(s(p, "image")), "isPlaceholder", s(p, "image") == null),
                "total_deposit_price", s(p, "deposit"), "total_deposit_quantity", J.has(p, "deposit") ? 1 : null,
                "ageRestricted", b(p, "ageRestricted", false), "foodTypes", foodTypes(p), "allergens", s(p, "allergens", ""),
                "old_price_tax_incl", s(p, "oldPrice"));
    }

    JsonObject grocery(JsonObject p) {
        JsonObject cat = groceryCats.get(l(p, "cat", 0));
        return o("idProduct", l(p, "id", 0), "name", s(p, "name"), "price", s(p, "price"), "description", s(p, "desc", ""),
                "idCategory", l(p, "cat", 0), "idMainCategory", cat == null ? 0 : l(cat, "_main", 0),
                "ageRestricted", b(p, "ageRestricted", false), "image", o("url", img(s(p, "image", "product")), "isPlaceholder", s(p, "image") == null),
                "unitPrice", J.has(p, "unitPrice") ? d(p, "unitPrice", 0) : null, "unitType", s(p, "unitType"),
                "packagingDepositPrice", s(p, "deposit"), "foodTypes", foodTypes(p), "allergens", s(p, "allergens"), "oldPrice", s(p, "oldPrice"));
    }

    JsonObject category(JsonObject c, boolean grocery) {
        JsonObject out = o("id", l(c, "id", 0), "categoryName", s(c, "name"), "categorySefName", s(c, "sef"),
                grocery ? "cuisineSefName" : "cuisine_sef_name", s(c, "cuisine"));
        if (grocery && J.has(c, "sub")) {
            JsonArray subs = new JsonArray();
            for (JsonObject e : J.objs(c, "sub")) subs.add(category(e, true));
            out.add("categories", subs);
        }
        return out;
    }

    /** Ids of the shop's products, most ordered first (from the orders placed here). */
    List<Long> bestsellers(long shop) {
        Map<Long, Integer> count = new HashMap<>();
        for (Order o : orders.values()) {
            if (o.shop != shop || "canceled".equals(o.state)) continue;
            for (JsonObject it : J.objs(obj(o.cart, "products"), "products")) {
                count.merge(l(it, "id_product", 0), J.i(it, "quantity", 1), Integer::sum);
            }
        }
        List<Long> ids = new ArrayList<>(count.keySet());
        ids.sort((x, y) -> count.get(y) - count.get(x));
        return ids.size() > 5 ? ids.subList(0, 5) : ids;
    }

    JsonObject restaurantDetail(JsonObject r, JsonObject loc, User u) {
        long id = l(r, "id", 0);
        boolean open = b(r, "open", true), groceries = groceries(r);
        // An open shop is open now whatever the wall clock says: its hours are stretched to hold now.
        long nowSec = System.currentTimeMillis() / 1000;
        String[] h = hours(r).split("-");
        JsonArray payTypes = new JsonArray();
        for (JsonElement e : arr(r, "payments")) payTypes.add(o("id_paymenttype", e.getAsInt()));
        JsonArray options = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 60 + (30 - c.get(Calendar.MINUTE) % 30));
        c.set(Calendar.SECOND, 0);
        for (int i = 0; i < 6; i++, c.add(Calendar.MINUTE, 30)) options.add(J.date(c.getTime()));
        JsonArray promos = new JsonArray();
        for (JsonObject p : J.objs(r, "promos")) {
            JsonArray icons = new JsonArray();
            for (JsonElement ic : arr(p, "icons")) icons.add(o("url", img(ic.getAsString())));
            promos.add(o("title", s(p, "title"), "desc", s(p, "desc"), "position", 1, "icons", icons.size() > 0 ? icons : null,
                    "menu_positions", arr(p, "menu_positions")));
        }
        double[] rating = ratingOf(id);
        int early = 0, ontime = 0, total = 0;
        for (Review rv : reviews) {
            if (rv.shop != id || rv.order == null) continue;
            total++;
            if (rv.deliveryStatus == 1) early++;
            if (rv.deliveryStatus == 2) ontime++;
        }
        JsonObject loc0 = o("name", s(r, "sef"), "searchableName", address(r), "ref", "address", "specificationRequired", false,
                "orderable", true, "municipality", s(r, "city"), "point", o("lat", d(r, "lat", 0), "lon", d(r, "lon", 0)));
        JsonObject rest = o("id", id, "sefName", s(r, "sef"), "restaurantName", s(r, "name"), "service", J.i(r, "service", 1),
                "bistro_carrier", b(r, "carrier", false) ? 1 : 0, "bistroDriver", b(r, "carrier", false) ? 1 : 0,
                "headImage", img(s(r, "image")), "logo", o("fullSize", img(s(r, "image") + "-logo")), "preorder", b(r, "preorder", false),
                "openInfo", o("isOpen", open, "openFrom", open ? "" : "Otvára o " + s(r, "opensAt", h[0].trim()),
                        "openFromRaw", open ? Math.min(at(h[0], false), nowSec) : at(s(r, "opensAt", h[0].trim()), true),
                        "openToRaw", open ? Math.max(at(h[1], false), nowSec + 3600) : at(h[1].trim(), false)),
                "deliveryInfo", o("hasLaterDelivery", !open && b(r, "preorder", false), "activeFrom", open ? null : s(r, "opensAt", h[0].trim())),
                "openHours", a(o("dayName", "Pondelok - Nedeľa", "intervals", arr(r, "hours"))),
                "street", s(r, "street"), "streetNo", s(r, "streetNo"), "city", s(r, "city"), "postcode", s(r, "postcode"),
                "minimalPriceText", s(r, "minPrice") + " €", "deliveryPriceText", s(r, "deliveryPrice") + " €",
                "deliveryTimeText", r.has("deliveryMinutes") ? l(r, "deliveryMinutes", 40) + " min" : null,
                "deliveryTimeOptions", options, "delivery_later_active", b(r, "preorder", false) ? 1 : 0, "delivery_time_active", open ? 1 : 0,
                "paymentTypes", payTypes, "latitude", d(r, "lat", 0), "longitude", d(r, "lon", 0),
                "takeaway", b(r, "takeaway", false) ? 1 : 0, "takeaway_only", b(r, "takeawayOnly", false) ? 1 : 0,
                "takeawayTimes", b(r, "takeaway", false) ? a(15, 30, 45, 60) : null,
                "onlinePayments", arr(r, "payments").contains(J.el(4)), "trackable", 0, "tasty_tomorrow", 0,
                "promoList", promos, "defaultPaymentCard", u != null && !u.cards.isEmpty(),
                "takeawayAddress", loc0, "deepLink", "https://www.foodapp.example/restauracia/" + s(r, "sef"), "chequeList", new JsonArray(),
                "merchandiseType", J.i(r, "merch", 1));
        JsonObject out = o("restaurant", rest,
                "ratings", o("avgGrade", rating[0], "countGrade", (int) rating[1]),
                "deliveryRatingStats", o("early", early, "ontime", ontime, "total", total),
                "payments", o("googlepay_allowed", arr(r, "payments").contains(J.el(5))),
                "tags", arr(r, "tags"));
        if (groceries) {
            JsonArray cats = new JsonArray();
            for (JsonObject e : J.objs(r, "categoryList")) cats.add(category(e, true));
            out.add("categoryList", cats);
            out.add("upsellCuisines", new JsonArray());
            return out;
        }
        JsonArray cats = new JsonArray();
        JsonArray upsell = new JsonArray();
        for (JsonObject cat : J.objs(r, "categories")) {
            JsonArray meals = new JsonArray();
            for (JsonElement p : arr(cat, "products")) meals.add(meal(p.getAsJsonObject()));
            boolean enabled = b(cat, "enabled", true);
            cats.add(o("id", l(cat, "id", 0), "categoryName", s(cat, "name"), "categorySefName", s(cat, "sef"),
                    "cuisine_sef_name", s(cat, "cuisine"), "is_enabled", enabled, "preorder", b(r, "preorder", false),
                    "enabled_from_date", enabled ? null : s(cat, "enabledFromDate"), "enabled_from", enabled ? null : s(cat, "enabledFrom"),
                    "enabled_to", enabled ? null : s(cat, "enabledTo"), "products", meals));
            if ("napoje".equals(s(cat, "cuisine"))) {
                JsonArray ups = new JsonArray();
                for (JsonElement p : arr(cat, "products")) {
                    JsonObject m = meal(p.getAsJsonObject());
                    m.addProperty("cuisine_sef_name", s(cat, "cuisine"));
                    ups.add(m);
                }
                upsell.add(o("products", ups, "name", s(cat, "name"), "selected", false, "sefName", s(cat, "cuisine"), "img", img(s(cat, "cuisine")),
                        "texts", o("heading", "Nezabudnite na nápoj", "showAll", "Zobraziť všetko")));
            }
        }
        out.add("categories", cats);
        out.add("upsellCuisines", upsell);
        JsonArray popular = new JsonArray();
        if (u != null) {
            for (Order o : orders.values()) {
                if (o.shop != id || !Long.valueOf(u.id).equals(o.user)) continue;
                for (JsonObject e : J.objs(obj(o.cart, "products"), "products")) {
                    JsonElement pid = e.get("id_product");
                    if (!popular.contains(pid)) popular.add(pid);
                }
            }
        }
        out.add("popular_products", popular);
        out.add("discountProducts", arr(r, "discountProducts"));
        out.add("bestsellers", J.list(bestsellers(id)));
        return out;
    }

    JsonArray attributesOf(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "attrs")) {
            JsonObject g = groups.get(e.getAsLong());
            if (g == null) continue;
            JsonArray items = new JsonArray();
            for (JsonObject i : J.objs(g, "items")) {
                items.add(o("id", l(i, "id", 0), "id_attribute", l(i, "id", 0), "name", s(i, "name"), "price_tax_incl", s(i, "price"),
                        "allergens", s(i, "allergens"), "total_deposit_price", s(i, "deposit"), "total_deposit_quantity", J.has(i, "deposit") ? 1 : null,
                        "ageRestricted", b(i, "ageRestricted", false)));
            }
            out.add(o("groupPosition", l(g, "id", 0), "groupPublicName", s(g, "name"), "groupType", s(g, "type"),
                    "required", J.i(g, "required", 0), "attribute_limit", J.has(g, "limit") ? J.i(g, "limit", 0) : null,
                    "attributes_count", items.size(), "attributes", items));
        }
        return out;
    }

    // ---- carts ----

    BigDecimal unitPrice(Item it) {
        BigDecimal p = dec(s(products.get(it.product), "price"));
        for (Map.Entry<Long, Integer> a : it.attrs.entrySet()) p = p.add(dec(s(attrs.get(a.getKey()), "price")).multiply(BigDecimal.valueOf(a.getValue())));
        return p;
    }

    BigDecimal subtotal(Cart c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item it : c.items) sum = sum.add(unitPrice(it).multiply(BigDecimal.valueOf(it.qty)));
        return sum;
    }

    /** Value of a discount rule in this cart; null when it does not apply. */
    BigDecimal discountValue(JsonObject rule, BigDecimal subtotal) {
        if (J.has(rule, "minOrder") && subtotal.compareTo(dec(s(rule, "minOrder"))) < 0) return null;
        BigDecimal v = dec(s(rule, "value"));
        if ("percent".equals(s(rule, "type"))) return subtotal.multiply(v).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        if ("select_gift".equals(s(rule, "type"))) return BigDecimal.ZERO;
        return v.min(subtotal);
    }

    /** The discount rule a code names: a seed rule, or another customer's referral code. */
    JsonObject rule(String code) {
        if (code == null) return null;
        JsonObject r = discounts.get(code.toUpperCase());
        if (r != null) return r;
        for (User u : users.values()) {
            if (u.affiliate != null && u.affiliate.equalsIgnoreCase(code)) {
                return o("code", u.affiliate, "name", "Zľava od priateľa", "type", "referral",
                        "value", s(obj(seed, "referral"), "value", "3.00"), "_id", 900 + u.id, "_owner", u.id);
            }
        }
        return null;
    }

    boolean hasAgeRestricted(Cart c) {
        for (Item it : c.items) {
            if (b(products.get(it.product), "ageRestricted", false)) return true;
            for (Long a : it.attrs.keySet()) if (b(attrs.get(a), "ageRestricted", false)) return true;
        }
        for (String code : c.codes) {
            JsonObject r = rule(code);
            Integer g = c.gifts.get(l(r, "_id", 0));
            for (JsonObject ge : J.objs(r, "gifts")) if (g != null && l(ge, "id", 0) == g && b(ge, "ageRestricted", false)) return true;
        }
        return false;
    }

    JsonObject cartJson(Cart c, User u) {
        JsonObject r = shops.get(c.shop);
        BigDecimal sub = subtotal(c), deposits = BigDecimal.ZERO, wrapping = BigDecimal.ZERO;
        int depositQty = 0, count = 0;
        JsonArray items = new JsonArray();
        for (Item it : c.items) {
            JsonObject p = products.get(it.product);
            JsonObject at = new JsonObject();
            for (Map.Entry<Long, Integer> a : it.attrs.entrySet()) {
                JsonObject ai = attrs.get(a.getKey());
                at.add(String.valueOf(a.getKey()), o("id_attribute", a.getKey(), "name", s(ai, "name"), "price", s(ai, "price"),
                        "allergens", s(ai, "allergens"), "ageRestricted", b(ai, "ageRestricted", false), "quantity", a.getValue()));
            }
            BigDecimal dep = dec(s(p, "deposit")).multiply(BigDecimal.valueOf(it.qty));
            deposits = deposits.add(dep);
            if (J.has(p, "deposit")) depositQty += it.qty;
            count += it.qty;
            JsonObject cat = groceries(r) ? groceryCats.get(l(p, "cat", 0)) : null;
            String catName = cat != null ? s(cat, "name") : null;
            for (JsonObject ce : J.objs(r, "categories")) if (l(ce, "id", 0) == l(p, "_cat", 0)) catName = s(ce, "name");
            items.add(o("idCartItem", it.id, "hasAttr", !it.attrs.isEmpty(), "note", it.note, "id_product", it.product, "name", s(p, "name"),
                    "total_wt", unitPrice(it).multiply(BigDecimal.valueOf(it.qty)), "description_short", s(p, "desc"), "quantity", it.qty,
                    "idCategory", l(p, "_cat", 0), "count_in_min_order", 1, "category_name", catName,
                    "total_deposit_price", J.has(p, "deposit") ? J.m(dep) : null, "total_deposit_quantity", J.has(p, "deposit") ? it.qty : null,
                    "attributes", at));
        }
        wrapping = dec(s(r, "wrapping")).multiply(BigDecimal.valueOf(count));
        BigDecimal minPrice = dec(s(r, "minPrice"));
        boolean passed = sub.compareTo(minPrice) >= 0;
        BigDecimal missing = passed ? BigDecimal.ZERO : minPrice.subtract(sub);
        BigDecimal surcharge = !passed && c.surcharge ? missing : BigDecimal.ZERO;
        JsonArray errors = new JsonArray();
        JsonObject discs = new JsonObject();
        BigDecimal discount = BigDecimal.ZERO;
        for (String code : c.codes) {
            JsonObject rule = rule(code);
            BigDecimal v = discountValue(rule, sub);
            long rid = l(rule, "_id", 0);
            if (v == null) {
                errors.add(o("code", 303, "data", code, "title", s(rule, "name"),
                        "message", "Zľavu možno uplatniť od " + s(rule, "minOrder") + " €"));
                v = BigDecimal.ZERO;
            }
            discount = discount.add(v);
            JsonObject gifts = null;
            if (J.has(rule, "gifts")) {
                gifts = new JsonObject();
                for (JsonObject g : J.objs(rule, "gifts")) {
                    gifts.add("g" + l(g, "id", 0), o("id_cart_rule_gift", l(g, "id", 0), "name", s(g, "name"), "price", s(g, "price"),
                            "ageRestricted", b(g, "ageRestricted", false)));
                }
            }
            discs.add("r" + rid, o("id_cart_rule", rid, "name", s(rule, "name"), "value_wt", v, "type", s(rule, "type"), "isRemovable", true,
                    "selected_gift", c.gifts.getOrDefault(rid, 0), "gifts", gifts));
        }
        discount = discount.min(sub);
        BigDecimal afterDiscount = sub.subtract(discount);
        JsonObject credits;
        BigDecimal creditValue = BigDecimal.ZERO;
        if (u == null) {
            credits = o("not_logged", true, "credits_avail", 0, "credits_to_use", 0);
        } else {
            // Whole steps of 25 credits (0.50 € each), as the app values them.
            int usable = Math.min(u.credits / 25, afterDiscount.divide(new BigDecimal("0.5"), 0, RoundingMode.DOWN).intValue()) * 25;
            boolean minAmount = sub.compareTo(new BigDecimal("5")) < 0;
            credits = o("not_min_amount", minAmount, "credits_avail", u.credits, "use_credits", c.credits ? 1 : 0, "credits_to_use", usable);
            if (c.credits && !minAmount) creditValue = new BigDecimal("0.02").multiply(BigDecimal.valueOf(usable));
        }
        boolean takeaway = c.type == 0, upstairs = c.type == 2;
        BigDecimal delivery = dec(s(r, "deliveryPrice")), up = J.has(r, "upstairsPrice") ? dec(s(r, "upstairsPrice")) : null;
        BigDecimal shipping = takeaway ? BigDecimal.ZERO : upstairs ? delivery.add(up) : delivery;
        if (c.items.isEmpty()) shipping = BigDecimal.ZERO;
        JsonArray methods = new JsonArray();
        if (!b(r, "takeawayOnly", false)) methods.add("delivery");
        if (b(r, "takeaway", false)) methods.add("takeaway");
        if (up != null) methods.add("upstairsDelivery");
        JsonArray fees = new JsonArray();
        BigDecimal feeSum = BigDecimal.ZERO;
        if (groceries(r) && !c.items.isEmpty()) {
            fees.add(o("name", "Servisný poplatok", "info", "Za vyzbieranie nákupu", "amount", "0.99"));
            feeSum = new BigDecimal("0.99");
        }
        if (!c.items.isEmpty() && !passed && !c.surcharge) {
            errors.add(o("code", 407, "data", J.m(minPrice), "title", "Minimálna objednávka",
                    "message", "Do minimálnej objednávky chýba " + J.m(missing) + " €"));
        }
        if (!c.items.isEmpty() && !b(r, "open", true) && !b(r, "preorder", false)) {
            errors.add(o("code", 308, "title", "Zatvorené", "message", "Reštaurácia je zatvorená"));
        }
        if (!c.items.isEmpty() && !takeaway && c.loc != null && !delivers(r, resolve(c.loc))) {
            errors.add(o("code", 902, "title", "Adresa", "message", "Na túto adresu reštaurácia nedováža"));
        }
        BigDecimal total = afterDiscount.subtract(creditValue).add(wrapping).add(shipping).add(surcharge).add(deposits).add(feeSum);
        boolean drinks = false, hasDrinkCat = false;
        for (JsonObject ce : J.objs(r, "categories")) {
            if (!"napoje".equals(s(ce, "cuisine"))) continue;
            hasDrinkCat = true;
            for (Item it : c.items) if (l(products.get(it.product), "_cat", 0) == l(ce, "id", 0)) drinks = true;
        }
        JsonArray payments = arr(r, "payments");
        return o("cartHash", c.hash, "merchandiseType", J.i(r, "merch", 1),
                "totals", o("total_order_wt", total, "total", sub),
                "shipping", o("price_wt", delivery, "total", shipping, "upstairs_delivery_price_wt", up,
                        "takeaway", takeaway ? 1 : 0, "upstairsDelivery", upstairs ? 1 : 0, "shippingMethods", methods,
                        "takeawayAddress", b(r, "takeaway", false) ? address(r) : null),
                "products", o("wrapping_wt", wrapping, "total_deposit_price", depositQty > 0 ? deposits : null,
                        "total_deposit_quantity", depositQty > 0 ? depositQty : null, "products", items),
                "discounts", o("discounts", discs, "credits", credits),
                "upselling", hasDrinkCat && !drinks && !c.items.isEmpty() ? o("prompt", "Pridajte si k jedlu nápoj", "name", "napoje") : null,
                "minPriceInfo", o("passed", passed, "missing", missing, "minPrice", minPrice, "surcharge", c.surcharge && !passed),
                "surcharge", missing,
                "payments", o("cardpay_allowed", payments.contains(J.el(4)), "comfortpay_allowed", payments.contains(J.el(4)) && u != null,
                        "googlepay_allowed", payments.contains(J.el(5)), "info", new JsonArray()),
                "agreements", arr(seed, "agreements"), "extra_fees", fees, "errors", errors,
                "ageConfirmed", hasAgeRestricted(c) ? (Boolean) (c.age != null && c.age) : null);
    }

    // ---- orders ----

    static String paymentLabel(int method) {
        switch (method) {
            case 1: return "Cash On Delivery (COD)";
            case 2: return "Online CardPay (OCaP)";
            case 3: return "Online ComfortPay (OCoP)";
            case 5: return "Online Google Pay";
            default: return "Unknown";
        }
    }

    static String stateText(String state) {
        switch (state) {
            case "new": return tr("Čakáme na potvrdenie reštaurácie", "Waiting for the restaurant");
            case "accepted": return tr("Reštaurácia pripravuje objednávku", "The restaurant is preparing your order");
            case "headingToShop": return tr("Kuriér ide do reštaurácie", "The courier is heading to the restaurant");
            case "inDelivery": return tr("Kuriér vezie objednávku", "The courier is on the way");
            case "delivered": return tr("Objednávka doručená", "Delivered");
            case "canceled": return tr("Objednávka zrušená", "Canceled");
            default: return state;
        }
    }

    static boolean active(Order o) {
        return (o.paid || o.payment == 1) && !"delivered".equals(o.state) && !"canceled".equals(o.state);
    }

    static int status(Order o) {
        return "canceled".equals(o.state) ? 2 : "new".equals(o.state) ? 0 : 1;
    }

    String addressText(Order o) {
        return o.loc == null ? null : s(o.loc, "searchableName");
    }

    JsonObject courier(Order o) {
        JsonArray cs = arr(seed, "couriers");
        return o.courier < 0 || cs.size() == 0 ? null : cs.get(o.courier % cs.size()).getAsJsonObject();
    }

    /** Where the courier is: at the shop while heading there, half way while delivering, at the door when delivered. */
    JsonObject courierGps(Order o) {
        JsonObject r = shops.get(o.shop);
        if (courier(o) == null || o.loc == null) return null;
        double f = "headingToShop".equals(o.state) ? 0 : "inDelivery".equals(o.state) ? 0.5 : "delivered".equals(o.state) ? 1 : 0;
        return o("lat", d(r, "lat", 0) + (d(o.loc, "lat", d(r, "lat", 0)) - d(r, "lat", 0)) * f,
                "lon", d(r, "lon", 0) + (d(o.loc, "lon", d(r, "lon", 0)) - d(r, "lon", 0)) * f);
    }

    JsonObject activeOrder(Order o) {
        return o("order_hash", o.hash, "eta", o.eta == null ? null : J.minutesLeft(o.eta), "shopName", s(shops.get(o.shop), "name"),
                "trackingState", o.state, "trackingStateText", stateText(o.state));
    }

    JsonObject deliveryTime(Order o, JsonObject into) {
        if (o.deliverDue != null) into.add("delivery_time", o("type", "dateTime", "value", o.deliverDue));
        else if (o.eta != null) {
            into.add("delivery_time", o("type", "minutes", "value", l(shops.get(o.shop), "deliveryMinutes", 40)));
            into.addProperty("estimated_delivery_date", J.date(o.eta));
        }
        return into;
    }

    JsonObject orderListItem(Order o) {
        JsonObject r = shops.get(o.shop);
        return deliveryTime(o, o("id_order", String.valueOf(o.id), "order_hash", o.hash, "total_price", s(obj(o.cart, "totals"), "total_order_wt"),
                "canRate", "delivered".equals(o.state) && o.review == null, "rating", o.review == null ? null : o.review.grade,
                "date", J.date(o.date), "status", status(o), "tracking_state", o.state, "restaurant_name", s(r, "name"),
                "isTakeaway", o.takeaway ? 1 : 0, "show_tracking", active(o) && b(r, "carrier", false), "tracking_state_text", stateText(o.state),
                "planned", o.deliverDue != null, "preordered", o.deliverDue != null ? 1 : 0, "delivery_address", addressText(o),
                "delivery_note", o.spec, "payment_type", paymentLabel(o.payment)));
    }

    JsonArray orderProducts(Order o) {
        JsonArray out = new JsonArray();
        for (JsonObject it : J.objs(obj(o.cart, "products"), "products")) {
            StringBuilder at = new StringBuilder();
            for (Map.Entry<String, JsonElement> a : obj(it, "attributes").entrySet()) {
                if (at.length() > 0) at.append(", ");
                at.append(s(a.getValue().getAsJsonObject(), "name"));
            }
            out.add(o("note", s(it, "note"), "product_name_translated", s(it, "name"), "attributes_translated", at.toString(),
                    "price", s(it, "total_wt"), "quantity", J.i(it, "quantity", 1), "id_product", l(it, "id_product", 0)));
        }
        return out;
    }

    JsonArray orderDiscounts(Order o) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : obj(obj(o.cart, "discounts"), "discounts").entrySet()) {
            JsonObject d = e.getValue().getAsJsonObject();
            out.add(o("name", s(d, "name"), "type", s(d, "type"), "value", s(d, "value_wt")));
        }
        return out;
    }

    /** Credits (in euros) spent on the order; the app shows them as their own discount line. */
    static double usedEuros(Order o) {
        return o.creditsUsed * 0.02;
    }

    /** Credits (in euros) the order earns when delivered: 5 % of the products. */
    static double earned(Order o) {
        return dec(s(obj(o.cart, "totals"), "total")).multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    JsonObject orderDetail(Order o) {
        JsonObject r = shops.get(o.shop);
        JsonArray forRating = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject e : J.objs(obj(o.cart, "products"), "products")) {
            long pid = l(e, "id_product", 0);
            if (!seen.contains(pid)) {
                seen.add(pid);
                forRating.add(o("id_product", pid, "name", s(e, "name")));
            }
        }
        JsonObject prod = obj(o.cart, "products");
        return deliveryTime(o, o("productsForRating", forRating, "canRate", "delivered".equals(o.state), "isRated", o.review != null,
                "canReorder", !"canceled".equals(o.state), "id_order", String.valueOf(o.id), "isTakeaway", o.takeaway ? 1 : 0,
                "upstairsDeliveryPrice", o.upstairs ? s(r, "upstairsPrice") : null, "total_price", s(obj(o.cart, "totals"), "total_order_wt"),
                "total_credits", usedEuros(o), "date", J.date(o.date), "surcharge", s(o.cart, "surcharge"), "status", status(o),
                "text_state", stateText(o.state), "restaurant_name", s(r, "name"), "idShop", o.shop, "restaurant_sef_name", s(r, "sef"),
                "shipping", s(obj(o.cart, "shipping"), "total"), "payment", paymentLabel(o.payment), "wrapping", s(prod, "wrapping_wt"),
                "location", o.takeaway ? null : locJson(o.loc), "takeawayAddress", o.takeaway ? address(r) : null,
                "products", orderProducts(o), "discounts", orderDiscounts(o), "canEditRating", o.review != null,
                "ratingText", o.review == null ? null : o.review.content, "ratingGrade", o.review == null ? null : o.review.grade,
                "ratingHash", o.review == null ? null : o.review.hash, "confirmedDeliveryTime", l(r, "deliveryMinutes", 40),
                "rating_response", o.review == null ? null : o.review.response, "bistroCarrier", b(r, "carrier", false) ? 1 : 0,
                "packagingDepositPrice", s(prod, "total_deposit_price"), "packagingDepositQuantity", J.has(prod, "total_deposit_quantity") ? J.i(prod, "total_deposit_quantity", 0) : null,
                "extra_fees", arr(o.cart, "extra_fees"), "merchandiseType", J.i(r, "merch", 1)));
    }

    static int vehicleNumber(String type) {
        switch (type == null ? "" : type) {
            case "car": return 1;
            case "moto": return 2;
            case "bicycle": return 3;
            case "scooter": return 4;
            case "pedestrian": return 5;
            default: return 0;
        }
    }

    JsonObject tracked(Order o) {
        JsonObject r = shops.get(o.shop), c = courier(o), prod = obj(o.cart, "products");
        int payType = o.payment == 1 ? 1 : o.payment == 5 ? 5 : 4;
        return o("id_order", String.valueOf(o.id), "order_hash", o.hash, "restaurant_name", s(r, "name"),
                "driver", c == null ? new JsonObject() : o("name", s(c, "name")),
                "vehicle", c == null ? new JsonObject() : o("ecv", s(c, "vrn"), "model", s(c, "model"), "color", s(c, "color"), "type", vehicleNumber(s(c, "type"))),
                "total_price", s(obj(o.cart, "totals"), "total_order_wt"), "wrapping", s(prod, "wrapping_wt"), "surcharge", s(o.cart, "surcharge"),
                "shipping", s(obj(o.cart, "shipping"), "total"), "upstairs_delivery_price", o.upstairs ? s(r, "upstairsPrice") : null,
                "tracking_state_text", stateText(o.state), "eta", o.eta == null ? null : J.minutesLeft(o.eta), "tracking_state", o.state, "reason_state", o.reason,
                "delivery_address", o.takeaway || o.loc == null ? new JsonObject() : o("city", s(o.loc, "municipality"), "address", s(o.loc, "searchableName"),
                        "gps", J.has(o.loc, "lat") ? o("lat", d(o.loc, "lat", 0), "lon", d(o.loc, "lon", 0)) : null),
                "restaurant_address", o("city", s(r, "city"), "address", s(r, "street") + " " + s(r, "streetNo"), "gps", o("lat", d(r, "lat", 0), "lon", d(r, "lon", 0))),
                "carrier_gps", courierGps(o), "products", orderProducts(o), "extra_fees", arr(o.cart, "extra_fees"), "discounts", orderDiscounts(o),
                "total_credits", usedEuros(o), "packaging_deposit_quantity", J.has(prod, "total_deposit_quantity") ? J.i(prod, "total_deposit_quantity", 0) : null,
                "packaging_deposit_price", s(prod, "total_deposit_price"),
                "payment_type", o("id_paymenttype", payType, "name", paymentLabel(o.payment)),
                "can_rate_carrier", "delivered".equals(o.state) && c != null && !o.carrierRated);
    }

    /** The websocket notification of an order's tracking state (topic orderDelivery-v1.<hash>). */
    JsonObject trackingNotification(Order o) {
        JsonObject c = courier(o);
        return o("metadata", o("messageType", "notification", "topicType", "orderDelivery-v1"),
                "payload", o("order", o("orderHash", o.hash, "eta", o.eta == null ? null : J.minutesLeft(o.eta), "shopName", s(shops.get(o.shop), "name"),
                                "trackingState", o.state, "trackingStateText", stateText(o.state), "reasonState", o.reason,
                                "canRateCarrier", "delivered".equals(o.state) && c != null && !o.carrierRated),
                        "carrier", c == null ? new JsonObject() : o("name", s(c, "name"), "vehicleInfo", o("vrn", s(c, "vrn"), "model", s(c, "model"), "color", s(c, "color")),
                                "vehicleType", s(c, "type")),
                        "carrierGps", courierGps(o)));
    }

    /** Moves an order to a tracking state, with what goes with it (ETA, courier, credits, an inbox message), and tells the listeners. */
    synchronized void setState(Order o, String state, String reason) {
        if (o.state.equals(state)) return;
        o.state = state;
        o.reason = reason;
        JsonObject r = shops.get(o.shop);
        if ("accepted".equals(state) && o.eta == null) o.eta = new Date(System.currentTimeMillis() + l(r, "deliveryMinutes", 40) * 60000);
        if ("headingToShop".equals(state) && o.courier < 0 && b(r, "carrier", false)) o.courier = (int) (o.id % Math.max(1, arr(seed, "couriers").size()));
        User u = o.user == null ? null : users.get(o.user);
        if ("delivered".equals(state) && u != null) {
            int points = (int) (earned(o) / 0.5) * 25;
            if (points > 0) {
                u.credits += points;
                u.creditLog.add(o("value", points, "type", 1, "valid_until", J.day(new Date(System.currentTimeMillis() + 365L * 86400000)),
                        "date_add", J.date(new Date()), "description", "Kredity za objednávku č. " + o.id));
            }
        }
        if ("delivered".equals(state) || "canceled".equals(state)) {
            Message m = message(stateText(state), s(r, "name") + ": " + "objednávka č. " + o.id,
                    "delivered".equals(state) ? "rate" : "tracking", o("id_order", String.valueOf(o.id), "order_hash", o.hash,
                    "redirect", "delivered".equals(state) ? String.valueOf(o.id) : null));
            inbox(o).add(0, m);
        }
        onOrderChange.accept(o);
    }

    List<Message> inbox(Order o) {
        if (o.user != null && users.containsKey(o.user)) return users.get(o.user).messages;
        return deviceMessages.computeIfAbsent(o.dev == null ? "" : o.dev, k -> new ArrayList<>());
    }

    JsonObject messageJson(Message m) {
        JsonObject params = m.params.deepCopy();
        return o("uniqId", m.id, "date_sent", J.date(m.date), "read", m.read,
                "notification_data", o("title", m.title, "message", m.message, "action", m.action, "action_params", params,
                        "action_button_label", "none".equals(m.action) ? null : "Zobraziť"));
    }

    Order orderByHash(String hash) {
        for (Order o : orders.values()) if (o.hash.equals(hash)) return o;
        return null;
    }

    Order orderByCart(String cartHash) {
        for (Order o : orders.values()) if (o.cartHash.equals(cartHash)) return o;
        return null;
    }
}
