/*
 * Public static fields are read and written directly, with no copying or locking, so the order of
 * use is the contract: a screen fills a request field before the call that reads it, and a reply
 * field holds whatever the last call left there. getNextKeyTransaction depends on the Realm setup
 * that App.onCreate performs. otpgenerator hands its work to OTPShowActivity.
 */
package ir.brinevia.parna.mbank.Framework.WebService;

import io.realm.Realm;
import ir.brinevia.parna.mbank.Framework.Database.TransactionHistory;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.BillModel.BillPaymentRequest;
import ir.brinevia.parna.mbank.Models.BillModel.BillPaymentResponse;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardEnqueryRequest;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardEnqueryResult;
import ir.brinevia.parna.mbank.Models.CardToCardModel.CardTransactionResult;
import ir.brinevia.parna.mbank.Models.CharityModel.CharityPaymentResult;
import ir.brinevia.parna.mbank.Models.CharityModel.CharityRequest;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentReq;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentRes;
import ir.brinevia.parna.mbank.Models.ETCModel.EtcPaymentResult;
import ir.brinevia.parna.mbank.Models.HighwayServicesModel.DirectPayResponce;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanEnqueryResult;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanPaymentResult;
import ir.brinevia.parna.mbank.Models.LoginMerchantData;
import ir.brinevia.parna.mbank.Models.MChargeModel.MChargePaymentRequest;
import ir.brinevia.parna.mbank.Models.MChargeModel.MChargeResponse;
import ir.brinevia.parna.mbank.Models.MChargeModel.TopupChargePaymentRequest;
import ir.brinevia.parna.mbank.Models.MChargeModel.TopupChargeResponse;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.SupportModel.PMInfoModel;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletChargeRequest;
import ir.brinevia.parna.mbank.Models.WalletModel.WalletChargeResponse;
import ir.brinevia.parna.mbank.Models.card2card.Response_CardTransferSenderAdditionalData;
import ir.brinevia.parna.mbank.Models.carservices.Response_TrafficTollInquiryItem;
import ir.brinevia.parna.mbank.Models.profile.Response_GetUserProfile;
import ir.brinevia.parna.mbank.Models.profile.Response_ProvinceList;
import ir.brinevia.parna.mbank.Models.profile.UserProfileModel;
import ir.brinevia.parna.mbank.Screens.support.OTPShowActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State the screens share across one run of the app: the request a screen fills before a payment
 * call, the reply the next screen shows, lookups loaded once (menu, plate letters, banks) and a
 * few helpers. Nothing here is saved; it is gone when the process ends.
 */
public class StaticValue {

    /**
     * Checksums of a release build's classes and manifest, compared by ApkIntegrityChecker. This
     * tree holds no release build's values, so these never match and the integrity gate stays
     * closed.
     */
    public static String CRCCheckSumClass = "";
    public static String CRCCheckSumManifest = "";

    /**
     * Key strings for Crypto: BACKUPKEY for the card and transaction fields of a backup,
     * MOBILEKEY for the stored preferences and the voucher password. A release build has its own;
     * these are named placeholders.
     */
    public static String BACKUPKEY = "BACKUPKEY";
    public static String MOBILEKEY = "MOBILEKEY";

    // Lookups filled from the server once per run
    public static ArrayList<AndroidMenu> androidMenu = new ArrayList<>();
    /**
     * Starts empty, so looking up a name before the menu is loaded returns null.
     */
    public static Map<String, AndroidMenu> menuDictionary = new HashMap<>();
    public static List<String> spinList = new ArrayList<>();
    public static Map<String, String> SpinnerMap = new HashMap<>();
    /**
     * Null until the bank list is loaded.
     */
    public static Response_CardTransferSenderAdditionalData card2cardBanks;
    /**
     * Starts as a new object rather than null, so readers before the load get whatever its
     * constructor leaves.
     */
    public static Response_ProvinceList staticResponseProvinceCityList = new Response_ProvinceList();
    public static Response_GetUserProfile staticResponseGetUserProfile;

