/*
 * Checks the tracking screen for merchant applications. The Bank is seeded with one application
 * under tracking number 5001, the screen is opened from the side menu, and a national code and
 * tracking number are submitted. A match shows the stored status and gateway type in a dialog, and
 * a different tracking number shows the server's not-found message.
 */
package ir.brinevia.parna.mbank.merchant;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.merchant.MerchantRegisterPeygiri;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 42: a user tracks a merchant application by national code and tracking number.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantRegisterPeygiriTest {

    /**
     * Must match the nationalCode stored by application(), since the lookup needs both the code
     * and the tracking number to agree.
     */
    static final String NATIONAL_CODE = "0013542419";

    @Test
    public void theApplicationStateIsShown() {
        Bank bank = AppTestSupport.startServer();
        bank.applications.put("5001", application("در حال بررسی"));
        MerchantRegisterPeygiri track = open();

        ((EditText) track.findViewById(R.id.NationalCode)).setText(NATIONAL_CODE);
        ((EditText) track.findViewById(R.id.Id)).setText("5001");
        track.findViewById(R.id.btnrPeygiri).performClick();

        // The reply arrives asynchronously; the test waits until the dialog views hold more than
        // one text before reading them.
        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().size() > 1);
        String shown = AppTestSupport.dialogTexts().toString();
        // Each expected line joins a label, a colon and two spaces with the value seeded below:
        // fwmerchantstatus here, gbgaterwaytype in the next check.
        assertTrue(shown, shown.contains("وضعیت درخواست :  در حال بررسی"));
        assertTrue(shown, shown.contains("درگاه درخواستی :  کارتخوان"));
    }

    @Test
    public void anUnknownTrackingNumberShowsTheServerMessage() {
        Bank bank = AppTestSupport.startServer();
        bank.applications.put("5001", application("در حال بررسی"));
        MerchantRegisterPeygiri track = open();

        ((EditText) track.findViewById(R.id.NationalCode)).setText(NATIONAL_CODE);
        ((EditText) track.findViewById(R.id.Id)).setText("5002");
        track.findViewById(R.id.btnrPeygiri).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().size() > 1);
        List<String> shown = AppTestSupport.dialogTexts();
        assertTrue(shown.toString(), shown.contains("درخواستی با این شماره پیگیری و کد ملی پیدا نشد"));
    }

    private static MerchantRegisterPeygiri open() {
        MainActivityMenu menu = MerchantSteps.sideMenu("09121234567");
        MerchantSteps.choose(menu, "ثبت پذیرندگان", "پیگیری ثبت پذیرندگی");
        return MerchantSteps.next(menu, MerchantRegisterPeygiri.class);
    }

    /** An application as the bank keeps one after Acceptor/Request. */
    private static JsonObject application(String state) {
        // The tests read the status and gateway type back from these fields, and match on
        // nationalCode.
        JsonObject a = new JsonObject();
        a.addProperty("nationalCode", NATIONAL_CODE);
        a.addProperty("firstname", "مینا");
        a.addProperty("lastname", "کاظمی");
        a.addProperty("fwmerchantstatus", state);
        a.addProperty("gbgaterwaytype", "کارتخوان");
        return a;
    }
}
