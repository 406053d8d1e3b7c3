/*
 * Shows a transaction receipt screen: onCreate installs one layout, binds the share and download
 * areas, a status button, a status card, and label rows for time, peygiriCode, marjaaCode, source
 * card, amount, description and mobile charge details to the annotated fields, then reads a
 * TransactionType from the launching Intent and calls init. The fields stay null until
 * ButterKnife.bind runs, so any code that touches them has to run after that call.
 */
package ir.brinevia.parna.mbank.Screens.newUITransactionReceipt;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.Models.transaction.TransactionType;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;

public class newTransactionReceiptActivity extends BaseMvpViewActivity {
    /**
     * ButterKnife.bind assigns each annotated field the view whose id matches its annotation; if
     * an id is absent from the layout, binding fails instead of leaving the field null.
     */
    @BindView(R.id.rl_transactionReceipt_share)
    RelativeLayout rl_transactionReceipt_share;
    @BindView(R.id.rl_transactionReceipt_download)
    RelativeLayout rl_transactionReceipt_download;
    @BindView(R.id.fab_transactionReceipt_status)
    FloatingActionButton fab_transactionReceipt_status;
    @BindView(R.id.cv_transactionReceipt_statusBoard)
    CardView cv_transactionReceipt_statusBoard;
    @BindView(R.id.tv_transactionReceipt_status)
    TextView tv_transactionReceipt_status;

    @BindView(R.id.ll_transactionReceipt_time)
    LinearLayout ll_transactionReceipt_time;
    @BindView(R.id.tv_transactionReceipt_time)
    TextView tv_transactionReceipt_time;
    @BindView(R.id.ll_transactionReceipt_peygiriCode)
    LinearLayout ll_transactionReceipt_peygiriCode;
    @BindView(R.id.tv_transactionReceipt_peygiriCode)
    TextView tv_transactionReceipt_peygiriCode;
    @BindView(R.id.ll_transactionReceipt_marjaaCode)
    LinearLayout ll_transactionReceipt_marjaaCode;
    @BindView(R.id.tv_transactionReceipt_marjaaCode)
    TextView tv_transactionReceipt_marjaaCode;
    @BindView(R.id.ll_transactionReceipt_sourceCard)
    LinearLayout ll_transactionReceipt_sourceCard;
    @BindView(R.id.tv_transactionReceipt_sourceCard)
    TextView tv_transactionReceipt_sourceCard;
    @BindView(R.id.ll_transactionReceipt_amount)
    LinearLayout ll_transactionReceipt_amount;
    @BindView(R.id.tv_transactionReceipt_amount)
    TextView tv_transactionReceipt_amount;

    @BindView(R.id.ll_transactionReceipt_discription)
    LinearLayout ll_transactionReceipt_discription;
    @BindView(R.id.tv_transactionReceipt_discription)
    TextView tv_transactionReceipt_discription;
    //mobileCharge
    @BindView(R.id.ll_transactionReceipt_mobileCharge_call)
    LinearLayout ll_transactionReceipt_mobileCharge_call;
    @BindView(R.id.ll_transactionReceipt_mobileCharge_mobileNumber)
    LinearLayout ll_transactionReceipt_mobileCharge_mobileNumber;
    @BindView(R.id.tv_transactionReceipt_mobileCharge_mobileNumber)
    TextView tv_transactionReceipt_mobileCharge_mobileNumber;
    @BindView(R.id.ll_transactionReceipt_mobileCharge_Code)
    LinearLayout ll_transactionReceipt_mobileCharge_Code;
    @BindView(R.id.tv_transactionReceipt_mobileCharge_Code)
    TextView tv_transactionReceipt_mobileCharge_Code;
    @BindView(R.id.ll_transactionReceipt_mobileCharge_guide)
    LinearLayout ll_transactionReceipt_mobileCharge_guide;
    @BindView(R.id.tv_transactionReceipt_mobileCharge_guide)
    TextView tv_transactionReceipt_mobileCharge_guide;
    @BindView(R.id.ll_transactionReceipt_mobileCharge_serial)
    LinearLayout ll_transactionReceipt_mobileCharge_serial;
    @BindView(R.id.tv_transactionReceipt_mobileCharge_serial)
    TextView tv_transactionReceipt_mobileCharge_serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to be called, and it runs before the layout is
        // set so the base activity's own setup is already in place.
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because bind looks the views up in the
        // activity's content view.
        setContentView(R.layout.activity_new_ui_transaction_receipt);
        ButterKnife.bind(this);
        // Reads the extra stored under the key "TransactionType"; the value is null when the
        // launching Intent has no such extra, and the cast throws ClassCastException if a
        // different Serializable type was stored there.
        TransactionType trsactionType = (TransactionType) getIntent().getSerializableExtra("TransactionType");
        // init is called only after binding, so any view field it uses is already assigned.
        init();
    }

    private void init() {

    }
}
