/*
 * Turns a scanned code into an app screen. findRoute tests the code against regex groups loaded
 * through Functionimpl and labels it taxi, merchant, bill or ETC. openScannedCode then checks the
 * matching menu entry in StaticValue.menuDictionary and either starts the screen or shows the
 * menu's message in a dialog. Bill codes go through startBillPayment, which fills the shared
 * StaticValue.billPaymentRequestShare before opening BillPayPassActivity. openScannedCode calls
 * findRoute through the static instance, so getInstance must have run first.
 */
package ir.brinevia.parna.mbank.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.Models.AppConfiguration.Regex;
import ir.brinevia.parna.mbank.Models.AppConfiguration.RegexValue;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.bill.BillPayPassActivity;
import ir.brinevia.parna.mbank.Screens.carServices.etccharge.ActivityETCChargePass;
import ir.brinevia.parna.mbank.Screens.qrCode.activity_get_QRcode.ActivityQRcode;
import ir.brinevia.parna.mbank.Screens.taxi.taxiPayment.ActivityTaxi;

import java.util.UUID;

public class ScanRouter {
    /**
     * Created lazily by getInstance and used by openScannedCode; it stays null until getInstance
     * is called.
     */
    static ScanRouter instance;


    public static ScanRouter getInstance() {
        if (instance == null) {
            instance = new ScanRouter();
        }
        return instance;
    }

    public ScanRouter() {
    }

    /**
     * Pairs the scan type with the pattern entry that matched; value is null for NONE.
     */
    public class RouteResult{
        ScanType type;
        RegexValue value;

        public RouteResult(ScanType type, RegexValue value) {
            this.type = type;
            this.value = value;
        }

        public ScanType getType() {
            return type;
        }

        public RegexValue getValue() {
            return value;
        }
    }

    public enum ScanType{
        TAXI,MERCHANT,BILL,ETC,NONE
    }

    public void startBillPayment(String data,  String data2, Context context) {

        try {
            // The bill code is the second-to-last character of the bill id; for a 13-character id
            // that is index 11.
            String billCode = data.substring(data.length() - 2, data.length() - 1);

            // remove leading 0 from second barcode raw data
            data2 = data2.replaceFirst("^0+(?!$)", "");

            // drop the trailing five digits; the rest is the amount in thousands of rials
            String amount = data2.substring(0, data2.length() - 5);

            // Example: payment id "0001230456" becomes "1230456" after stripping, then amount
            // "12", then 12000, shown with the default locale's grouping as "12,000". Exactly five
            // digits give 0. Fewer digits, or an amount that overflows long, throw and are reported
            // below.
            String amountForShow = String.format("%,d", Long.valueOf(amount + "000"));
            // The shared request gets the amount in rials as a string, a fresh random id per call,
            // and the raw bill id and stripped payment id. BillPayPassActivity receives only the
            // code and the display amount as extras.
            StaticValue.billPaymentRequestShare.setAmount(amount + "000");
            StaticValue.billPaymentRequestShare.setId(UUID.randomUUID().toString());
            StaticValue.billPaymentRequestShare.setBillId(data);
            StaticValue.billPaymentRequestShare.setPaymentId(data2);

            Intent intent = new Intent(context, BillPayPassActivity.class);
            intent.putExtra("billcode", billCode);
            intent.putExtra("billamount", amountForShow);
            context.startActivity(intent);

        } catch (Exception ex) {
            // Any parse failure, from a short payment id or a non-numeric amount, ends here with a
            // toast and no screen.
            Toast.makeText(context, "بارکد اسکن شده برای قبض معتبر نیست", Toast.LENGTH_LONG).show();
        }
    }

