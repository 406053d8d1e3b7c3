/*
 * Builds the full address of each bank API endpoint by adding a fixed path to a base server
 * address. Every endpoint getter calls GetServerURL, which passes the built-in address through
 * OnServer. The mbank.server property is therefore read again on each call, and a change to it
 * affects every address built afterwards. The class holds no changing state, and its methods are
 * static with no required call order.
 */
package ir.brinevia.parna.mbank.Framework;

public class Configuration {

    /**
     * Base address with no path. When the property is set, OnServer finds no slash after the host
     * and replaces this address entirely with the server value.
     */
    private static final String SERVER_ADDRESS = "https://api.example";

    /**
     * Neither case yields a trailing slash: the built-in address has none, and OnServer trims the
     * property's. Each path added below begins with a slash, so it joins with exactly one.
     */
    public static String GetServerURL() {
        return OnServer(SERVER_ADDRESS);
    }

    /**
     * The Java system property mbank.server (for example http://127.0.0.1:8080/) moves every
     * address of the bank's API to that server: the address keeps its path and query and takes the
     * server's scheme, host and port. When the property is unset the address is returned as it is.
     */
    public static String OnServer(String address) {
        // The property is read on every call rather than cached, so setting it while running
        // redirects all addresses built after that point.
        String server = System.getProperty("mbank.server");
        // An empty value counts as unset, so -Dmbank.server= leaves the built-in address in place.
        if (server == null || server.isEmpty()) {
            return address;
        }
        int hostStart = address.indexOf("://") + 3;
        // This finds the first slash after the host, where the path begins. It is -1 when the
        // address is only scheme and host, as the built-in address is.
        int pathStart = address.indexOf('/', hostStart);
        // Everything from that slash on is kept, query included; an address without a slash adds
        // nothing.
        String path = pathStart < 0 ? "" : address.substring(pathStart);
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + path;
    }

    public static String GetSupportLoginURL() {
        return GetServerURL()
                .concat("/api/SupportLogin");
    }

    public static String GetSupportMobileNumberURL() {
        return GetServerURL()
                .concat("/api/SupportLogin/ChangeMobileNumber");
    }

    public static String GetMerchantMobileLoginURL() {
        return GetServerURL()
                .concat("/api/MerchantLogin/ChangeMobileNumber");
    }

    /**
     * This is the verify step of the support mobile change; GetSupportMobileNumberURL gives the
     * same path without /Verify.
     */
    public static String GetChangeSupportMobileNumbeURL() {
        return GetServerURL()
                .concat("/api/SupportLogin/ChangeMobileNumber/Verify");
    }

    /**
     * This is the merchant counterpart of the verify step, paired with GetMerchantMobileLoginURL
     * in the same way.
     */
    public static String GetMerchantChangeMobileNumberURL() {
        return GetServerURL()
                .concat("/api/MerchantLogin/ChangeMobileNumber/Verify");
    }

    public static String GetSupportPMInfoURL() {
        return GetServerURL()
                .concat("/api/SupportInfo");
    }

    public static String GeDeletePrivateMessageUrl() {
        return GetServerURL()
                .concat("/api/DeletePrivateMessage");
    }

    public static String GetPrivateMessageReadUrl() {
        return GetServerURL()
                .concat("/api/PrivateMessage/Displayed");
    }

    /**
     * This builds the same address as GetPmRequestTerminalURL, so both send to one endpoint.
     */
    public static String GetSendPmStateURL() {
        return GetServerURL()
                .concat("/api/RequestTerminal");
    }

    public static String GetPmRequestTerminalURL() {
        return GetServerURL()
                .concat("/api/RequestTerminal");
    }

    public static String GetBackupTransaction() {
        return GetServerURL()
                .concat("/api/BackupTransaction");
    }

    public static String GetRestoreTransaction() {
        return GetServerURL().concat("/api/RestoreTransaction");
    }

    public static String GetErrorUrl() {
        return GetServerURL()
                .concat("/api/UserApplicationError");
    }

    public static String GetRestoreCards() {
        return GetServerURL().concat("/api/RestoreUserCard");
    }

    public static String GetBackupCards() {
        return GetServerURL().concat("/api/BackupUserCard");
    }

