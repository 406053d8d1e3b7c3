/*
 * Stand-in for the bank's server: card-to-card. The registration of source cards (the Shaparak
 * page the app opens is not served; its return is the deep link with keyId), the RSA key of
 * mobileApp/getKey whose private half reads the CVV2 of FanavaranCardTransfer, the registered
 * cards, the destination-owner inquiry and the transfer; and the older CardTransferEnquiry /
 * CardTransfer pair.
 */
package ir.brinevia.parna.mbank.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brinevia.parna.mbank.standin.Bank.User;
import ir.brinevia.parna.mbank.standin.BankServer.Call;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class RoutesCards {
    /** Card issuers the app knows by image name, with their BINs. */
    static final String[][] BANKS = {
            {"mellat_bank", "610433"}, {"saman_bank", "621986"}, {"pasargad_bank", "502229"},
            {"tejarat_bank", "627353"}, {"saderat_bank", "603769"}, {"sepah_bank", "589210"},
            {"parsian_bank", "622106"}, {"refah_bank", "589463"}, {"keshavarzi_bank", "603770"},
            {"maskan_bank", "628023"}, {"eghtesadNovin_bank", "627412"}, {"ayandeh_bank", "636214"},
            {"postBank_bank", "627760"}, {"sanatMadan_bank", "627961"}, {"shahr_bank", "502806"},
            {"karafarin_bank", "627488"}, {"sarmayeh_bank", "639607"}, {"resalat_bank", "504172"},
            {"mehrIran_bank", "606373"}, {"ghavamin_bank", "639599"}, {"hekmat_bank", "636949"},
            {"kosar_bank", "505801"}, {"tosee_bank", "628157"}, {"iranZamin_bank", "505785"},
            {"melal_bank", "606256"}, {"toseeTaavon_bank", "502908"}, {"noor_bank", "507677"},
    };

    private RoutesCards() {
    }

    static void install(Bank b) {
        b.on("POST", "mobileApp/getKey", c -> getKey(b, c));
        b.on("GET", "CardTransferSender", c -> {
            JsonArray list = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject o = new JsonObject();
                o.addProperty("imageName", bank[0]);
                o.addProperty("bin", bank[1]);
                o.addProperty("isActive", true);
                o.addProperty("active", true);
                list.add(o);
            }
            return Bank.ok("", list);
        });
        b.on("POST", "CardRegister", c -> register(b, c));
        b.on("POST", "FanavaranReactivation", c -> reactivate(b, c));
        b.on("POST", "GetCardInfo", c -> cardInfo(b, c));
        b.on("POST", "GetSenderCards", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            JsonArray cards = new JsonArray();
            for (JsonObject card : c.user.registeredCards) {
                JsonObject o = new JsonObject();
                o.addProperty("id", card.get("id").getAsString());
                o.addProperty("maskedPan", card.get("maskedPan").getAsString());
                o.addProperty("expireDate", card.get("expireDate").getAsString());
                cards.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("cards", cards);
            data.addProperty("actionCode", 0);
            return Bank.ok("", data);
        });
        b.on("POST", "FanavaranRemoveCard", c -> {
            JsonObject stop = b.gate(c, false);
            if (stop != null) {
                return stop;
            }
            for (Iterator<JsonObject> it = c.user.registeredCards.iterator(); it.hasNext(); ) {
                if (it.next().get("id").getAsString().equals(c.str("CardId"))) {
                    it.remove();
                    return Bank.ok("کارت حذف شد", null);
                }
            }
            return Bank.fail("کارت پیدا نشد");
        });
        b.on("POST", "FanavaranCardInquiry", c -> inquiry(b, c));
        b.on("POST", "FanavaranCardTransfer", c -> transfer(b, c));
        b.on("POST", "CardTransferEnquiry", c -> oldInquiry(b, c));
        b.on("POST", "CardTransfer", c -> oldTransfer(b, c));
    }

    /**
     * Request_GetPublicKey {transactionId, keyId}: an X.509 RSA public key, its private half kept
     * under the transaction id, or under the keyId when a reactivation sends no transaction id.
     */
    static JsonObject getKey(Bank b, Call c) {
        String transactionId = c.str("transactionId");
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", transactionId);
        if (c.str("keyId") == null) {
            o.addProperty("status", 0);
            o.addProperty("keySpec", 0);
            JsonArray errors = new JsonArray();
            JsonObject e = new JsonObject();
            e.addProperty("message", "keyId is required");
            errors.add(e);
            o.add("errors", errors);
            return o;
        }
        KeyPair pair = Bank.newRsaKey();
        b.cardKeys.put(transactionId != null ? transactionId : c.str("keyId"), pair);
        o.addProperty("keySpec", 2048);
        o.addProperty("keyData", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        o.addProperty("status", 1);
        o.add("errors", new JsonArray());
        return o;
    }

    /** Opens a card registration; the app shows its url in the browser. */
    static JsonObject register(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String pan = c.str("pan");
        if (pan == null || !pan.matches("\\d{16}")) {
            return Bank.fail("شماره کارت نامعتبر است");
        }
        return Bank.ok("", registration(c, pan));
    }

    static JsonObject registration(Call c, String pan) {
        String transactionId = UUID.randomUUID().toString();
        JsonObject r = new JsonObject();
        r.addProperty("pan", pan == null ? "" : pan);
        c.user.cardRegistrations.put(transactionId, r);
        JsonObject data = new JsonObject();
        data.addProperty("url", c.host() + "/shaparak/cardRegister?transactionId=" + transactionId);
        data.addProperty("actionCode", 0);
        data.addProperty("transactionId", transactionId);
        return data;
    }

    static JsonObject reactivate(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        if (c.user.registeredCards.isEmpty()) {
            return Bank.fail("کارتی برای فعال‌سازی ثبت نشده است");
        }
        return Bank.ok("", registration(c, null));
    }

    /** GetCardInfo {transactionId}: finishes a registration (after getKey) and returns the card. */
    static JsonObject cardInfo(Bank b, Call c) {
        JsonObject stop = b.gate(c, false);
        if (stop != null) {
            return stop;
        }
        String transactionId = c.str("transactionId");
        JsonObject r = c.user.cardRegistrations.get(transactionId);
        if (r == null) {
            return Bank.fail("ثبت کارت پیدا نشد");
        }
        if (!b.cardKeys.containsKey(transactionId)) {
            return Bank.fail("ثبت کارت در درگاه شاپرک کامل نشده است");
        }
        c.user.cardRegistrations.remove(transactionId);
        String pan = r.get("pan").getAsString();
        JsonObject card = null;
        if (pan.isEmpty()) {
            card = c.user.registeredCards.get(0);
        } else {
            for (JsonObject existing : c.user.registeredCards) {
                if (existing.get("pan").getAsString().equals(pan)) {
                    card = existing;
                }
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", UUID.randomUUID().toString());
            card.addProperty("pan", pan);
            card.addProperty("maskedPan", Bank.mask(pan));
            // The expiry date here is derived from the last two digits of the PAN rather than read
            // from the card's issuer, as a real card's expiry would be: the year is 1404 to 1408
            // and the month 1 to 12, so a PAN ending in 37 gives (3 % 5 = 3, 4 + 3 = 7) and (7 %
            // 12 = 7, 1 + 7 = 8), which is 1407/08.
            card.addProperty("expireDate", String.format(Locale.ROOT, "14%02d/%02d", 4 + (pan.charAt(14) - '0') % 5, 1 + (pan.charAt(15) - '0') % 12));
            c.user.registeredCards.add(card);
        }
        card.addProperty("keyId", transactionId);
        JsonObject data = new JsonObject();
        data.addProperty("maskedPan", card.get("maskedPan").getAsString());
        data.addProperty("cardId", card.get("id").getAsString());
        data.addProperty("ActionCode", 0);
        data.addProperty("panExpiryDate", card.get("expireDate").getAsString());
        return Bank.ok("کارت با موفقیت ثبت شد", data);
    }

    static JsonObject findCard(User u, String id) {
        for (JsonObject card : u.registeredCards) {
            if (card.get("id").getAsString().equals(id)) {
                return card;
            }
        }
        return null;
    }

    static String ownerOf(Bank b, String pan) {
        String name = b.cardOwners.get(pan);
        return name != null ? name : RoutesPayments.owner(pan);
    }

    /** FanavaranCardInquiry: the destination owner's name and an inquiry id for the transfer. */
    static JsonObject inquiry(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        JsonObject source = findCard(c.user, c.str("SourceCardId"));
        String destination = c.str("DestinationPan");
        if (destination == null && c.str("DestinationCardId") != null) {
            JsonObject d = findCard(c.user, c.str("DestinationCardId"));
            destination = d == null ? null : d.get("pan").getAsString();
        }
        long amount = c.num("Amount");
        if (source == null) {
            return Bank.fail("کارت مبدا ثبت نشده است");
        }
        if (destination == null || !destination.matches("\\d{16}")) {
            return Bank.fail("شماره کارت مقصد نامعتبر است");
        }
        if (destination.equals(source.get("pan").getAsString())) {
            return Bank.fail("کارت مبدا و مقصد یکسان است");
        }
        if (amount <= 0) {
            return Bank.fail("مبلغ نامعتبر است");
        }
        String id = UUID.randomUUID().toString();
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("pan", source.get("pan").getAsString());
        inquiry.addProperty("keyId", source.has("keyId") ? source.get("keyId").getAsString() : "");
        inquiry.addProperty("destination", destination);
        inquiry.addProperty("amount", amount);
        inquiry.addProperty("name", ownerOf(b, destination));
        c.user.inquiries.put(id, inquiry);
        JsonObject data = new JsonObject();
        data.addProperty("destinationName", inquiry.get("name").getAsString());
        data.addProperty("transactionInquiryId", id);
        return Bank.ok("", data);
    }

    /** Reads the CVV2 with the private key of the card's registration (else any key issued, newest first). */
    static String cvv2(Bank b, JsonObject inquiry, String encrypted) {
        List<KeyPair> tries = new ArrayList<>();
        KeyPair own = b.cardKeys.get(inquiry.get("keyId").getAsString());
        if (own != null) {
            tries.add(own);
        }
        List<KeyPair> all = new ArrayList<>(b.cardKeys.values());
        java.util.Collections.reverse(all);
        tries.addAll(all);
        for (KeyPair pair : tries) {
            String plain = BankServer.unwrapKey(pair.getPrivate(), encrypted);
            if (plain != null) {
                return plain;
            }
        }
        return null;
    }

    /**
     * FanavaranCardTransfer {InquiryId, Pin:"", Cvv2, ExpireYear, ExpireMonth}: Cvv2 is the RSA of
     * "cvv2|pin|amount|destination|" as the enquiry screen joins them.
     */
    static JsonObject transfer(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        JsonObject inquiry = c.user.inquiries.remove(c.str("InquiryId"));
        String error = null;
        if (inquiry == null) {
            error = "استعلام پیدا نشد، لطفا دوباره استعلام بگیرید";
        } else {
            String block = c.str("Cvv2") == null ? null : cvv2(b, inquiry, c.str("Cvv2"));
            String[] f = block == null ? new String[0] : block.split("\\|", -1);
            long amount = inquiry.get("amount").getAsLong();
            if (f.length < 4) {
                error = "CVV2 نامعتبر است";
            } else if (!f[2].equals(String.valueOf(amount)) || !f[3].equals(inquiry.get("destination").getAsString())) {
                error = "اطلاعات تراکنش با استعلام یکسان نیست";
            } else if (c.str("ExpireYear") == null || c.str("ExpireMonth") == null) {
                error = "تاریخ انقضای کارت وارد نشده است";
            } else {
                error = RoutesPayments.cardError(b, inquiry.get("pan").getAsString(), f[1], f[0], amount);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", UUID.randomUUID().toString());
        data.addProperty("transactionTime", Bank.now());
        data.addProperty("messageNumber", error == null ? b.nextNumber() : "");
        data.addProperty("bankRefrenceNumber", error == null ? b.rrn() : "");
        data.addProperty("message", error == null ? Bank.DONE : error);
        data.addProperty("transactionType", error == null ? 1 : 0);
        return error == null ? Bank.ok(Bank.DONE, data) : Bank.failWith(error, data);
    }

    /** CardTransferEnquiry (old flow): CardEnqueryResult as an object. */
    static JsonObject oldInquiry(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        String pan = c.str("pan");
        String destination = c.str("destinationPan");
        long amount = c.num("amount");
        if (pan == null || !pan.matches("\\d{16}") || destination == null || !destination.matches("\\d{16}")) {
            return Bank.fail("شماره کارت نامعتبر است");
        }
        if (pan.equals(destination)) {
            return Bank.fail("کارت مبدا و مقصد یکسان است");
        }
        if (amount <= 0) {
            return Bank.fail("مبلغ نامعتبر است");
        }
        String id = UUID.randomUUID().toString();
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("pan", pan);
        inquiry.addProperty("keyId", "");
        inquiry.addProperty("destination", destination);
        inquiry.addProperty("amount", amount);
        inquiry.addProperty("name", ownerOf(b, destination));
        c.user.inquiries.put(id, inquiry);
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", id);
        data.addProperty("amount", String.valueOf(amount));
        data.addProperty("destinationName", inquiry.get("name").getAsString());
        data.addProperty("transferData", id);
        data.addProperty("expirationDate", "");
        data.addProperty("transactionTime", Bank.now());
        return Bank.ok("", data);
    }

    /** CardTransfer (old flow): CardTransactionResult as an object. */
    static JsonObject oldTransfer(Bank b, Call c) {
        JsonObject stop = b.gate(c, true);
        if (stop != null) {
            return stop;
        }
        JsonObject inquiry = c.user.inquiries.get(c.str("transactionId"));
        String error;
        if (inquiry == null) {
            error = "استعلام پیدا نشد، لطفا دوباره استعلام بگیرید";
        } else {
            error = RoutesPayments.cardError(b, inquiry.get("pan").getAsString(), c.str("pin"), c.str("cvv2"),
                    inquiry.get("amount").getAsLong());
            if (error == null && c.str("pan") != null && !c.str("pan").equals(inquiry.get("pan").getAsString())) {
                error = "کارت مبدا با استعلام یکسان نیست";
            }
        }
        if (error == null) {
            c.user.inquiries.remove(c.str("transactionId"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", c.str("transactionId"));
        data.addProperty("messageNumber", error == null ? b.nextNumber() : "");
        data.addProperty("message", error == null ? Bank.DONE : error);
        data.addProperty("bankRefrenceNumber", error == null ? b.rrn() : "");
        data.addProperty("transactionTime", Bank.now());
        data.addProperty("actionCode", error == null ? "00" : "55");
        return error == null ? Bank.ok(Bank.DONE, data) : Bank.failWith(error, data);
    }
}
