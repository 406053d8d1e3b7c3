/*
 * Stand-in for the bank's server: bill inquiries and saved bills. A utility subscription (water,
 * electricity, gas) or a phone number owes an amount made from its digits the first time it is
 * asked about; the reply carries a bill id and payment id with their check digits, and paying
 * that bill, with the amount its payment id stands for, clears the debt. Every bill a user
 * inquires about is kept in the user's saved bills, which can be renamed and deleted.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.standin.Bank.User;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.UUID;

final class RoutesBills {
    /** Utility codes the app sends (0 water, 1 electricity, 2 gas), then Tel and Mobile. */
    static final String[] KINDS = {"آب", "برق", "گاز", "تلفن ثابت", "تلفن همراه"};

    private RoutesBills() {
    }

    static void install(Bank b) {
        b.on("POST", "FinnotechDetailsBillingInquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String parameter = c.str("Parameter");
            int type = (int) c.num("Type");
            if (parameter == null || !parameter.matches("\\d{6,20}") || type < 0 || type > 2) {
                return Bank.fail("شناسه قبض نامعتبر است");
            }
            return inquiry(b, c.user, parameter, type, false);
        });
        b.on("POST", "FinnotechBillingEnquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String parameter = c.str("Parameter");
            String type = c.str("Type");
            boolean mobile = type != null && type.startsWith("Mobile");
            boolean valid = parameter != null && (mobile ? parameter.matches("09\\d{9}") : parameter.matches("0\\d{10}"));
            if (!valid || type == null || !(type.startsWith("Mobile") || type.startsWith("Tel"))) {
                return Bank.fail("شماره تلفن نامعتبر است");
            }
            return inquiry(b, c.user, parameter, mobile ? 4 : 3, type.endsWith("Now"));
        });
        b.on("GET", "userbill", c -> {
            User u = b.users.get(c.queryParam("userApplicationId"));
            JsonObject o = Bank.base(u != null, u != null ? "" : "کاربر شناخته نشد");
            o.add("bills", u == null ? new JsonArray() : Bank.array(u.bills));
            return o;
        });
        b.on("PUT", "userbill", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject bill = find(c.user, c.str("id"));
            String title = c.str("title");
            if (bill == null || title == null) {
                return Bank.fail("قبض پیدا نشد");
            }
            bill.addProperty("title", title);
            return Bank.base(true, "عنوان قبض تغییر کرد");
        });
        b.on("DELETE", "userbill", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            for (Iterator<JsonObject> it = c.user.bills.iterator(); it.hasNext(); ) {
                if (it.next().get("id").getAsString().equals(c.str("id"))) {
                    it.remove();
                    return Bank.base(true, "قبض حذف شد");
                }
            }
            return Bank.fail("قبض پیدا نشد");
        });
    }

    static JsonObject find(User u, String id) {
        for (JsonObject bill : u.bills) {
            if (bill.get("id").getAsString().equals(id)) {
                return bill;
            }
        }
        return null;
    }

    /** The Iranian bill check digit: weights 2..7 from the right, mod 11. */
    static int check(String digits) {
        int sum = 0;
        int weight = 2;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * weight;
            weight = weight == 7 ? 2 : weight + 1;
        }
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }

    /**
     * The debt behind a subscription or number ("kind" 0..4); midTerm asks for the running period
     * of a phone line instead of its last bill.
     */
    static JsonObject debt(Bank b, String parameter, int kind, boolean midTerm) {
        String key = kind + ":" + parameter + (midTerm ? ":now" : "");
        JsonObject d = b.billDebts.get(key);
        if (d == null) {
            int sum = 0;
            for (char ch : parameter.toCharArray()) {
                sum += ch - '0';
            }
            long amount = (sum % 20 + 2) * (midTerm ? 5000L : 10000L) + kind * 1000L;
            String body = parameter.length() > 10 ? parameter.substring(parameter.length() - 10) : parameter;
            body = body.replaceFirst("^0+(?!$)", "");
            String billPart = body + "1" + (kind + 1);
            String billId = billPart + check(billPart);
            String amountK = String.valueOf(amount / 1000);
            String period = Bank.jalaliDate(LocalDate.now()).substring(3, 4) + String.format("%02d", midTerm ? 2 : 1);
            String pay = amountK + period;
            String c1 = String.valueOf(check(pay));
            String paymentId = pay + c1 + check(billId + pay + c1);
            d = new JsonObject();
            d.addProperty("parameter", parameter);
            d.addProperty("kind", kind);
            d.addProperty("amount", amount);
            d.addProperty("billId", billId);
            d.addProperty("payId", paymentId);
            d.addProperty("owner", RoutesPayments.owner(parameter));
            d.addProperty("deadline", Bank.jalaliDate(LocalDate.now().plusDays(10)));
            b.billDebts.put(key, d);
        }
        return d;
    }

    static JsonObject inquiry(Bank b, User u, String parameter, int kind, boolean midTerm) {
        JsonObject d = debt(b, parameter, kind, midTerm);
        JsonObject data = new JsonObject();
        data.addProperty("paymentDeadline", d.get("deadline").getAsString());
        data.addProperty("type", kind);
        data.addProperty("amount", d.get("amount").getAsLong());
        data.addProperty("billId", d.get("billId").getAsString());
        data.addProperty("payId", d.get("payId").getAsString());
        data.addProperty("status", d.get("amount").getAsLong() == 0 ? "پرداخت شده" : "پرداخت نشده");
        data.addProperty("statusType", true);
        data.addProperty("description", d.get("amount").getAsLong() == 0 ? "بدهی ندارید" : "");
        JsonArray info = new JsonArray();
        info.add(info("نام مشترک", d.get("owner").getAsString()));
        info.add(info("نوع قبض", KINDS[kind]));
        info.add(info("مهلت پرداخت", d.get("deadline").getAsString()));
        data.add("info", info);
        data.addProperty("parameter", parameter);
        data.addProperty("errorCode", "");
        save(u, parameter, kind, d.get("owner").getAsString());
        return Bank.ok("", data);
    }

    static JsonObject info(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** Keeps the inquired bill in the user's saved bills (type 1..5 as the app reads it). */
    static void save(User u, String parameter, int kind, String title) {
        for (JsonObject bill : u.bills) {
            if (bill.get("identityId").getAsString().equals(parameter) && bill.get("type").getAsInt() == kind + 1) {
                return;
            }
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", UUID.randomUUID().toString());
        bill.addProperty("title", title);
        bill.addProperty("type", kind + 1);
        bill.addProperty("identityId", parameter);
        bill.addProperty("mobileNumber", u.mobile);
        u.bills.add(bill);
    }

    /**
     * Null when the amount is the one the payment id stands for: its digits before the last five
     * (period and check digits), in thousands of rials. Else why the payment is refused.
     */
    static String amountError(String paymentId, long amount) {
        long thousands = Long.parseLong(paymentId.substring(0, paymentId.length() - 5));
        return thousands * 1000 == amount ? null : "مبلغ پرداخت با شناسه پرداخت مطابقت ندارد";
    }

    /** A payment of this bill id and payment id clears the debt it was issued for. */
    static void paid(Bank b, String billId, String paymentId) {
        for (JsonObject d : b.billDebts.values()) {
            if (d.get("billId").getAsString().equals(billId) && d.get("payId").getAsString().equals(paymentId)) {
                d.addProperty("amount", 0L);
            }
        }
    }
}
