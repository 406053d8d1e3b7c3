/*
 * Stand-in for the bank's server: what it keeps in memory (users and their RSA keys, wallets,
 * saved bills, messages, cards, merchants, taxis, backups, configuration) and the routing of each
 * endpoint the app calls. The endpoints are grouped in the Routes* classes of this folder.
 * Tests read and seed this state through the public members.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Bank {
    /** One endpoint: returns the reply (a JsonElement or a String), or null for "no such path". */
    interface Handler {
        Object handle(Call call);
    }

    static final String DONE = "تراکنش با موفقیت انجام شد";
    static final SecureRandom random = new SecureRandom();

    private final Map<String, Handler> routes = new HashMap<>();

    /** Users by GUID (userApplicationId). */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Registrations waiting for their SMS code, by the temporary GUID sent back. */
    public final Map<String, Pending> pending = new LinkedHashMap<>();
    /** Every reply's tracking numbers come from here. */
    private long sequence = 100000;

    /** The Version reply. */
    public String versionApp = "1.31.5";
    public String changeVersion = "نسخه 1.31.5";
    public boolean harimAndroid = true;
    public boolean needExpireDate = true;
    public final List<String> refahiBins = new ArrayList<>();
    public String shegeftAngizMessage = "";
    public String taxiMessage = "";
    public final Map<String, JsonObject> menus = new LinkedHashMap<>();
    /** Scan patterns by key (taxi, merchant, bill, etc): regex and how many leading characters to drop. */
    public final Map<String, List<JsonObject>> regexes = new LinkedHashMap<>();

    /** Payments ask for a complete profile (responseMessageType 3) when this is on. */
    public boolean requireProfile = false;
    /** Crash reports the app posted to UserApplicationError. */
    public final List<JsonObject> errorReports = new ArrayList<>();
    /** Public messages (newest last). */
    public final List<JsonObject> publicMessages = new ArrayList<>();
    /** Every payment made, by transaction id (PaymentBillInfo, PaymentVoucherInfo...). */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** Dynamic PINs issued by the Harim* endpoints, by card number (see dynamicPin). */
    public final Map<String, String> dynamicPins = new HashMap<>();
    /** When each dynamic PIN stops being valid (System.currentTimeMillis). */
    final Map<String, Long> dynamicPinExpiry = new HashMap<>();
    /** How long a dynamic PIN stays valid. */
    public long dynamicPinMillis = 5 * 60 * 1000L;
    /** Card owners' names by card number (card-to-card inquiries); unknown cards get a name from their digits. */
    public final Map<String, String> cardOwners = new HashMap<>();
    /** Sheba (IBAN) owners; unknown ones get a name from their digits. */
    public final Map<String, String> shebaOwners = new HashMap<>();
    /** Merchants (shops) by code. */
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /** Taxi drivers by code. */
    public final Map<String, Taxi> taxis = new LinkedHashMap<>();
    /** Loans by their 16-digit number. */
    public final Map<String, JsonObject> loans = new LinkedHashMap<>();
    /** ETC tags by serial: plaque, owner, balance. */
    public final Map<String, JsonObject> etcTags = new LinkedHashMap<>();
    /** Web payment requests (MPG) by transaction id. */
    public final Map<String, JsonObject> webPayments = new LinkedHashMap<>();
    /** Device supporters by mobile number. */
    public final Map<String, Supporter> supporters = new LinkedHashMap<>();
    /** Merchant-registration applications by tracking number. */
    public final Map<String, JsonObject> applications = new LinkedHashMap<>();
    /** Bill debts by kind, subscription or number (RoutesBills). */
    public final Map<String, JsonObject> billDebts = new LinkedHashMap<>();
    /** Plates asked about: debts, air-pollution record (RoutesCar). */
    public final Map<String, JsonObject> plates = new LinkedHashMap<>();
    /** RSA keys issued by mobileApp/getKey, by the transaction id they were asked for; the private half reads CVV2s. */
    public final Map<String, KeyPair> cardKeys = new LinkedHashMap<>();
    /** Last SMS code sent for a change of a supporter's or merchant's mobile number, by new number. */
    public final Map<String, String> changeCodes = new HashMap<>();

    public Bank() {
        Catalog.fill(this);
        RoutesAccount.install(this);
        RoutesPayments.install(this);
        RoutesWallet.install(this);
        RoutesCar.install(this);
        RoutesCards.install(this);
        RoutesMerchant.install(this);
        RoutesBills.install(this);
    }

    // ---------------------------------------------------------------------------------------
    // State

    public static final class Pending {
        public final String tempGuid;
        public final String mobile;
        public final String deviceId;
        public String code;
        /** The push token the app registered with. */
        public String fcmKey;

        Pending(String tempGuid, String mobile, String deviceId, String code) {
            this.tempGuid = tempGuid;
            this.mobile = mobile;
            this.deviceId = deviceId;
            this.code = code;
        }
    }

    public static final class User {
        public final String guid;
        public final String mobile;
        public final KeyPair rsa;
        public String deviceId;
        /** The push token the app registered with. */
        public String fcmKey;
        /** Wallet money that can be withdrawn, and credit that can only be spent (Rials). */
        public long walletAmount;
        public long walletCredit;
        public final JsonObject profile = new JsonObject();
        /** Saved bills {id,title,type,identityId,mobileNumber}. */
        public final List<JsonObject> bills = new ArrayList<>();
        /** Private messages {id,title,body,messageDate,messageType,displayed}. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** Wallet debit requests waiting for accept or reject. */
        public final List<JsonObject> debitRequests = new ArrayList<>();
        /** Cards registered for card-to-card (Shaparak/Fanavaran) {id,pan,maskedPan,expireDate}. */
        public final List<JsonObject> registeredCards = new ArrayList<>();
        /** Card registrations started in the browser, by transaction id. */
        public final Map<String, JsonObject> cardRegistrations = new LinkedHashMap<>();
        /** Card-to-card inquiries by inquiry id. */
        public final Map<String, JsonObject> inquiries = new LinkedHashMap<>();
        /** Backups: the cards and transactions the app sent, as sent. */
        public JsonArray backupCards;
        public JsonArray backupTransactions;
        /** CRM requests {statuscode,kph_title,new_reqby,createdon,kph_serial}. */
        public final List<JsonObject> crmRequests = new ArrayList<>();
        /** Highway-toll inquiries (Shomal) by inquiry id. */
        public final Map<String, JsonObject> tollInquiries = new LinkedHashMap<>();

        User(String guid, String mobile, KeyPair rsa) {
            this.guid = guid;
            this.mobile = mobile;
            this.rsa = rsa;
        }

        public long walletTotal() {
            return walletAmount + walletCredit;
        }

        /** The RSA modulus as the app stores it: Base64 of the unsigned big-endian bytes. */
        public String modulus() {
            return unsigned(((RSAPublicKey) rsa.getPublic()).getModulus());
        }

        public String exponent() {
            return unsigned(((RSAPublicKey) rsa.getPublic()).getPublicExponent());
        }

        public String pem() {
            return "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(rsa.getPublic().getEncoded())
                    + "\n-----END PUBLIC KEY-----";
        }
    }

    public static final class Merchant {
        public final String code;
        public String title;
        public String firstName;
        public String lastName;
        public String mobile;
        public String nationalCode;
        public String terminalCode;
        public String switchCode;
        public String guildTitle = "";
        public String guildId = "";
        public String address = "";
        public String phone = "";
        public double latitude;
        public double longitude;
        public boolean notifications = true;
        /** Payments received {paymentId,amount,mobileNumber,messageNumber,rrn,status,localDateTime,...}. */
        public final List<JsonObject> barcodePayments = new ArrayList<>();
        /** Wallet payments received by QR. */
        public final List<JsonObject> walletPayments = new ArrayList<>();
        /**
         * Card transactions on the terminal (MerchantTransaction*, the daily report): each kept as a
         * barcode payment is, plus its processtype, "خرید", "پرداخت قبض" or "خرید شارژ".
         */
        public final List<JsonObject> terminalTransactions = new ArrayList<>();

        public Merchant(String code) {
            this.code = code;
        }

        /** A card payment by the merchant's QR code: a barcode payment, and a purchase on its terminal. */
        public void paidByCard(JsonObject payment) {
            barcodePayments.add(payment);
            JsonObject purchase = payment.deepCopy();
            purchase.addProperty("processtype", "خرید");
            terminalTransactions.add(purchase);
        }
    }

    public static final class Taxi {
        public final String code;
        public String firstName;
        public String lastName;
        public String mobile;
        public String plaque;
        public String nationalCode = "";
        public long balance;
        /** The taxi's line, if it has one: its title and fare per passenger. */
        public String lineTitle;
        public long lineFare;
        /** Fares received {TransactionId,WalletMobileNumber,Amount,IsSettlement,CreationTime}. */
        public final List<JsonObject> fares = new ArrayList<>();

        public Taxi(String code) {
            this.code = code;
        }
    }

    public static final class Supporter {
        public final String id;
        public String mobile;
        public String firstName;
        public String lastName;
        public String nationalCode;
        /** Terminals {terminalCode,merchantCode,merchantType,serialNumber,position{latitude,longitude}}. */
        public final List<JsonObject> terminals = new ArrayList<>();
        /** Access requests this supporter sent and received. */
        public final List<JsonObject> sent = new ArrayList<>();
        public final List<JsonObject> received = new ArrayList<>();

        public Supporter(String id) {
            this.id = id;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Seeding and reading, for tests and the start command

    /** The SMS code waiting for this mobile number, or null. */
    public synchronized String activationCode(String mobile) {
        for (Pending p : pending.values()) {
            if (p.mobile.equals(mobile)) {
                return p.code;
            }
        }
        return null;
    }

    /** The dynamic PIN "sent by SMS" for this card and still valid, or null. */
    public synchronized String dynamicPin(String pan) {
        Long until = dynamicPinExpiry.get(pan);
        if (until != null && until < System.currentTimeMillis()) {
            dynamicPins.remove(pan);
            dynamicPinExpiry.remove(pan);
        }
        return dynamicPins.get(pan);
    }

    /** The merchant with this code, switch code or terminal code, or null. */
    public synchronized Merchant merchant(String key) {
        if (key == null) {
            return null;
        }
        if (merchants.containsKey(key)) {
            return merchants.get(key);
        }
        for (Merchant m : merchants.values()) {
            if (key.equals(m.switchCode) || key.equals(m.terminalCode)) {
                return m;
            }
        }
        return null;
    }

    /** The activated user with this mobile number, or null. */
    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Registers and activates a user at once, as register + activate would (for tests that start behind the splash). */
    public synchronized User activatedUser(String mobile, String deviceId) {
        User u = userByMobile(mobile);
        if (u == null) {
            u = new User(UUID.randomUUID().toString(), mobile, newRsaKey());
            u.deviceId = deviceId;
            users.put(u.guid, u);
        }
        return u;
    }

    public synchronized void addPublicMessage(String title, String body) {
        publicMessages.add(message(title, body, "1"));
    }

    public synchronized JsonObject addPrivateMessage(User user, String title, String body) {
        JsonObject m = message(title, body, "2");
        user.messages.add(m);
        return m;
    }

    /** A request from a merchant to take money from the user's wallet, waiting in the wallet inbox. */
    public synchronized JsonObject addDebitRequest(User user, long amount, String merchantName, String serviceTitle) {
        JsonObject r = new JsonObject();
        r.addProperty("id", UUID.randomUUID().toString());
        r.addProperty("creationTime", now());
        r.addProperty("expireTime", jalali(LocalDateTime.now().plusDays(1)));
        r.addProperty("amount", amount);
        r.addProperty("transactionDebitRequestType", "1");
        r.addProperty("merchantName", merchantName);
        r.addProperty("merchantServiceTitle", serviceTitle);
        JsonObject code = new JsonObject();
        code.addProperty("messageNumber", nextNumber());
        code.addProperty("walletMessageNumber", nextNumber());
        code.addProperty("paymentMessageNumber", nextNumber());
        r.add("transactionCode", code);
        user.debitRequests.add(r);
        return r;
    }

    /** A partner site's payment request, as its web page registers it; the app pays it by the returned id. */
    public synchronized String addWebPayment(String merchantCode, long amount, String callBackUrl, String description) {
        return RoutesPayments.newWebPayment(this, merchant(merchantCode), amount, callBackUrl, description).get("id").getAsString();
    }

    /** A valid Iranian Sheba (IBAN) for 22 digits (bank code and account), with its check digits. */
    public static String sheba(String bban22) {
        java.math.BigInteger n = new java.math.BigInteger(bban22 + "182700");
        int check = 98 - n.mod(java.math.BigInteger.valueOf(97)).intValue();
        return String.format(Locale.ROOT, "IR%02d%s", check, bban22);
    }

    public synchronized void setMenu(String key, boolean enabled, String message) {
        JsonObject m = menus.get(key);
        m.addProperty("isEnabled", enabled);
        m.addProperty("message", message);
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    Object handle(Call call) {
        String path = call.path.toLowerCase(Locale.ROOT);
        Handler h = routes.get(call.method + " " + path);
        if (h == null) {
            int slash = path.lastIndexOf('/');
            if (slash > 0) {
                h = routes.get(call.method + " " + path.substring(0, slash) + "/*");
                if (h != null) {
                    call.tail = call.path.substring(slash + 1);
                }
            }
        }
        return h == null ? null : h.handle(call);
    }

    // ---------------------------------------------------------------------------------------
    // Reply shapes

    static JsonObject base(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("sign", "");
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("responseMessageType", success ? 1 : 2);
        return o;
    }

    static JsonObject ok(String message, JsonElement additionalData) {
        JsonObject o = base(true, message);
        o.add("additionalData", additionalData);
        return o;
    }

    /** additionalData as a JSON string holding JSON, for the callers that parse it a second time. */
    static JsonObject okText(String message, JsonElement additionalData) {
        JsonObject o = base(true, message);
        o.addProperty("additionalData", additionalData.toString());
        return o;
    }

    static JsonObject okValue(String message, String additionalData) {
        JsonObject o = base(true, message);
        o.addProperty("additionalData", additionalData);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = base(false, message);
        o.add("additionalData", null);
        return o;
    }

    static JsonObject failText(String message, JsonElement additionalData) {
        JsonObject o = base(false, message);
        o.addProperty("additionalData", additionalData.toString());
        return o;
    }

    static JsonObject failWith(String message, JsonElement additionalData) {
        JsonObject o = base(false, message);
        o.add("additionalData", additionalData);
        return o;
    }

    static JsonObject completeProfile() {
        JsonObject o = base(false, "لطفا ابتدا اطلاعات پروفایل خود را تکمیل کنید");
        o.addProperty("responseMessageType", 3);
        o.add("additionalData", null);
        return o;
    }

    static JsonObject unknownUser() {
        return fail("کاربر شناخته نشد، لطفا دوباره وارد شوید");
    }

    /** Null when the call may go on; else the reply that stops it (unknown user, incomplete profile). */
    JsonObject gate(Call c, boolean payment) {
        if (c.user == null || !c.encrypted) {
            return unknownUser();
        }
        if (payment && requireProfile && !profileComplete(c.user)) {
            return completeProfile();
        }
        return null;
    }

    static boolean profileComplete(User u) {
        for (String field : new String[]{"nationalCode", "firstName", "lastName"}) {
            if (!u.profile.has(field) || u.profile.get(field).getAsString().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static JsonArray page(List<JsonObject> list, long skip, long count) {
        JsonArray a = new JsonArray();
        for (int i = (int) Math.max(0, skip); i < list.size() && (count <= 0 || a.size() < count); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    // ---------------------------------------------------------------------------------------
    // Values

    synchronized String nextNumber() {
        return String.valueOf(++sequence);
    }

    String rrn() {
        return String.format(Locale.ROOT, "%012d", 300000000000L + (++sequence));
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String mask(String pan) {
        if (pan == null || pan.length() < 10) {
            return pan;
        }
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    JsonObject message(String title, String body, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("title", title);
        m.addProperty("body", body);
        m.addProperty("messageDate", now());
        m.addProperty("messageType", type);
        m.addProperty("displayed", false);
        return m;
    }

    static KeyPair newRsaKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String unsigned(BigInteger value) {
        byte[] b = value.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            b = t;
        }
        return Base64.getEncoder().encodeToString(b);
    }

    /** Now, in the Persian calendar as the app shows dates: yyyy/MM/dd HH:mm:ss. */
    static String now() {
        return jalali(LocalDateTime.now());
    }

    static String jalali(LocalDateTime t) {
        return jalaliDate(t.toLocalDate()) + " " + t.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    static String jalaliDate(LocalDate d) {
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format(Locale.ROOT, "%04d/%02d/%02d", jy, jm, jd);
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }
}
