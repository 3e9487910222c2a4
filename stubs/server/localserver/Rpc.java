// Replaces the app's server: a local stand-in for tests and tries. The JSON-RPC methods the app calls
// ({"id":1,"method":M,"params":[userData, …]} → {"result":…} or {"error":{…}}), each computed from the request and the state.
package localserver;

import static localserver.J.a;
import static localserver.J.arr;
import static localserver.J.b;
import static localserver.J.l;
import static localserver.J.o;
import static localserver.J.obj;
import static localserver.J.TRUE;
import static localserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import localserver.Store.Address;
import localserver.Store.Card;
import localserver.Store.Cart;
import localserver.Store.Item;
import localserver.Store.Message;
import localserver.Store.Order;
import localserver.Store.Review;
import localserver.Store.Sms;
import localserver.Store.User;

final class Rpc {
    final Store st;

    Rpc(Store st) {
        this.st = st;
    }

    /** One call: params[0] is the user data, the method's own parameters follow. */
    static final class Call {
        final JsonArray params;
        final JsonObject ud;
        final String dev;
        User user;

        Call(JsonArray params) {
            this.params = params == null ? new JsonArray() : params;
            JsonObject u = this.params.size() > 0 ? J.asObj(this.params.get(0)) : null;
            this.ud = u == null ? new JsonObject() : u;
            this.dev = s(ud, "dev_id", "");
        }

        JsonElement p(int i) {
            return i + 1 < params.size() ? params.get(i + 1) : JsonNull.INSTANCE;
        }

        boolean isNull(int i) {
            return p(i).isJsonNull();
        }

        String str(int i) {
            return isNull(i) ? null : p(i).isJsonPrimitive() ? p(i).getAsString() : p(i).toString();
        }

        long lng(int i) {
            try {
                return p(i).getAsLong();
            } catch (RuntimeException e) {
                throw ApiError.of(800, "Bad parameter " + (i + 1));
            }
        }

        int num(int i) {
            return (int) lng(i);
        }

        boolean bool(int i) {
            JsonElement e = p(i);
            if (e.isJsonNull()) return false;
            return e.getAsJsonPrimitive().isNumber() ? e.getAsInt() != 0 : e.getAsBoolean();
        }

        JsonObject obj(int i) {
            return J.asObj(p(i));
        }
    }

    JsonElement call(String method, JsonArray params) {
        Call c = new Call(params);
        synchronized (st) {
            c.user = user(c);
            return dispatch(method, c);
        }
    }

    private User user(Call c) {
        int type = J.i(c.ud, "userType", 0);
        if (type == 0) return null;
        String hash = s(c.ud, "userHash");
        User u = type == 1 && "0".equals(hash) ? st.azetByDevice.get(c.dev) : hash == null ? null : st.tokens.get(hash);
        if (u == null) {
            throw new ApiError(506, "Boli ste odhlásený", "Prihláste sa, prosím, znova.", null);
        }
        return u;
    }

    private static User need(Call c) {
        if (c.user == null) throw ApiError.of(501, "Musíte sa prihlásiť");
        return c.user;
    }

