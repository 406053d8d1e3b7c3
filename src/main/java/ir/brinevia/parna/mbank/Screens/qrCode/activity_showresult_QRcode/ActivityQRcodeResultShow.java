/*
 * Result screen after a QR payment. It reads the payment data, the card number, the merchant title
 * and the message from the launching intent and fills the views. It offers a shared text receipt,
 * saving the card, and leaving through a double back press. The outcome comes only from the action
 * code: "00" counts as success, and null or any other value as failure. Views are bound before
 * populateResult runs. The presenter is set afterwards, which works because it is only reached
 * from the save-card click.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.activity_showresult_QRcode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.QRcode.QRcodePaymentAdditionalData;
import ir.brinevia.parna.mbank.Models.cards.BankCard;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Utils.AmountFormatter;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.RealmHelper;

public class ActivityQRcodeResultShow extends BaseMvpViewActivity<QRcodeResultPresenter> implements QRcodeResultView {


  @BindView(R.id.transaction_state_icon)
  ImageView transaction_state_icon;
  @BindView(R.id.merchantName)
  TextView merchantName;
  @BindView(R.id.messagenumber)
  TextView messagenumber;
  @BindView(R.id.amount)
  TextView amount;
  @BindView(R.id.transaction_time)
  TextView transaction_time;
  @BindView(R.id.transaction_status)
  TextView transaction_status;
  @BindView(R.id.marjabank)
  TextView marjabank;
  @BindView(R.id.sourcepan)
  TextView sourcepan;
  @BindView(R.id.transaction_state)
  TextView transaction_state;
  @BindView(R.id.transaction_date)
  TextView transaction_date;
  @BindView(R.id.screenshot)
  TextView screenshot;
  @BindView(R.id.savecard)
  Button savecard;
  @BindView(R.id.ll_savecard)
  LinearLayout ll_savecard;
  @BindView(R.id.backIcon)
  RelativeLayout backIcon;
  @BindView(R.id.transaction_status_row)
  LinearLayout transaction_status_row;
  @BindView(R.id.merchantNameHolder)
  LinearLayout merchantNameHolder;


  /**
   * Set by the first back press and cleared 2000 ms later; a second press inside that window
   * leaves the screen.
   */
  boolean backPressedOnce = false;

  @Override
  public void onBackPressed() {
    if (backPressedOnce) {
      super.onBackPressed();
      Intent intent = new Intent(ActivityQRcodeResultShow.this, newMainActivity.class);
      // CLEAR_TOP removes any activities above an existing main activity instance, so the user
      // returns to the main screen rather than to the payment flow.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {
      backPressedOnce = true;
      Toast.makeText(this, "لطفا دوباره بزنید", Toast.LENGTH_SHORT).show();
      // The handler posts to the looper of the thread that created it, which is the main thread in
      // onBackPressed.
      new Handler().postDelayed(new Runnable() {

        @Override
        public void run() {
          backPressedOnce = false;
        }
      }, 2000);
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_qr_code_showresult);
    ButterKnife.bind(this);
    populateResult();

    setPresenter(new QRcodeResultPresenterImpl(this));

  }

  void populateResult() {
    // The extra keys must match what the launching screen puts in. The code reads data without a
    // null check, so a Paymentdata extra must be present.
    final QRcodePaymentAdditionalData data = (QRcodePaymentAdditionalData) getIntent().getSerializableExtra("Paymentdata");
    final String pan = getIntent().getStringExtra("sourcepan");
    final String merchantTitle = getIntent().getStringExtra("merchantTitle");
    final String message = getIntent().getStringExtra("message");

    // Null is checked first so the equals call in the next branch cannot throw; a null code is
    // treated as a failure.
    if (data.getActionCode() == null) {
      transaction_state_icon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
      savecard.setVisibility(View.GONE);
      transaction_state.setText("پرداخت بارکد ناموفق بود");
      transaction_state.setTextColor(Color.parseColor("#C52D40"));
    } else if (data.getActionCode().equals("00")) {
      transaction_state_icon.setImageDrawable(getResources().getDrawable(R.drawable.success_state));
      transaction_state.setText("پرداخت بارکد با موفقیت انجام شد");
      transaction_state.setTextColor(Color.parseColor("#43E97B"));
      savecard.setVisibility(View.VISIBLE);
    } else {
      transaction_state_icon.setImageDrawable(getResources().getDrawable(R.drawable.fail_state));
      transaction_state.setText("پرداخت بارکد ناموفق بود");
      transaction_state.setTextColor(Color.parseColor("#C52D40"));
      savecard.setVisibility(View.GONE);
    }

    sourcepan.setText(CardUtils.maskCardNumber(pan));
    // The save-card row is shown only when RealmHelper.isCardPanAvailable returns true for this
    // card; the button inside it was already hidden above for failed payments.
    if (RealmHelper.isCardPanAvailable(pan)) {
      ll_savecard.setVisibility(View.VISIBLE);
    } else {
      ll_savecard.setVisibility(View.GONE);
    }

    messagenumber.setText(data.getMessageNumber());
    marjabank.setText(data.getRRN());
    // When the time is empty, the layout's default text stays.
    if (!TextUtils.isEmpty(data.getLocalDateTime())) {
      transaction_time.setText(data.getLocalDateTime());
    }
    if (!TextUtils.isEmpty(message)) {
      transaction_status.setText(message);
    } else {
      // INVISIBLE keeps the row's space in the layout, whereas a missing merchant title below uses
      // GONE and collapses its holder.
      transaction_status_row.setVisibility(View.INVISIBLE);
    }

    if (!TextUtils.isEmpty(merchantTitle)) {
      merchantName.setText(merchantTitle);
    } else {
      merchantNameHolder.setVisibility(View.GONE);
    }
    amount.setText(AmountFormatter.formatAmount(data.getAmount()));

    backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    savecard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the card number from the intent is passed; the other constructor values are fixed,
        // and the presenter reports whether the card was stored.
        BankCard bankCard = new BankCard(pan, 1, "", "", "");
        getPresenter().saveCard(bankCard);
      }
    });

    screenshot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StringBuilder merchantRefNum = new StringBuilder();
        // The constant-first equals is null-safe, so a null action code gives the failure heading,
        // matching the on-screen state.
        if ("00".equals(data.getActionCode())) {
          merchantRefNum.append(" تراکنش پرداخت با بارکد با موفقیت انجام شد.")
              .append('\n').append("                              ").append('\n');
        } else {
          merchantRefNum.append(" تراکنش پرداخت با بارکد ناموفق")
              .append('\n').append("                              ").append('\n');
        }

        // The receipt lists, in order, the merchant title, masked card, formatted amount, RRN,
        // message number, local date-time and status message, then a closing app-name line.
        String shareBody = merchantRefNum.append("نوع پذیرنده:  ")
            .append(merchantTitle).append('\n')
            .append("شماره کارت:  ")
            .append(CardUtils.maskCardNumber(pan)).append('\n')
            .append("مبلغ :  ")
            .append(AmountFormatter.formatAmount(data.getAmount()))
            .append('\n')
            .append("کد مرجع:  ")
            .append(data.getRRN()).append('\n')
            .append("کد پیگیری:  ")
            .append(data.getMessageNumber()).append('\n')
            .append("تاریخ و زمان:  ")
            .append(data.getLocalDateTime()).append('\n')
            .append("وضعیت تراکنش:  ")
            .append(message).append('\n')
            .append("اپلیکیشن نمونه").toString();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.setType("text/plain");
        // Wrapping in a chooser with an empty title makes the app picker appear on every share,
        // instead of using a remembered default app.
        startActivity(Intent.createChooser(shareIntent, ""));
      }
    });
  }
}
