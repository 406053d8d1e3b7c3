/*
 * Tests the supporter's set-location flow end to end. open() logs the seeded supporter in, opens
 * its terminal list, waits for the single terminal row and presses its map button, which starts
 * the map screen for a result. Each test then returns a map result to the terminal list. It checks
 * the toast that shows and the position the bank keeps for the first terminal.
 */
package ir.brinevia.parna.mbank.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.map.Activity_Set_Update_Location;
import ir.brinevia.parna.mbank.Screens.support.SupportActivity;
import ir.brinevia.parna.mbank.Screens.support.SupportSetMapActivity;
import ir.brinevia.parna.mbank.merchant.MerchantSteps;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 54: the supporter moves one of its terminals to the point picked on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalLocationTest {

    @Test
    public void thePickedPointIsStoredForTheTerminal() {
        Bank bank = AppTestSupport.startServer();
        SupportSetMapActivity terminals = open();

        // pickOnTheMap confirms 35.7215, 51.3347 and hands the map's result back to the terminal
        // list, which passes it on to the bank.
        MerchantSteps.pickOnTheMap(terminals, 35.7215, 51.3347);

        AppTestSupport.waitFor(() -> "موقعیت پایانه ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // The bank keeps the point as latitude and longitude inside the first terminal's position
        // object.
        JsonObject position = bank.supporters.get(MerchantSteps.SUPPORTER_MOBILE).terminals.get(0).getAsJsonObject("position");
        assertEquals(35.7215, position.get("latitude").getAsDouble(), 0.001);
        assertEquals(51.3347, position.get("longitude").getAsDouble(), 0.001);
    }

    @Test
    public void confirmingTheMapWithoutMovingItKeepsTheTerminalsPoint() {
        Bank bank = AppTestSupport.startServer();
        SupportSetMapActivity terminals = open();
        // The terminal's point is read before the map opens so it can be compared after the round
        // trip.
        JsonObject terminal = bank.supporters.get(MerchantSteps.SUPPORTER_MOBILE).terminals.get(0);
        double latitude = terminal.getAsJsonObject("position").get("latitude").getAsDouble();
        double longitude = terminal.getAsJsonObject("position").get("longitude").getAsDouble();

        ShadowActivity.IntentForResult toMap = shadowOf(terminals).getNextStartedActivityForResult();
        // The map is built without granting location or enabling GPS and is confirmed at once, so
        // no fix arrives to move it first.
        Activity_Set_Update_Location map = Robolectric.buildActivity(Activity_Set_Update_Location.class, toMap.intent).setup().get();
        map.findViewById(R.id.btnconfirm).performClick();
        shadowOf(terminals).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        AppTestSupport.waitFor(() -> "موقعیت پایانه ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // Within 0.0001 degrees, the stored point must still be the one read before the map
        // opened.
        assertEquals(latitude, terminal.getAsJsonObject("position").get("latitude").getAsDouble(), 0.0001);
        assertEquals(longitude, terminal.getAsJsonObject("position").get("longitude").getAsDouble(), 0.0001);
    }

    @Test
    public void aTerminalTheBankNoLongerGivesTheSupporterIsRefused() {
        Bank bank = AppTestSupport.startServer();
        SupportSetMapActivity terminals = open();
        // Clearing the bank's terminals after the row has shown leaves the screen holding a
        // terminal the bank no longer lists for this supporter.
        bank.supporters.get(MerchantSteps.SUPPORTER_MOBILE).terminals.clear();

        MerchantSteps.pickOnTheMap(terminals, 35.7215, 51.3347);

        // The refusal must show as the terminal-not-found toast.
        AppTestSupport.waitFor(() -> "پایانه پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The supporter's terminals on the map screen, the first one's set-location button pressed. */
    private static SupportSetMapActivity open() {
        SupportActivity support = MerchantSteps.supporterHome(MerchantSteps.SUPPORTER_MOBILE);
        support.findViewById(R.id.myterminals).performClick();
        SupportSetMapActivity terminals = MerchantSteps.next(support, SupportSetMapActivity.class);
        RecyclerView rows = terminals.findViewById(R.id.myotp_recycler_view);
        // Waits until exactly one row is laid out, the one terminal the seeded supporter is
        // expected to have.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        // This button starts the map for a result. The returned screen is where pickOnTheMap, or
        // the test itself, takes that started intent from.
        rows.getChildAt(0).findViewById(R.id.btn_setmaplocation).performClick();
        return terminals;
    }
}
