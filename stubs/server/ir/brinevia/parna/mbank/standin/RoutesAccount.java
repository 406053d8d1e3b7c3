/*
 * Stand-in for the bank's server: registration and activation, the Version configuration, the
 * session check, crash reports, the user profile and provinces, the inbox, and backups.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ir.brinevia.parna.mbank.standin.Bank.Pending;
import ir.brinevia.parna.mbank.standin.Bank.User;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RoutesAccount {
    private RoutesAccount() {
    }

    static void install(Bank b) {
        b.on("POST", "V1/UserApplication", c -> register(b, c));
        b.on("POST", "UserApplicationActivation", c -> activate(b, c));
        b.on("GET", "Version", c -> version(b));
        b.on("GET", "CheckUserApplication", c -> new JsonPrimitive(b.users.containsKey(c.queryParam("id"))));
        b.on("POST", "UserApplicationError", c -> {
            b.errorReports.add(c.raw);
            return Bank.base(true, "");
        });

        b.on("POST", "GetUserProfile", c -> {
            JsonObject stop = b.gate(c, false);
            return stop != null ? stop : Bank.ok("", profile(c.user));
        });
        b.on("PUT", "UserProfile", c -> updateProfile(b, c));
        b.on("GET", "Province", c -> {
            JsonObject o = Bank.base(true, "");
            o.add("result", Catalog.provinces());
            return o;
        });

        b.on("GET", "PublicMessage", c -> {
            List<JsonObject> newestFirst = new ArrayList<>(b.publicMessages);
            java.util.Collections.reverse(newestFirst);
            JsonObject o = Bank.base(true, "");
            o.add("result", Bank.page(newestFirst, parse(c.queryParam("skip")), parse(c.queryParam("count"))));
            return o;
        });
        b.on("POST", "GetPrivateMessage", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            List<JsonObject> newestFirst = new ArrayList<>(c.user.messages);
            java.util.Collections.reverse(newestFirst);
            JsonObject root = new JsonObject();
            root.add("result", Bank.page(newestFirst, c.num("Skip"), c.num("Count")));
            return Bank.ok("", root);
        });
        b.on("POST", "UnreadPrivateMessage", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            int unread = 0;
            for (JsonObject m : c.user.messages) {
                if (!m.get("displayed").getAsBoolean()) {
                    unread++;
                }
            }
            return Bank.ok("", new JsonPrimitive(unread));
        });
        b.on("POST", "DeletePrivateMessage", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String id = c.str("id");
            for (Iterator<JsonObject> it = c.user.messages.iterator(); it.hasNext(); ) {
                if (it.next().get("id").getAsString().equals(id)) {
                    it.remove();
                    return Bank.ok("پیام حذف شد", null);
                }
            }
            return Bank.fail("پیام پیدا نشد");
        });
        b.on("PUT", "PrivateMessage/Displayed", c -> {
            String id = c.str("messageId");
            for (User u : b.users.values()) {
                for (JsonObject m : u.messages) {
                    if (m.get("id").getAsString().equals(id)) {
                        m.addProperty("displayed", true);
                        return Bank.ok("", null);
                    }
                }
            }
            return Bank.fail("پیام پیدا نشد");
        });

        b.on("POST", "BackupUserCard", c -> backup(b, c, "userCardItems", true));
        b.on("POST", "BackupTransaction", c -> backup(b, c, "items", false));
        b.on("POST", "RestoreUserCard", c -> restore(b, c, true));
        b.on("POST", "RestoreTransaction", c -> restore(b, c, false));
    }

    static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Request_Register {mobileNumber, deviceId, fcmKey, osType}: sends an SMS code, returns a temporary GUID. */
    static JsonObject register(Bank b, Call c) {
        String mobile = c.str("mobileNumber");
        if (mobile == null || !mobile.matches("09\\d{9}")) {
            return Bank.fail("شماره موبایل معتبر نیست");
        }
        for (Iterator<Pending> it = b.pending.values().iterator(); it.hasNext(); ) {
            if (it.next().mobile.equals(mobile)) {
                it.remove();
            }
        }
        // The six-digit code is only kept in the pending entry, to be matched in activate, and no
        // SMS is sent here, though the reply tells the app that the code was sent to the number,
        // as a real server's SMS step would.
        Pending p = new Pending(UUID.randomUUID().toString(), mobile, c.str("deviceId"), Bank.digits(6));
        p.fcmKey = c.str("fcmKey");
        b.pending.put(p.tempGuid, p);
        return Bank.okValue("کد فعال‌سازی به شماره " + mobile + " ارسال شد", p.tempGuid);
    }

    /** Request_Activation {activationtoken, activationCode}: the user, its GUID and its RSA public key. */
    static JsonObject activate(Bank b, Call c) {
        Pending p = b.pending.get(c.str("activationtoken"));
        if (p == null) {
            return Bank.fail("درخواست فعال‌سازی پیدا نشد، لطفا دوباره ثبت‌نام کنید");
        }
        if (!p.code.equals(c.str("activationCode"))) {
            return Bank.fail("کد فعال‌سازی نادرست است");
        }
        b.pending.remove(p.tempGuid);
        User old = b.userByMobile(p.mobile);
        if (old != null) {
            b.users.remove(old.guid);
        }
        User u = new User(UUID.randomUUID().toString(), p.mobile, Bank.newRsaKey());
        u.deviceId = p.deviceId;
        u.fcmKey = p.fcmKey;
        if (old != null) {
            u.walletAmount = old.walletAmount;
            u.walletCredit = old.walletCredit;
            for (Map.Entry<String, JsonElement> e : old.profile.entrySet()) {
                u.profile.add(e.getKey(), e.getValue());
            }
            u.bills.addAll(old.bills);
            u.messages.addAll(old.messages);
            u.registeredCards.addAll(old.registeredCards);
            u.backupCards = old.backupCards;
            u.backupTransactions = old.backupTransactions;
        }
        b.users.put(u.guid, u);
        JsonObject data = new JsonObject();
        data.addProperty("modulus", u.modulus());
        data.addProperty("exponent", u.exponent());
        data.addProperty("userApplicationId", u.guid);
        data.addProperty("pem", u.pem());
        return Bank.ok("فعال‌سازی انجام شد", data);
    }

    static JsonObject version(Bank b) {
        JsonObject o = new JsonObject();
        o.addProperty("versionApp", b.versionApp);
        o.addProperty("harimAndroid", b.harimAndroid);
        o.addProperty("downloadLink", "");
        JsonArray menus = new JsonArray();
        for (JsonObject m : b.menus.values()) {
            menus.add(m);
        }
        o.add("androidMenus", menus);
        JsonArray regex = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : b.regexes.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("key", e.getKey());
            group.add("values", Bank.array(e.getValue()));
            regex.add(group);
        }
        o.add("regex", regex);
        JsonArray bins = new JsonArray();
        for (String bin : b.refahiBins) {
            bins.add(bin);
        }
        o.add("refahiBins", bins);
        o.addProperty("shegeftAngizMessage", b.shegeftAngizMessage);
        o.addProperty("taxiMessage", b.taxiMessage);
        o.addProperty("changeVersion", b.changeVersion);
        o.addProperty("NeedExpireDate", b.needExpireDate);
        return o;
    }

    /** Response_GetUserProfile: the fields kept, with the address as province/city objects. */
    static JsonObject profile(User u) {
        JsonObject p = new JsonObject();
        p.addProperty("mobileNumber", u.mobile);
        for (String f : new String[]{"firstName", "lastName", "email", "birthDate", "gender", "nationalCode"}) {
            p.add(f, u.profile.has(f) ? u.profile.get(f) : null);
        }
        if (u.profile.has("provinceId")) {
            String provinceId = u.profile.get("provinceId").getAsString();
            String cityId = u.profile.get("cityId").getAsString();
            JsonObject address = new JsonObject();
            JsonObject province = new JsonObject();
            province.addProperty("id", provinceId);
            province.addProperty("name", Catalog.provinceName(provinceId));
            JsonObject city = new JsonObject();
            city.addProperty("id", cityId);
            city.addProperty("name", Catalog.cityName(cityId));
            address.add("province", province);
            address.add("city", city);
            address.add("addressText", u.profile.get("addressText"));
            p.add("userProfileAddress", address);
        } else {
            p.add("userProfileAddress", null);
        }
        return p;
    }

    static JsonObject updateProfile(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String nationalCode = c.str("nationalCode");
        if (nationalCode != null && !validNationalCode(nationalCode)) {
            return Bank.fail("کد ملی معتبر نیست");
        }
        put(c.user.profile, "firstName", c.get("firstName"));
        put(c.user.profile, "lastName", c.get("lastName"));
        put(c.user.profile, "email", c.get("Email"));
        put(c.user.profile, "birthDate", c.get("birthDate"));
        put(c.user.profile, "gender", c.get("gender"));
        put(c.user.profile, "nationalCode", c.get("nationalCode"));
        JsonElement address = c.get("userProfileAddress");
        if (address != null && address.isJsonObject()) {
            JsonObject a = address.getAsJsonObject();
            put(c.user.profile, "provinceId", BankServer.Call.find(a, "provinceId"));
            put(c.user.profile, "cityId", BankServer.Call.find(a, "cityId"));
            put(c.user.profile, "addressText", BankServer.Call.find(a, "addressText"));
        }
        return Bank.ok("اطلاعات پروفایل ذخیره شد", null);
    }

    /** Keeps the field as sent, an empty one too; a field not sent stays as it was. */
    static void put(JsonObject o, String name, JsonElement value) {
        if (value != null && value.isJsonPrimitive()) {
            o.addProperty(name, value.getAsString());
        }
    }

    /** The Iranian national code check digit. */
    static boolean validNationalCode(String code) {
        if (!code.matches("\\d{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (code.charAt(i) - '0') * (10 - i);
        }
        int r = sum % 11;
        int check = code.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    /** Keeps what the app sent (its fields stay encrypted with the app's backup key). */
    static JsonObject backup(Bank b, Call c, String listName, boolean cards) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        JsonElement items = c.get(listName);
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return Bank.fail("اطلاعاتی برای پشتیبان‌گیری ارسال نشد");
        }
        if (cards) {
            c.user.backupCards = items.getAsJsonArray().deepCopy();
        } else {
            c.user.backupTransactions = items.getAsJsonArray().deepCopy();
        }
        return Bank.ok("پشتیبان‌گیری با موفقیت انجام شد", null);
    }

    static JsonObject restore(Bank b, Call c, boolean cards) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        JsonArray kept = cards ? c.user.backupCards : c.user.backupTransactions;
        if (kept == null) {
            return Bank.fail("پشتیبانی برای این شماره پیدا نشد");
        }
        return Bank.ok("بازیابی با موفقیت انجام شد", kept.deepCopy());
    }
}
