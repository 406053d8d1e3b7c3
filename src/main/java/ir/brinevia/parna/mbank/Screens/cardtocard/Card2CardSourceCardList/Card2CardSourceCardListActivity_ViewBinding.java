/*
 * Connects the activity's bound fields to the views of its inflated layout, and later disconnects
 * them. The constructor lets the base binding run first, then looks up each of the seven views by
 * id. findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain all of them. unbind clears the target, nulls the same fields and then calls the base
 * unbind; because the target is already null, a second call throws.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class Card2CardSourceCardListActivity_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private Card2CardSourceCardListActivity target;

    public Card2CardSourceCardListActivity_ViewBinding(Card2CardSourceCardListActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        // The quoted field name is used only in the error message when the lookup fails.
        activity.editTxt_card2card_sourceCardList = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.editTxt_card2card_sourceCardList, "field 'editTxt_card2card_sourceCardList'", MaskedEditText.class);
        activity.ImgV_card2card_sourceCardList_bankIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ImgV_card2card_sourceCardList_bankIcon, "field 'ImgV_card2card_sourceCardList_bankIcon'", AppCompatImageView.class);
        activity.btn_card2card_sourceCardList_SendData = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btn_card2card_sourceCardList_SendData, "field 'btn_card2card_sourceCardList_SendData'", Button.class);
        activity.ll_button_card2card_sourceCardList = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_button_card2card_sourceCardList, "field 'll_button_card2card_sourceCardList'", LinearLayout.class);
        activity.recyclerView_card2card_sourceCardList = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recyclerView_card2card_sourceCardList, "field 'recyclerView_card2card_sourceCardList'", RecyclerView.class);
        activity.ll_card2card_recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_card2card_recyclerView, "field 'll_card2card_recyclerView'", LinearLayout.class);
        activity.backIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Card2CardSourceCardListActivity activity = this.target;
        if (activity != null) {
            // Cleared first so that any later unbind takes the throwing branch.
            this.target = null;
            activity.editTxt_card2card_sourceCardList = null;
            activity.ImgV_card2card_sourceCardList_bankIcon = null;
            activity.btn_card2card_sourceCardList_SendData = null;
            activity.ll_button_card2card_sourceCardList = null;
            activity.recyclerView_card2card_sourceCardList = null;
            activity.ll_card2card_recyclerView = null;
            activity.backIcon = null;
            super.unbind();
            return;
        }
        // Reached only when unbind runs on a binding that is already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