    public void openScannedCode(Context context,String etctag){

        try {
            // Any exception in routing, such as a bill code shorter than 13 characters, is caught
            // below and shows nothing.
            RouteResult route = instance.findRoute(context, etctag);
            switch (route.getType()) {
                case BILL: {
                    AndroidMenu menu = StaticValue.menuDictionary.get("bill");
                    // A disabled menu entry shows its own message in a dialog with an empty action
                    // instead of opening the screen.
                    if (menu.getEnabled()) {
                        // The first 13 characters form the bill id and the rest is the payment id.
                        String data = etctag.substring(0, 13);
                        data.substring(11, 12);
                        String data2 = etctag.substring(13);
                        startBillPayment(data, data2, context);
                    } else {
                        new MessageDialog((Activity) context,
                                menu.getMessage(),
                                "باشه",
                                false,
                                () -> {
                                })
                                .show();
                    }
                    break;
                }
                case ETC: {
                    AndroidMenu menu = StaticValue.menuDictionary.get("etc");
                    if (menu.getEnabled()) {
                        // The ETC screen gets the scanned tag through the static
                        // StaticValue.etctag, not an intent extra.
                        StaticValue.etctag = etctag;
                        Intent intent = new Intent(context, ActivityETCChargePass.class);
                        intent.putExtra("number", 0);
                        intent.putExtra("debtAmount", 0);
                        intent.putExtra("headerflag", 1);
                        intent.putExtra("fromBarcode", true);
                        context.startActivity(intent);
                    } else {
                        new MessageDialog((Activity) context,
                                menu.getMessage(),
                                "باشه",
                                false,
                                () -> {
                                })
                                .show();
                    }


                    break;
                }
                case MERCHANT: {
                    AndroidMenu menu = StaticValue.menuDictionary.get("purchase");
                    if (menu.getEnabled()) {
                        Intent intent = new Intent(context, ActivityQRcode.class);
                        // Drops the first getCount() characters of the scan and passes the rest as
                        // the merchant code.
                        intent.putExtra("merchantcode", etctag.substring(route.getValue().getCount()));
                        context.startActivity(intent);
                    } else {
                        new MessageDialog((Activity) context,
                                menu.getMessage(),
                                "باشه",
                                false,
                                () -> {
                                })
                                .show();
                    }


                    break;
                }
                case TAXI: {
                    AndroidMenu menu = StaticValue.menuDictionary.get("taxi");
                    if (menu.getEnabled()) {
                        Intent intent = new Intent(context, ActivityTaxi.class);
                        // Same slicing as for merchants, by the matched entry's getCount().
                        intent.putExtra("taxicode", etctag.substring(route.getValue().getCount()));
                        context.startActivity(intent);
                    } else {
                        new MessageDialog((Activity) context,
                                menu.getMessage(),
                                "باشه",
                                false,
                                () -> {
                                })
                                .show();
                    }

                    break;
                }
                case NONE:{
                    Toast.makeText(context, "بارکد اسکن شده از انواع قابل شناسایی پرنا نیست", Toast.LENGTH_LONG).show();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first match, in the order of groups and then values; String.matches needs the
     * whole code to fit the pattern. A match in a group with another key is ignored and the search
     * goes on. With nothing matched the result is NONE with a null value. Regexes are fetched anew
     * on each call through a new Functionimpl.
     */
    public RouteResult findRoute(Context context,String scannedCode) {
        Functionimpl functionimpl = new Functionimpl();

        for (Regex regex : functionimpl.getRegexes(context)) {
            for (RegexValue regexValue : regex.getValues()) {
                if (scannedCode.matches(regexValue.getRegex())) {

                    if (regex.getKey().equals("taxi")) {

                        return new RouteResult(ScanType.TAXI, regexValue);
                    }
                    if (regex.getKey().equals("merchant")) {
                        return new RouteResult(ScanType.MERCHANT, regexValue);

                    }

                    if (regex.getKey().equals("bill")) {
                        return new RouteResult(ScanType.BILL, regexValue);

                    }
                    if (regex.getKey().equals("etc")) {
                        return new RouteResult(ScanType.ETC, regexValue);

                    }
                }


            }
        }
        return  new RouteResult(ScanType.NONE, null);
    }


}
