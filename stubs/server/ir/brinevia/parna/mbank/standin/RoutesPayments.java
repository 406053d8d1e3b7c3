/*
 * Stand-in for the bank's server: card payments (bill, mobile charge and voucher, charity, loan,
 * shop by merchant code, web gateway), the dynamic PINs of the Harim* endpoints, loan inquiry and
 * tracking, payment states, charity institutes, and taxi fares.
 * A card payment needs a 16-digit card number, a PIN and a CVV2; when a dynamic PIN was issued
 * for the card, the PIN must be that one (it is used up by the payment).
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ir.brinevia.parna.mbank.Framework.Security.Crypto;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.standin.Bank.Merchant;
import ir.brinevia.parna.mbank.standin.Bank.Taxi;
import ir.brinevia.parna.mbank.standin.Bank.User;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registers handlers on the Bank for card payments, dynamic PINs, loans, shop and web-gateway
 * payments and taxi fares; most first pass Bank.gate, then check card fields in cardError, which
 * uses up any dynamic PIN that harim stored for the card. Each payment builds a switch receipt
 * with action code 00 or 55, and bill, top-up, voucher and charity payments keep a state in
 * b.payments under every request id for the later Info lookups. Loans are derived from the loan
 * number's digits and cached in b.loans; a web payment leaves the new state once, to paid or
 * cancelled; taxi fares raise a balance that settlement zeroes.
 */
final class RoutesPayments {
    static final String[] FIRST_NAMES = {"علی", "محمد", "زهرا", "فاطمه", "رضا", "مریم", "حسین", "سارا", "مهدی", "نرگس"};
    static final String[] LAST_NAMES = {"احمدی", "رضایی", "محمدی", "حسینی", "کریمی", "موسوی", "جعفری", "کاظمی", "رحیمی", "صادقی"};
    static final String[] HARIM = {"HarimPurchase", "HarimLoan", "HarimPopularSupport", "HarimBill", "HarimCardTransfer",
            "HarimHighwayToll", "HarimTrafficToll", "HarimHighwayShomalToll", "HarimWalletCredit",
            "HarimFanavaranCardTransfer", "HarimEtcCharge", "HarimEtcRegister", "HarimVoucher"};

    private RoutesPayments() {
    }

    static void install(Bank b) {
        for (String path : HARIM) {
            b.on("POST", path, c -> harim(b, c));
        }
        b.on("POST", "PaymentBill", c -> paymentBill(b, c));
        b.on("POST", "PaymentTopUp", c -> topUp(b, c));
        b.on("POST", "V2/PaymentVoucher", c -> voucher(b, c));
        b.on("POST", "PaymentPopularSupport", c -> charity(b, c));
        b.on("GET", "Institute", c -> Catalog.institutes());
        b.on("POST", "PaymentLoanInfo", c -> loanInfo(b, c));
        b.on("POST", "PaymentLoan", c -> loanPayment(b, c));
        b.on("POST", "PaymentLoanTracking", c -> loanTracking(b, c));
        b.on("GET", "PaymentBillInfo/*", c -> state(b, c));
        b.on("GET", "PaymentVoucherInfo/*", c -> state(b, c));
        b.on("GET", "PaymentPopularSupportInfo/*", c -> state(b, c));

        b.on("POST", "Merchant/ByCode", c -> merchantByCode(b, c));
        b.on("POST", "PaymentPurchase", c -> purchase(b, c));

        b.on("POST", "MPGPayRequest/GetPayRequest", c -> webPaymentInfo(b, c));
        b.on("POST", "MPGPayRequest/Payment", c -> webPayment(b, c, false));
        b.on("POST", "MPGPayRequest/Payment/Wallet", c -> webPayment(b, c, true));
        b.on("POST", "MPGPayRequest/Cancel", c -> webPaymentCancel(b, c));

        b.on("GET", "MerchantTaxi/ByCode/*", c -> taxi(b, b.taxis.get(c.tail())));
        b.on("GET", "MerchantTaxi/ByMobileNumber/*", c -> {
            for (Taxi t : b.taxis.values()) {
                if (t.mobile.equals(c.tail())) {
                    return taxi(b, t);
                }
            }
            return Bank.fail("راننده‌ای با این شماره ثبت نشده است");
        });
        b.on("GET", "MerchantTaxi/Balance/*", c -> {
            Taxi t = b.taxis.get(c.tail());
            return t == null ? Bank.fail("کد تاکسی نامعتبر است") : Bank.ok("", new JsonPrimitive(t.balance));
        });
        b.on("POST", "MerchantTaxi/Pay", c -> taxiPay(b, c));
        b.on("POST", "MerchantTaxi/Settlement", c -> taxiSettlement(b, c));
        b.on("GET", "MerchantTaxiTransaction", c -> {
            Taxi t = b.taxis.get(c.queryParam("code"));
            if (t == null) {
                return Bank.fail("کد تاکسی نامعتبر است");
            }
            JsonObject page = new JsonObject();
            page.add("Data", Bank.page(newestFirst(t.fares), RoutesAccount.parse(c.queryParam("skip")) * RoutesAccount.parse(c.queryParam("count")), RoutesAccount.parse(c.queryParam("count"))));
            page.addProperty("Count", String.valueOf(t.fares.size()));
            return Bank.ok("", page);
        });
    }

