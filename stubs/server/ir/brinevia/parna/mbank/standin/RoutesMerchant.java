/*
 * Stand-in for the bank's server: the merchant and supporter roles. Merchant login by the app's
 * mobile number (or through a change of number confirmed by an SMS code), its terminals'
 * transactions, daily report, QR and wallet-QR payment lists, notification switch, CRM requests,
 * merchants on the map, merchant-registration applications; supporter login, its terminals,
 * terminal access requests and terminal locations.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.standin.Bank.Merchant;
import ir.brinevia.parna.mbank.standin.Bank.Supporter;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class RoutesMerchant {
    private RoutesMerchant() {
    }

    static void install(Bank b) {
        b.on("POST", "MerchantLogin", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Merchant m = merchantByMobile(b, c.user.mobile);
            return m == null ? Bank.fail("پذیرنده‌ای با شماره موبایل شما ثبت نشده است") : merchantLogin(m);
        });
        b.on("PUT", "MerchantLogin/ChangeMobileNumber", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Merchant m = merchantByMobile(b, c.str("mobileNumber"));
            if (m == null) {
                return Bank.fail("پذیرنده‌ای با این شماره موبایل ثبت نشده است");
            }
            // The five-digit code is only stored in changeCodes under the caller's mobile, to be
            // matched by the Verify route, and no SMS goes out, though the reply says one was sent
            // to the merchant's number.
            String code = Bank.digits(5);
            b.changeCodes.put(c.user.mobile, code + ":m:" + m.code);
            return Bank.ok("کد تایید به شماره " + m.mobile + " ارسال شد", null);
        });
        b.on("POST", "MerchantLogin/ChangeMobileNumber/Verify", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String kept = b.changeCodes.get(c.user.mobile);
            if (kept == null || !kept.startsWith(c.str("verificationCode") + ":m:")) {
                return Bank.fail("کد تایید نادرست است");
            }
            b.changeCodes.remove(c.user.mobile);
            Merchant m = b.merchant(kept.substring(kept.indexOf(":m:") + 3));
            m.mobile = c.user.mobile;
            return merchantLogin(m);
        });
        b.on("POST", "Merchant/Report", c -> report(b, c));
        b.on("PUT", "Merchant/EnableNotification", c -> notifications(b, c, true));
        b.on("PUT", "Merchant/DisableNotification", c -> notifications(b, c, false));
        b.on("POST", "MerchantBarcodeTransactions", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Merchant m = b.merchant(c.str("MerchantCode"));
            if (m == null) {
                return Bank.fail("پذیرنده پیدا نشد");
            }
            return Bank.ok("", Bank.page(RoutesPayments.newestFirst(m.barcodePayments), c.num("Skip"), c.num("Count")));
        });
        b.on("GET", "MerchantWalletTransaction", c -> {
            Merchant m = b.merchant(c.queryParam("code"));
            if (m == null) {
                return Bank.fail("پذیرنده پیدا نشد");
            }
            JsonObject page = new JsonObject();
            page.add("Data", Bank.page(RoutesPayments.newestFirst(m.walletPayments),
                    RoutesAccount.parse(c.queryParam("skip")) * RoutesAccount.parse(c.queryParam("count")), RoutesAccount.parse(c.queryParam("count"))));
            page.addProperty("Count", String.valueOf(m.walletPayments.size()));
            return Bank.ok("", page);
        });
        b.on("POST", "MerchantTransactionPeriod", c -> terminalTransactions(b, c, "period"));
        b.on("POST", "MerchantTransactionDaily", c -> terminalTransactions(b, c, "daily"));
        b.on("POST", "MerchantTransactionMessageNumber", c -> terminalTransactions(b, c, "number"));

        b.on("GET", "CRM/RequestType", c -> Catalog.crmRequestTypes());
        b.on("POST", "crm", c -> crm(b, c));
        b.on("POST", "crm/Inquiry", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String pos = c.str("PosNumber");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : c.user.crmRequests) {
                if (pos == null || pos.equals(r.get("pos").getAsString())) {
                    mine.add(r);
                }
            }
            return Bank.ok("", Bank.array(RoutesPayments.newestFirst(mine)));
        });

        b.on("POST", "merchant/nearby", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            double lat = c.get("Latitude") == null ? 0 : c.get("Latitude").getAsDouble();
            double lng = c.get("Longitude") == null ? 0 : c.get("Longitude").getAsDouble();
            double zoom = c.get("Zoom") == null ? 14 : c.get("Zoom").getAsDouble();
            double radius = 0.02 * Math.pow(2, Math.max(0, 15 - zoom));
            JsonArray list = new JsonArray();
            for (Merchant m : b.merchants.values()) {
                if (Math.abs(m.latitude - lat) <= radius && Math.abs(m.longitude - lng) <= radius) {
                    list.add(location(m));
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return Bank.ok("", data);
        });
        b.on("POST", "merchant/GetByName", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String name = c.str("Name");
            JsonArray list = new JsonArray();
            for (Merchant m : b.merchants.values()) {
                if (name != null && (m.title.contains(name) || m.guildTitle.contains(name))) {
                    list.add(location(m));
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return Bank.ok("", data);
        });
        b.on("POST", "merchant/setLocation", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Merchant m = b.merchant(c.str("MerchantCode"));
            if (m == null || !c.user.mobile.equals(m.mobile)) {
                return Bank.fail("پذیرنده پیدا نشد");
            }
            m.latitude = c.get("latitude").getAsDouble();
            m.longitude = c.get("longitude").getAsDouble();
            return Bank.ok("موقعیت ثبت شد", null);
        });

        b.on("POST", "Acceptor/Request", c -> application(b, c));
        b.on("POST", "Acceptor/FollowUp", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonObject a = b.applications.get(c.str("Id"));
            if (a == null || !a.get("nationalCode").getAsString().equals(c.str("nationalCode"))) {
                return Bank.fail("درخواستی با این شماره پیگیری و کد ملی پیدا نشد");
            }
            JsonArray list = new JsonArray();
            list.add(a.deepCopy());
            return Bank.ok("", list);
        });

        b.on("POST", "SupportLogin", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = b.supporters.get(c.user.mobile);
            return s == null ? Bank.fail("پشتیبانی با شماره موبایل شما ثبت نشده است") : Bank.okValue("", s.id);
        });
        b.on("PUT", "SupportLogin/ChangeMobileNumber", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = b.supporters.get(c.str("mobileNumber"));
            if (s == null) {
                return Bank.fail("پشتیبانی با این شماره موبایل ثبت نشده است");
            }
            // As for merchants, the supporter's confirmation code is only stored in changeCodes
            // for the Verify route, and no SMS is sent, though the reply says one was sent to the
            // supporter's number.
            String code = Bank.digits(5);
            b.changeCodes.put(c.user.mobile, code + ":s:" + s.mobile);
            return Bank.ok("کد تایید به شماره " + s.mobile + " ارسال شد", null);
        });
        b.on("POST", "SupportLogin/ChangeMobileNumber/Verify", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            String kept = b.changeCodes.get(c.user.mobile);
            if (kept == null || !kept.startsWith(c.str("verificationCode") + ":s:")) {
                return Bank.fail("کد تایید نادرست است");
            }
            b.changeCodes.remove(c.user.mobile);
            Supporter s = b.supporters.remove(kept.substring(kept.indexOf(":s:") + 3));
            s.mobile = c.user.mobile;
            b.supporters.put(s.mobile, s);
            return Bank.okValue("شماره موبایل تغییر کرد", s.id);
        });
        b.on("POST", "SupportInfo", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = supporter(b, c.str("supportId"));
            if (s == null) {
                return Bank.fail("پشتیبان پیدا نشد");
            }
            JsonObject info = new JsonObject();
            info.addProperty("firstName", s.firstName);
            info.addProperty("lastName", s.lastName);
            info.addProperty("nationalCode", s.nationalCode);
            info.add("supportMerchantInfo", Bank.array(s.terminals));
            return Bank.ok("", info);
        });
        b.on("POST", "RequestTerminal", c -> accessRequest(b, c));
        b.on("PUT", "RequestTerminal", c -> accessAnswer(b, c));
        b.on("POST", "GetRequestTerminalReceived", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = supporter(b, c.str("id"));
            return s == null ? Bank.fail("پشتیبان پیدا نشد") : Bank.ok("", Bank.array(RoutesPayments.newestFirst(s.received)));
        });
        b.on("POST", "GetRequestTerminal", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = supporter(b, c.str("id"));
            return s == null ? Bank.fail("پشتیبان پیدا نشد") : Bank.ok("", Bank.array(RoutesPayments.newestFirst(s.sent)));
        });
        b.on("POST", "Support/setLocation", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            Supporter s = supporter(b, c.str("SupportId"));
            JsonObject terminal = s == null ? null : terminal(s, c.str("MerchantCode"));
            if (terminal == null) {
                return Bank.fail("پایانه پیدا نشد");
            }
            JsonObject position = new JsonObject();
            position.addProperty("latitude", c.get("latitude").getAsDouble());
            position.addProperty("longitude", c.get("longitude").getAsDouble());
            terminal.add("position", position);
            return Bank.ok("موقعیت پایانه ثبت شد", null);
        });
    }

    static Merchant merchantByMobile(Bank b, String mobile) {
        for (Merchant m : b.merchants.values()) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** message: MerchantResModel as a JSON string; additionalData: LoginMerchantData. */
    static JsonObject merchantLogin(Merchant m) {
        JsonObject model = new JsonObject();
        model.addProperty("Codeswitch", m.switchCode);
        model.addProperty("MerchantType", m.guildTitle);
        model.addProperty("Firstname", m.firstName);
        model.addProperty("Lastname", m.lastName);
        model.addProperty("Nationalcode", m.nationalCode);
        model.addProperty("Mobile", m.mobile);
        model.addProperty("TerminalCode", m.terminalCode);
        model.addProperty("PmFirstname", "");
        model.addProperty("PmLastname", "");
        model.addProperty("PmMobile", "");
        model.addProperty("PmNationalcode", "");
        model.addProperty("QRCode", m.code);
        model.addProperty("SendNotification", String.valueOf(m.notifications));
        JsonObject data = new JsonObject();
        data.addProperty("id", m.code);
        JsonArray terminals = new JsonArray();
        terminals.add(m.terminalCode);
        data.add("terminals", terminals);
        JsonObject position = new JsonObject();
        position.addProperty("latitude", m.latitude);
        position.addProperty("longitude", m.longitude);
        data.add("position", position);
        return Bank.ok(model.toString(), data);
    }

    static Merchant merchantOf(Bank b, Call c, String id) {
        Merchant m = b.merchant(id);
        return m != null && c.user.mobile.equals(m.mobile) ? m : null;
    }

    static JsonObject report(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        Merchant m = merchantOf(b, c, c.str("Id"));
        if (m == null) {
            return Bank.fail("پذیرنده پیدا نشد");
        }
        String today = Bank.now().substring(0, 10);
        // Count and sum of today's transactions by kind: the terminal's card transactions, and wallet
        // payments by the merchant's QR code as purchases.
        long[] bill = new long[2];
        long[] charge = new long[2];
        long[] purchase = new long[2];
        for (JsonObject p : m.terminalTransactions) {
            if (p.get("localDateTime").getAsString().startsWith(today)) {
                String type = p.get("processtype").getAsString();
                long[] kind = "پرداخت قبض".equals(type) ? bill : "خرید شارژ".equals(type) ? charge : purchase;
                kind[0]++;
                kind[1] += p.get("amount").getAsLong();
            }
        }
        for (JsonObject p : m.walletPayments) {
            if (p.get("CreationTime").getAsString().startsWith(today)) {
                purchase[0]++;
                purchase[1] += p.get("Amount").getAsLong();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("billCount", String.valueOf(bill[0]));
        data.addProperty("billSum", String.valueOf(bill[1]));
        data.addProperty("chargeCount", String.valueOf(charge[0]));
        data.addProperty("chargeSum", String.valueOf(charge[1]));
        data.addProperty("purchaseCount", String.valueOf(purchase[0]));
        data.addProperty("purchaseSum", String.valueOf(purchase[1]));
        return Bank.ok("", data);
    }

    static JsonObject notifications(Bank b, Call c, boolean on) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        Merchant m = merchantOf(b, c, c.str("Id"));
        if (m == null) {
            m = merchantByMobile(b, c.user.mobile);
        }
        if (m == null) {
            return Bank.fail("پذیرنده پیدا نشد");
        }
        m.notifications = on;
        return Bank.ok(on ? "اعلان‌ها فعال شد" : "اعلان‌ها غیرفعال شد", null);
    }

    static String digitsOf(String date) {
        if (date == null) {
            return "";
        }
        String[] parts = date.trim().split("[/\\-\\s]");
        if (parts.length >= 3) {
            return String.format(Locale.ROOT, "%04d%02d%02d", Integer.parseInt(parts[0].replaceAll("\\D", "")),
                    Integer.parseInt(parts[1].replaceAll("\\D", "")), Integer.parseInt(parts[2].replaceAll("\\D", "")));
        }
        return date.replaceAll("\\D", "");
    }

    /** MerchantTransaction{Period,Daily,MessageNumber}: TransactionModel[] of the terminal's card payments. */
    static JsonObject terminalTransactions(Bank b, Call c, String by) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String terminal = c.str("TerminalCode");
        Merchant owner = null;
        for (Merchant m : b.merchants.values()) {
            if (m.terminalCode.equals(terminal) || m.switchCode.equals(terminal)) {
                owner = m;
            }
        }
        if (owner == null || !c.user.mobile.equals(owner.mobile)) {
            return Bank.fail("پایانه پیدا نشد");
        }
        String since = Bank.jalaliDate(java.time.LocalDate.now().minusDays(Math.max(1, c.num("CountDays")) - 1));
        JsonArray list = new JsonArray();
        for (JsonObject p : RoutesPayments.newestFirst(owner.terminalTransactions)) {
            String when = p.get("localDateTime").getAsString();
            boolean match;
            if ("daily".equals(by)) {
                match = digitsOf(when.substring(0, 10)).equals(digitsOf(c.str("Date")));
            } else if ("number".equals(by)) {
                match = p.get("messageNumber").getAsString().equals(c.str("MessageNumber"));
            } else {
                match = when.substring(0, 10).compareTo(since) >= 0;
            }
            if (match) {
                JsonObject t = new JsonObject();
                String amount = p.get("amount").getAsString();
                t.addProperty("transactiontime", when);
                t.addProperty("switchrrn", p.get("switchRrn").getAsString());
                t.addProperty("switchrrnStr", p.get("switchRrn").getAsString());
                t.addProperty("messagenumber", p.get("messageNumber").getAsString());
                t.addProperty("messagenumberStr", p.get("messageNumber").getAsString());
                t.addProperty("switchmessagenumberStr", p.get("switchMessageNumber").getAsString());
                t.addProperty("amount", amount);
                t.addProperty("amountStr", amount);
                t.addProperty("terminalcode", owner.terminalCode);
                t.addProperty("orgunitTitle", owner.title);
                t.addProperty("accountno", "");
                t.addProperty("processtype", p.get("processtype").getAsString());
                t.addProperty("stateTitle", p.get("status").getAsString());
                t.addProperty("rrnStr", p.get("rrn").getAsString());
                list.add(t);
            }
        }
        if (list.size() == 0) {
            return Bank.fail("تراکنشی پیدا نشد");
        }
        return Bank.ok("", list);
    }

    static JsonObject crm(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String type = c.str("RequestType");
        String title = null;
        for (com.google.gson.JsonElement e : Catalog.crmRequestTypes()) {
            if (e.getAsJsonObject().get("code").getAsString().equals(type)) {
                title = e.getAsJsonObject().get("title").getAsString();
            }
        }
        if (title == null || c.str("PosNumber") == null) {
            return Bank.fail("نوع درخواست یا شماره پایانه نامعتبر است");
        }
        String ticket = b.nextNumber();
        String now = Bank.now();
        JsonObject r = new JsonObject();
        r.addProperty("statuscode", "ثبت شده");
        r.addProperty("kph_title", title);
        r.addProperty("new_reqby", c.user.mobile);
        r.addProperty("createdon", now);
        r.addProperty("kph_serial", ticket);
        r.addProperty("pos", c.str("PosNumber"));
        c.user.crmRequests.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("creationTime", now);
        data.addProperty("ticketNumber", ticket);
        data.addProperty("message", "درخواست شما با شماره پیگیری " + ticket + " ثبت شد");
        return Bank.ok("", data);
    }

    static JsonObject location(Merchant m) {
        JsonObject o = new JsonObject();
        o.addProperty("codeSwitch", m.switchCode);
        o.addProperty("title", m.title);
        o.addProperty("guildSubID", m.guildId);
        o.addProperty("guildSubTitle", m.guildTitle);
        o.addProperty("latitude", m.latitude);
        o.addProperty("longitude", m.longitude);
        o.addProperty("address", m.address);
        o.addProperty("firstName", m.firstName);
        o.addProperty("lastName", m.lastName);
        o.addProperty("phone", m.phone);
        return o;
    }

    static JsonObject application(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String nationalCode = c.str("nationalCode");
        if (nationalCode == null || !RoutesAccount.validNationalCode(nationalCode)) {
            return Bank.fail("کد ملی معتبر نیست");
        }
        if (c.str("accountNo") == null || c.str("city") == null) {
            return Bank.fail("شماره حساب و شهر را وارد کنید");
        }
        String id = b.nextNumber();
        String gateway = c.str("gbGatewayTypeId");
        JsonObject a = new JsonObject();
        a.addProperty("nationalCode", nationalCode);
        a.addProperty("firstname", c.user.profile.has("firstName") ? c.user.profile.get("firstName").getAsString() : "");
        a.addProperty("lastname", c.user.profile.has("lastName") ? c.user.profile.get("lastName").getAsString() : "");
        a.addProperty("fwmerchantstatus", "در حال بررسی");
        a.addProperty("gbgaterwaytype", "48".equals(gateway) ? "کارتخوان" : "49".equals(gateway) ? "اینترنتی" : "موبایلی");
        a.addProperty("accountNo", c.str("accountNo"));
        a.addProperty("city", c.str("city"));
        a.addProperty("latitude", c.str("Latitude"));
        a.addProperty("longitude", c.str("Longitude"));
        b.applications.put(id, a);
        return Bank.ok("درخواست شما با شماره پیگیری " + id + " ثبت شد", null);
    }

    static Supporter supporter(Bank b, String id) {
        for (Supporter s : b.supporters.values()) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    static JsonObject terminal(Supporter s, String code) {
        for (JsonObject t : s.terminals) {
            if (t.get("terminalCode").getAsString().equals(code) || t.get("merchantCode").getAsString().equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** RequestTerminal POST {terminalCode, id}: own terminal gives its serial; another's waits for its supporter. */
    static JsonObject accessRequest(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        Supporter me = supporter(b, c.str("id"));
        String code = c.str("terminalCode");
        if (me == null) {
            return Bank.fail("پشتیبان پیدا نشد");
        }
        JsonObject own = terminal(me, code);
        JsonObject data = new JsonObject();
        if (own != null) {
            data.addProperty("serialNo", own.get("serialNumber").getAsString());
            data.addProperty("isProvincial", true);
            return Bank.ok("", data);
        }
        for (Supporter other : b.supporters.values()) {
            JsonObject t = terminal(other, code);
            if (t != null) {
                String id = java.util.UUID.randomUUID().toString();
                String now = Bank.now();
                JsonObject sent = new JsonObject();
                sent.addProperty("id", id);
                sent.addProperty("terminalCode", code);
                sent.addProperty("PmNationalCode", me.nationalCode);
                sent.addProperty("serialNumber", "");
                sent.addProperty("destinationNationalCode", other.nationalCode);
                sent.addProperty("requestDate", now);
                sent.addProperty("expirationDate", Bank.jalali(java.time.LocalDateTime.now().plusDays(1)));
                sent.addProperty("supportTerminalRequestState", "0");
                me.sent.add(sent);
                JsonObject received = new JsonObject();
                received.addProperty("id", id);
                received.addProperty("supportId", me.id);
                received.addProperty("terminalCode", code);
                received.addProperty("supportTerminalRequestState", "0");
                received.addProperty("requestDate", now);
                received.addProperty("firstName", me.firstName);
                received.addProperty("lastName", me.lastName);
                received.addProperty("isExpired", "false");
                other.received.add(received);
                data.add("serialNo", null);
                data.addProperty("isProvincial", false);
                return Bank.ok("درخواست شما برای پشتیبان این پایانه ارسال شد", data);
            }
        }
        return Bank.fail("پایانه‌ای با این شماره پیدا نشد");
    }

    /** RequestTerminal PUT: the terminal's supporter approves (1) or rejects (2) a request. */
    static JsonObject accessAnswer(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String id = c.str("RequestTerminalId");
        String state = c.str("SupportTerminalRequestState");
        for (Supporter owner : b.supporters.values()) {
            for (JsonObject r : owner.received) {
                if (r.get("id").getAsString().equals(id) && owner.mobile.equals(c.user.mobile)) {
                    r.addProperty("supportTerminalRequestState", state);
                    Supporter asker = supporter(b, r.get("supportId").getAsString());
                    for (JsonObject s : asker.sent) {
                        if (s.get("id").getAsString().equals(id)) {
                            s.addProperty("supportTerminalRequestState", state);
                            if ("1".equals(state)) {
                                s.addProperty("serialNumber", terminal(owner, r.get("terminalCode").getAsString()).get("serialNumber").getAsString());
                            }
                        }
                    }
                    return Bank.ok("1".equals(state) ? "درخواست تایید شد" : "درخواست رد شد", null);
                }
            }
        }
        return Bank.fail("درخواست پیدا نشد");
    }
}
