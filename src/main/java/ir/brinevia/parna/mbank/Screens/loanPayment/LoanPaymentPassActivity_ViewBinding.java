/*
 * Wires the two fields of LoanPaymentPassActivity to the source view: the constructor looks up
 * kifpool and tv_horoof and assigns them, and unbind sets both to null, throwing if the bindings
 * were already cleared.
 */
package ir.brinevia.parna.mbank.Screens.loanPayment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.brinevia.parna.mbank.R;

public class LoanPaymentPassActivity_ViewBinding implements Unbinder {
  private LoanPaymentPassActivity target;

  public LoanPaymentPassActivity_ViewBinding(LoanPaymentPassActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes findRequiredViewAsType throw, which fails
    // the bind.
    target.kifpool = Utils.findRequiredViewAsType(source, R.id.kifpool, "field 'kifpool'", Button.class);
    target.tv_horoof = Utils.findRequiredViewAsType(source, R.id.tv_horoof, "field 'tv_horoof'", TextView.class);
  }

  @Override
  public void unbind() {
    LoanPaymentPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kifpool = null;
    target.tv_horoof = null;
  }
}
