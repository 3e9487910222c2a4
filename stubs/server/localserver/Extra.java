// Replaces the app's server: a local stand-in for tests and tries. The calls whose names the app's
// code did not carry (stubs/server/API.md): the REST search family and the extra RPC methods.
package localserver;

import static localserver.J.a;
import static localserver.J.arr;
import static localserver.J.b;
import static localserver.J.d;
import static localserver.J.dec;
import static localserver.J.l;
import static localserver.J.o;
import static localserver.J.obj;
import static localserver.J.TRUE;
import static localserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import localserver.Store.Order;
import localserver.Store.User;

final class Extra {
    private Extra() {}

    // ---- RPC methods named in API.md ----

    static JsonElement rpc(Store st, String m, Rpc.Call c) {
        switch (m) {
            case "restaurant_getCount": return o("totalShops", st.shops.size());
            case "customer_submitCarrierRating": {
                Order o = st.orderByHash(String.valueOf(c.str(0)));
                int grade = c.num(1);
                if (o == null || st.courier(o) == null || !"delivered".equals(o.state)) throw ApiError.of(603, "Kuriéra tejto objednávky nemožno hodnotiť");
                if (o.carrierRated) throw ApiError.of(602, "Kuriér už je ohodnotený");
                if (grade < 1 || grade > 5) throw ApiError.of(603, "Neplatné hodnotenie");
                o.carrierRated = true;
                st.received.add(o("_kind", "carrierRating", "orderHash", o.hash, "courier", s(st.courier(o), "name"), "grade", grade, "content", c.str(2)));
                return TRUE;
            }
            case "autocomplete_locality": return localities(st, c.str(0), false);
            case "autocomplete_municipality": return localities(st, c.str(0), true);
            case "autocomplete_address": {
                String city = J.norm(c.str(0)), street = J.norm(c.str(1));
                JsonObject town = null;
                for (JsonObject loc : st.localities.values()) {
                    if (!J.norm(s(loc, "municipality")).equals(city)) continue;
                    if ("municipality".equals(s(loc, "ref"))) town = loc;
                    if (Store.isPrecise(loc) && !street.isEmpty() && J.norm(s(loc, "searchableName")).startsWith(street)) return st.locJson(loc);
                }
                if (town == null) throw ApiError.of(803, "Adresu sme nenašli");
                JsonObject made = o("name", (street + "-" + city).replaceAll("[^a-z0-9]+", "-"), "searchableName", c.str(1) + ", " + s(town, "municipality"),
                        "ref", "address", "municipality", s(town, "municipality"), "lat", d(town, "lat", 0), "lon", d(town, "lon", 0));
                return st.locJson(made);
            }
            case "autocomplete_gps": {
                JsonObject loc = st.nearest(c.p(0).getAsDouble(), c.p(1).getAsDouble());
                if (loc == null || Math.abs(d(loc, "lat", 0) - c.p(0).getAsDouble()) > 0.5 || Math.abs(d(loc, "lon", 0) - c.p(1).getAsDouble()) > 0.5) {
                    throw ApiError.of(803, "Na tomto mieste nedovážame");
                }
                return st.locJson(loc);
            }
            case "tip_getLocation": {
                JsonObject loc = st.resolve(c.obj(0));
                if (loc == null) throw ApiError.of(900, "Chýba lokalita");
                return st.locJson(loc);
            }
            case "tip_send": {
                if (!Store.email(c.str(2))) throw ApiError.of(100, "Neplatný e-mail");
                if (c.str(0) == null || c.str(0).isBlank()) throw ApiError.of(800, "Zadajte názov reštaurácie");
                st.received.add(o("_kind", "tip", "restaurantName", c.str(0), "locality", c.obj(1), "email", c.str(2), "comment", c.str(3)));
                return TRUE;
            }
            case "customer_getForYou": return forYou(st, c);
            case "restaurant_getDeliveryTimes": {
                JsonArray out = new JsonArray();
                JsonElement p0 = c.p(0).isJsonPrimitive() && c.str(0).startsWith("[") ? JsonParser.parseString(c.str(0)) : c.p(0);
                JsonArray ids = p0.isJsonArray() ? p0.getAsJsonArray() : a(p0);
                for (JsonElement e : ids) {
                    JsonObject r = st.shops.get(e.getAsLong());
                    if (r == null) continue;
                    boolean open = b(r, "open", true);
                    out.add(o("idShop", l(r, "id", 0), "deliveryTimeText", l(r, "deliveryMinutes", 40) + " min",
                            "overlay", o("text", open ? null : "Zatvorené"), "isOpen", open,
                            "opensAt", open ? null : J.isoDate(new Date(Store.at(s(r, "opensAt", "10:00"), true) * 1000)), "tags", arr(r, "tags")));
                }
                return out;
            }
            case "notifications_getSettings": return settings(st, need(c));
            case "notifications_saveSettings": {
                User u = need(c);
                JsonObject values = c.obj(0) == null ? new JsonObject() : c.obj(0);
                for (Map.Entry<String, JsonElement> e : values.entrySet()) u.settings.put(e.getKey(), e.getValue());
                return settings(st, u);
            }
            case "notifications_registerToken": {
                if (c.str(0) == null || c.str(0).isBlank()) throw ApiError.of(701, "Chýba token");
                st.pushTokens.put(c.dev, o("token", c.str(0), "cartHash", c.str(1), "user", c.user == null ? null : c.user.id));
                return TRUE;
            }
            case "dsa_getReasons": {
                JsonArray cats = new JsonArray();
                for (JsonElement e : arr(st.seed, "dsa")) if (c.isNull(0) || J.i(e.getAsJsonObject(), "refType", 0) == c.num(0)) cats.add(e);
                return o("categories", cats);
            }
            case "dsa_searchProducts": {
                JsonObject r = st.shop(c.str(0));
                String q = J.norm(c.str(1));
                JsonArray out = new JsonArray();
                for (JsonObject p : st.products.values()) {
                    if (l(p, "_shop", 0) == l(r, "id", 0) && J.norm(s(p, "name")).contains(q)) {
                        out.add(o("idProduct", l(p, "id", 0), "name", s(p, "name"), "image", o("url", st.img(s(p, "image", "product")))));
                    }
                }
                return o("products", out);
            }
            case "dsa_report": {
                JsonObject rep = c.obj(0) == null ? new JsonObject() : c.obj(0);
                JsonArray errs = new JsonArray();
                boolean reason = false;
                for (JsonObject e : J.objs(st.seed, "dsa")) {
                    for (JsonElement r : arr(e, "reasons")) reason |= l(r.getAsJsonObject(), "idReason", -1) == l(rep, "idReason", -2);
                }
                if (!reason) errs.add(o("message", "Vyberte dôvod", "property", "idReason"));
                if (s(rep, "info", "").isBlank()) errs.add(o("message", "Popíšte obsah", "property", "info"));
                if (s(rep, "name", "").isBlank()) errs.add(o("message", "Zadajte meno", "property", "name"));
                if (!Store.email(s(rep, "email"))) errs.add(o("message", "Neplatný e-mail", "property", "email"));
                if (errs.size() > 0) throw ApiError.of(111, "Skontrolujte formulár", errs);
                rep.addProperty("_kind", "dsa");
                st.received.add(rep);
                return TRUE;
            }
            default: return null;
        }
    }