    private JsonElement dispatch(String m, Call c) {
        switch (m) {
            // restaurants
            case "restaurant_getRestaurant": {
                JsonObject r = st.shop(c.str(0)), loc = st.resolve(c.obj(1));
                // The app checks an address by asking for the restaurant with it: an error means "no delivery there".
                if (!st.delivers(r, loc)) throw ApiError.of(902, "Na túto adresu reštaurácia nedováža");
                return st.restaurantDetail(r, loc, c.user);
            }
            case "restaurant_getRatings": return ratings(c);
            case "restaurant_getProducts": return products(c);
            case "restaurant_getProductAdditionalInfo": return productInfo(c);
            case "restaurant_getProductAttributes": return o("attributes", st.attributesOf(product(c.lng(1))));
            case "autocomplete_orderable": return autocomplete(c.str(0), c.str(1));
            // cart
            case "cart_get": return cartJson(cart(c.str(0), false), c);
            case "cart_insert": return cartInsert(c);
            case "cart_updateQuantity": return cartUpdateQuantity(c);
            case "cart_updateCartItem": {
                Cart k = cart(c.str(0), true);
                Item it = item(k, c.str(1));
                setAttrs(it, c.obj(2), c.obj(3), product(it.product));
                return cartJson(k, c);
            }
            case "cart_setNote": {
                Cart k = cart(c.str(0), true);
                item(k, c.str(1)).note = c.str(2) == null ? "" : c.str(2);
                return cartJson(k, c);
            }
            case "cart_setSelectedGift": return cartSetGift(c);
            case "cart_setUseCredits": {
                Cart k = cart(c.str(0), true);
                k.credits = c.bool(1) && need(c) != null;
                return cartJson(k, c);
            }
            case "cart_insertDiscount": return cartInsertDiscount(c);
            case "cart_removeDiscount": {
                Cart k = cart(c.str(0), true);
                long id = c.lng(1);
                k.codes.removeIf(code -> l(st.rule(code), "_id", 0) == id);
                k.gifts.remove(id);
                return cartJson(k, c);
            }
            case "cart_toggleSurcharge": {
                Cart k = cart(c.str(0), true);
                k.surcharge = !k.surcharge;
                return cartJson(k, c);
            }
            case "cart_confirmAge": {
                Cart k = cart(c.str(0), true);
                k.age = c.bool(1);
                return cartJson(k, c);
            }
            case "cart_setDeliveryType": return cartSetDeliveryType(c);
            case "cart_delete": {
                cart(c.str(0), true);
                st.carts.remove(c.str(0));
                return TRUE;
            }
            // checkout
            case "checkout_submit": return checkoutSubmit(c);
            case "checkout_doPayment": return doPayment(c);
            case "checkout_changePaymentMethod": return changePaymentMethod(c);
            case "checkout_isPaymentSuccessful": return new JsonPrimitive(order(c.str(0)).paid);
            case "checkout_cancelOrder": {
                Order o = order(c.str(0));
                if (!"new".equals(o.state) && !"accepted".equals(o.state)) throw ApiError.of(413, "Objednávku už nemožno zrušiť");
                st.setState(o, "canceled", "Zrušená zákazníkom");
                return TRUE;
            }
            case "checkout_verifyPhoneNumber": return verifyPhoneNumber(c);
            case "checkout_reorder": return reorder(c);
            // auth
            case "auth_login": return login(c);
            case "auth_register": return register(c);
            case "auth_newPassword": return newPassword(c);
            case "auth_validatePhone": {
                String phone = phone(c.str(0), 510);
                if (st.userByPhone(phone) != null) {
                    throw new ApiError(511, "Účet už existuje", "S týmto číslom už je účet zaregistrovaný.", null);
                }
                return TRUE;
            }
            case "auth_sendSMS": return new JsonPrimitive(st.issueSms(phone(c.str(0), 510), "auth", 6).hash);
            case "auth_verifyPhoneHash": {
                checkSms(c.str(1), phone(c.str(0), 510), c.str(2), 508);
                return TRUE;
            }
            case "customer_getFBUserHash": return social(c, "fb", c.str(0));
            case "customer_getAzetUserHash": return social(c, "azet", c.str(0));
            // customer
            case "customer_getInfo": return userInfo(need(c));
            case "customer_update": return updateUser(c);
            case "customer_getActiveOrders": return orderList(c, true);
            case "customer_getHistoricalOrders": return orderList(c, false);
            case "customer_getOrderDetail": return st.orderDetail(ownOrder(c, c.lng(0)));
            case "customer_getPlannedOrderDetail": {
                Order o = st.orderByHash(String.valueOf(c.str(0)));
                if (o == null) throw ApiError.of(413, "Objednávka neexistuje");
                return st.tracked(o);
            }
            case "customer_getDeviceActiveOrders": {
                JsonArray out = new JsonArray();
                for (Order o : st.orders.values()) if (o.secret != null && o.secret.equals(c.str(0)) && Store.active(o)) out.add(st.activeOrder(o));
                return o("activeOrders", out);
            }
            case "customer_getAddresses": {
                JsonArray out = new JsonArray();
                for (Address ad : need(c).addresses) out.add(addressJson(ad));
                return out;
            }
            case "customer_storeAddress": return storeAddress(c);
            case "customer_removeAddress": {
                long id = c.lng(0);
                if (!need(c).addresses.removeIf(ad -> ad.id == id)) throw ApiError.of(601, "Adresa neexistuje", a("idAddress"));
                return TRUE;
            }
            case "customer_submitRating": return submitRating(c);
            case "customer_editRating": return editRating(c);
            case "customer_getDataForRatingEdit": return ratingForEdit(c);
            case "customer_getNotifications": {
                List<Message> all = need(c).messages;
                int size = Math.max(1, c.num(0)), page = c.num(1);
                JsonArray out = new JsonArray();
                for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(st.messageJson(all.get(i)));
                return out;
            }
            case "notifications_get": {
                List<Message> list = c.user != null ? c.user.messages : st.deviceMessages.getOrDefault(c.str(1) == null ? c.dev : c.str(1), new ArrayList<>());
                if (list.isEmpty()) throw ApiError.of(702, "Žiadna správa");
                return st.messageJson(list.get(0));
            }
            case "notifications_read": {
                messageOf(c, c.str(0)).read = true;
                return TRUE;
            }
            case "notifications_delete": {
                Message msg = messageOf(c, c.str(0));
                inbox(c).remove(msg);
                return TRUE;
            }
            case "customer_getCreditTransactions": return J.list(need(c).creditLog);
            case "customer_addComfortPayCard": {
                User u = need(c);
                String t = st.token(8);
                st.cardRequests.put(t, u.id);
                return new JsonPrimitive(st.base + "/pay/card/" + t);
            }
            case "customer_deleteComfortPayCard": {
                long id = l(c.obj(0), "id_payment_card", -1);
                if (!need(c).cards.removeIf(k -> k.id == id)) throw ApiError.of(504, "Karta neexistuje");
                return TRUE;
            }
            case "customer_updateComfortPayCard": return updateCard(c);
            case "customer_acquireCompensation": {
                JsonObject rule = st.discounts.get(String.valueOf(c.str(0)).toUpperCase());
                if (rule == null || !J.has(rule, "compensation")) throw ApiError.of(612, "Neplatný kód");
                JsonObject comp = obj(rule, "compensation");
                return o("code", s(rule, "code"), "value", J.d(rule, "value", 0), "title", s(comp, "title"), "text", s(comp, "text"), "conditions", s(comp, "conditions"));
            }
            case "customer_getAffiliateInfo": {
                User u = need(c);
                JsonObject ref = obj(st.seed, "referral");
                return o("code", u.affiliate, "link", "https://www.foodapp.example/hp?ref=" + u.affiliate, "allowed", true, "terms", s(ref, "terms"),
                        "appPage", o("title", "Odporuč a získaj",
                                "body", "Priateľ dostane zľavu " + s(ref, "value") + " € a vy " + J.i(ref, "reward", 100) + " kreditov."));
            }
            case "customer_getAffiliateGiftInfo": {
                JsonObject rule = st.rule(c.str(0));
                if (rule == null || !"referral".equals(s(rule, "type"))) throw ApiError.of(612, "Neplatný kód");
                JsonObject ref = obj(st.seed, "referral");
                boolean allowed = referralAllowed(c, rule);
                return o("allowed", allowed, "terms", s(ref, "terms"), "popup", o("title", "Darček od priateľa",
                        "body", allowed ? "Na prvú objednávku máte zľavu " + s(ref, "value") + " €"
                                : "Zľavu od priateľa možno použiť len pri prvej objednávke."));
            }
            case "customer_getCoupons": return coupons(need(c));
            case "customer_getStampsInfo": return stamps(c);
            case "customer_removePersonalData": {
                User u = need(c);
                st.users.remove(u.id);
                st.tokens.values().removeIf(x -> x == u);
                st.azetByDevice.values().removeIf(x -> x == u);
                return new JsonPrimitive("Váš účet bol zrušený.");
            }
            case "customer_requestUnregisteredUserDeletion": {
                String phone = phone(c.str(0), 605);
                if (st.userByPhone(phone) != null) throw ApiError.of(610, "K číslu existuje registrovaný účet. Zrušte ho v profile.");
                if (guestOrders(phone).isEmpty()) throw ApiError.of(611, "K tomuto číslu nemáme žiadne údaje.");
                return new JsonPrimitive(st.issueSms(phone, "delete", 5).hash);
            }
            case "customer_verifyHash": {
                Sms s = st.sms.get(String.valueOf(c.str(1)));
                if (s == null || !"delete".equals(s.purpose)) throw ApiError.of(607, "Neplatný odkaz");
                if (!s.code.equals(c.str(0))) throw ApiError.of(609, "Nesprávny kód");
                s.verified = true;
                List<Order> list = guestOrders(s.phone);
                Order last = list.isEmpty() ? null : list.get(list.size() - 1);
                return o("phone", s.phone, "name", last == null ? null : last.name + " " + last.last, "email", last == null ? null : last.email,
                        "ordersCount", list.size(), "hash", s.hash);
            }
            case "customer_deleteUnregisteredUser": {
                Sms s = st.sms.get(String.valueOf(c.str(0)));
                if (s == null || !s.verified) throw ApiError.of(608, "Platnosť overenia vypršala");
                for (Order o : guestOrders(s.phone)) {
                    o.name = o.last = o.email = "";
                    o.phone = null;
                }
                st.sms.remove(s.hash);
                return o("message", "Vaše údaje boli vymazané.",
                        "popup", o("title", "Hotovo", "message", "Osobné údaje k číslu sme vymazali."));
            }
            case "customer_saveBug": {
                JsonObject bug = c.obj(0);
                if (bug == null || s(bug, "description", "").isBlank()) throw ApiError.of(601, "Popíšte, prosím, problém.", a("description"));
                if (!s(bug, "email", "").isBlank() && !Store.email(s(bug, "email"))) throw ApiError.of(100, "Neplatný e-mail");
                bug.addProperty("_kind", "bug");
                st.received.add(bug);
                return o("title", "Ďakujeme", "message", "Vašu správu sme prijali.");
            }
            case "info_faq": return arr(st.seed, "faq");
            case "info_termsAndConditions": return arr(st.seed, "terms");
            default:
                JsonElement more = Extra.rpc(st, m, c);
                if (more != null) return more;
                throw ApiError.of(800, "Unknown method " + m);
        }
    }

