/*
 * Connects newTransactionReceiptActivity's view fields to the views under a given root View and
 * later releases them. The constructor first passes the activity and view to the base binding,
 * then looks up each id and stores the typed view in the matching activity field. unbind reverses
 * this by nulling every field the constructor set, then lets the base class clear its own. The
 * kept target reference is the state the two share: the constructor sets it and unbind clears it,
 * which is how a second unbind is detected.
 */
package ir.brinevia.parna.mbank.Screens.newUITransactionReceipt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class newTransactionReceiptActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * The activity whose fields this binding fills; it is set in the constructor and nulled by
     * unbind, so null here means the bindings were already cleared.
     */
    private newTransactionReceiptActivity target25;

    /**
     * target25 must be an activity whose layout contains every id looked up below, and view is the
     * root to search; the base constructor runs first so its bindings exist before these.
     */
    public newTransactionReceiptActivity_ViewBinding(newTransactionReceiptActivity target25, View view) {
        super(target25, view);
        this.target25 = target25;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when the id is missing under view or the view found is not of the given
        // class, so one absent or mistyped view stops the whole binding.
        target25.rl_transactionReceipt_share = Utils.findRequiredViewAsType(view, R.id.rl_transactionReceipt_share, "field 'rl_transactionReceipt_share'", RelativeLayout.class);
        target25.rl_transactionReceipt_download = Utils.findRequiredViewAsType(view, R.id.rl_transactionReceipt_download, "field 'rl_transactionReceipt_download'", RelativeLayout.class);
        target25.fab_transactionReceipt_status = Utils.findRequiredViewAsType(view, R.id.fab_transactionReceipt_status, "field 'fab_transactionReceipt_status'", FloatingActionButton.class);
        target25.cv_transactionReceipt_statusBoard = Utils.findRequiredViewAsType(view, R.id.cv_transactionReceipt_statusBoard, "field 'cv_transactionReceipt_statusBoard'", CardView.class);
        target25.tv_transactionReceipt_status = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_status, "field 'tv_transactionReceipt_status'", TextView.class);


        // The LinearLayout and TextView fields are looked up in pairs that share a suffix; each
        // lookup is independent, so their order has no effect.
        target25.ll_transactionReceipt_time = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_time, "field 'll_transactionReceipt_time'", LinearLayout.class);
        target25.tv_transactionReceipt_time = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_time, "field 'tv_transactionReceipt_time'", TextView.class);

        target25.ll_transactionReceipt_peygiriCode = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_peygiriCode, "field 'll_transactionReceipt_peygiriCode'", LinearLayout.class);
        target25.tv_transactionReceipt_peygiriCode = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_peygiriCode, "field 'tv_transactionReceipt_peygiriCode'", TextView.class);
        target25.ll_transactionReceipt_marjaaCode = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_marjaaCode, "field 'll_transactionReceipt_marjaaCode'", LinearLayout.class);
        target25.tv_transactionReceipt_marjaaCode = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_marjaaCode, "field 'tv_transactionReceipt_marjaaCode'", TextView.class);

        target25.ll_transactionReceipt_sourceCard = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_sourceCard, "field 'll_transactionReceipt_sourceCard'", LinearLayout.class);
        target25.tv_transactionReceipt_sourceCard = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_sourceCard, "field 'tv_transactionReceipt_sourceCard'", TextView.class);

        target25.ll_transactionReceipt_amount = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_amount, "field 'll_transactionReceipt_amount'", LinearLayout.class);
        target25.tv_transactionReceipt_amount = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_amount, "field 'tv_transactionReceipt_amount'", TextView.class);

        target25.ll_transactionReceipt_discription = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_discription, "field 'll_transactionReceipt_discription'", LinearLayout.class);
        target25.tv_transactionReceipt_discription = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_discription, "field 'tv_transactionReceipt_discription'", TextView.class);


        //mobileCharge
        target25.ll_transactionReceipt_mobileCharge_call = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_mobileCharge_call, "field 'll_transactionReceipt_mobileCharge_call'", LinearLayout.class);
        // The mobile charge views are required too, so the layout must contain them whatever
        // TransactionType the activity was started with.
        target25.ll_transactionReceipt_mobileCharge_mobileNumber = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_mobileCharge_mobileNumber, "field 'll_transactionReceipt_mobileCharge_mobileNumber'", LinearLayout.class);
        target25.tv_transactionReceipt_mobileCharge_mobileNumber = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_mobileCharge_mobileNumber, "field 'tv_transactionReceipt_mobileCharge_mobileNumber'", TextView.class);

        target25.ll_transactionReceipt_mobileCharge_Code = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_mobileCharge_Code, "field 'll_transactionReceipt_mobileCharge_Code'", LinearLayout.class);
        target25.tv_transactionReceipt_mobileCharge_Code = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_mobileCharge_Code, "field 'tv_transactionReceipt_mobileCharge_Code'", TextView.class);

        target25.ll_transactionReceipt_mobileCharge_guide = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_mobileCharge_guide, "field 'll_transactionReceipt_mobileCharge_guide'", LinearLayout.class);
        target25.tv_transactionReceipt_mobileCharge_guide = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_mobileCharge_guide, "field 'tv_transactionReceipt_mobileCharge_guide'", TextView.class);

        target25.ll_transactionReceipt_mobileCharge_serial = Utils.findRequiredViewAsType(view, R.id.ll_transactionReceipt_mobileCharge_serial, "field 'll_transactionReceipt_mobileCharge_serial'", LinearLayout.class);
        target25.tv_transactionReceipt_mobileCharge_serial = Utils.findRequiredViewAsType(view, R.id.tv_transactionReceipt_mobileCharge_serial, "field 'tv_transactionReceipt_mobileCharge_serial'", TextView.class);



    }


    /**
     * Releases the view references so the activity no longer holds them after teardown; it may run
     * only once per binding.
     */
    @Override
    public void unbind() {
        // The field is copied to a local because it is cleared before the activity's fields are
        // nulled.
        newTransactionReceiptActivity target25 = this.target25;
        if (target25 == null) {
            // A second unbind fails fast here instead of nulling the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks the binding as released, so a later call hits the
        // check above.
        this.target25 = null;

        // Every field assigned in the constructor is set back to null here; a field added there
        // without a matching line here would keep its view after unbind.
        target25.rl_transactionReceipt_share = null;
        target25.rl_transactionReceipt_download = null;
        target25.fab_transactionReceipt_status = null;
        target25.cv_transactionReceipt_statusBoard = null;
        target25.tv_transactionReceipt_status = null;

        target25.ll_transactionReceipt_time = null;
        target25.tv_transactionReceipt_time = null;

        target25.ll_transactionReceipt_peygiriCode = null;
        target25.tv_transactionReceipt_peygiriCode = null;
        target25.ll_transactionReceipt_marjaaCode = null;
        target25.tv_transactionReceipt_marjaaCode = null;

        target25.ll_transactionReceipt_sourceCard = null;
        target25.tv_transactionReceipt_sourceCard = null;

        target25.ll_transactionReceipt_amount = null;
        target25.tv_transactionReceipt_amount = null;

        target25.ll_transactionReceipt_discription = null;
        target25.tv_transactionReceipt_discription = null;

        //mobileCharge
        target25.ll_transactionReceipt_mobileCharge_call = null;
        target25.ll_transactionReceipt_mobileCharge_mobileNumber = null;
        target25.tv_transactionReceipt_mobileCharge_mobileNumber = null;

        target25.ll_transactionReceipt_mobileCharge_Code = null;
        target25.tv_transactionReceipt_mobileCharge_Code = null;
        target25.ll_transactionReceipt_mobileCharge_guide = null;
        target25.tv_transactionReceipt_mobileCharge_guide = null;

        target25.ll_transactionReceipt_mobileCharge_serial = null;
        target25.tv_transactionReceipt_mobileCharge_serial = null;


        // The base class clears its own bindings last, after this class has released the fields it
        // added.
        super.unbind();
    }
}