    private static User need(Rpc.Call c) {
        if (c.user == null) throw ApiError.of(501, "Musíte sa prihlásiť");
        return c.user;
    }

    private static JsonArray localities(Store st, String entry, boolean onlyTowns) {
        String q = J.norm(entry);
        JsonArray out = new JsonArray();
        for (JsonObject loc : st.localities.values()) {
            if (onlyTowns && !"municipality".equals(s(loc, "ref"))) continue;
            if (J.norm(s(loc, "searchableName")).contains(q)) out.add(st.locJson(loc));
        }
        return out;
    }

    private static JsonObject settings(Store st, User u) {
        JsonArray cats = new JsonArray();
        for (JsonObject cat : J.objs(st.seed, "notificationSettings")) {
            JsonArray inputs = new JsonArray();
            for (JsonObject ie : J.objs(cat, "inputs")) {
                JsonObject in = ie.deepCopy();
                JsonElement def = in.remove("default");
                if (J.has(in, "name")) in.add("selected", u.settings.getOrDefault(s(in, "name"), def));
                inputs.add(in);
            }
            cats.add(o("heading", s(cat, "heading"), "name", s(cat, "name"), "inputs", inputs));
        }
        return o("categories", cats);
    }

    private static JsonObject forYouShop(Store st, JsonObject r) {
        return o("name", s(r, "name"), "image", st.img(s(r, "image")), "sefName", s(r, "sef"), "isOpened", b(r, "open", true), "canPreorder", b(r, "preorder", false));
    }

