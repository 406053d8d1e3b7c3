package ir.brinevia.parna.mbank.bill;

import static ir.brinevia.parna.mbank.payments.PaymentSteps.MOBILE;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.home;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.next;
import static ir.brinevia.parna.mbank.payments.PaymentSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.newUIBill.estelamResultPage.ActivityBillInquiryResult;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 14: the bills saved on the server, listed on the bills screen the home screen opens, renamed,
 * deleted and inquired with one tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedBillsTest {
    static final String SUBSCRIBER = "1234567890";

    static ActivityNewBill savedBills(Bank bank) {
        Bank.User user = bank.activatedUser(MOBILE, "");
        user.bills.add(bill("b1", "برق خانه", 2, SUBSCRIBER));
        user.bills.add(bill("b2", "آب ویلا", 1, "2234567890"));
        newMainActivity home = home();
        AppTestSupport.click(home.findViewById(R.id.menupager), bank.menus.get("bill").get("title").getAsString());
        ActivityNewBill bills = next(home, ActivityNewBill.class);
        AppTestSupport.waitFor(() -> shown(bills).contains("برق خانه\nشناسه قبض: " + SUBSCRIBER));
        return bills;
    }

    static List<String> shown(ActivityNewBill bills) {
        return AppTestSupport.texts(bills.findViewById(R.id.rv_activitynewbill_savedbills));
    }

    static JsonObject bill(String id, String title, int type, String identityId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("type", type);
        o.addProperty("identityId", identityId);
        o.addProperty("mobileNumber", MOBILE);
        return o;
    }

    /** Opens the row's menu and picks the entry. */
    static void menu(ActivityNewBill bills, int row, String entry) {
        View item = ((RecyclerView) bills.findViewById(R.id.rv_activitynewbill_savedbills)).getChildAt(row);
        item.findViewById(R.id.iv_item_mybill_menu).performClick();
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entries.getAdapter().getItem(i).toString().equals(entry)) {
                entries.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void savedBillsAreListedRenamedDeletedAndInquired() {
        Bank bank = AppTestSupport.startServer();
        ActivityNewBill bills = savedBills(bank);
        assertTrue(shown(bills).contains("آب ویلا\nشناسه قبض: 2234567890"));

        menu(bills, 0, "ویرایش");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_billtitle)).setText("برق دفتر");
        rename.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitFor(() -> shown(bills).contains("برق دفتر\nشناسه قبض: " + SUBSCRIBER));
        assertEquals("برق دفتر", bank.userByMobile(MOBILE).bills.get(0).get("title").getAsString());

        menu(bills, 1, "حذف");
        AppTestSupport.waitFor(() -> !shown(bills).contains("آب ویلا\nشناسه قبض: 2234567890"));
        // Deleting row 1 removes the water bill on the server, leaving one.
        assertEquals(1, bank.userByMobile(MOBILE).bills.size());

        AppTestSupport.click(bills.findViewById(R.id.rv_activitynewbill_savedbills), "برق دفتر\nشناسه قبض: " + SUBSCRIBER);
        ActivityBillInquiryResult result = next(bills, ActivityBillInquiryResult.class);
        // Tapping the renamed electricity row inquires it, so the result is titled as an
        // electricity bill.
        assertEquals("قبض برق", text(result, R.id.titlebill));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        Bank bank = AppTestSupport.startServer();
        ActivityNewBill bills = savedBills(bank);

        menu(bills, 0, "ویرایش");
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText title = rename.findViewById(R.id.et_billtitle);
        title.setText("");
        rename.findViewById(R.id.btn_confirm).performClick();

        assertEquals("عنوان قبض را وارد کنید", title.getError().toString());
        assertTrue(rename.isShowing());
        assertEquals("برق خانه", bank.userByMobile(MOBILE).bills.get(0).get("title").getAsString());
    }
}