    // ---- restaurants ----

    private JsonObject product(long id) {
        JsonObject p = st.products.get(id);
        if (p == null) throw ApiError.of(201, "Produkt neexistuje");
        return p;
    }

    private JsonElement ratings(Call c) {
        JsonObject r = st.shop(c.str(0));
        long id = l(r, "id", 0);
        double[] g = st.ratingOf(id);
        JsonArray all = new JsonArray(), mine = new JsonArray();
        for (int i = st.reviews.size() - 1; i >= 0; i--) {
            Review rv = st.reviews.get(i);
            if (rv.shop != id) continue;
            JsonObject j = o("id_rating", rv.id, "id_response", rv.response == null ? null : rv.id, "grade", rv.grade, "customer_name", rv.name,
                    "date_add", J.date(rv.date), "content", rv.content, "food_ratings", rv.food, "response", rv.response);
            (c.user != null && Long.valueOf(c.user.id).equals(rv.user) ? mine : all).add(j);
        }
        return o("avgGrade", g[0], "countGrade", (int) g[1], "gradeFood", g[2], "gradeDelivery", g[3], "ratings", all, "personal", mine,
                "bistro_carrier", b(r, "carrier", false));
    }

    private JsonElement products(Call c) {
        JsonObject r = st.shop(c.str(0)), filter = c.obj(1);
        int size = c.isNull(3) ? 50 : Math.max(1, c.num(3)), from = 0;
        if (st.pageSize > 0) size = Math.min(size, st.pageSize);
        if (c.str(2) != null && !c.str(2).isEmpty()) {
            try {
                from = Integer.parseInt(c.str(2).substring(2));
            } catch (RuntimeException e) {
                throw ApiError.of(208, "Zoznam vypršal");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        if (filter != null && J.has(filter, "query")) {
            String q = J.norm(s(filter, "query"));
            for (JsonObject p : J.objs(r, "groceries")) {
                if (J.norm(s(p, "name")).contains(q) || J.norm(s(p, "desc")).contains(q)) list.add(p);
            }
        } else {
            // All products in category order, from the asked main category on; the app stops where another main category begins.
            long main = l(filter, "idCategory", 0);
            boolean started = false;
            for (JsonObject mc : J.objs(r, "categoryList")) {
                started |= l(mc, "id", 0) == main;
                if (!started) continue;
                for (JsonElement sc : arr(mc, "sub")) {
                    for (JsonElement e : arr(r, "groceries")) if (l(e.getAsJsonObject(), "cat", 0) == l(sc.getAsJsonObject(), "id", 0)) list.add(e.getAsJsonObject());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(st.grocery(list.get(i)));
        return o("products", out, "scrollId", from + size < list.size() ? "s:" + (from + size) : null);
    }

    private JsonElement productInfo(Call c) {
        JsonObject p = product(c.lng(0));
        JsonArray info = new JsonArray();
        info.add(o("label", "Popis", "text", s(p, "desc", "")));
        if (J.has(p, "allergens")) info.add(o("label", "Alergény", "text", s(p, "allergens")));
        if (J.has(p, "unitPrice")) info.add(o("label", "Jednotková cena", "text", s(p, "unitPrice") + " € / " + s(p, "unitType")));
        for (JsonElement e : arr(p, "info")) info.add(o("label", e.getAsJsonArray().get(0).getAsString(), "text", e.getAsJsonArray().get(1).getAsString()));
        return o("info", info, "image", o("url", st.img(s(p, "image", "product"))));
    }

    JsonArray autocomplete(String entry, String sef) {
        String q = J.norm(entry);
        JsonObject r = sef == null ? null : st.shopsBySef.get(sef);
        JsonArray out = new JsonArray();
        for (JsonObject loc : st.localities.values()) {
            if (!J.norm(s(loc, "searchableName")).contains(q)) continue;
            JsonObject j = st.locJson(loc);
            if (r != null) j.addProperty("orderable", Store.isPrecise(loc) && st.delivers(r, loc));
            out.add(j);
        }
        return out;
    }

    // ---- cart ----

    Cart cart(String hash, boolean forChange) {
        Cart k = hash == null ? null : st.carts.get(hash);
        if (k == null || (forChange && k.order != null)) throw ApiError.of(300, "Košík neexistuje");
        return k;
    }

    JsonObject cartJson(Cart k, Call c) {
        if (c.user != null && k.user == null && k.order == null) k.user = c.user.id;
        return st.cartJson(k, k.user == null ? null : st.users.get(k.user));
    }

    private Item item(Cart k, String id) {
        for (Item it : k.items) if (it.id.equals(id)) return it;
        throw ApiError.of(302, "Položka v košíku neexistuje");
    }

    /** Additions as the app sends them: {"<group>":[additionId…]} and {"<additionId>":quantity}. */
    private void setAttrs(Item it, JsonObject groups, JsonObject qty, JsonObject product) {
        it.attrs.clear();
        if (groups != null) {
            for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
                for (JsonElement a : g.getValue().getAsJsonArray()) {
                    long id = a.getAsLong();
                    if (!st.attrs.containsKey(id) || !arr(product, "attrs").contains(st.attrs.get(id).get("_group"))) {
                        throw ApiError.of(201, "Neplatná príloha");
                    }
                    it.attrs.put(id, qty == null ? 1 : Math.max(1, J.i(qty, String.valueOf(id), 1)));
                }
            }
        }
        for (JsonElement ge : arr(product, "attrs")) {
            JsonObject g = st.groups.get(ge.getAsLong());
            if (J.i(g, "required", 0) != 1) continue;
            boolean chosen = false;
            for (Long a : it.attrs.keySet()) chosen |= l(st.attrs.get(a), "_group", 0) == l(g, "id", 0);
            if (!chosen) throw ApiError.of(201, "Vyberte: " + s(g, "name"));
        }
    }

    private JsonElement cartInsert(Call c) {
        long shop = c.lng(1), pid = c.lng(2);
        JsonObject r = st.shop(shop), p = product(pid);
        if (l(p, "_shop", 0) != shop) throw ApiError.of(301, "Produkt nepatrí do tejto reštaurácie");
        if (!b(r, "open", true) && !b(r, "preorder", false)) throw ApiError.of(308, "Reštaurácia je zatvorená");
        Cart k = c.str(0) == null ? null : st.carts.get(c.str(0));
        if (k == null || k.order != null || (k.shop != shop && !k.items.isEmpty())) {
            k = new Cart();
            k.hash = st.token(12);
            k.dev = c.dev;
            k.user = c.user == null ? null : c.user.id;
            st.carts.put(k.hash, k);
        }
        k.shop = shop;
        if (c.obj(8) != null) k.loc = c.obj(8);
        if (c.bool(7) && b(r, "takeaway", false)) k.type = 0;
        else if (b(r, "takeawayOnly", false)) k.type = 0;
        Item it = new Item();
        it.product = pid;
        it.qty = Math.max(1, c.isNull(3) ? 1 : c.num(3));
        setAttrs(it, c.obj(4), c.obj(5), p);
        for (Item old : k.items) {
            if (old.product == pid && old.attrs.equals(it.attrs) && old.note.isEmpty()) {
                old.qty += it.qty;
                return cartJson(k, c);
            }
        }
        it.id = "ci" + st.next();
        k.items.add(it);
        return cartJson(k, c);
    }

    private JsonElement cartUpdateQuantity(Call c) {
        Cart k = cart(c.str(0), true);
        Item it = item(k, c.str(1));
        it.qty += c.num(2);
        if (it.qty <= 0) k.items.remove(it);
        if (c.obj(3) != null) k.loc = c.obj(3);
        return cartJson(k, c);
    }

    private JsonElement cartSetGift(Call c) {
        Cart k = cart(c.str(0), true);
        long rid = c.lng(2);
        int gift = c.num(1);
        for (String code : k.codes) {
            JsonObject rule = st.rule(code);
            if (l(rule, "_id", 0) != rid) continue;
            for (JsonObject g : J.objs(rule, "gifts")) {
                if (l(g, "id", 0) == gift) {
                    k.gifts.put(rid, gift);
                    return cartJson(k, c);
                }
            }
        }
        throw ApiError.of(305, "Neplatný darček");
    }

    private boolean referralAllowed(Call c, JsonObject rule) {
        if (c.user != null && c.user.id == l(rule, "_owner", -1)) return false;
        for (Order o : st.orders.values()) {
            if ("canceled".equals(o.state)) continue;
            if (c.user != null ? Long.valueOf(c.user.id).equals(o.user) : c.dev.equals(o.dev)) return false;
        }
        return true;
    }

    private JsonElement cartInsertDiscount(Call c) {
        Cart k = cart(c.str(0), true);
        String code = c.str(1) == null ? "" : c.str(1).trim().toUpperCase();
        JsonObject rule = st.rule(code);
        if (rule == null) throw ApiError.of(304, "Zľavový kód neexistuje");
        code = s(rule, "code").toUpperCase();
        if (b(rule, "personal", false)) {
            User u = need(c);
            if (!u.coupons.contains(s(rule, "code"))) throw ApiError.of(305, "Tento kód nemôžete použiť");
        }
        if ("referral".equals(s(rule, "type"))) {
            if (!referralAllowed(c, rule)) throw ApiError.of(429, "Zľavu od priateľa možno použiť len pri prvej objednávke.");
            k.codes.removeIf(x -> "referral".equals(s(st.rule(x), "type")));
        }
        if (!k.codes.contains(code)) k.codes.add(code);
        return cartJson(k, c);
    }

    private JsonElement cartSetDeliveryType(Call c) {
        Cart k = cart(c.str(0), true);
        JsonObject r = st.shop(k.shop);
        int type = c.num(1);
        if (type == 0 && !b(r, "takeaway", false)) throw ApiError.of(204, "Reštaurácia neponúka osobný odber");
        if (type == 2 && !J.has(r, "upstairsPrice")) throw ApiError.of(205, "Reštaurácia nedoručuje až k dverám");
        if (type != 0 && b(r, "takeawayOnly", false)) throw ApiError.of(206, "Len osobný odber");
        k.type = type;
        if (c.obj(2) != null) k.loc = c.obj(2);
        return cartJson(k, c);
    }

    // ---- checkout ----

    private Order order(String cartHash) {
        Order o = cartHash == null ? null : st.orderByCart(cartHash);
        if (o == null) throw ApiError.of(413, "Objednávka neexistuje");
        return o;
    }

    private static String phone(String raw, int code) {
        String p = Store.phone(raw);
        if (p == null) throw ApiError.of(code, "Neplatné telefónne číslo");
        return p;
    }

    private JsonElement checkoutSubmit(Call c) {
        Cart k = c.str(0) == null ? null : st.carts.get(c.str(0));
        if (k == null) throw ApiError.of(300, "Košík neexistuje");
        if (k.order != null) throw ApiError.of(410, "Objednávka už bola odoslaná");
        if (k.items.isEmpty()) throw ApiError.of(307, "Košík je prázdny");
        JsonObject r = st.shop(k.shop), data = c.obj(1);
        if (data == null) data = new JsonObject();
        boolean later = J.i(data, "when", 1) == 2;
        if (!b(r, "open", true) && !(later && b(r, "preorder", false))) throw ApiError.of(401, "Reštaurácia je zatvorená");
        User u = c.user;
        JsonObject cart = st.cartJson(k, u);
        if (!J.b(obj(cart, "minPriceInfo"), "passed", false) && !k.surcharge) throw ApiError.of(407, "Nesplnená minimálna objednávka");
        JsonArray bad = new JsonArray();
        if (s(data, "name", "").isBlank()) bad.add("name");
        if (s(data, "lastname", "").isBlank()) bad.add("lastname");
        String phone = Store.phone(s(data, "phone"));
        if (phone == null) bad.add("phone");
        if (!Store.email(s(data, "email"))) bad.add("email");
        JsonObject loc = st.resolve(c.obj(2));
        if (k.type != 0 && loc == null) bad.add("address");
        // A street without a house number needs its specification (the app marks the field as required).
        else if (k.type != 0 && b(loc, "specificationRequired", false) && s(data, "specification", "").isBlank()) bad.add("address");
        if (bad.size() > 0) throw ApiError.of(400, "Skontrolujte údaje objednávky", bad);
        if (k.type != 0 && !st.delivers(r, loc)) throw ApiError.of(902, "Na túto adresu reštaurácia nedováža");
        for (JsonObject a : J.objs(st.seed, "agreements")) {
            if (b(a, "required", false) && !arr(data, "agreements").contains(a.get("id_agreement"))) throw ApiError.of(426, s(a, "text"));
        }
        int method = new BigDecimal(s(obj(cart, "totals"), "total_order_wt")).signum() == 0 ? 1 : J.i(data, "paymentMethod", 1);
        JsonArray pays = arr(r, "payments");
        if (method == 1 && !pays.contains(J.el(1))) throw ApiError.of(412, "Platba v hotovosti nie je možná");
        if ((method == 2 || method == 3) && !pays.contains(J.el(4))) throw ApiError.of(416, "Platba kartou nie je možná");
        if (method == 3 && (u == null || u.cards.isEmpty())) throw ApiError.of(417, "Nemáte uloženú kartu");
        if (method == 5 && !pays.contains(J.el(5))) throw ApiError.of(430, "Google Pay nie je možný");
        if (method != 1 && method != 2 && method != 3 && method != 5) throw ApiError.of(412, "Neplatný spôsob platby");
        Sms verified = c.str(3) == null ? null : st.sms.get(c.str(3));
        boolean phoneOk = (u != null && phone.equals(u.phone)) || (verified != null && verified.verified && phone.equals(verified.phone));
        if (!phoneOk) throw ApiError.of(402, "Overte telefónne číslo");
        Order o = new Order();
        o.id = st.orders.size() + 10001;
        o.hash = st.token(10);
        o.cartHash = k.hash;
        o.vs = String.valueOf(2000000000L + o.id);
        o.shop = k.shop;
        o.user = u == null ? null : u.id;
        o.dev = c.dev;
        o.secret = st.deviceSecrets.computeIfAbsent(c.dev, d -> st.token(16));
        o.name = s(data, "name");
        o.last = s(data, "lastname");
        o.phone = phone;
        o.email = s(data, "email");
        o.spec = s(data, "specification", "");
        // Later delivery sends "yyyy-MM-dd HH:mm:ss"; later takeaway sends minutes from now.
        String due = s(data, "deliverDue");
        o.deliverDue = !later || due == null ? null : due.matches("\\d+") ? J.date(new Date(System.currentTimeMillis() + Long.parseLong(due) * 60000)) : due;
        o.takeaway = k.type == 0;
        o.upstairs = k.type == 2;
        o.loc = o.takeaway ? null : loc;
        o.payment = method;
        o.paid = method == 1;
        o.cart = cart;
        if (u != null && k.credits && J.i(obj(obj(cart, "discounts"), "credits"), "use_credits", 0) == 1) {
            o.creditsUsed = J.i(obj(obj(cart, "discounts"), "credits"), "credits_to_use", 0);
            u.credits -= o.creditsUsed;
            u.creditLog.add(o("value", o.creditsUsed, "type", 2, "valid_until", "", "date_add", J.date(new Date()),
                    "description", "Použité v objednávke č. " + o.id));
        }
        for (String code : k.codes) {
            if (u != null && u.coupons.remove(code)) {
                u.usedCoupons.put(code, new Date());
                o.coupons.add(code);
            }
            JsonObject rule = st.rule(code);
            if ("referral".equals(s(rule, "type")) && st.users.containsKey(l(rule, "_owner", -1))) {
                User owner = st.users.get(l(rule, "_owner", -1));
                int reward = J.i(obj(st.seed, "referral"), "reward", 100);
                owner.credits += reward;
                owner.creditLog.add(o("value", reward, "type", 3, "valid_until", "2030-12-31", "date_add", J.date(new Date()), "description", "Odmena za odporúčanie"));
            }
        }
        k.order = o;
        st.orders.put(o.id, o);
        boolean first = true;
        for (Order x : st.orders.values()) if (x != o && phone.equals(x.phone)) first = false;
        st.inbox(o).add(0, st.message("Objednávka prijatá", s(r, "name") + ": " + "objednávka č. " + o.id,
                "tracking", o("id_order", String.valueOf(o.id), "order_hash", o.hash)));
        st.onOrderChange.accept(o);
        return o("order_hash", o.hash, "checkout_text", "Ďakujeme za objednávku č. " + o.id,
                "order_id", String.valueOf(o.id), "show_tracking", b(r, "carrier", false), "address", o.loc == null ? null : st.locJson(o.loc),
                "first_order_phone", first, "first_order_email", first, "banner", new JsonArray(), "dev_secret", o.secret);
    }

    private JsonElement doPayment(Call c) {
        Order o = order(c.str(0));
        if ("canceled".equals(o.state)) throw ApiError.of(413, "Objednávka je zrušená");
        JsonObject req = obj(c.obj(1) == null ? new JsonObject() : c.obj(1), "request");
        if (o.paid) return new JsonObject();
        switch (o.payment) {
            case 2:
                o.rememberCard = b(req, "rememberCard", false);
                throw new ApiError(414, "Platba kartou", "Pokračujte na platobnú bránu",
                        o("url", st.base + "/pay/" + o.vs, "variable_symbol", o.vs));
            case 3: {
                long id = l(req, "idPaymentCard", -1);
                User u = o.user == null ? null : st.users.get(o.user);
                Card card = null;
                if (u != null) for (Card k : u.cards) if (k.id == id || (id < 0 && k.main)) card = k;
                if (card == null) throw ApiError.of(415, "Platba uloženou kartou zlyhala");
                paid(o);
                return cardJson(card);
            }
            case 5: {
                String token = s(req, "googlePayToken");
                if (token == null || token.isBlank()) throw ApiError.of(100, "Chýba platobný token");
                if (token.contains("3ds")) {
                    throw new ApiError(427, "3-D Secure", "Overte platbu",
                            o("html", "<html><body><form action=\"" + st.base + "/pay/" + o.vs + "\"><button>OK</button></form></body></html>", "variable_symbol", o.vs));
                }
                paid(o);
                return new JsonObject();
            }
            default:
                paid(o);
                return new JsonObject();
        }
    }

    /** The payment went through (gateway page, saved card, Google Pay): a card payment may leave a saved card (returned). */
    Card paid(Order o) {
        o.paid = true;
        User u = o.user == null ? null : st.users.get(o.user);
        Card k = null;
        if (o.rememberCard && o.payment == 2 && u != null) {
            k = new Card();
            k.id = st.next();
            k.mask = "516874******" + st.digits(4);
            k.alias = "Karta " + (u.cards.size() + 1);
            k.type = "mastercard";
            k.main = u.cards.isEmpty();
            u.cards.add(k);
        }
        st.onOrderChange.accept(o);
        return k;
    }

    private JsonElement changePaymentMethod(Call c) {
        Order o = order(c.str(0));
        int method = c.num(1);
        JsonArray pays = arr(st.shop(o.shop), "payments");
        if (o.paid) throw ApiError.of(410, "Objednávka je už zaplatená");
        if (method == 1 && !pays.contains(J.el(1)) || (method == 2 || method == 3) && !pays.contains(J.el(4)) || method == 5 && !pays.contains(J.el(5))) {
            throw ApiError.of(412, "Neplatný spôsob platby");
        }
        if (method == 1 && o.user == null) {
            Sms s = c.str(2) == null ? null : st.sms.get(c.str(2));
            if (s == null || !s.verified || !s.phone.equals(o.phone)) throw ApiError.of(402, "Overte telefónne číslo");
        }
        o.payment = method;
        if (method == 1) {
            o.paid = false;
            st.onOrderChange.accept(o);
        }
        return TRUE;
    }

    private JsonElement verifyPhoneNumber(Call c) {
        String phone = phone(c.str(1), 403);
        Sms s = c.str(0) == null ? null : st.sms.get(c.str(0));
        if (c.str(2) == null) {
            if (c.bool(3) && s != null && s.phone.equals(phone)) {
                s.code = st.digits(4);
                st.lastSms = s;
                System.out.println("[localserver] SMS to " + phone + " (checkout, again): code " + s.code);
                return new JsonPrimitive(s.hash);
            }
            return new JsonPrimitive(st.issueSms(phone, "checkout", 4).hash);
        }
        if (s == null || !s.phone.equals(phone) || !s.code.equals(c.str(2))) throw ApiError.of(406, "Nesprávny kód");
        s.verified = true;
        return new JsonPrimitive(s.hash);
    }

    private JsonElement reorder(Call c) {
        Order old = st.orders.get(c.lng(0));
        if (old == null || (c.user != null ? !Long.valueOf(c.user.id).equals(old.user) : !c.dev.equals(old.dev))) {
            throw ApiError.of(411, "Objednávku nemožno zopakovať");
        }
        Cart k = new Cart();
        k.hash = st.token(12);
        k.dev = c.dev;
        k.user = c.user == null ? null : c.user.id;
        k.shop = old.shop;
        k.type = old.takeaway ? 0 : old.upstairs ? 2 : 1;
        for (JsonObject p : J.objs(obj(old.cart, "products"), "products")) {
            if (!st.products.containsKey(l(p, "id_product", 0))) continue;
            Item it = new Item();
            it.id = "ci" + st.next();
            it.product = l(p, "id_product", 0);
            it.qty = J.i(p, "quantity", 1);
            it.note = s(p, "note", "");
            for (Map.Entry<String, JsonElement> a : obj(p, "attributes").entrySet()) it.attrs.put(Long.parseLong(a.getKey()), J.i(a.getValue().getAsJsonObject(), "quantity", 1));
            k.items.add(it);
        }
        if (k.items.isEmpty()) throw ApiError.of(411, "Produkty už nie sú v ponuke");
        JsonObject loc = old.loc != null ? old.loc : st.localities.values().stream()
                .filter(x -> "municipality".equals(s(x, "ref")) && s(x, "municipality").equals(s(st.shop(old.shop), "city"))).findFirst().orElse(null);
        k.loc = loc == null ? null : o("searchableName", s(loc, "searchableName"), "ref", s(loc, "ref"));
        st.carts.put(k.hash, k);
        return o("cartHash", k.hash, "location", st.locJson(loc));
    }

    // ---- auth ----

    private String issueToken(User u) {
        String t = st.token(20);
        st.tokens.put(t, u);
        return t;
    }

    private void checkSms(String hash, String phone, String code, int err) {
        Sms s = hash == null ? null : st.sms.get(hash);
        if (s == null || !s.phone.equals(phone) || !s.code.equals(code)) throw ApiError.of(err, "Nesprávny overovací kód");
        s.verified = true;
    }

    private JsonElement login(Call c) {
        String phone = phone(c.str(0), 510);
        User u = st.userByPhone(phone);
        if (u == null) throw ApiError.of(500, "Používateľ neexistuje");
        if (u.password == null || !u.password.equals(c.str(1))) throw ApiError.of(507, "Nesprávne heslo");
        return new JsonPrimitive(issueToken(u));
    }

    private JsonElement register(Call c) {
        String phone = phone(c.str(0), 510);
        if (st.userByPhone(phone) != null) throw ApiError.of(511, "Účet už existuje");
        if (c.str(1) == null || c.str(1).length() < 6) throw ApiError.of(507, "Heslo musí mať aspoň 6 znakov");
        checkSms(c.str(2), phone, c.str(3), 508);
        User u = new User();
        u.id = st.next();
        u.phone = phone;
        u.password = c.str(1);
        u.affiliate = "REF" + u.id;
        u.messages.add(st.message("Vitajte", "Vaša registrácia je hotová.", "none", null));
        st.users.put(u.id, u);
        return new JsonPrimitive(issueToken(u));
    }

    private JsonElement newPassword(Call c) {
        String phone = phone(c.str(0), 510);
        User u = st.userByPhone(phone);
        if (u == null) throw ApiError.of(512, "Používateľ neexistuje");
        if (c.str(1) == null || c.str(1).length() < 6) throw ApiError.of(507, "Heslo musí mať aspoň 6 znakov");
        checkSms(c.str(2), phone, c.str(3), 508);
        u.password = c.str(1);
        st.tokens.values().removeIf(x -> x == u);
        return new JsonPrimitive(issueToken(u));
    }

    /** Facebook and Azet logins: the outside token names one customer (made on first use). */
    private JsonElement social(Call c, String kind, String token) {
        if (token == null || token.isBlank()) throw ApiError.of(502, "Neplatný token");
        User found = null;
        for (User u : st.users.values()) if ((kind + ":" + token).equals(u.settings.containsKey("_social") ? u.settings.get("_social").getAsString() : null)) found = u;
        if (found == null) {
            found = new User();
            found.id = st.next();
            found.first = "fb".equals(kind) ? "Facebook" : "Azet";
            found.last = "Používateľ";
            found.affiliate = "REF" + found.id;
            found.settings.put("_social", new JsonPrimitive(kind + ":" + token));
            st.users.put(found.id, found);
        }
        if ("azet".equals(kind)) st.azetByDevice.put(c.dev, found);
        return new JsonPrimitive(issueToken(found));
    }

    // ---- customer ----

    JsonObject cardJson(Card k) {
        return o("id_payment_card", k.id, "card_mask", k.mask, "alias", k.alias, "main", k.main ? 1 : 0, "card_type", k.type, "possible_duplicate", k.dup);
    }

    private List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders.values()) if (Long.valueOf(u.id).equals(o.user)) out.add(o);
        return out;
    }

    private JsonElement userInfo(User u) {
        JsonArray cards = new JsonArray(), active = new JsonArray();
        Card main = null;
        for (Card k : u.cards) {
            cards.add(cardJson(k));
            if (k.main || main == null) main = k;
        }
        List<Order> mine = ordersOf(u);
        int toRate = 0, unread = 0;
        for (Order o : mine) {
            if (Store.active(o)) active.add(st.activeOrder(o));
            if ("delivered".equals(o.state) && o.review == null) toRate++;
        }
        for (Message m : u.messages) if (!m.read) unread++;
        boolean dup = false;
        for (Card k : u.cards) dup |= k.dup;
        return o("image", u.image, "email", u.email, "phone", u.phone == null ? "" : u.phone, "login_phone", u.phone, "firstname", u.first, "lastname", u.last,
                "has_payment_card", !u.cards.isEmpty(), "possible_duplicate", dup, "payment_cards", cards,
                "card_mask", main == null ? null : main.mask, "card_type", main == null ? null : main.type, "credits", u.credits,
                "account_status", mine.size() >= 3 ? "Stály zákazník" : "Nový zákazník", "account_status_eng", mine.size() >= 3 ? "Regular customer" : "New customer",
                "sumInfo", o("orders", mine.size(), "ordersToRate", toRate, "activeOrders", active.size(), "addresses", u.addresses.size(),
                        "notifications", u.messages.size(), "notifications_unread", unread),
                "conditions_agreed", true,
                "personalInfo", o("info", "Vaše osobné údaje spracúvame podľa zásad ochrany súkromia.",
                        "popup", o("title", "Zrušenie účtu", "body", "Zrušením účtu vymažeme vaše údaje aj kredity.")),
                "allowAffiliate", true, "activeOrders", active, "stampCardProgram", true);
    }

    private JsonElement updateUser(Call c) {
        User u = need(c);
        JsonArray bad = new JsonArray();
        if (c.str(0) == null || c.str(0).isBlank()) bad.add("firstname");
        if (c.str(1) == null || c.str(1).isBlank()) bad.add("lastname");
        String phone = Store.phone(c.str(2));
        if (phone == null) bad.add("phone");
        if (!Store.email(c.str(3))) bad.add("email");
        if (bad.size() > 0) throw ApiError.of(601, "Skontrolujte údaje", bad);
        User other = st.userByPhone(phone);
        if (other != null && other != u) throw ApiError.of(511, "Číslo používa iný účet");
        u.first = c.str(0);
        u.last = c.str(1);
        u.phone = phone;
        u.email = c.str(3);
        return TRUE;
    }

    private JsonElement orderList(Call c, boolean activeOnes) {
        User u = need(c);
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(u)) if (Store.active(o) == activeOnes) list.add(0, o);
        if (!activeOnes && "rating".equals(c.str(2))) {
            list.sort((x, y) -> Double.compare(y.review == null ? -1 : y.review.grade, x.review == null ? -1 : x.review.grade));
        }
        int page = c.num(0), size = Math.max(1, c.isNull(1) ? 20 : c.num(1)), toRate = 0;
        if (st.pageSize > 0) size = Math.min(size, st.pageSize);
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) out.add(st.orderListItem(list.get(i)));
        for (Order o : ordersOf(u)) if ("delivered".equals(o.state) && o.review == null) toRate++;
        return o("orders", out, "totalOrders", list.size(), "ratingsAvailableCount", toRate);
    }

