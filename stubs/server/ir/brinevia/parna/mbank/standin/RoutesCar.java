/*
 * Stand-in for the bank's server: car services. For each plate it keeps the freeway tolls, the
 * Tehran-North freeway tolls and the traffic-zone charges owed (made from the plate's digits the
 * first time it is asked about, removed when paid), its air-pollution record, and the ETC tags
 * (serial, plate, balance). Also the plate letters, car types and ETC price limits.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Iterator;

final class RoutesCar {
    static final String[] FREEWAYS = {"تهران - قم", "تهران - کرج", "قزوین - رشت", "تهران - پردیس"};

    private RoutesCar() {
    }

    static void install(Bank b) {
        b.on("GET", "PlaqueAlphabet", c -> Catalog.plateLetters());
        b.on("GET", "carType", c -> Catalog.carTypes());
        b.on("GET", "MobilePageConfig/EtcCharge", c -> Catalog.etcPrices(false));
        b.on("GET", "MobilePageConfig/EtcRegister", c -> Catalog.etcPrices(true));

        b.on("POST", "HighwayTollInquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject plate = plate(b, c.str("plaque", "Plaque"));
            if (plate == null) {
                return Bank.fail("پلاک نامعتبر است");
            }
            JsonObject data = new JsonObject();
            data.addProperty("price", sum(plate.getAsJsonArray("highway"), "amount"));
            data.add("items", plate.getAsJsonArray("highway").deepCopy());
            return Bank.ok("", data);
        });
        b.on("POST", "ShomalHighwayTollInquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject plate = plate(b, c.str("Plaque", "plaque"));
            if (plate == null) {
                return Bank.fail("پلاک نامعتبر است");
            }
            String inquiryId = java.util.UUID.randomUUID().toString();
            JsonObject data = new JsonObject();
            data.addProperty("inquiryId", inquiryId);
            data.addProperty("price", sum(plate.getAsJsonArray("shomal"), "price"));
            data.add("items", plate.getAsJsonArray("shomal").deepCopy());
            JsonObject kept = new JsonObject();
            kept.addProperty("plaque", plate.get("plaque").getAsString());
            c.user.tollInquiries.put(inquiryId, kept);
            return Bank.ok("", data);
        });
        b.on("POST", "TrafficTollInquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject plate = plate(b, c.str("plaque", "Plaque"));
            if (plate == null) {
                return Bank.fail("پلاک نامعتبر است");
            }
            JsonObject data = new JsonObject();
            data.add("items", plate.getAsJsonArray("traffic").deepCopy());
            data.addProperty("totalPrice", sum(plate.getAsJsonArray("traffic"), "price"));
            return Bank.ok("", data);
        });
        b.on("POST", "Carbill/AirPollutionData", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject plate = plate(b, c.str("plaque", "Plaque"));
            return plate == null ? Bank.fail("پلاک نامعتبر است") : Bank.ok("", plate.getAsJsonArray("air").deepCopy());
        });

        b.on("POST", "V3/TransactionHighwayToll", c -> cardToll(b, c, true));
        b.on("POST", "TransactionTrafficToll", c -> cardToll(b, c, false));
        b.on("POST", "TransactionShomalHighwayToll", c -> shomalPayment(b, c));

        b.on("POST", "EtcInquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String code = c.str("EtcCode");
            if (code != null) {
                JsonObject tag = b.etcTags.get(code);
                return tag == null ? Bank.fail("این شماره سریال وجود ندارد") : Bank.base(true, tag.get("debt").getAsString());
            }
            String plaque = key(c.str("plaque"));
            for (JsonObject tag : b.etcTags.values()) {
                if (tag.get("plaque").getAsString().equals(plaque)) {
                    return Bank.base(true, tag.get("tagSerial").getAsString());
                }
            }
            return Bank.base(false, "این پلاک برچسب ETC ندارد");
        });
        b.on("POST", "EtcInquiryBalance", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject tag = b.etcTags.get(c.str("EtcCode"));
            return tag == null ? Bank.fail("این شماره سریال وجود ندارد") : Bank.base(true, tag.get("balance").getAsString());
        });
        b.on("POST", "EtcCharge", c -> etcPayment(b, c, false));
        b.on("POST", "EtcRegister", c -> etcPayment(b, c, true));
    }

    /** Plates are kept by their parts joined without separators ("12#02#345#67" and "120234567" are one plate). */
    static String key(String plaque) {
        return plaque == null ? null : plaque.replace("#", "").replace("-", "").trim();
    }

    /** The plate's record, made from its digits the first time; null for a plate with missing parts. */
    static JsonObject plate(Bank b, String plaque) {
        String key = key(plaque);
        if (key == null || key.isEmpty() || key.contains("null")) {
            return null;
        }
        JsonObject plate = b.plates.get(key);
        if (plate != null) {
            return plate;
        }
        int seed = 0;
        for (char ch : key.toCharArray()) {
            seed = seed * 31 + ch;
        }
        seed = Math.abs(seed);
        plate = new JsonObject();
        plate.addProperty("plaque", key);
        JsonArray highway = new JsonArray();
        for (int i = 0; i < seed % 3 + 1; i++) {
            JsonObject item = new JsonObject();
            LocalDateTime when = LocalDateTime.now().minusDays(3L * i + 2 + seed % 5);
            item.addProperty("billId", 7000000000L + (seed % 1000000) * 10L + i);
            item.addProperty("amount", 20000L + (seed / (i + 1)) % 6 * 10000L);
            item.addProperty("freeway", FREEWAYS[(seed + i) % FREEWAYS.length]);
            item.addProperty("issueDate", Bank.jalali(when.plusDays(1)));
            item.addProperty("traverseDate", Bank.jalali(when));
            item.addProperty("eventId", String.valueOf(seed % 100000 + i));
            item.addProperty("selected", false);
            highway.add(item);
        }
        plate.add("highway", highway);
        JsonArray shomal = new JsonArray();
        for (int i = 0; i < seed % 2 + 1; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("billId", String.valueOf(8000000000L + (seed % 1000000) * 10L + i));
            item.addProperty("dateTime", Bank.jalali(LocalDateTime.now().minusDays(4L * i + 1)));
            item.addProperty("price", 65000L + i * 15000L);
            item.addProperty("isSelected", false);
            shomal.add(item);
        }
        plate.add("shomal", shomal);
        JsonArray traffic = new JsonArray();
        for (int i = 0; i < seed % 3; i++) {
            LocalDate day = LocalDate.now().minusDays(7L * i + 1);
            JsonObject item = new JsonObject();
            item.addProperty("price", 350000L + (seed % 4) * 50000L);
            item.addProperty("date", day.toString());
            item.addProperty("persianDate", Bank.jalaliDate(day));
            item.addProperty("selected", false);
            traffic.add(item);
        }
        plate.add("traffic", traffic);
        JsonArray air = new JsonArray();
        String year = Bank.jalaliDate(LocalDate.now()).substring(0, 4);
        for (int i = 0; i < seed % 3; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("count", String.valueOf(seed % 7 + i + 1));
            item.addProperty("lastBillingData", Bank.jalaliDate(LocalDate.now().minusDays(20L * i + 3)));
            item.addProperty("season", String.valueOf((seed + i) % 4 + 1));
            item.addProperty("year", year);
            air.add(item);
        }
        plate.add("air", air);
        b.plates.put(key, plate);
        return plate;
    }

    static long sum(JsonArray items, String field) {
        long total = 0;
        for (JsonElement e : items) {
            total += e.getAsJsonObject().get(field).getAsLong();
        }
        return total;
    }

    /**
     * Removes what was paid from the plate's debts: the items sent (by billId or date), or all of
     * that kind when the payment names none.
     */
    static void paid(Bank b, String plaque, boolean highway, JsonElement items) {
        JsonObject plate = plate(b, plaque);
        if (plate == null) {
            return;
        }
        JsonArray owed = plate.getAsJsonArray(highway ? "highway" : "traffic");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            while (owed.size() > 0) {
                owed.remove(0);
            }
            return;
        }
        for (JsonElement sent : items.getAsJsonArray()) {
            JsonObject s = sent.getAsJsonObject();
            String id = BankServer.Call.text(s, highway ? "billId" : "date");
            for (Iterator<JsonElement> it = owed.iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (o.get(highway ? "billId" : "date").getAsString().equals(id)) {
                    it.remove();
                }
            }
        }
    }

    /** V3/TransactionHighwayToll and TransactionTrafficToll by card: DirectPayResponce as a JSON string. */
    static JsonObject cardToll(Bank b, Call c, boolean highway) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String plaque = c.str("plaque");
        String error = RoutesPayments.cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        if (error == null && plate(b, plaque) == null) {
            error = "پلاک نامعتبر است";
        }
        JsonObject r = RoutesPayments.receipt(b, amount, error, true);
        if (error != null) {
            return Bank.failText(error, r);
        }
        paid(b, plaque, highway, c.get(highway ? "items" : "dateList"));
        return Bank.okText(Bank.DONE, r);
    }

    /** TransactionShomalHighwayToll: pays the chosen items of an inquiry by card. */
    static JsonObject shomalPayment(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        JsonObject inquiry = c.user.tollInquiries.get(c.str("inquiryId"));
        String error = inquiry == null ? "استعلام پیدا نشد، لطفا دوباره استعلام بگیرید"
                : RoutesPayments.cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        JsonObject r = RoutesPayments.receipt(b, amount, error, true);
        if (error != null) {
            return Bank.failText(error, r);
        }
        JsonArray owed = plate(b, inquiry.get("plaque").getAsString()).getAsJsonArray("shomal");
        JsonElement items = c.get("items");
        for (Iterator<JsonElement> it = owed.iterator(); it.hasNext(); ) {
            String billId = it.next().getAsJsonObject().get("billId").getAsString();
            boolean chosen = items == null || !items.isJsonArray();
            if (!chosen) {
                for (JsonElement e : items.getAsJsonArray()) {
                    chosen |= billId.equals(BankServer.Call.text(e.getAsJsonObject(), "id"));
                }
            }
            if (chosen) {
                it.remove();
            }
        }
        c.user.tollInquiries.remove(c.str("inquiryId"));
        return Bank.okText(Bank.DONE, r);
    }

    /** EtcCharge / EtcRegister by card: EtcPaymentRes as an object. */
    static JsonObject etcPayment(Bank b, Call c, boolean register) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String error = RoutesPayments.cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        JsonObject tag = null;
        if (error == null && register) {
            String plaque = key(c.str("plaque"));
            String nationalCode = c.str("nationalCode");
            if (plaque == null || plaque.contains("null") || plaque.isEmpty()) {
                error = "پلاک نامعتبر است";
            } else if (nationalCode == null || !RoutesAccount.validNationalCode(nationalCode)) {
                error = "کد ملی معتبر نیست";
            } else {
                for (JsonObject t : b.etcTags.values()) {
                    if (t.get("plaque").getAsString().equals(plaque)) {
                        error = "این پلاک قبلا برچسب ETC گرفته است";
                    }
                }
            }
            if (error == null) {
                tag = new JsonObject();
                // The serial is made from a counter over the tags already held, shown as 20 hex
                // digits, rather than taken from a physical tag, so a new registration is given
                // the next serial in turn.
                tag.addProperty("tagSerial", String.format("%020X", 0xE7C0000L + b.etcTags.size() + 1).substring(0, 20));
                tag.addProperty("plaque", plaque);
                tag.addProperty("owner", c.str("FirstName") + " " + c.str("lastName"));
                tag.addProperty("balance", 0L);
                tag.addProperty("debt", 0L);
                b.etcTags.put(tag.get("tagSerial").getAsString(), tag);
            }
        } else if (error == null) {
            tag = b.etcTags.get(c.str("tagSerial"));
            if (tag == null) {
                error = "این شماره سریال وجود ندارد";
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("localDateTime", Bank.now());
        r.addProperty("chargeAmount", String.valueOf(amount));
        if (error != null) {
            r.addProperty("success", "false");
            r.addProperty("message", error);
            return Bank.failWith(error, r);
        }
        long debt = tag.get("debt").getAsLong();
        long paidDebt = Math.min(debt, amount);
        tag.addProperty("debt", debt - paidDebt);
        tag.addProperty("balance", tag.get("balance").getAsLong() + amount - paidDebt);
        r.addProperty("messageNumber", b.nextNumber());
        r.addProperty("trackingCode", b.rrn());
        r.addProperty("tagSerial", tag.get("tagSerial").getAsString());
        r.addProperty("balance", tag.get("balance").getAsString());
        r.addProperty("success", "true");
        r.addProperty("message", Bank.DONE);
        return Bank.ok(Bank.DONE, r);
    }
}
