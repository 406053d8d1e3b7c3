/*
 * Activity that only shows the card-to-card inquiry test layout, with no binding or presenter
 * attached.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.brinevia.parna.mbank.R;

public class activityTestUI extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_card2card_fanavaran_enquey);

    }
}