    private Order ownOrder(Call c, long id) {
        Order o = st.orders.get(id);
        if (o == null || !Long.valueOf(need(c).id).equals(o.user)) throw ApiError.of(504, "Objednávka neexistuje");
        return o;
    }

    private JsonObject addressJson(Address ad) {
        JsonObject j = st.locJson(ad.loc);
        j.addProperty("idAddress", ad.id);
        j.addProperty("specification", ad.spec);
        j.addProperty("alias", ad.alias);
        return j;
    }

    private JsonElement storeAddress(Call c) {
        User u = need(c);
        JsonObject loc = st.resolve(c.obj(0));
        if (loc == null || !Store.isPrecise(loc)) throw ApiError.of(601, "Zadajte presnú adresu", a("address1"));
        String spec = c.str(1) == null ? "" : c.str(1);
        if (b(loc, "specificationRequired", false) && spec.isBlank()) throw ApiError.of(601, "Doplňte číslo domu", a("address2"));
        Address ad = null;
        if (!c.isNull(3)) for (Address x : u.addresses) if (x.id == c.lng(3)) ad = x;
        if (ad == null) {
            ad = new Address();
            ad.id = st.next();
            u.addresses.add(ad);
        }
        ad.loc = loc;
        ad.spec = spec;
        ad.alias = c.str(2) == null ? "" : c.str(2);
        return TRUE;
    }

