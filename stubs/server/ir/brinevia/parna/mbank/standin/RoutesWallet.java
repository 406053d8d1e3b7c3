/*
 * Stand-in for the bank's server: the wallet. Each user's balance (withdrawable amount plus
 * credit) goes up when charged from a card and down with every wallet payment, transfer and
 * withdrawal; transfers credit the receiver's wallet; debit requests wait for accept or reject.
 * Also the internet package list and the payments made from the wallet.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.standin.Bank.Merchant;
import ir.brinevia.parna.mbank.standin.Bank.User;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.util.Iterator;

final class RoutesWallet {
    private RoutesWallet() {
    }

    static void install(Bank b) {
        b.on("POST", "V2/WalletBalance", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject data = new JsonObject();
            data.addProperty("sumAmount", c.user.walletTotal());
            data.addProperty("amount", c.user.walletAmount);
            data.addProperty("creditAmount", c.user.walletCredit);
            return Bank.ok("", data);
        });
        b.on("POST", "TransactionWalletCredit", c -> charge(b, c));
        b.on("POST", "account", c -> sheba(b, c));
        b.on("POST", "WalletTransactionDeCharge", c -> withdraw(b, c));
        b.on("POST", "WalletTransactionTransfer", c -> transfer(b, c));

        b.on("POST", "PaymentPurchase/Wallet", c -> {
            Merchant m = b.merchant(c.str("Code"));
            return pay(b, c, c.num("Amount"), m == null ? "پذیرنده‌ای با این کد پیدا نشد" : null, m);
        });
        b.on("POST", "PaymentTopUp/Wallet", c -> {
            String target = c.str("TargetMobileNumber");
            return pay(b, c, c.num("Amount"), target == null || !target.matches("09\\d{9}") ? "شماره موبایل نامعتبر است" : null, null);
        });
        b.on("POST", "PaymentTopUpPackage/Wallet", c -> {
            String target = c.str("TargetMobileNumber");
            return pay(b, c, c.num("Amount"), target == null || !target.matches("09\\d{9}") ? "شماره موبایل نامعتبر است" : null, null);
        });
        b.on("POST", "PaymentPopularSupport/Wallet", c ->
                pay(b, c, c.num("Amount"), RoutesPayments.institute(c.str("InstituteCode")) ? null : "موسسه نیکوکاری نامعتبر است", null));
        b.on("POST", "PaymentBill/Wallet", c -> {
            String billId = c.str("BillId");
            String paymentId = c.str("PaymentId");
            boolean valid = billId != null && billId.matches("\\d{6,13}") && paymentId != null && paymentId.matches("\\d{6,13}");
            JsonObject reply = pay(b, c, c.num("Amount"), valid ? RoutesBills.amountError(paymentId, c.num("Amount")) : "شناسه قبض یا پرداخت نامعتبر است", null);
            if (reply.get("success").getAsBoolean()) {
                RoutesBills.paid(b, billId, paymentId);
            }
            return reply;
        });
        b.on("POST", "TransactionTrafficToll/Wallet", c -> tollPayment(b, c, c.num("amout", "amount"), false));
        b.on("POST", "V2/TransactionHighwayToll/Wallet", c -> tollPayment(b, c, c.num("amount"), true));

        b.on("POST", "WalletTransactionDebitRequest", c -> {
            JsonObject stop = b.gate(c, false);
            return stop != null ? stop : Bank.ok("", Bank.array(c.user.debitRequests));
        });
        b.on("POST", "WalletTransactionDebitRequest/Accept", c -> debitAnswer(b, c, true));
        b.on("POST", "WalletTransactionDebitRequest/Reject", c -> debitAnswer(b, c, false));

        b.on("GET", "paymentTopUpPackage/list", c -> packages(c.queryParam("operatorType"), c.queryParam("simType")));
    }

    /** Takes the amount from the wallet, credit first; null when done, else why not. */
    static String spend(User u, long amount) {
        if (amount <= 0) {
            return "مبلغ نامعتبر است";
        }
        if (u.walletTotal() < amount) {
            return "موجودی کیف پول کافی نیست";
        }
        long fromCredit = Math.min(u.walletCredit, amount);
        u.walletCredit -= fromCredit;
        u.walletAmount -= amount - fromCredit;
        return null;
    }

    /** Response_HighwayPayByWallet_additionalData as a JSON string; no additionalData on failure. */
    static JsonObject pay(Bank b, Call c, long amount, String error, Merchant merchant) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        if (error == null) {
            error = spend(c.user, amount);
        }
        if (error != null) {
            return Bank.fail(error);
        }
        JsonObject r = new JsonObject();
        r.addProperty("Amount", String.valueOf(amount));
        r.addProperty("MessageNumber", b.nextNumber());
        r.addProperty("LocalDateTime", Bank.now());
        r.addProperty("ActionCode", "00");
        r.addProperty("isSuccess", true);
        r.addProperty("message", Bank.DONE);
        if (merchant != null) {
            JsonObject p = new JsonObject();
            p.addProperty("TransactionId", java.util.UUID.randomUUID().toString());
            p.addProperty("WalletMobileNumber", c.user.mobile);
            p.addProperty("Amount", amount);
            p.addProperty("IsSettlement", false);
            p.addProperty("CreationTime", r.get("LocalDateTime").getAsString());
            merchant.walletPayments.add(p);
        }
        return Bank.okText(Bank.DONE, r);
    }

    static JsonObject tollPayment(Bank b, Call c, long amount, boolean highway) {
        String plaque = c.str("plaque");
        if (plaque == null || plaque.contains("null")) {
            return pay(b, c, amount, "پلاک نامعتبر است", null);
        }
        JsonObject reply = pay(b, c, amount, null, null);
        if (reply.get("success").getAsBoolean()) {
            RoutesCar.paid(b, plaque, highway, c.get("items", "dateList"));
        }
        return reply;
    }

    /** TransactionWalletCredit: a card pays into the wallet; WalletChargeResponse as a JSON string. */
    static JsonObject charge(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String error = RoutesPayments.cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        JsonObject r = RoutesPayments.receipt(b, amount, error, true);
        r.remove("MESSAGE");
        r.addProperty("message", error == null ? Bank.DONE : error);
        if (error != null) {
            return Bank.failText(error, r);
        }
        c.user.walletAmount += amount;
        return Bank.okText("کیف پول شما به مبلغ " + amount + " ریال شارژ شد", r);
    }

    static JsonObject sheba(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String sheba = c.str("sheba");
        if (sheba == null || !sheba.matches("IR\\d{24}") || !validIban(sheba)) {
            return Bank.fail("شماره شبا نامعتبر است");
        }
        String owner = b.shebaOwners.get(sheba);
        JsonObject data = new JsonObject();
        data.addProperty("sheba", sheba);
        data.addProperty("owner", owner != null ? owner : RoutesPayments.owner(sheba));
        return Bank.ok("", data);
    }

    /** ISO 13616 check: move the country code and check digits to the end, mod 97 must be 1. */
    static boolean validIban(String iban) {
        String moved = iban.substring(4) + "1827" + iban.substring(2, 4);
        return new java.math.BigInteger(moved).mod(java.math.BigInteger.valueOf(97)).intValue() == 1;
    }

    /** WalletTransactionDeCharge {amount, iban}: only the withdrawable part may leave. */
    static JsonObject withdraw(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String iban = c.str("iban");
        String error = null;
        if (iban == null || !iban.replace("IR", "").matches("\\d{24}")) {
            error = "شماره شبا نامعتبر است";
        } else if (amount <= 0) {
            error = "مبلغ نامعتبر است";
        } else if (c.user.walletAmount < amount) {
            error = "مبلغ از موجودی قابل برداشت بیشتر است";
        }
        if (error != null) {
            return Bank.fail(error);
        }
        c.user.walletAmount -= amount;
        return Bank.okText("درخواست برداشت ثبت شد", walletReceipt(b, amount, "درخواست برداشت ثبت شد"));
    }

    /** WalletTransactionTransfer {ReceiverMobileNumber, Amount}: to another user's wallet. */
    static JsonObject transfer(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("Amount");
        User receiver = b.userByMobile(c.str("ReceiverMobileNumber"));
        String error = receiver == null ? "کیف پولی با این شماره موبایل پیدا نشد"
                : receiver == c.user ? "انتقال به کیف پول خود ممکن نیست" : spend(c.user, amount);
        if (error != null) {
            return Bank.fail(error);
        }
        receiver.walletCredit += amount;
        String name = receiver.profile.has("firstName")
                ? receiver.profile.get("firstName").getAsString() + " " + receiver.profile.get("lastName").getAsString()
                : receiver.mobile;
        String message = "انتقال " + amount + " ریال به کیف پول " + name + " انجام شد";
        return Bank.okText(message, walletReceipt(b, amount, message));
    }

    static JsonObject walletReceipt(Bank b, long amount, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("LocalDateTime", Bank.now());
        r.addProperty("MessageNumber", b.nextNumber());
        r.addProperty("Amount", String.valueOf(amount));
        r.addProperty("message", message);
        r.addProperty("isSuccess", true);
        return r;
    }

    static JsonObject debitAnswer(Bank b, Call c, boolean accept) {
        JsonObject stop = b.gate(c, accept);
        if (stop != null) {
            return stop;
        }
        String id = c.str("id");
        for (Iterator<JsonObject> it = c.user.debitRequests.iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (r.get("id").getAsString().equals(id)) {
                if (accept) {
                    String error = spend(c.user, r.get("amount").getAsLong());
                    if (error != null) {
                        return Bank.fail(error);
                    }
                }
                it.remove();
                return Bank.ok(accept ? "درخواست پرداخت تایید و مبلغ از کیف پول کسر شد" : "درخواست پرداخت رد شد", null);
            }
        }
        return Bank.fail("درخواست پیدا نشد");
    }

    /** The package list for an operator and SIM type, as the app sends it (1 permanent, that is postpaid; 2 credit, prepaid; 3 data). */
    static JsonObject packages(String operatorType, String simType) {
        String[] periods = {"روزانه", "هفتگی", "ماهانه"};
        int[] days = {1, 7, 30};
        String[] filters = {"اینترنت", "شبانه"};
        int op = (int) RoutesAccount.parse(operatorType);
        boolean postpaid = "1".equals(simType);
        JsonArray packs = new JsonArray();
        for (int p = 0; p < periods.length; p++) {
            for (int size : new int[]{1, 5, 20}) {
                long cost = (long) size * days[p] * 10000L / (days[p] == 1 ? 1 : 2) + op * 1000L + (postpaid ? 5000L : 0);
                JsonObject pack = new JsonObject();
                pack.addProperty("name", size + " گیگابایت " + periods[p]);
                pack.addProperty("period", periods[p]);
                pack.addProperty("packageCost", String.valueOf(cost));
                pack.addProperty("packageDescription", size + " گیگابایت، " + days[p] + " روزه");
                pack.addProperty("packageType", op + "-" + days[p] + "-" + size);
                pack.addProperty("otherPrivilege", "");
                JsonArray f = new JsonArray();
                f.add(filters[0]);
                if (size == 1) {
                    f.add(filters[1]);
                }
                pack.add("filters", f);
                packs.add(pack);
            }
        }
        JsonObject data = new JsonObject();
        data.add("packages", packs);
        data.add("periods", RoutesPayments.strings(periods));
        data.add("filters", RoutesPayments.strings(filters));
        return Bank.ok("", data);
    }
}
