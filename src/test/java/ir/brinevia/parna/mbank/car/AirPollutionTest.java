/*
 * Checks the air-pollution inquiry for a plate added through the traffic-zone list. One run
 * compares the listed records with the bank's data for that plate. The other empties the bank's
 * users so that the inquiry fails and only a retry dialog appears. The list is opened through
 * TrafficTollTest.openTrafficZone with the air-pollution card, and plates are added with
 * CarSteps.addPlate before the row's inquiry button is clicked.
 */
package ir.brinevia.parna.mbank.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ir.brinevia.parna.mbank.AppTestSupport;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.carServices.activity_air_pollution_inquiry.ActivityAirPollutionToll;
import ir.brinevia.parna.mbank.Screens.carServices.activity_traffic_toll.ActivityTrafficToll;
import ir.brinevia.parna.mbank.standin.Bank;

/**
 * Job 28: the air-pollution records of a stored plate, from the home screen's car services.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPollutionTest {

    @Test
    public void theRecordsOfAPlateAreListed() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<ActivityTrafficToll> list = TrafficTollTest.openTrafficZone(bank, R.id.cv_airPollution);
        assertEquals("طرح آلودگی هوا", CarSteps.text(list.get(), R.id.tv_title_toolbar));
        CarSteps.addPlate(list, "77", "ل", "822", "44");
        AppTestSupport.click(CarSteps.firstRow(list.get()), "استعلام تعداد تردد");

        ActivityAirPollutionToll records = CarSteps.next(list.get(), ActivityAirPollutionToll.class);
        assertEquals("77", CarSteps.text(records, R.id.plest1));
        assertEquals("ل", CarSteps.text(records, R.id.plest2));
        RecyclerView rows = records.findViewById(R.id.rvAirPollutionList);
        // Two rows are expected because the bank's record for this plate carries two air entries,
        // and both are compared below.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
        JsonArray air = bank.plates.get("770882244").getAsJsonArray("air");
        List<String> shown = AppTestSupport.texts(rows);
        for (int i = 0; i < 2; i++) {
            JsonObject item = air.get(i).getAsJsonObject();
            assertTrue(shown.toString(), shown.contains(item.get("count").getAsString()));
            // Season numbers run from 1 to 4 and index the array after one is subtracted, so
            // season 3 picks the third name.
            assertTrue(shown.toString(), shown.contains(new String[]{"بهار", "تابستان", "پاییز", "زمستان"}[item.get("season").getAsInt() - 1]));
        }
    }

    @Test
    public void aRefusedInquiryOffersARetry() {
        Bank bank = AppTestSupport.startServer();
        ActivityController<ActivityTrafficToll> list = TrafficTollTest.openTrafficZone(bank, R.id.cv_airPollution);
        CarSteps.addPlate(list, "77", "ل", "822", "44");
        // Clearing the users after the plate is saved makes the following inquiry fail on the bank
        // side while the list stays open.
        bank.users.clear();
        AppTestSupport.click(CarSteps.firstRow(list.get()), "استعلام تعداد تردد");

        AppTestSupport.waitFor(() -> AppTestSupport.dialogTexts().contains("تلاش مجدد"));
        // No records screen is started when the inquiry fails.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
    }
}