    private void applyRating(Review rv, Order o, JsonObject rating) {
        rv.content = s(rating, "comment", "");
        rv.deliveryStatus = J.i(rating, "deliveryStatus", 2);
        rv.deliveryTime = J.i(rating, "deliveryTime", 0);
        rv.deliveryGrade = J.i(rating, "ratingDelivery", 0);
        rv.products = new JsonObject();
        rv.food = new JsonArray();
        if (J.has(rating, "ratingOverall")) {
            rv.foodGrade = J.i(rating, "ratingOverall", 5);
        } else {
            JsonObject pr = J.asObj(rating.get("ratingProducts"));
            double sum = 0;
            int n = 0;
            for (Map.Entry<String, JsonElement> e : (pr == null ? new JsonObject() : pr).entrySet()) {
                JsonObject p = st.products.get(Long.parseLong(e.getKey()));
                rv.products.add(e.getKey(), e.getValue());
                rv.food.add(o("name", s(p, "name"), "grade", e.getValue().getAsDouble()));
                sum += e.getValue().getAsDouble();
                n++;
            }
            rv.foodGrade = n == 0 ? 5 : (int) Math.round(sum / n);
        }
        if (rv.foodGrade < 1 || rv.foodGrade > 5) throw ApiError.of(603, "Neplatné hodnotenie");
        rv.grade = rv.deliveryGrade > 0 ? Store.round1((rv.foodGrade + rv.deliveryGrade) / 2.0) : rv.foodGrade;
        rv.date = new Date();
    }

