/*
 * Binds the transaction receipt activity's layout views to its fields and later releases them. The
 * constructor first lets the base binding attach its own views. It then looks up each of this
 * screen's views by resource id in the source view and assigns it, cast to the expected widget
 * type, to the matching field on the target activity. unbind clears the same fields in the same
 * order and then lets the base binding clear its own. The stored target is the binding's only
 * state, so construction must come before unbind, and unbind can succeed only once.
 */
package ir.brinevia.parna.mbank.Screens.transactionReceipt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity_ViewBinding;

/**
 * Holds the only link from the binding to the activity; every view field lives on the target
 * itself, so this class keeps no view references of its own.
 */
public class View_TransactionReceipt_ViewBinding extends BaseMvpViewActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the binding as
   * already cleared.
   */
  private View_TransactionReceipt target;

  /**
   * target receives the fields and source is the root view searched by id. Every lookup is
   * required, so the layout in use must contain each of these ids with a compatible widget type,
   * or construction stops with an IllegalStateException whose message is built from the
   * description string.
   */
  public View_TransactionReceipt_ViewBinding(View_TransactionReceipt target, View source) {
    // The base binding runs first, so its fields on the same activity are set before the
    // screen-specific ones below.
    super(target, source);

    // Kept so that unbind can reach the same activity later and detect a repeated call.
    this.target = target;

    // Each call below pairs a field with a resource id; the quoted text only feeds the error
    // message, so it should follow the field name when a field is renamed.
    target.iv_transactionStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_transactionStateIcon, "field 'iv_transactionStateIcon'", ImageView.class);
    target.tv_transactionState = Utils.findRequiredViewAsType(source, R.id.tv_transactionState, "field 'tv_transactionState'", TextView.class);
    // Most values on this screen come as a pair: a LinearLayout holder row and the TextView or
    // ImageView shown with it, bound as separate fields.
    target.ll_messageNumber = Utils.findRequiredViewAsType(source, R.id.ll_messageNumber, "field 'll_messageNumber'", LinearLayout.class);
    target.tv_messageNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageNumber, "field 'tv_messageNumber'", TextView.class);
    target.ll_amountHolder = Utils.findRequiredViewAsType(source, R.id.ll_amountHolder, "field 'll_amountHolder'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ll_dateTimeHolder = Utils.findRequiredViewAsType(source, R.id.ll_dateTimeHolder, "field 'll_dateTimeHolder'", LinearLayout.class);
    target.tv_transactionTime = Utils.findRequiredViewAsType(source, R.id.tv_transactionTime, "field 'tv_transactionTime'", TextView.class);
    target.ll_transactionStatusHolder = Utils.findRequiredViewAsType(source, R.id.ll_transactionStatusHolder, "field 'll_transactionStatusHolder'", LinearLayout.class);
    target.ll_marjaHolder = Utils.findRequiredViewAsType(source, R.id.ll_marjaHolder, "field 'll_marjaHolder'", LinearLayout.class);
    target.tv_marjabank = Utils.findRequiredViewAsType(source, R.id.tv_marjabank, "field 'tv_marjabank'", TextView.class);
    target.ll_sourcePanHolder = Utils.findRequiredViewAsType(source, R.id.ll_sourcePanHolder, "field 'll_sourcePanHolder'", LinearLayout.class);
    target.tv_sourcePan = Utils.findRequiredViewAsType(source, R.id.tv_sourcePan, "field 'tv_sourcePan'", TextView.class);
    target.transaction_date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transaction_date'", TextView.class);
    // sendMessage is bound as a TextView, not a Button, so the view with this id in the layout
    // must be a TextView or a subclass of it.
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'sendMessage'", TextView.class);
    // btn_saveCard requires a Button at R.id.btn_saveCard; changing that widget in the layout to
    // an unrelated type fails the cast at bind time.
    target.btn_saveCard = Utils.findRequiredViewAsType(source, R.id.btn_saveCard, "field 'btn_saveCard'", Button.class);
    target.ll_savecard = Utils.findRequiredViewAsType(source, R.id.ll_savecard, "field 'll_savecard'", LinearLayout.class);
    // backIcon is bound as a RelativeLayout container rather than as an ImageView.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", RelativeLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_amountTiltle = Utils.findRequiredViewAsType(source, R.id.tv_amountTiltle, "field 'tv_amountTiltle'", TextView.class);
    target.ll_merchantNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_merchantNameHolder, "field 'll_merchantNameHolder'", LinearLayout.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.ll_billIdHolder = Utils.findRequiredViewAsType(source, R.id.ll_billIdHolder, "field 'll_billIdHolder'", LinearLayout.class);
    target.billId = Utils.findRequiredViewAsType(source, R.id.billId, "field 'billId'", TextView.class);
    target.ll_billPaymentIdHollder = Utils.findRequiredViewAsType(source, R.id.ll_billPaymentIdHollder, "field 'll_billPaymentIdHollder'", LinearLayout.class);
    target.billPaymentId = Utils.findRequiredViewAsType(source, R.id.billPaymentId, "field 'billPaymentId'", TextView.class);
    target.ll_sourceCardToCardHolder = Utils.findRequiredViewAsType(source, R.id.ll_sourceCardToCardHolder, "field 'll_sourceCardToCardHolder'", LinearLayout.class);
    target.iv_sourceBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_sourceBankIcon, "field 'iv_sourceBankIcon'", ImageView.class);
    target.tv_sourcePanCardToCard = Utils.findRequiredViewAsType(source, R.id.tv_sourcePanCardToCard, "field 'tv_sourcePanCardToCard'", TextView.class);
    target.ll_destinationCardHolder = Utils.findRequiredViewAsType(source, R.id.ll_destinationCardHolder, "field 'll_destinationCardHolder'", LinearLayout.class);
    target.iv_desBankicon = Utils.findRequiredViewAsType(source, R.id.iv_desBankicon, "field 'iv_desBankicon'", ImageView.class);
    target.tv_desPanCard = Utils.findRequiredViewAsType(source, R.id.tv_desPanCard, "field 'tv_desPanCard'", TextView.class);
    target.ll_destNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_destNameHolder, "field 'll_destNameHolder'", LinearLayout.class);
    // Here the field name and the resource id differ: the field tv_desname reads R.id.tv_destname,
    // so renaming either side must keep this mapping.
    target.tv_desname = Utils.findRequiredViewAsType(source, R.id.tv_destname, "field 'tv_desname'", TextView.class);
    target.ll_pelakHolder = Utils.findRequiredViewAsType(source, R.id.ll_pelakHolder, "field 'll_pelakHolder'", LinearLayout.class);
    target.tv_pelakNumber = Utils.findRequiredViewAsType(source, R.id.tv_pelakNumber, "field 'tv_pelakNumber'", TextView.class);
    target.ll_etcSerialHolder = Utils.findRequiredViewAsType(source, R.id.ll_etcSerialHolder, "field 'll_etcSerialHolder'", LinearLayout.class);
    target.tv_etcSerial = Utils.findRequiredViewAsType(source, R.id.tv_etcSerial, "field 'tv_etcSerial'", TextView.class);
    target.ll_EtcBalanceHolder = Utils.findRequiredViewAsType(source, R.id.ll_EtcBalanceHolder, "field 'll_EtcBalanceHolder'", LinearLayout.class);
    target.tv_EtcBalance = Utils.findRequiredViewAsType(source, R.id.tv_EtcBalance, "field 'tv_EtcBalance'", TextView.class);
    target.ll_EtcTagHolder = Utils.findRequiredViewAsType(source, R.id.ll_EtcTagHolder, "field 'll_EtcTagHolder'", LinearLayout.class);
    target.tv_etcTag = Utils.findRequiredViewAsType(source, R.id.tv_etcTag, "field 'tv_etcTag'", TextView.class);
    target.ll_mChargeCodeHoldre = Utils.findRequiredViewAsType(source, R.id.ll_mChargeCodeHoldre, "field 'll_mChargeCodeHoldre'", LinearLayout.class);
    target.tv_voucherPass = Utils.findRequiredViewAsType(source, R.id.tv_voucherPass, "field 'tv_voucherPass'", TextView.class);
    target.ll_callcharge = Utils.findRequiredViewAsType(source, R.id.ll_callcharge, "field 'll_callcharge'", LinearLayout.class);
    target.btn_callCharge = Utils.findRequiredViewAsType(source, R.id.btn_callCharge, "field 'btn_callCharge'", Button.class);
    target.ll_mChargeSerialHolder = Utils.findRequiredViewAsType(source, R.id.ll_mChargeSerialHolder, "field 'll_mChargeSerialHolder'", LinearLayout.class);
    target.tv_voucherSerial = Utils.findRequiredViewAsType(source, R.id.tv_voucherSerial, "field 'tv_voucherSerial'", TextView.class);
    target.ll_mChargeGuideHolder = Utils.findRequiredViewAsType(source, R.id.ll_mChargeGuideHolder, "field 'll_mChargeGuideHolder'", LinearLayout.class);
    target.tv_voucherDescription = Utils.findRequiredViewAsType(source, R.id.tv_voucherDescription, "field 'tv_voucherDescription'", TextView.class);
    target.ll_mChargeMobileNumbeHolder = Utils.findRequiredViewAsType(source, R.id.ll_mChargeMobileNumbeHolder, "field 'll_mChargeMobileNumbeHolder'", LinearLayout.class);
    target.tv_mobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobileNumber, "field 'tv_mobileNumber'", TextView.class);
    target.ll_charityNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_charityNameHolder, "field 'll_charityNameHolder'", LinearLayout.class);
    target.tv_charityName = Utils.findRequiredViewAsType(source, R.id.tv_charityName, "field 'tv_charityName'", TextView.class);
    target.ll_charityTypeHolder = Utils.findRequiredViewAsType(source, R.id.ll_charityTypeHolder, "field 'll_charityTypeHolder'", LinearLayout.class);
    target.tv_charityType = Utils.findRequiredViewAsType(source, R.id.tv_charityType, "field 'tv_charityType'", TextView.class);
    target.ll_nameLoanHolder = Utils.findRequiredViewAsType(source, R.id.ll_nameLoanHolder, "field 'll_nameLoanHolder'", LinearLayout.class);
    target.tv_loanName = Utils.findRequiredViewAsType(source, R.id.tv_loanName, "field 'tv_loanName'", TextView.class);
    target.ll_lastNameLoanHolder = Utils.findRequiredViewAsType(source, R.id.ll_lastNameLoanHolder, "field 'll_lastNameLoanHolder'", LinearLayout.class);
    target.tv_loanLastName = Utils.findRequiredViewAsType(source, R.id.tv_loanLastName, "field 'tv_loanLastName'", TextView.class);
    target.ll_loanNumberHolder = Utils.findRequiredViewAsType(source, R.id.ll_loanNumberHolder, "field 'll_loanNumberHolder'", LinearLayout.class);
    target.tv_loanNummber = Utils.findRequiredViewAsType(source, R.id.tv_loanNummber, "field 'tv_loanNummber'", TextView.class);
    target.tv_extraDiscription = Utils.findRequiredViewAsType(source, R.id.tv_extraDiscription, "field 'tv_extraDiscription'", TextView.class);
    // Uses the androidx Toolbar class, so the layout's toolbar must be that widget; the platform
    // android.widget.Toolbar is not a subclass of it and would fail the cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This is the last binding. A field added to the activity needs a line here and a matching
    // null assignment in unbind.
    target.remove1 = Utils.findRequiredViewAsType(source, R.id.remove1, "field 'remove1'", LinearLayout.class);
  }

  /**
   * Releases the view references bound above. After it returns, the activity's view fields are
   * null, so any later use of them throws NullPointerException where it is read.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the binding's own reference is
    // dropped.
    View_TransactionReceipt target = this.target;
    // A second call, or a call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this call already marks the binding as spent.
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order. The two lists must stay
    // in step when views are added or removed.
    target.iv_transactionStateIcon = null;
    target.tv_transactionState = null;
    target.ll_messageNumber = null;
    target.tv_messageNumber = null;
    target.ll_amountHolder = null;
    target.tv_amount = null;
    target.ll_dateTimeHolder = null;
    target.tv_transactionTime = null;
    target.ll_transactionStatusHolder = null;
    target.ll_marjaHolder = null;
    target.tv_marjabank = null;
    target.ll_sourcePanHolder = null;
    target.tv_sourcePan = null;
    target.transaction_date = null;
    target.sendMessage = null;
    target.btn_saveCard = null;
    target.ll_savecard = null;
    target.backIcon = null;
    target.tv_message = null;
    target.tv_amountTiltle = null;
    target.ll_merchantNameHolder = null;
    target.merchantName = null;
    target.ll_billIdHolder = null;
    target.billId = null;
    target.ll_billPaymentIdHollder = null;
    target.billPaymentId = null;
    target.ll_sourceCardToCardHolder = null;
    target.iv_sourceBankIcon = null;
    target.tv_sourcePanCardToCard = null;
    target.ll_destinationCardHolder = null;
    target.iv_desBankicon = null;
    target.tv_desPanCard = null;
    target.ll_destNameHolder = null;
    // Clears tv_desname, the field bound from R.id.tv_destname.
    target.tv_desname = null;
    target.ll_pelakHolder = null;
    target.tv_pelakNumber = null;
    target.ll_etcSerialHolder = null;
    target.tv_etcSerial = null;
    target.ll_EtcBalanceHolder = null;
    target.tv_EtcBalance = null;
    target.ll_EtcTagHolder = null;
    target.tv_etcTag = null;
    target.ll_mChargeCodeHoldre = null;
    target.tv_voucherPass = null;
    target.ll_callcharge = null;
    target.btn_callCharge = null;
    target.ll_mChargeSerialHolder = null;
    target.tv_voucherSerial = null;
    target.ll_mChargeGuideHolder = null;
    target.tv_voucherDescription = null;
    target.ll_mChargeMobileNumbeHolder = null;
    target.tv_mobileNumber = null;
    target.ll_charityNameHolder = null;
    target.tv_charityName = null;
    target.ll_charityTypeHolder = null;
    target.tv_charityType = null;
    target.ll_nameLoanHolder = null;
    target.tv_loanName = null;
    target.ll_lastNameLoanHolder = null;
    target.tv_loanLastName = null;
    target.ll_loanNumberHolder = null;
    target.tv_loanNummber = null;
    target.tv_extraDiscription = null;
    target.toolbar = null;
    target.remove1 = null;

    // Called last, mirroring construction, where the base binding ran first.
    super.unbind();
  }
}
