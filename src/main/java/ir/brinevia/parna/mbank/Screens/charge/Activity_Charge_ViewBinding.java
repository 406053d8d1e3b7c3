/*
 * Connects the views of a layout to fields of Activity_Charge and releases them again. The
 * constructor finds forty-one views under source by resource id and writes them onto the target:
 * an EditText, two TextView icons, a back RelativeLayout, three ImageViews, three LinearLayout
 * children holders, a send Button, fifteen LinearLayout rows and fifteen TextViews. unbind sets
 * the same forty-one fields to null and refuses to run a second time. The fields are usable only
 * between the constructor and unbind.
 */
package ir.brinevia.parna.mbank.Screens.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class Activity_Charge_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null by unbind, which marks the
     * binding as spent.
     */
    private Activity_Charge target;

    /**
     * Lookups run in the order written. The first id that is missing, or whose view is not of the
     * expected class, throws IllegalStateException naming the quoted field, and the fields already
     * assigned stay on the target. A layout change that drops any of these ids breaks the whole
     * binding.
     */
    public Activity_Charge_ViewBinding(Activity_Charge target, View source) {
        this.target = target;

        // Three ids here differ from their field names: et_phonenumber for et_phoneNumber,
        // contactsicon for tv_contactsIcon and simcardicon for tv_simcardIcon. Renaming a field or
        // an id therefore does not update the other.
        target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
        target.tv_contactsIcon = Utils.findRequiredViewAsType(source, R.id.contactsicon, "field 'tv_contactsIcon'", TextView.class);
        target.tv_simcardIcon = Utils.findRequiredViewAsType(source, R.id.simcardicon, "field 'tv_simcardIcon'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
        target.iv_rightel = Utils.findRequiredViewAsType(source, R.id.iv_rightel, "field 'iv_rightel'", ImageView.class);
        target.iv_mci = Utils.findRequiredViewAsType(source, R.id.iv_mci, "field 'iv_mci'", ImageView.class);
        target.iv_mtn = Utils.findRequiredViewAsType(source, R.id.iv_mtn, "field 'iv_mtn'", ImageView.class);
        // The three holders are looked up separately from the iv_* image views; nothing in this
        // binding ties a holder to an image view.
        target.mtnChildrenHolder = Utils.findRequiredViewAsType(source, R.id.mtnChildrenHolder, "field 'mtnChildrenHolder'", LinearLayout.class);
        target.rightelChildrenHolder = Utils.findRequiredViewAsType(source, R.id.rightelChildrenHolder, "field 'rightelChildrenHolder'", LinearLayout.class);
        target.mciChildrenHolder = Utils.findRequiredViewAsType(source, R.id.mciChildrenHolder, "field 'mciChildrenHolder'", LinearLayout.class);
        target.btnSendData = Utils.findRequiredViewAsType(source, R.id.btnSendData, "field 'btnSendData'", Button.class);
        // The three row groups use different suffixes. ll_mci* and ll_mtn* end in 1000, 2000,
        // 5000, 10000 and 20000, while ll_rightel* ends in 2000, 5000, 10000, 20000 and 50000.
        // Code that walks the groups side by side cannot assume the suffixes match.
        target.ll_mci1000 = Utils.findRequiredViewAsType(source, R.id.ll_mci1000, "field 'll_mci1000'", LinearLayout.class);
        target.ll_mci2000 = Utils.findRequiredViewAsType(source, R.id.ll_mci2000, "field 'll_mci2000'", LinearLayout.class);
        target.ll_mci5000 = Utils.findRequiredViewAsType(source, R.id.ll_mci5000, "field 'll_mci5000'", LinearLayout.class);
        target.ll_mci10000 = Utils.findRequiredViewAsType(source, R.id.ll_mci10000, "field 'll_mci10000'", LinearLayout.class);
        target.ll_mci20000 = Utils.findRequiredViewAsType(source, R.id.ll_mci20000, "field 'll_mci20000'", LinearLayout.class);
        target.ll_mtn1000 = Utils.findRequiredViewAsType(source, R.id.ll_mtn1000, "field 'll_mtn1000'", LinearLayout.class);
        target.ll_mtn2000 = Utils.findRequiredViewAsType(source, R.id.ll_mtn2000, "field 'll_mtn2000'", LinearLayout.class);
        target.ll_mtn5000 = Utils.findRequiredViewAsType(source, R.id.ll_mtn5000, "field 'll_mtn5000'", LinearLayout.class);
        target.ll_mtn10000 = Utils.findRequiredViewAsType(source, R.id.ll_mtn10000, "field 'll_mtn10000'", LinearLayout.class);
        target.ll_mtn20000 = Utils.findRequiredViewAsType(source, R.id.ll_mtn20000, "field 'll_mtn20000'", LinearLayout.class);
        target.ll_rightel2000 = Utils.findRequiredViewAsType(source, R.id.ll_rightel2000, "field 'll_rightel2000'", LinearLayout.class);
        target.ll_rightel5000 = Utils.findRequiredViewAsType(source, R.id.ll_rightel5000, "field 'll_rightel5000'", LinearLayout.class);
        target.ll_rightel10000 = Utils.findRequiredViewAsType(source, R.id.ll_rightel10000, "field 'll_rightel10000'", LinearLayout.class);
        target.ll_rightel20000 = Utils.findRequiredViewAsType(source, R.id.ll_rightel20000, "field 'll_rightel20000'", LinearLayout.class);
        target.ll_rightel50000 = Utils.findRequiredViewAsType(source, R.id.ll_rightel50000, "field 'll_rightel50000'", LinearLayout.class);
        // Despite the ll_ prefix, the fields ending in text are TextView, not LinearLayout. Each
        // id matches its field name exactly, for example R.id.ll_rightel50000text for
        // ll_rightel50000text.
        target.ll_mci1000text = Utils.findRequiredViewAsType(source, R.id.ll_mci1000text, "field 'll_mci1000text'", TextView.class);
        target.ll_mci2000text = Utils.findRequiredViewAsType(source, R.id.ll_mci2000text, "field 'll_mci2000text'", TextView.class);
        target.ll_mci5000text = Utils.findRequiredViewAsType(source, R.id.ll_mci5000text, "field 'll_mci5000text'", TextView.class);
        target.ll_mci10000text = Utils.findRequiredViewAsType(source, R.id.ll_mci10000text, "field 'll_mci10000text'", TextView.class);
        target.ll_mci20000text = Utils.findRequiredViewAsType(source, R.id.ll_mci20000text, "field 'll_mci20000text'", TextView.class);
        target.ll_mtn1000text = Utils.findRequiredViewAsType(source, R.id.ll_mtn1000text, "field 'll_mtn1000text'", TextView.class);
        target.ll_mtn2000text = Utils.findRequiredViewAsType(source, R.id.ll_mtn2000text, "field 'll_mtn2000text'", TextView.class);
        target.ll_mtn5000text = Utils.findRequiredViewAsType(source, R.id.ll_mtn5000text, "field 'll_mtn5000text'", TextView.class);
        target.ll_mtn10000text = Utils.findRequiredViewAsType(source, R.id.ll_mtn10000text, "field 'll_mtn10000text'", TextView.class);
        target.ll_mtn20000text = Utils.findRequiredViewAsType(source, R.id.ll_mtn20000text, "field 'll_mtn20000text'", TextView.class);
        target.ll_rightel2000text = Utils.findRequiredViewAsType(source, R.id.ll_rightel2000text, "field 'll_rightel2000text'", TextView.class);
        target.ll_rightel5000text = Utils.findRequiredViewAsType(source, R.id.ll_rightel5000text, "field 'll_rightel5000text'", TextView.class);
        target.ll_rightel10000text = Utils.findRequiredViewAsType(source, R.id.ll_rightel10000text, "field 'll_rightel10000text'", TextView.class);
        target.ll_rightel20000text = Utils.findRequiredViewAsType(source, R.id.ll_rightel20000text, "field 'll_rightel20000text'", TextView.class);
        target.ll_rightel50000text = Utils.findRequiredViewAsType(source, R.id.ll_rightel50000text, "field 'll_rightel50000text'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_Charge target = this.target;
        // On a second call target is already null, so this throws IllegalStateException rather
        // than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, forty-one in all and in the same
        // order. A field added to the constructor must also be added here, or unbind would leave
        // that view referenced from the activity.
        target.et_phoneNumber = null;
        target.tv_contactsIcon = null;
        target.tv_simcardIcon = null;
        target.backIcon = null;
        target.iv_rightel = null;
        target.iv_mci = null;
        target.iv_mtn = null;
        target.mtnChildrenHolder = null;
        target.rightelChildrenHolder = null;
        target.mciChildrenHolder = null;
        target.btnSendData = null;
        target.ll_mci1000 = null;
        target.ll_mci2000 = null;
        target.ll_mci5000 = null;
        target.ll_mci10000 = null;
        target.ll_mci20000 = null;
        target.ll_mtn1000 = null;
        target.ll_mtn2000 = null;
        target.ll_mtn5000 = null;
        target.ll_mtn10000 = null;
        target.ll_mtn20000 = null;
        target.ll_rightel2000 = null;
        target.ll_rightel5000 = null;
        target.ll_rightel10000 = null;
        target.ll_rightel20000 = null;
        target.ll_rightel50000 = null;
        target.ll_mci1000text = null;
        target.ll_mci2000text = null;
        target.ll_mci5000text = null;
        target.ll_mci10000text = null;
        target.ll_mci20000text = null;
        target.ll_mtn1000text = null;
        target.ll_mtn2000text = null;
        target.ll_mtn5000text = null;
        target.ll_mtn10000text = null;
        target.ll_mtn20000text = null;
        target.ll_rightel2000text = null;
        target.ll_rightel5000text = null;
        target.ll_rightel10000text = null;
        target.ll_rightel20000text = null;
        target.ll_rightel50000text = null;
    }
}