    private JsonElement submitRating(Call c) {
        User u = need(c);
        Order o = ownOrder(c, c.lng(0));
        if (o.review != null) throw ApiError.of(602, "Objednávka už je ohodnotená");
        if (!"delivered".equals(o.state)) throw ApiError.of(603, "Hodnotiť možno až doručenú objednávku");
        Review rv = new Review();
        rv.id = st.next();
        rv.shop = o.shop;
        rv.order = o.id;
        rv.user = u.id;
        rv.hash = st.token(8);
        rv.name = u.first + (u.last.isEmpty() ? "" : " " + u.last.charAt(0) + ".");
        applyRating(rv, o, c.obj(1) == null ? new JsonObject() : c.obj(1));
        o.review = rv;
        st.reviews.add(rv);
        return TRUE;
    }

    private Review ownReview(Call c, String hash) {
        User u = need(c);
        for (Review rv : st.reviews) if (hash != null && hash.equals(rv.hash) && Long.valueOf(u.id).equals(rv.user)) return rv;
        throw ApiError.of(603, "Hodnotenie neexistuje");
    }

    private JsonElement editRating(Call c) {
        Review rv = ownReview(c, c.str(0));
        applyRating(rv, st.orders.get(rv.order), c.obj(1) == null ? new JsonObject() : c.obj(1));
        return TRUE;
    }