    private static JsonObject forYouFood(Store st, JsonObject p, boolean prices) {
        JsonObject r = st.shops.get(l(p, "_shop", 0));
        String cuisine = "";
        for (JsonObject ce : J.objs(r, "categories")) if (l(ce, "id", 0) == l(p, "_cat", 0)) cuisine = s(ce, "cuisine");
        return o("name", s(p, "name"), "idProduct", l(p, "id", 0), "image", st.img(s(p, "image")), "restaurantName", s(r, "name"),
                "restaurantSefName", s(r, "sef"), "cuisineSefName", cuisine, "price", prices ? s(p, "oldPrice", s(p, "price")) : null,
                "discountPrice", prices ? s(p, "price") : null);
    }

    /** The "For you" tab: recent shops and food of this customer (or device), best rated and discounted ones where the locality gets deliveries. */
    private static JsonArray forYou(Store st, Rpc.Call c) {
        JsonObject loc = st.resolve(c.obj(0));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject r : st.shops.values()) if (loc == null || st.delivers(r, loc)) near.add(r);
        Set<JsonObject> recentShops = new LinkedHashSet<>();
        Set<JsonObject> recentFood = new LinkedHashSet<>();
        List<Order> mine = new ArrayList<>(st.orders.values());
        for (int i = mine.size() - 1; i >= 0; i--) {
            Order o = mine.get(i);
            if (c.user != null ? !Long.valueOf(c.user.id).equals(o.user) : !c.dev.equals(o.dev)) continue;
            recentShops.add(st.shops.get(o.shop));
            for (JsonObject e : J.objs(obj(o.cart, "products"), "products")) {
                JsonObject p = st.products.get(l(e, "id_product", 0));
                if (p != null && !Store.groceries(st.shops.get(o.shop))) recentFood.add(p);
            }
        }
        JsonArray out = new JsonArray();
        section(out, "RecentRestaurant", "Naposledy objednané", recentShops.stream().map(r -> forYouShop(st, r)).toArray());
        near.sort(Comparator.comparingDouble(r -> -st.ratingOf(l(r, "id", 0))[0]));
        section(out, "BestRatedRestaurant", "Najlepšie hodnotené", near.stream().filter(r -> st.ratingOf(l(r, "id", 0))[1] > 0).map(r -> forYouShop(st, r)).toArray());
        section(out, "DiscountRestaurant", "Zľavy", near.stream().filter(r -> arr(r, "discountProducts").size() > 0).map(r -> forYouShop(st, r)).toArray());
        section(out, "RecentFood", "Vaše obľúbené jedlá", recentFood.stream().map(p -> forYouFood(st, p, false)).toArray());
        List<JsonObject> discounted = new ArrayList<>(), best = new ArrayList<>();
        for (JsonObject r : near) {
            for (JsonElement e : arr(r, "discountProducts")) discounted.add(st.products.get(e.getAsLong()));
            for (Long id : st.bestsellers(l(r, "id", 0))) best.add(st.products.get(id));
        }
        section(out, "DiscountFood", "Jedlá v zľave", discounted.stream().map(p -> forYouFood(st, p, true)).toArray());
        section(out, "BestsellerFood", "Najpredávanejšie", best.stream().filter(p -> !Store.groceries(st.shops.get(l(p, "_shop", 0)))).map(p -> forYouFood(st, p, false)).toArray());
        section(out, "Promotion", "", o("text", "Zľava 10 % s kódom ZLAVA10", "action", "foodapp://hp", "image", st.img("promo")));
        return out;
    }

    private static void section(JsonArray out, String type, String name, Object... items) {
        if (items.length > 0) out.add(o("type", type, "name", name, "items", a(items)));
    }

    // ---- REST (ApiRest: GET <rest base><path>?<pairs>, the whole answer is parsed) ----

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static String one(Map<String, List<String>> q, String k) {
        List<String> v = q.get(k);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    /** Values of filter[<group>] and filter[<group>][<i>]. */
    private static List<String> filter(Map<String, List<String>> q, String group) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            String k = e.getKey();
            if (k.equals("filter[" + group + "]") || (k.startsWith("filter[" + group + "][") && k.matches("filter\\[" + group + "\\]\\[\\d+\\]"))) out.addAll(e.getValue());
        }
        return out;
    }

    static JsonObject rest(Store st, String path, Map<String, List<String>> q, User u) {
        synchronized (st) {
            JsonObject loc = null;
            if (one(q, "location[searchableName]") != null) {
                String ref = one(q, "location[ref]");
                loc = st.resolve(o("searchableName", one(q, "location[searchableName]"), "ref", "null".equals(ref) ? null : ref));
            }
            switch (path) {
                case "shops/search": return search(st, q, loc, true);
                case "shops/filters": {
                    List<JsonObject> shops = shops(st, q, loc, false);
                    return o("filters", o("groups", groups(st, q, shops)), "sorting", sorting(q));
                }
                case "shops/count": return o("totalShops", shops(st, q, loc, true).size());
                case "shops/dailyMenu": {
                    JsonArray flat = new JsonArray();
                    List<JsonObject> all = shops(st, q, loc, true);
                    for (JsonObject r : all) {
                        JsonArray prods = new JsonArray();
                        for (JsonObject ce : J.objs(r, "categories")) {
                            if (!"denne-menu".equals(s(ce, "cuisine"))) continue;
                            for (JsonElement p : arr(ce, "products")) prods.add(restProduct(st, p.getAsJsonObject()));
                        }
                        if (prods.size() > 0) flat.add(shopJson(st, r, prods));
                    }
                    return page(o("shops", flat, "filters", o("groups", groups(st, q, all)), "sorting", sorting(q),
                            "messages", flat.size() == 0 ? a(o("text", "Denné menu dnes nikto neponúka")) : new JsonArray(), "totalShops", flat.size()), q, "shops", st);
                }
                case "products/search": {
                    String text = J.norm(one(q, "q"));
                    JsonArray flat = new JsonArray();
                    List<JsonObject> all = shops(st, q, loc, true);
                    for (JsonObject r : all) {
                        JsonArray prods = new JsonArray();
                        for (JsonObject p : st.products.values()) {
                            if (l(p, "_shop", 0) == l(r, "id", 0) && (J.norm(s(p, "name")).contains(text) || J.norm(s(p, "desc")).contains(text))) prods.add(restProduct(st, p));
                        }
                        if (prods.size() > 0) flat.add(shopJson(st, r, prods));
                    }
                    return page(o("shops", flat, "filters", o("groups", groups(st, q, all)), "sorting", sorting(q), "banners", new JsonArray(),
                            "messages", flat.size() == 0 ? a(o("text", "Nič sme nenašli")) : new JsonArray()), q, "shops", st);
                }
                default: throw ApiError.of(800, "Unknown path " + path);
            }
        }
    }

    /** The shops the query asks for: delivering to the locality, matching the filter, sorted. */
    private static List<JsonObject> shops(Store st, Map<String, List<String>> q, JsonObject loc, boolean filtered) {
        List<JsonObject> out = new ArrayList<>();
        String name = J.norm(one(q, "filter[shop]"));
        List<String> cuisines = filter(q, "cuisine"), pay = filter(q, "payment"), features = filter(q, "features");
        String from = one(q, "filter[minPrice][from]"), to = one(q, "filter[minPrice][to]");
        for (JsonObject r : st.shops.values()) {
            if (loc != null && !st.delivers(r, loc)) continue;
            if (filtered) {
                if (!name.isEmpty() && !J.norm(s(r, "name")).contains(name)) continue;
                if (!cuisines.isEmpty() && cuisines.stream().noneMatch(x -> arr(r, "cuisines").contains(new JsonPrimitive(x)))) continue;
                if (pay.contains("card") && !arr(r, "payments").contains(J.el(4))) continue;
                if (pay.contains("gpay") && !arr(r, "payments").contains(J.el(5))) continue;
                if (features.contains("open") && !b(r, "open", true)) continue;
                if (features.contains("takeaway") && !b(r, "takeaway", false)) continue;
                if (features.contains("carrier") && !b(r, "carrier", false)) continue;
                BigDecimal min = dec(s(r, "minPrice"));
                if (from != null && min.compareTo(new BigDecimal(from)) < 0) continue;
                if (to != null && min.compareTo(new BigDecimal(to)) > 0) continue;
            }
            out.add(r);
        }
        String sort = one(q, "sort") == null ? "default" : one(q, "sort");
        Comparator<JsonObject> cmp;
        switch (sort) {
            case "rating": cmp = Comparator.comparingDouble(r -> -st.ratingOf(l(r, "id", 0))[0]); break;
            case "deliveryTime": cmp = Comparator.comparingLong(r -> l(r, "deliveryMinutes", 40)); break;
            case "minPrice": cmp = Comparator.comparing(r -> dec(s(r, "minPrice"))); break;
            default: cmp = Comparator.comparing(r -> b(r, "open", true) ? 0 : 1);
        }
        out.sort(cmp);
        return out;
    }

    private static JsonArray groups(Store st, Map<String, List<String>> q, List<JsonObject> shops) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : shops) for (JsonElement cu : arr(r, "cuisines")) counts.merge(cu.getAsString(), 1, Integer::sum);
        List<String> cuisines = filter(q, "cuisine"), pay = filter(q, "payment"), features = filter(q, "features");
        JsonArray cu = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            cu.add(o("id", e.getKey(), "label", label(e.getKey()), "selected", cuisines.contains(e.getKey()), "count", e.getValue()));
        }
        String from = one(q, "filter[minPrice][from]"), to = one(q, "filter[minPrice][to]");
        return a(o("id", "cuisine", "type", "tags", "label", "Kuchyne", "items", cu),
                o("id", "payment", "type", "checkbox", "label", "Platba", "items", a(
                        o("id", "card", "label", "Kartou online", "selected", pay.contains("card")),
                        o("id", "gpay", "label", "Google Pay", "selected", pay.contains("gpay")))),
                o("id", "features", "type", "checkbox", "label", "Ďalšie", "items", a(
                        o("id", "open", "label", "Otvorené teraz", "selected", features.contains("open")),
                        o("id", "takeaway", "label", "Osobný odber", "selected", features.contains("takeaway")),
                        o("id", "carrier", "label", "Sledovanie kuriéra", "selected", features.contains("carrier")))),
                o("id", "minPrice", "type", "slider", "label", "Minimálna objednávka", "items", a(
                        o("id", "minPrice", "label", "Minimálna objednávka", "selected", from != null || to != null,
                                "options", o("min", 0, "max", 20, "from", from == null ? 0 : Double.parseDouble(from), "to", to == null ? 20 : Double.parseDouble(to), "unit", "€")))));
    }

    private static String label(String cuisine) {
        String l = cuisine.replace('-', ' ');
        return Character.toUpperCase(l.charAt(0)) + l.substring(1);
    }

    private static JsonArray sorting(Map<String, List<String>> q) {
        String sort = one(q, "sort") == null ? "default" : one(q, "sort");
        JsonArray out = new JsonArray();
        String[][] all = {{"default", "Odporúčané"}, {"rating", "Hodnotenie"},
                {"deliveryTime", "Čas doručenia"}, {"minPrice", "Minimálna objednávka"}};
        for (String[] x : all) out.add(o("id", x[0], "label", x[1], "selected", x[0].equals(sort)));
        return out;
    }

    static JsonObject shopJson(Store st, JsonObject r, JsonArray products) {
        boolean open = b(r, "open", true);
        JsonArray cuisines = new JsonArray();
        for (JsonElement cu : arr(r, "cuisines")) cuisines.add(label(cu.getAsString()));
        return o("idShop", l(r, "id", 0), "sefName", s(r, "sef"), "name", s(r, "name"), "image", o("url", st.img(s(r, "image"))),
                "minPrice", s(r, "minPrice") + " €", "deliveryPrice", s(r, "deliveryPrice") + " €", "deliveryTime", l(r, "deliveryMinutes", 40) + " min",
                "rating", o("avg", st.ratingOf(l(r, "id", 0))[0]), "preorderAllowed", b(r, "preorder", false), "isOpen", open,
                "opensAt", open ? null : J.isoDate(new Date(Store.at(s(r, "opensAt", "10:00"), true) * 1000)),
                "overlay", o("text", open ? null : "Zatvorené"), "icons", new JsonArray(), "cuisines", cuisines,
                "products", products, "tags", arr(r, "tags"), "merchandiseType", J.i(r, "merch", 1));
    }

    private static JsonObject restProduct(Store st, JsonObject p) {
        JsonArray allergens = new JsonArray();
        for (String al : s(p, "allergens", "").split(",")) if (!al.isBlank()) allergens.add(al.trim());
        return o("idProduct", l(p, "id", 0), "name", s(p, "name"), "price", s(p, "price"), "description", s(p, "desc", ""), "allergens", allergens,
                "foodTypes", arr(p, "types"), "image", o("url", st.img(s(p, "image")), "isPlaceholder", s(p, "image") == null),
                "ageRestricted", b(p, "ageRestricted", false), "packagingDepositPrice", s(p, "deposit"));
    }

    private static JsonObject search(Store st, Map<String, List<String>> q, JsonObject loc, boolean withTotal) {
        List<JsonObject> all = shops(st, q, loc, true);
        JsonArray main = new JsonArray(), sponsored = new JsonArray();
        for (JsonObject r : all) main.add(shopJson(st, r, null));
        if (one(q, "scrollId") == null) for (JsonObject r : all) if (b(r, "sponsored", false)) sponsored.add(shopJson(st, r, null));
        JsonObject out = o("filters", o("groups", groups(st, q, shops(st, q, loc, false))), "sorting", sorting(q),
                "shops", o("groups", a(o("id", "sponsoring", "items", sponsored), o("id", "main", "items", main))),
                "banners", arr(st.seed, "banners").deepCopy(),
                "messages", all.isEmpty() ? a(o("text", loc == null ? "Nič sme nenašli" : "Na túto adresu zatiaľ nikto nedováža")) : new JsonArray(),
                "totalShops", withTotal ? all.size() : null);
        for (JsonObject bo : J.objs(out, "banners")) {
            bo.add("image", o("url", st.img(s(bo, "image"))));
        }
        return pageGroup(out, q, main, st);
    }

    /** Cuts the "main" group to pageSize from scrollId on. */
    private static JsonObject pageGroup(JsonObject out, Map<String, List<String>> q, JsonArray main, Store st) {
        JsonObject wrap = o("shops", main.deepCopy());
        page(wrap, q, "shops", st);
        for (JsonObject g : J.objs(obj(out, "shops"), "groups")) if ("main".equals(s(g, "id"))) g.add("items", wrap.get("shops"));
        if (wrap.has("scrollId")) out.add("scrollId", wrap.get("scrollId"));
        return out;
    }

    /** Scroll ids are "s:<from>@<generation>"; one of an older generation (LocalServer.expireScrollIds) has expired: 208. */
    private static JsonObject page(JsonObject out, Map<String, List<String>> q, String key, Store st) {
        JsonArray all = arr(out, key);
        int size = 50, from = 0;
        String scrollId = one(q, "scrollId");
        if (scrollId != null && !scrollId.endsWith("@" + st.scrollGeneration)) throw ApiError.of(208, "Zoznam vypršal");
        try {
            if (one(q, "pageSize") != null) size = Math.max(1, Integer.parseInt(one(q, "pageSize")));
            if (scrollId != null) from = Integer.parseInt(scrollId.substring(2, scrollId.indexOf('@')));
        } catch (RuntimeException e) {
            throw ApiError.of(209, "Zoznam vypršal");
        }
        if (st.pageSize > 0) size = Math.min(size, st.pageSize);
        JsonArray part = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) part.add(all.get(i));
        out.add(key, part);
        if (from + size < all.size()) out.addProperty("scrollId", "s:" + (from + size) + "@" + st.scrollGeneration);
        return out;
    }
}