    // ---------------------------------------------------------------------------------------
    // Shared card checks and receipts

    /** Null when the card fields are acceptable; else why not. Uses up the dynamic PIN it matched. */
    static String cardError(Bank b, String pan, String pin, String cvv2, long amount) {
        if (pan == null || !pan.matches("\\d{16}")) {
            return "شماره کارت نامعتبر است";
        }
        if (amount <= 0) {
            return "مبلغ نامعتبر است";
        }
        if (pin == null || pin.isEmpty()) {
            return "رمز کارت وارد نشده است";
        }
        if (cvv2 == null || !cvv2.matches("\\d{3,4}")) {
            return "CVV2 نامعتبر است";
        }
        String dynamic = b.dynamicPin(pan);
        if (dynamic != null) {
            if (!dynamic.equals(pin)) {
                return "رمز کارت نادرست است";
            }
            b.dynamicPins.remove(pan);
        }
        return null;
    }

    /** A switch receipt; upper = the capitalised keys (Amount, MessageNumber, RRN...) some models use. */
    static JsonObject receipt(Bank b, long amount, String error, boolean upper) {
        return receipt(b, null, amount, error, upper);
    }

    /** A switch receipt of a payment to the merchant, with its terminal and acceptor codes; the bank's own when null. */
    static JsonObject receipt(Bank b, Merchant m, long amount, String error, boolean upper) {
        JsonObject r = new JsonObject();
        r.addProperty(upper ? "Amount" : "amount", String.valueOf(amount));
        r.addProperty(upper ? "MessageNumber" : "messageNumber", error == null ? b.nextNumber() : "");
        r.addProperty(upper ? "LocalDateTime" : "localDateTime", Bank.now());
        r.addProperty(upper ? "RRN" : "rrn", error == null ? b.rrn() : "");
        r.addProperty(upper ? "ActionCode" : "actionCode", error == null ? "00" : "55");
        r.addProperty(upper ? "TerminalCode" : "terminalCode", m == null ? "61000000" : m.terminalCode);
        r.addProperty(upper ? "CardAcceptorCode" : "cardAcceptorCode", m == null ? "7100000" : m.switchCode);
        r.addProperty(upper ? "AdditionalAmount" : "additionalAmount", "0");
        r.addProperty(upper ? "PrizeDescription" : "prizeDescription", "");
        r.addProperty(upper ? "ErrorDescription" : "errorDescription", error == null ? "" : error);
        r.addProperty(upper ? "MESSAGE" : "message", error == null ? Bank.DONE : error);
        return r;
    }