    private JsonElement ratingForEdit(Call c) {
        Review rv = ownReview(c, c.str(0));
        JsonArray prods = new JsonArray();
        for (Map.Entry<String, JsonElement> e : rv.products.entrySet()) {
            prods.add(o("id_product", Long.parseLong(e.getKey()), "grade", e.getValue().getAsInt(), "name", s(st.products.get(Long.parseLong(e.getKey())), "name")));
        }
        return o("comment", rv.content, "delivery_status", rv.deliveryStatus, "delivery_time", rv.deliveryTime,
                "overallGrades", o("deliveryGrade", rv.deliveryGrade, "foodGrade", rv.foodGrade), "products", prods);
    }

    private List<Message> inbox(Call c) {
        if (c.user != null) return c.user.messages;
        return st.deviceMessages.computeIfAbsent(c.dev, k -> new ArrayList<>());
    }

    private Message messageOf(Call c, String id) {
        for (Message m : inbox(c)) if (m.id.equals(id)) return m;
        throw ApiError.of(702, "Správa neexistuje");
    }

    private JsonElement updateCard(Call c) {
        User u = need(c);
        JsonObject req = c.obj(0) == null ? new JsonObject() : c.obj(0);
        long id = l(req, "id_payment_card", -1);
        Card card = null;
        for (Card k : u.cards) if (k.id == id) card = k;
        if (card == null) throw ApiError.of(504, "Karta neexistuje");
        if (J.has(req, "alias")) card.alias = s(req, "alias");
        if (J.i(req, "main", 0) == 1) for (Card k : u.cards) k.main = k == card;
        return TRUE;
    }

