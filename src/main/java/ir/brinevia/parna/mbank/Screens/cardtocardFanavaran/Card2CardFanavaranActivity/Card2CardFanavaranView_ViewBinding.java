/*
 * Binds the Fanavaran card-to-card screen's widgets to fields of Card2CardFanavaranView in the
 * ButterKnife style, after the base binding has bound the shared activity views. The constructor
 * finds each widget by its layout id, and unbind nulls the same fields. The two lists must stay in
 * step whenever a widget is added or removed.
 */
package ir.brinevia.parna.mbank.Screens.cardtocardFanavaran.Card2CardFanavaranActivity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

public class Card2CardFanavaranView_ViewBinding extends BaseMvpViewActivity_ViewBinding {
    /**
     * Holds the bound screen until unbind, and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private Card2CardFanavaranView view;

    public Card2CardFanavaranView_ViewBinding(Card2CardFanavaranView fanavaranView, View view) {
        // The base class binds its own views first, from the same root view.
        super(fanavaranView, view);
        this.view = fanavaranView;
        // findRequiredViewAsType throws if the id is missing from the layout or the widget is not
        // of the given class; the quoted field text is used only in that error message.
        fanavaranView.EditTxt_card2card_fanavaran_srceCard = Utils.findRequiredViewAsType(view, R.id.EditTxt_card2card_fanavaran_srceCard, "field 'EditTxt_card2card_fanavaran_srceCard'", MaskedEditText.class);
        fanavaranView.EditTxt_card2card_fanavaran_desCard = Utils.findRequiredViewAsType(view, R.id.EditTxt_card2card_fanavaran_desCard, "field 'EditTxt_card2card_fanavaran_desCard'", MaskedEditText.class);
        fanavaranView.fltingButton_card2card_fanavaran_desCardList = Utils.findRequiredViewAsType(view, R.id.fltingButton_card2card_fanavaran_desCardList, "field 'fltingButton_card2card_fanavaran_desCardList'", FloatingActionButton.class);
        fanavaranView.fltingButton_card2card_fanavaran_srcCardList = Utils.findRequiredViewAsType(view, R.id.fltingButton_card2card_fanavaran_srcCardList, "field 'fltingButton_card2card_fanavaran_srcCardList'", FloatingActionButton.class);
        fanavaranView.EditTxt_card2card_fanavaran_amount = Utils.findRequiredViewAsType(view, R.id.EditTxt_card2card_fanavaran_amount, "field 'EditTxt_card2card_fanavaran_amount'", AppCompatEditText.class);
        fanavaranView.TxtV_card2card_fanavaran_amount_inPersian = Utils.findRequiredViewAsType(view, R.id.TxtV_card2card_fanavaran_amount_inPersian, "field 'TxtV_card2card_fanavaran_amount_inPersian'", TextView.class);
        fanavaranView.btn_card2card_fanavaran_goToEnquiry = Utils.findRequiredViewAsType(view, R.id.btn_card2card_fanavaran_goToEnquiry, "field 'btn_card2card_fanavaran_goToEnquiry'", Button.class);
        fanavaranView.backIcon = Utils.findRequiredViewAsType(view, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        fanavaranView.RecyclerView_card2card_fanavaran_sourceCardList = Utils.findRequiredViewAsType(view, R.id.RecyclerView_card2card_fanavaran_sourceCardList, "field 'RecyclerView_card2card_fanavaran_sourceCardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Card2CardFanavaranView fanavaranView = this.view;
        if (fanavaranView != null) {
            // The reference is cleared before the fields so that any later unbind call sees null
            // and throws.
            this.view = null;
            fanavaranView.EditTxt_card2card_fanavaran_srceCard = null;
            fanavaranView.EditTxt_card2card_fanavaran_desCard = null;
            fanavaranView.fltingButton_card2card_fanavaran_desCardList = null;
            fanavaranView.fltingButton_card2card_fanavaran_srcCardList = null;
            fanavaranView.EditTxt_card2card_fanavaran_amount = null;
            fanavaranView.TxtV_card2card_fanavaran_amount_inPersian = null;
            fanavaranView.btn_card2card_fanavaran_goToEnquiry = null;
            fanavaranView.backIcon = null;
            fanavaranView.RecyclerView_card2card_fanavaran_sourceCardList = null;
            // The base bindings are released only after this class's own fields are cleared.
            super.unbind();
            return;
        }
        // Reached when unbind is called again on a binding that was already unbound.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