    // Requests a screen fills before the payment call reads them
    public static BillPaymentRequest billPaymentRequestShare = new BillPaymentRequest();
    /**
     * These request objects are created once and reused for every flow: a screen that fills one
     * overwrites the previous flow's values, and any field it leaves unset keeps the old value.
     */
    public static CardEnqueryRequest cardEnqueryRequestShare = new CardEnqueryRequest();
    public static CharityRequest CharityRequestShare = new CharityRequest();
    public static EtcPaymentReq etcPaymentReqShare = new EtcPaymentReq();
    public static MChargePaymentRequest mChargePaymentRequestShare = new MChargePaymentRequest();
    public static TopupChargePaymentRequest topupPaymentRequestShare = new TopupChargePaymentRequest();
    public static WalletChargeRequest walletChargeRequestShare = new WalletChargeRequest();
    public static UserProfileModel userprofilemodelDtoShare = new UserProfileModel();
    /**
     * Unlike the other results, this one starts as an object, so it is never null before its first
     * call.
     */
    public static EtcPaymentResult EtcPaymentResultShare = new EtcPaymentResult();

    // Replies kept for the screen that shows them
    public static BillPaymentResponse billPaymentResponseShare;
    /**
     * Replies start as null and are replaced by each call; a screen reading one before its call
     * has finished sees null or the previous reply.
     */
    public static CardEnqueryResult cardEnqueryResultShare;
    public static CardTransactionResult cardTransactionResultShare;
    public static CharityPaymentResult CharityResponseShare;
    public static DirectPayResponce directPayResponse;
    public static EtcPaymentRes EtcPaymentResShare;
    public static LoanEnqueryResult loanEnqueryResultShare;
    public static LoanPaymentResult loanPaymentResultShare;
    public static LoginMerchantData loginMerchantData;
    public static MChargeResponse mChargeResponseShare;
    public static MerchantResModel merchantResModelShare;
    public static PMInfoModel pminfoModelShare;
    public static TopupChargeResponse topupResponseShare;
    public static WalletChargeResponse walletChargeResponseShare;
    public static String errorResult;

    // Values one screen passes to the next
    public static String CardsTabSelected = "2";
    /**
     * CardsTabSelected starts at "2" and CurrentTab at 0 until a screen changes them.
     */
    public static int CurrentTab;
    public static String billName;
    public static String pelak;
    public static String etctag;
    public static String TollDirectPaySourceCard;
    /**
     * Null until a screen sets it.
     */
    public static List<Response_TrafficTollInquiryItem> SelectedDateList;
    public static String loanpannumber;
    public static String loanpansourcenumber;
    public static String loanamounnumber;
    public static String LoanqueryType;
    public static String LoanReapeatPayment;

    /**
     * The next free TransactionHistory primary key: the highest id plus one, or 0 for an empty
     * table.
     */
    public static int getNextKeyTransaction() {
        // Needs the default configuration from App.onCreate; with ids 0, 1 and 5 the max is 5, so
        // 6 is returned, and gaps below the highest id are never reused.
        Realm realm = Realm.getDefaultInstance();
        Number num = realm.where(TransactionHistory.class).max("id");
        return num == null ? 0 : num.intValue() + 1;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or null when there is
     * none.
     */
    public static String getLocalIpAddress() {
        try {
            // The platform decides the order in which interfaces are listed, so "first" depends on
            // it; an interface that has only IPv6 addresses is passed over.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // A SocketException is printed and ends in the same null as finding no address.
            ex.printStackTrace();
        }
        return null;
    }

    /** The terminal's service code of the day, as OTPShowActivity works it out from the serial. */
    public static String otpgenerator(String serialNo) {
        // OTPShowActivity is created with new, outside the activity lifecycle, only to reach
        // computeOtp; the result is whatever computeOtp returns for the serial.
        return new OTPShowActivity().computeOtp(serialNo);
    }
}