    private JsonElement coupons(User u) {
        JsonArray active = new JsonArray(), old = new JsonArray();
        for (String code : u.coupons) {
            JsonObject r = st.rule(code);
            active.add(o("date_created", J.date(st.started), "name", s(r, "name"), "code", code, "valid_until", s(r, "validUntil")));
        }
        for (Map.Entry<String, Date> e : u.usedCoupons.entrySet()) {
            JsonObject r = st.rule(e.getKey());
            String shop = null;
            for (Order o : ordersOf(u)) if (o.coupons.contains(e.getKey())) shop = s(st.shops.get(o.shop), "name");
            old.add(o("date_created", J.date(st.started), "name", s(r, "name"), "shopName", shop, "code", e.getKey(),
                    "valid_until", s(r, "validUntil"), "date_used", J.day(e.getValue())));
        }
        return o("activeCartRuleCodes", active, "historicalCartRuleCodes", old);
    }

    /** Stamp cards: one stamp per delivered order in a shop with the programme, a gift code at five. */
    private JsonElement stamps(Call c) {
        JsonArray progress = new JsonArray();
        for (JsonObject r : st.shops.values()) {
            if (!b(r, "stamps", false)) continue;
            int n = 0;
            if (c.user != null) for (Order o : ordersOf(c.user)) if (o.shop == l(r, "id", 0) && "delivered".equals(o.state)) n++;
            JsonArray icons = new JsonArray();
            for (int i = 0; i < 5; i++) icons.add(o("url", st.img(i < n % 5 || (n > 0 && n % 5 == 0) ? "stamp" : "stamp-empty")));
            JsonObject code = n >= 5 ? o("state", "active", "label", o("text", "Váš kód na darček", "action", s(r, "sef")),
                    "code", "STAMP" + l(r, "id", 0) + (c.user == null ? 0 : c.user.id), "product", "Margherita",
                    "validUntil", J.date(new Date(System.currentTimeMillis() + 30L * 86400000)), "reduction", "Margherita zadarmo") : null;
            progress.add(o("idShop", l(r, "id", 0), "name", s(r, "name"), "sefName", s(r, "sef"), "logo", st.img(s(r, "image") + "-logo"),
                    "city", s(r, "city"), "url", "https://www.foodapp.example/restauracia/" + s(r, "sef"), "stamps", o("icons", icons), "code", code,
                    "warning", o("msg", st.delivers(r, st.resolve(c.obj(0))) ? null : "Na vašu adresu nedováža")));
        }
        return o("progress", progress, "searchUrl", "https://www.foodapp.example/search", "terms", "Za každú doručenú objednávku získate pečiatku.");
    }

    private List<Order> guestOrders(String phone) {
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.user == null && phone.equals(o.phone)) out.add(o);
        return out;
    }
}