    public static String GetMerchantLoginURL() {
        return GetServerURL().concat("/api/MerchantLogin");
    }

    public static String GetWalletCharge() {
        return GetServerURL().concat("/api/TransactionWalletCredit");
    }

    /**
     * Reject and Accept share the WalletTransactionDebitRequest path and differ only in the last
     * segment.
     */
    public static String GetWalletReject() {
        return GetServerURL().concat("/api/WalletTransactionDebitRequest/Reject");
    }


    public static String GetWalletAccept() {
        return GetServerURL().concat("/api/WalletTransactionDebitRequest/Accept");
    }

    public static String GetCard2CardTransfer() {
        return GetServerURL().concat("/api/CardTransfer");
    }

    public static String GetCard2CardEnquery() {
        return GetServerURL().concat("/api/CardTransferEnquiry");
    }

    public static String ETCRegister() {
        return GetServerURL().concat("/api/EtcRegister");
    }

    public static String ETCCharge() {
        return GetServerURL().concat("/api/EtcCharge");
    }

    public static String GetTrafficTollPaymentDirectlyURL() {
        return GetServerURL().concat("/api/TransactionTrafficToll");
    }

    public static String GetTopupPayment() {
        return GetServerURL().concat("/api/PaymentTopUp");
    }


    public static String GetBillPayment() {
        return GetServerURL().concat("/api/PaymentBill");
    }


    public static String GetLoenPayment() {
        return GetServerURL().concat("/api/PaymentLoan");
    }

    public static String GetLoenEnquery() {
        return GetServerURL().concat("/api/PaymentLoanInfo");
    }

    public static String GetLoenPaygiri() {
        return GetServerURL().concat("/api/PaymentLoanTracking");
    }

    public static String GetCarType() {
        return GetServerURL().concat("/api/carType");
    }


    public static String GetHighwayTollPaymentDirectlyURL() {
        // This path carries a version segment (V3), as does the voucher payment path below (V2);
        // the other paths have none.
        return GetServerURL().concat("/api/V3/TransactionHighwayToll");
    }

    public static String GetMChargePayment() {
        return GetServerURL().concat("/api/V2/PaymentVoucher");
    }

    public static String GetCharityurl() {
        return GetServerURL()
                .concat("/api/PaymentPopularSupport");
    }

    public static String GetPaymentBillInfoURL() {
        return GetServerURL()
                .concat("/api/PaymentBillInfo");
    }

    public static String GetCharityInstituteurl() {
        return GetServerURL().concat("/api/Institute");
    }

    public static String GetPaymentPopularSupportInfoURL() {
        return GetServerURL().concat("/api/PaymentPopularSupportInfo");
    }

    public static String GetPaymentVoucherInfoURL() {
        return GetServerURL().concat("/api/PaymentVoucherInfo");
    }

    public static String MerchantRegister() {
        return GetServerURL().concat("/api/Acceptor/Request");
    }

    public static String MerchantRegisterPeygiri() {
        return GetServerURL().concat("/api/Acceptor/FollowUp");
    }


    public static String GetMerchantTransactionMessageNumber() {
        return GetServerURL().concat("/api/MerchantTransactionMessageNumber");
    }

    public static String GetMerchantTransactionDaily() {
        return GetServerURL().concat("/api/MerchantTransactionDaily");
    }

    public static String GetMerchantTransactionPeriod() {
        return GetServerURL().concat("/api/MerchantTransactionPeriod");
    }

    /**
     * The five taxi merchant endpoints from here on sit under /api/MerchantTaxi and differ only in
     * the final segment.
     */
    public static String taxiBarcodeScanUrl() {
        return GetServerURL().concat("/api/MerchantTaxi/ByCode");
    }

    public static String taxiDriverLoginUrl() {
        return GetServerURL().concat("/api/MerchantTaxi/ByMobileNumber");
    }

    public static String taxiDriverAcountBalanceUrl() {
        return GetServerURL().concat("/api/MerchantTaxi/Balance");
    }

    public static String taxiPaymentUrl() {
        return GetServerURL().concat("/api/MerchantTaxi/Pay");
    }

    public static String taxiSettlementUrl() {
        return GetServerURL().concat("/api/MerchantTaxi/Settlement");
    }

}
