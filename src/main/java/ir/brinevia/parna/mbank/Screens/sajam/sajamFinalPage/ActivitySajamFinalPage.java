/*
 * Shows the final screen of this flow by inflating its layout over the base activity setup, with
 * no views bound and no listeners attached.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamFinalPage;

import android.os.Bundle;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;

public class ActivitySajamFinalPage extends BaseMvpViewActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sajam_finalpage);

    }
}
