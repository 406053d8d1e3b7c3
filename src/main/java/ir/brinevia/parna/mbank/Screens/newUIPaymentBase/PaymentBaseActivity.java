/*
 * Shows the activity_payment_base layout when created and adds no behavior beyond
 * AppCompatActivity; super.onCreate runs before setContentView.
 */
package ir.brinevia.parna.mbank.Screens.newUIPaymentBase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.brinevia.parna.mbank.R;

public class PaymentBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_base);
    }
}