    /** Keeps the payment's state for the *Info/{id} queries, under its request ids. */
    static void record(Bank b, Call c, JsonObject receipt, String error, String voucherSerial) {
        JsonObject s = new JsonObject();
        s.addProperty("success", error == null ? "true" : "false");
        s.addProperty("amount", text(receipt, "Amount", "amount"));
        s.addProperty("messageNumber", text(receipt, "MessageNumber", "messageNumber"));
        s.addProperty("localDateTime", text(receipt, "LocalDateTime", "localDateTime"));
        s.addProperty("rrn", text(receipt, "RRN", "rrn"));
        s.addProperty("actionCode", error == null ? "00" : "55");
        s.addProperty("message", error == null ? Bank.DONE : error);
        s.addProperty("paymentState", error == null ? "1" : "0");
        s.addProperty("voucherSerial", voucherSerial == null ? "" : voucherSerial);
        for (String id : new String[]{c.str("requestId"), c.str("Id"), c.str("transactionId")}) {
            if (id != null) {
                b.payments.put(id, s);
            }
        }
    }

    static String text(JsonObject o, String... names) {
        String s = BankServer.Call.text(o, names);
        return s == null ? "" : s;
    }

    static String owner(String digits) {
        int sum = 0;
        for (char ch : digits.toCharArray()) {
            if (Character.isDigit(ch)) {
                sum += ch - '0';
            }
        }
        return FIRST_NAMES[sum % FIRST_NAMES.length] + " " + LAST_NAMES[(sum / 3 + digits.length()) % LAST_NAMES.length];
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---------------------------------------------------------------------------------------
    // Endpoints

    /** Request a dynamic PIN for the card; it is "sent by SMS" (kept in Bank.dynamicPins). */
    static JsonObject harim(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String pan = c.str("Pan");
        if (pan == null && c.str("InquiryId") != null) {
            JsonObject inquiry = c.user.inquiries.get(c.str("InquiryId"));
            pan = inquiry == null ? null : inquiry.get("pan").getAsString();
        }
        if (pan == null || !pan.matches("\\d{16}")) {
            return Bank.fail("شماره کارت نامعتبر است");
        }
        String pin = Bank.digits(6);
        b.dynamicPins.put(pan, pin);
        b.dynamicPinExpiry.put(pan, System.currentTimeMillis() + b.dynamicPinMillis);
        JsonObject data = new JsonObject();
        data.addProperty("actionCode", 0);
        return Bank.ok("رمز پویا به شماره " + c.user.mobile + " ارسال شد", data);
    }

    /** PaymentBill: additionalData is a JSON string of BillPaymentResponse (capitalised keys). */
    static JsonObject paymentBill(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String billId = c.str("billId");
        String paymentId = c.str("paymentId");
        String error = cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        if (error == null && (billId == null || !billId.matches("\\d{6,13}") || paymentId == null || !paymentId.matches("\\d{6,13}"))) {
            error = "شناسه قبض یا پرداخت نامعتبر است";
        }
        if (error == null) {
            error = RoutesBills.amountError(paymentId, amount);
        }
        JsonObject r = receipt(b, amount, error, true);
        record(b, c, r, error, null);
        if (error == null) {
            RoutesBills.paid(b, billId, paymentId);
        }
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    /** PaymentTopUp (direct charge): TopupChargeResponse as a JSON string. */
    static JsonObject topUp(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String error = cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        String target = c.str("TargetMobileNumber", "mobileNumber");
        if (error == null && (target == null || !target.matches("09\\d{9}"))) {
            error = "شماره موبایل نامعتبر است";
        }
        JsonObject r = receipt(b, amount, error, true);
        record(b, c, r, error, null);
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    /** V2/PaymentVoucher: MChargeResponse as a JSON string, the voucher PIN encrypted with MOBILEKEY. */
    static JsonObject voucher(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String operator = c.str("operatorCode");
        String error = cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        JsonObject r = receipt(b, amount, error, true);
        r.addProperty("OperatorCode", operator == null ? "" : operator);
        String serial = null;
        if (error == null) {
            serial = (operator == null ? "" : operator) + Bank.digits(10);
            Crypto crypto = new Crypto();
            crypto.setGenerateRandomKey(StaticValue.MOBILEKEY);
            r.addProperty("VoucherSerial", serial);
            r.addProperty("VoucherPassword", crypto.Encrypt(Bank.digits(16)));
            r.addProperty("VoucherQuantity", "1");
            r.addProperty("VoucherDescription", "شارژ " + amount + " ریالی");
        } else {
            r.addProperty("VoucherSerial", "");
            r.addProperty("VoucherPassword", "");
            r.addProperty("VoucherQuantity", "0");
            r.addProperty("VoucherDescription", "");
        }
        record(b, c, r, error, serial);
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    /** PaymentPopularSupport: CharityPaymentResult as a JSON string. */
    static JsonObject charity(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("Amount");
        String error = cardError(b, c.str("Pan"), c.str("Pin"), c.str("cvv2"), amount);
        if (error == null && !institute(c.str("InstituteCode"))) {
            error = "موسسه نیکوکاری نامعتبر است";
        }
        JsonObject r = receipt(b, amount, error, true);
        r.remove("MESSAGE");
        r.addProperty("message", error == null ? Bank.DONE : error);
        record(b, c, r, error, null);
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    static boolean institute(String code) {
        for (com.google.gson.JsonElement e : Catalog.institutes()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The loan behind a 16-digit loan number: the kept one, or one made from its digits. */
    static JsonObject loan(Bank b, String loanPan) {
        JsonObject loan = b.loans.get(loanPan);
        if (loan == null) {
            long unit = (Long.parseLong(loanPan.substring(10)) % 9 + 1) * 1000000L;
            int count = (int) (Long.parseLong(loanPan.substring(12)) % 24) + 12;
            String name = owner(loanPan);
            loan = new JsonObject();
            loan.addProperty("firstName", name.substring(0, name.indexOf(' ')));
            loan.addProperty("familyName", name.substring(name.indexOf(' ') + 1));
            loan.addProperty("paymentAmount", String.valueOf(unit));
            loan.addProperty("allLoancount", String.valueOf(count));
            loan.addProperty("payLoanCount", "0");
            loan.addProperty("totalRemain", String.valueOf(unit * count));
            loan.addProperty("penalty", "0");
            loan.addProperty("delayRemain", "0");
            loan.addProperty("wage", String.valueOf(unit / 20));
            loan.addProperty("firstLoanDate", Bank.jalaliDate(java.time.LocalDate.now().minusMonths(1)));
            loan.addProperty("nextLoanDate", Bank.jalaliDate(java.time.LocalDate.now().plusMonths(1)));
            loan.addProperty("accountStatus", "فعال");
            loan.addProperty("accountNumber", loanPan.substring(0, 13));
            loan.addProperty("cardNumber", loanPan);
            loan.addProperty("accountType", "قرض‌الحسنه");
            loan.addProperty("ibanNumber", "IR" + loanPan.substring(0, 10) + "0000" + loanPan.substring(6));
            loan.addProperty("settlementRemain", String.valueOf(unit * count));
            b.loans.put(loanPan, loan);
        }
        return loan;
    }

    /** PaymentLoanInfo: LoanEnqueryResult as an object, its info from the loan. */
    static JsonObject loanInfo(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String loanPan = c.str("loanPan");
        if (loanPan == null || !loanPan.matches("\\d{16}")) {
            return Bank.fail("شماره تسهیلات نامعتبر است");
        }
        JsonObject loan = loan(b, loanPan);
        JsonObject info = loan.deepCopy();
        info.addProperty("defTotal", loan.get("totalRemain").getAsString());
        info.addProperty("fcltyAmnt", loan.get("totalRemain").getAsString());
        info.addProperty("pymntAmnt", loan.get("paymentAmount").getAsString());
        info.addProperty("frstPymntDt", loan.get("firstLoanDate").getAsString());
        info.addProperty("remFclty", loan.get("totalRemain").getAsString());
        info.addProperty("payPymntCnt", loan.get("payLoanCount").getAsString());
        JsonObject r = receipt(b, loan.get("paymentAmount").getAsLong(), null, false);
        r.add("info", info);
        return Bank.ok("", r);
    }

    /** PaymentLoan: LoanPaymentResult as an object; the loan's remainder goes down. */
    static JsonObject loanPayment(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        String loanPan = c.str("loanPan");
        String error = cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        if (error == null && (loanPan == null || !loanPan.matches("\\d{16}"))) {
            error = "شماره تسهیلات نامعتبر است";
        }
        JsonObject r = receipt(b, amount, error, false);
        if (error == null) {
            JsonObject loan = loan(b, loanPan);
            long remain = Math.max(0, loan.get("totalRemain").getAsLong() - amount);
            loan.addProperty("totalRemain", String.valueOf(remain));
            loan.addProperty("settlementRemain", String.valueOf(remain));
            loan.addProperty("payLoanCount", String.valueOf(loan.get("payLoanCount").getAsInt() + 1));
            r.addProperty("loanAmount", String.valueOf(remain));
            JsonObject paid = new JsonObject();
            paid.addProperty("amount", amount);
            paid.addProperty("localDateTime", r.get("localDateTime").getAsString());
            loan.add("payment" + r.get("messageNumber").getAsString(), paid);
        } else {
            r.addProperty("loanAmount", "");
        }
        return error == null ? Bank.ok(Bank.DONE, r) : Bank.failWith(error, r);
    }

    /** PaymentLoanTracking: the payment with that tracking number on that loan. */
    static JsonObject loanTracking(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String loanPan = c.str("loanPan");
        JsonObject loan = loanPan == null ? null : b.loans.get(loanPan);
        String number = c.str("messageNumber");
        if (loan == null || number == null || !loan.has("payment" + number)) {
            return Bank.fail("پرداختی با این شماره پیگیری پیدا نشد");
        }
        JsonObject paid = loan.getAsJsonObject("payment" + number);
        JsonObject data = new JsonObject();
        data.addProperty("loanDescription", "پرداخت " + paid.get("amount").getAsString() + " ریال در "
                + paid.get("localDateTime").getAsString() + " برای تسهیلات " + loanPan + " ثبت شده است");
        return Bank.ok("", data);
    }

    /** PaymentBillInfo/PaymentVoucherInfo/PaymentPopularSupportInfo: the kept state, flat. */
    static JsonObject state(Bank b, Call c) {
        JsonObject s = b.payments.get(c.tail());
        if (s == null) {
            JsonObject o = new JsonObject();
            o.addProperty("success", "false");
            o.addProperty("message", "تراکنشی با این شناسه پیدا نشد");
            return o;
        }
        return s.deepCopy();
    }

    static JsonObject merchantData(Merchant m) {
        JsonObject d = new JsonObject();
        d.addProperty("id", m.code);
        d.addProperty("code", m.code);
        d.addProperty("qrCode", m.code);
        d.addProperty("title", m.title);
        d.addProperty("firstName", m.firstName);
        d.addProperty("lastName", m.lastName);
        d.addProperty("mobileNumber", m.mobile);
        d.addProperty("nationalCode", m.nationalCode);
        d.addProperty("terminalCode", m.terminalCode);
        d.addProperty("description", m.guildTitle);
        d.addProperty("isActive", "true");
        d.addProperty("creationTime", Bank.now());
        d.addProperty("type", 1);
        d.addProperty("loginType", "1");
        return d;
    }

    static JsonObject merchantByCode(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        Merchant m = b.merchant(c.str("code"));
        return m == null ? Bank.fail("پذیرنده‌ای با این کد پیدا نشد") : Bank.ok("", merchantData(m));
    }

    /** PaymentPurchase: pay a shop by card; QRcodePaymentAdditionalData as a JSON string. */
    static JsonObject purchase(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        long amount = c.num("amount");
        Merchant m = b.merchant(c.str("merchantCode"));
        String error = m == null ? "پذیرنده‌ای با این کد پیدا نشد" : cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        JsonObject r = receipt(b, m, amount, error, true);
        if (error == null) {
            m.paidByCard(merchantPayment(b, r, c.user == null ? "" : c.user.mobile, amount));
        }
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    static JsonObject merchantPayment(Bank b, JsonObject receipt, String mobile, long amount) {
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", UUID.randomUUID().toString());
        p.addProperty("amount", amount);
        p.addProperty("mobileNumber", mobile);
        p.addProperty("messageNumber", text(receipt, "MessageNumber", "messageNumber"));
        p.addProperty("rrn", text(receipt, "RRN", "rrn"));
        p.addProperty("status", "موفق");
        p.addProperty("localDateTime", text(receipt, "LocalDateTime", "localDateTime"));
        p.addProperty("switchMessageNumber", text(receipt, "MessageNumber", "messageNumber"));
        p.addProperty("switchRrn", text(receipt, "RRN", "rrn"));
        return p;
    }

    /** A partner site's payment request, as the web page would register it; returns its transaction id. */
    static JsonObject newWebPayment(Bank b, Merchant m, long amount, String callBackUrl, String description) {
        JsonObject w = new JsonObject();
        String id = UUID.randomUUID().toString();
        w.addProperty("id", id);
        w.addProperty("merchantTransactionId", b.nextNumber());
        w.addProperty("callBackUrl", callBackUrl);
        w.addProperty("description", description);
        w.addProperty("amount", amount);
        w.addProperty("transactionTime", Bank.now());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("icon", "");
        merchant.addProperty("code", m.code);
        merchant.addProperty("companyName", m.title);
        merchant.addProperty("terminalCode", m.terminalCode);
        w.add("merchant", merchant);
        w.addProperty("state", "new");
        b.webPayments.put(id, w);
        return w;
    }

    static JsonObject webPaymentInfo(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        JsonObject w = b.webPayments.get(c.str("transactionId"));
        if (w == null) {
            return Bank.fail("درخواست پرداخت پیدا نشد");
        }
        if (!"new".equals(w.get("state").getAsString())) {
            return Bank.fail("این درخواست پرداخت قبلا بسته شده است");
        }
        JsonObject info = w.deepCopy();
        info.remove("state");
        return Bank.ok("", info);
    }

    /** MPGPayRequest/Payment (card) and /Payment/Wallet: Response_WebViewPayment_additionalData as a JSON string. */
    static JsonObject webPayment(Bank b, Call c, boolean wallet) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        JsonObject w = b.webPayments.get(c.str("transactionId"));
        if (w == null || !"new".equals(w.get("state").getAsString())) {
            return Bank.fail("درخواست پرداخت پیدا نشد");
        }
        long amount = w.get("amount").getAsLong();
        String error;
        if (wallet) {
            error = RoutesWallet.spend(c.user, amount);
        } else {
            error = cardError(b, c.str("pan"), c.str("pin"), c.str("cvv2"), amount);
        }
        JsonObject r = receipt(b, b.merchant(w.getAsJsonObject("merchant").get("code").getAsString()), amount, error, true);
        r.addProperty("PaymentId", w.get("merchantTransactionId").getAsString());
        r.addProperty("isSuccess", error == null);
        r.remove("MESSAGE");
        r.addProperty("message", error == null ? Bank.DONE : error);
        if (error == null) {
            w.addProperty("state", "paid");
        }
        return error == null ? Bank.okText(Bank.DONE, r) : Bank.failText(error, r);
    }

    static JsonObject webPaymentCancel(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        JsonObject w = b.webPayments.get(c.str("transactionId"));
        if (w == null || !"new".equals(w.get("state").getAsString())) {
            return Bank.fail("درخواست پرداخت پیدا نشد");
        }
        w.addProperty("state", "cancelled");
        JsonObject data = new JsonObject();
        data.addProperty("message", "پرداخت لغو شد");
        data.addProperty("code", "-1");
        data.addProperty("paymentId", w.get("merchantTransactionId").getAsString());
        return Bank.ok("پرداخت لغو شد", data);
    }

    /** TaxiBarcodeResponce for a driver, or a failure when there is none. */
    static JsonObject taxi(Bank b, Taxi t) {
        if (t == null) {
            return Bank.fail("کد تاکسی نامعتبر است");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", t.code);
        d.addProperty("code", t.code);
        d.addProperty("isActive", true);
        d.addProperty("mobileNumber", t.mobile);
        d.addProperty("description", "");
        d.addProperty("nationalCode", t.nationalCode);
        d.addProperty("firstName", t.firstName);
        d.addProperty("lastName", t.lastName);
        d.addProperty("localDateTime", Bank.now());
        d.addProperty("plaque", t.plaque);
        d.addProperty("hasTaxiLine", t.lineTitle != null);
        if (t.lineTitle != null) {
            JsonObject line = new JsonObject();
            line.addProperty("title", t.lineTitle);
            line.addProperty("amount", t.lineFare);
            d.add("taxiLine", line);
        }
        return Bank.ok("", d);
    }

    /**
     * MerchantTaxi/Pay: View_WalletUse sends {merchantTaxiId, amount, ...} encrypted in the
     * envelope; a plain envelope carries the taxi code as message and the fare as data.
     */
    static JsonObject taxiPay(Bank b, Call c) {
        if (c.user == null) {
            return Bank.unknownUser();
        }
        if (b.requireProfile && !Bank.profileComplete(c.user)) {
            return Bank.completeProfile();
        }
        Taxi t = b.taxis.get(c.encrypted ? c.str("merchantTaxiId") : c.message);
        long amount = c.encrypted ? c.num("amount") : RoutesAccount.parse(c.data);
        JsonObject r = new JsonObject();
        r.addProperty("amount", String.valueOf(amount));
        r.addProperty("localDateTime", Bank.now());
        String error = t == null ? "کد تاکسی نامعتبر است" : amount <= 0 ? "مبلغ نامعتبر است" : RoutesWallet.spend(c.user, amount);
        r.addProperty("messageNumber", error == null ? b.nextNumber() : "");
        if (error != null) {
            return Bank.failWith(error, r);
        }
        t.balance += amount;
        JsonObject fare = new JsonObject();
        fare.addProperty("TransactionId", UUID.randomUUID().toString());
        fare.addProperty("WalletMobileNumber", c.user.mobile);
        fare.addProperty("Amount", amount);
        fare.addProperty("IsSettlement", false);
        fare.addProperty("CreationTime", r.get("localDateTime").getAsString());
        t.fares.add(fare);
        return Bank.ok(Bank.DONE, r);
    }

    static JsonObject taxiSettlement(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        Taxi t = b.taxis.get(c.str("code"));
        if (t == null || !t.mobile.equals(c.user.mobile)) {
            return Bank.fail("کد تاکسی نامعتبر است");
        }
        if (t.balance <= 0) {
            return Bank.fail("موجودی برای تسویه وجود ندارد");
        }
        long amount = t.balance;
        t.balance = 0;
        for (JsonObject fare : t.fares) {
            fare.addProperty("IsSettlement", true);
        }
        return Bank.ok("درخواست تسویه " + amount + " ریال ثبت شد", null);
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
