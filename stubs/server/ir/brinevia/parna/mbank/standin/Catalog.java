/*
 * Stand-in for the bank's server: the reference lists it serves (service menu, scan patterns,
 * provinces, charity institutes, plate letters, car types, CRM request types, ETC prices) and the
 * merchants and taxi drivers it starts with. Tests may change any of them through Bank.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Catalog {
    /** Service keys the app reads from the Version reply, with the titles the home screen shows. */
    static final String[][] MENUS = {
            {"card2card", "کارت به کارت"}, {"charge", "خرید شارژ"}, {"Internet", "بسته اینترنت"},
            {"bill", "پرداخت قبض"}, {"billinquiry", "استعلام قبض"}, {"carservice", "خودرو"},
            {"highwayToll", "عوارض آزادراه"}, {"ShomalHighwayToll", "عوارض آزادراه"},
            {"trafficToll", "طرح ترافیک"}, {"AirPollutionData", "آلودگی هوا"}, {"etc", "ETC"},
            {"nikoo", "نیکوکاری"}, {"ghest", "پرداخت قسط"}, {"taxi", "تاکسی"},
            {"tourism", "گردشگری"}, {"insurance", "بیمه"}, {"purchase", "پرداخت بارکد"},
            {"barcode", "بارکدخوان"}, {"wallet", "کیف پول"}, {"duplicate", "تکرار تراکنش"},
            {"merchant", "پذیرنده"}, {"topup", "خرید شارژ"},
            {"walletCredit", "شارژ کیف پول"}, {"walletDeCharge", "برداشت"}, {"walletTransfer", "انتقال"},
            {"billWallet", "پرداخت قبض"}, {"nikooWallet", "نیکوکاری"}, {"paymentTopupWallet", "خرید شارژ"},
            {"paymentTaxiWallet", "تاکسی"}, {"purchaseWallet", "پرداخت بارکد"},
            {"highwayTollWallet", "عوارض آزادراه"}, {"trafficTollWallet", "طرح ترافیک"},
            {"mpgPayment", "mpgPayment"}, {"mpgPaymentWallet", "mpgPaymentWallet"},
    };

    static final String[][] PROVINCES = {
            {"8", "تهران", "تهران", "شمیرانات", "ری", "اسلامشهر"},
            {"4", "اصفهان", "اصفهان", "کاشان", "نجف‌آباد"},
            {"11", "خراسان رضوی", "مشهد", "نیشابور", "سبزوار"},
            {"7", "فارس", "شیراز", "مرودشت", "کازرون"},
            {"1", "آذربایجان شرقی", "تبریز", "مراغه", "مرند"},
            {"27", "مازندران", "ساری", "بابل", "آمل"},
    };

    static final String[] PLATE_LETTERS = {"ب", "ج", "د", "س", "ص", "ط", "ق", "ل", "م", "ن", "و", "ه", "ی", "الف", "ژ", "ع", "ت", "پ", "ث", "ز", "ش", "ک", "گ", "D", "S"};

    private Catalog() {
    }

    static void fill(Bank bank) {
        int order = 1;
        for (String[] m : MENUS) {
            JsonObject item = new JsonObject();
            item.addProperty("title", m[1]);
            item.addProperty("order", order);
            item.addProperty("message", "");
            item.addProperty("isEnabled", true);
            item.addProperty("key", m[0]);
            item.addProperty("id", String.valueOf(order));
            bank.menus.put(m[0], item);
            order++;
        }
        bank.regexes.put("taxi", list(pattern("^TX\\d{5,8}$", 2)));
        bank.regexes.put("merchant", list(pattern("^MR\\d{5,10}$", 2)));
        bank.regexes.put("bill", list(pattern("^\\d{26}$", 0)));
        bank.regexes.put("etc", list(pattern("^[0-9A-F]{20,24}$", 0)));

        Bank.Merchant shop = new Bank.Merchant("10001");
        shop.title = "فروشگاه پرنا";
        shop.firstName = "علی";
        shop.lastName = "رضایی";
        shop.mobile = "09120000001";
        shop.nationalCode = nationalCode("001234567");
        shop.terminalCode = "61000001";
        shop.switchCode = "7100001";
        shop.latitude = 35.7000;
        shop.longitude = 51.4000;
        bank.merchants.put(shop.code, shop);

        Bank.Taxi taxi = new Bank.Taxi("20001");
        taxi.firstName = "رضا";
        taxi.lastName = "احمدی";
        taxi.mobile = "09120000002";
        taxi.plaque = "12ب345-11";
        taxi.lineTitle = "میدان آزادی - میدان انقلاب";
        taxi.lineFare = 120000;
        bank.taxis.put(taxi.code, taxi);

        bank.supporters.put("09120000003", supporter("30001", "09120000003", "حسن", "کریمی", "001234567",
                terminal(shop.terminalCode, shop.code, "9" + shop.terminalCode, shop.latitude, shop.longitude)));
        bank.supporters.put("09120000004", supporter("30002", "09120000004", "مریم", "صادقی", "001234568",
                terminal("61000002", "10002", "961000002", 35.75, 51.45)));
    }

    static Bank.Supporter supporter(String id, String mobile, String first, String last, String nine, JsonObject terminal) {
        Bank.Supporter s = new Bank.Supporter(id);
        s.mobile = mobile;
        s.firstName = first;
        s.lastName = last;
        s.nationalCode = nationalCode(nine);
        s.terminals.add(terminal);
        return s;
    }

    static JsonObject terminal(String terminalCode, String merchantCode, String serial, double lat, double lng) {
        JsonObject t = new JsonObject();
        t.addProperty("terminalCode", terminalCode);
        t.addProperty("merchantCode", merchantCode);
        t.addProperty("merchantType", "فروشگاه");
        t.addProperty("serialNumber", serial);
        JsonObject position = new JsonObject();
        position.addProperty("latitude", lat);
        position.addProperty("longitude", lng);
        t.add("position", position);
        return t;
    }

    /** Nine digits plus their national-code check digit. */
    static String nationalCode(String nine) {
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (nine.charAt(i) - '0') * (10 - i);
        }
        int r = sum % 11;
        return nine + (r < 2 ? r : 11 - r);
    }

    static JsonObject pattern(String regex, int count) {
        JsonObject v = new JsonObject();
        v.addProperty("regex", regex);
        v.addProperty("count", count);
        return v;
    }

    static List<JsonObject> list(JsonObject... items) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : items) {
            l.add(o);
        }
        return l;
    }

    static JsonArray provinces() {
        JsonArray result = new JsonArray();
        for (String[] p : PROVINCES) {
            JsonObject province = new JsonObject();
            province.addProperty("id", p[0]);
            province.addProperty("name", p[1]);
            JsonArray cities = new JsonArray();
            for (int i = 2; i < p.length; i++) {
                JsonObject city = new JsonObject();
                city.addProperty("id", String.valueOf(Integer.parseInt(p[0]) * 100 + i));
                city.addProperty("name", p[i]);
                cities.add(city);
            }
            province.add("cities", cities);
            result.add(province);
        }
        return result;
    }

    static String provinceName(String id) {
        for (String[] p : PROVINCES) {
            if (p[0].equals(id)) {
                return p[1];
            }
        }
        return "";
    }

    static String cityName(String id) {
        for (String[] p : PROVINCES) {
            for (int i = 2; i < p.length; i++) {
                if (String.valueOf(Integer.parseInt(p[0]) * 100 + i).equals(id)) {
                    return p[i];
                }
            }
        }
        return "";
    }

    static JsonArray plateLetters() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < PLATE_LETTERS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("title", PLATE_LETTERS[i]);
            o.addProperty("value", String.format("%02d", i + 1));
            a.add(o);
        }
        return a;
    }

    static JsonArray institutes() {
        String[][] list = {
                {"1", "کمیته امداد امام خمینی", "1:صدقه", "2:کفاره", "3:زکات"},
                {"2", "سازمان بهزیستی", "4:صدقه", "5:نذورات"},
                {"3", "موسسه محک", "6:کمک به کودکان"},
        };
        JsonArray a = new JsonArray();
        for (String[] i : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i[0]);
            o.addProperty("title", i[1]);
            o.addProperty("isActive", true);
            o.add("description", null);
            JsonArray types = new JsonArray();
            for (int t = 2; t < i.length; t++) {
                String[] pair = i[t].split(":");
                JsonObject type = new JsonObject();
                type.addProperty("id", pair[0]);
                type.addProperty("title", pair[1]);
                type.addProperty("isActive", true);
                types.add(type);
            }
            o.add("instituteCharityTypes", types);
            a.add(o);
        }
        return a;
    }

    static JsonArray carTypes() {
        String[] titles = {"سواری", "وانت", "مینی‌بوس", "اتوبوس", "کامیون"};
        JsonArray a = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("title", titles[i]);
            a.add(o);
        }
        return a;
    }

    static JsonArray crmRequestTypes() {
        String[][] list = {{"1", "خرابی دستگاه"}, {"2", "درخواست کاغذ"}, {"3", "تغییر حساب"}, {"4", "سایر"}};
        JsonArray a = new JsonArray();
        for (String[] t : list) {
            JsonObject o = new JsonObject();
            o.addProperty("code", t[0]);
            o.addProperty("title", t[1]);
            a.add(o);
        }
        return a;
    }

    static JsonObject etcPrices(boolean register) {
        JsonObject o = new JsonObject();
        o.addProperty("minimumPayment", register ? 2000000 : 500000);
        o.addProperty("maximumPayment", register ? 20000000 : 50000000);
        JsonArray prices = new JsonArray();
        long[] values = register ? new long[]{2000000, 5000000, 10000000} : new long[]{500000, 1000000, 2000000, 5000000};
        for (long v : values) {
            prices.add(v);
        }
        o.add("prices", prices);
        return o;
    }
}
