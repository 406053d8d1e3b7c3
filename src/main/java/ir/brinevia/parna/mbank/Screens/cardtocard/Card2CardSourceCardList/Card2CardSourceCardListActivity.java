/*
 * Lets the user pick or type the source card for a card-to-card transfer, starting from a list of
 * saved cards passed in the launching intent under "mylist". On each text change the dashes are
 * stripped, the bank logo is set from the first six digits, the send button turns on at 16 digits,
 * and the list narrows to saved cards whose masked pan matches the typed digits. Tapping a row, or
 * confirming a typed number that matches exactly one saved card, returns that card under "result"
 * with RESULT_OK and finishes. A Luhn-valid number with no match opens a dialog that asks the
 * presenter to register it. Deleting a row goes to the presenter after a yes/no confirmation. The
 * text watcher, the send button and the dialogs all share sourceCards and filteredCards, so the
 * dialogs act on whatever the last text change left in filteredCards.
 */
package ir.brinevia.parna.mbank.Screens.cardtocard.Card2CardSourceCardList;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.brinevia.parna.mbank.Models.card2card.Response_GetCardsList_additionalDataList;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Utils.CardUtils;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back through showSourceCards and openUrl, and the adapter reports row taps
 * and delete taps through CardListListener.
 */
public class Card2CardSourceCardListActivity
        extends BaseMvpViewActivity<Card2CardSourceCardListPresenter>
        implements Card2CardSourceCardListView, Card2CardSourceCardListAdapter.CardListListener {
    @BindView(R.id.ll_button_card2card_sourceCardList)
    LinearLayout ll_button_card2card_sourceCardList;
    @BindView(R.id.ll_card2card_recyclerView)
    LinearLayout ll_card2card_recyclerView;
    @BindView(R.id.editTxt_card2card_sourceCardList)
    MaskedEditText editTxt_card2card_sourceCardList;
    @BindView(R.id.ImgV_card2card_sourceCardList_bankIcon)
    AppCompatImageView ImgV_card2card_sourceCardList_bankIcon;
    @BindView(R.id.btn_card2card_sourceCardList_SendData)
    Button btn_card2card_sourceCardList_SendData;
    @BindView(R.id.recyclerView_card2card_sourceCardList)
    RecyclerView recyclerView_card2card_sourceCardList;
    /**
     * Rebuilt from scratch whenever the shown list changes, in setupViews, CreateNewList and
     * showSourceCards.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Created when the field is initialised, with the activity as context, and attached to the
     * recycler view in setupViews.
     */
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;



    /**
     * Full list of saved cards, read from the intent extra in setupViews and replaced by
     * showSourceCards; every filter runs against this list, never against filteredCards.
     */
    List<Response_GetCardsList_additionalDataList> sourceCards;

    /**
     * Result of the latest filter, read by the send button and the continue dialog: its size
     * decides which dialog opens, and its first element is the card returned. It is set to null
     * when the typed length is 7 to 11.
     */
    List<Response_GetCardsList_additionalDataList> filteredCards = new ArrayList<>();



    /**
     * The layout must be set before binding, because binding looks views up in it; setupViews
     * comes last because it uses the bound fields and, through the dialogs, the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card2card_sourcecards_list2);
        ButterKnife.bind(this);
        setPresenter(new SourceCardListPresenter(this));
        setupViews();

    }


    // Returns null for lengths that cannot be matched against a masked pan yet.
    private List<Response_GetCardsList_additionalDataList> filterCards(String cardNumber) {
        // Chooses the strategy by the length of the dash-free number: 0 to 6 digits and exactly 12
        // go to prefix matching, 13 or more go to masked-pan matching. For example, "6037" matches
        // by prefix, while the 8 digits "60379912" return null and the caller leaves the shown
        // list as it was.
        List<Response_GetCardsList_additionalDataList> filteredCards = new ArrayList<>();

        if (cardNumber.length() < 7 || cardNumber.length() == 12) {
            filteredCards = filterCardsByPrefix(cardNumber);
        } else if (cardNumber.length() > 12) {
            filteredCards = filterCardsByMaskedPan(cardNumber);
        }else {
            return null;
        }

        return filteredCards;
    }

    private List<Response_GetCardsList_additionalDataList> filterCardsByPrefix(String cardNumber) {
        List<Response_GetCardsList_additionalDataList> filteredCards = new ArrayList<>();

        // Under 7 digits, a card matches when its masked pan starts with the typed digits, so an
        // empty input matches every card.
        if (cardNumber.length() < 7) {
            for (Response_GetCardsList_additionalDataList card : sourceCards) {
                if (card.getMaskedPan().startsWith(cardNumber)) {
                    filteredCards.add(card);
                }
            }
        }

        // At exactly 12 digits only the first six are compared, so "603799123456" keeps every card
        // whose pan begins "603799".
        if (cardNumber.length() == 12) {
            String start = cardNumber.substring(0, 6);

            for (Response_GetCardsList_additionalDataList card : sourceCards) {
                String cardStart = card.getMaskedPan().substring(0, 6);

                if (cardStart.equals(start.substring(0, 6))) {
                    filteredCards.add(card);
                }
            }
        }

        return filteredCards;
    }

    // Masked pans hide digits 7 to 12, so compare against the same masked form.
    private List<Response_GetCardsList_additionalDataList> filterCardsByMaskedPan(String cardNumber) {
        List<Response_GetCardsList_additionalDataList> filteredCards = new ArrayList<>();

        // Needs at least 13 digits: "6037991234567890" becomes "603799******7890", and the 13
        // digits "6037991234567" become "603799******7", which matches by prefix any pan whose
        // last group starts with 7.
        String start = cardNumber.substring(0, 6);
        String end = cardNumber.substring(12);
        String newMaskedPan = start + "******" + end;

        for (Response_GetCardsList_additionalDataList card : sourceCards) {
            if (card.getMaskedPan().startsWith(newMaskedPan)) {
                filteredCards.add(card);
            }
        }

        return filteredCards;
    }

    /**
     * Both panels start hidden; a non-empty card list then shows the recycler panel, and an empty
     * list shows the button panel instead.
     */
    private void setupViews() {
        recyclerView_card2card_sourceCardList.setLayoutManager(layoutManager);
        ll_card2card_recyclerView.setVisibility(View.GONE);
        ll_button_card2card_sourceCardList.setVisibility(View.GONE);
        getIntent();
        // The caller must put a serializable ArrayList under "mylist", because the extra is cast
        // to ArrayList and its size is read right after.
        sourceCards = (ArrayList<Response_GetCardsList_additionalDataList>) getIntent().getSerializableExtra("mylist");

        if (sourceCards.size() != 0) {
            adapter = new Card2CardSourceCardListAdapter(this, sourceCards, this);
            recyclerView_card2card_sourceCardList.setAdapter(adapter);
            ll_card2card_recyclerView.setVisibility(View.VISIBLE);
            ll_button_card2card_sourceCardList.setVisibility(View.GONE);
        } else {
            ll_card2card_recyclerView.setVisibility(View.GONE);
            ll_button_card2card_sourceCardList.setVisibility(View.VISIBLE);
        }


        editTxt_card2card_sourceCardList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mask inserts dashes, so they are removed first and every length below counts
                // digits only.
                String cardNumber = s.toString().replaceAll("-", "");

                updateSendButton(cardNumber);

                // Six digits are enough to pick the bank logo. At exactly 17 digits the icon is
                // left as it was, and under 6 it is made invisible but keeps its space.
                if ((cardNumber.length() >= 6) && (cardNumber.length() != 17)) {


                    ImgV_card2card_sourceCardList_bankIcon.setVisibility(View.VISIBLE);
                    CardUtils.setBankLogo(ImgV_card2card_sourceCardList_bankIcon,
                            cardNumber.substring(0, 6),
                            Card2CardSourceCardListActivity.this);
                } else if (cardNumber.length() < 6) {
                    ImgV_card2card_sourceCardList_bankIcon.setVisibility(View.INVISIBLE);
                }

                // With no saved cards, filteredCards keeps its initial empty list, so a valid
                // number always leads to the register dialog.
                if (sourceCards.size() != 0) {
                    filteredCards = filterCards(cardNumber);

                    // A null result means the length is in the 7 to 11 gap, so the list is left
                    // untouched; an empty result hides the recycler panel.
                    if (filteredCards != null) {
                        if (filteredCards.size() != 0) {
                            ll_card2card_recyclerView.setVisibility(View.VISIBLE);
                            CreateNewList(filteredCards);
                        } else {
                            ll_card2card_recyclerView.setVisibility(View.GONE);

                        }
                    }

                }

            }
        });

        btn_card2card_sourceCardList_SendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears an earlier invalid-number error before validating again.
                editTxt_card2card_sourceCardList.setError(null);

                // Checks the unmasked digits with the Luhn checksum; a failing number only gets an
                // error on the field and opens no dialog.
                if (CardUtils.isValidLuhn(editTxt_card2card_sourceCardList.getRawText())) {


                            StringBuilder message = new StringBuilder();
                            if (filteredCards.size() == 1) {

                                    message.append("کاربر گرامی,");
                                    message.append('\n');
                                    message.append("این کارت قبلا در سامانه شاپرک ثبت شده است .شما می توانید با کلیک بر روی دکمه کارت به کارت عملیات کارت به کارت با همین کارت را ادامه دهید.");
                                    message.append('\n');


                                showContinueDialog(message.toString());

                            }
                        // With no match the register dialog opens; with two or more matches
                        // neither dialog opens.
                        if (filteredCards.size() == 0) {
                            message.append("کاربر گرامی,");
                            message.append('\n');
                            message.append("براساس  قوانین جدید بانک مرکزی, برای کارت به کارت لازم است کارت خود را یک بار در سامانه شاپرک ثبت کنید. بعد از ثبت کارت می توانید ادامه کارت به کارت را در پرنا انجام دهید.");
                            message.append('\n');

                            showRegisterDialog(message.toString());

                        }

                } else {
                    editTxt_card2card_sourceCardList.setError("شماره کارت نامعتبر است ");
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled and shows only the confirm button, so the user can leave it
     * only by asking the presenter to register the typed number.
     */
    private void showRegisterDialog(String message) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.dialog_card2card_confirm_registerinhub, false);
        builder.cancelable(false);
        final MaterialDialog dialog = builder.show();
        // Made transparent so that only the custom layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = dialog.getCustomView();
        LinearLayout linearLayout_title = view.findViewById(R.id.linearL_card2cadHub_CnfrmGoToRgtrDlg_title);
        TextView textView_message = view.findViewById(R.id.TxtV_card2cadHub_CnfrmGoToRgtrDlg_Message);
        Button btn_SendData = view.findViewById(R.id.btn_card2cadHub_CnfrmGoToRgtrDlg_SendData);
        Button btn_cancle = view.findViewById(R.id.btn_card2cadHub_CnfrmGoToRgtrDlg_Cancle);
        linearLayout_title.setVisibility(View.VISIBLE);
        textView_message.setText(message);

        btn_cancle.setVisibility(View.GONE);
        btn_SendData.setVisibility(View.VISIBLE);
        btn_SendData.setText("ثبت کارت در سایت شاپرک");

        btn_SendData.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Sends the unmasked digits, not the dashed text.
                getPresenter().registerCard(editTxt_card2card_sourceCardList.getRawText());
                dialog.dismiss();
            }
        });


    }

    /**
     * Uses the same layout as the register dialog but shows both buttons: the send button returns
     * the single matched card, and the cancel button registers the typed number through the
     * presenter.
     */
    private void showContinueDialog(String message) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.dialog_card2card_confirm_registerinhub, false);
        builder.cancelable(false);
        final MaterialDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = dialog.getCustomView();
        LinearLayout linearLayout_title = view.findViewById(R.id.linearL_card2cadHub_CnfrmGoToRgtrDlg_title);
        TextView textView_message = view.findViewById(R.id.TxtV_card2cadHub_CnfrmGoToRgtrDlg_Message);
        Button btn_SendData = view.findViewById(R.id.btn_card2cadHub_CnfrmGoToRgtrDlg_SendData);
        Button btn_cancle = view.findViewById(R.id.btn_card2cadHub_CnfrmGoToRgtrDlg_Cancle);
        linearLayout_title.setVisibility(View.VISIBLE);
        textView_message.setText(message);
        btn_cancle.setVisibility(View.VISIBLE);
        btn_cancle.setText("رفتن به سایت شاپرک");
        btn_SendData.setVisibility(View.VISIBLE);
        btn_SendData.setText("ادامه کارت به کارت");



        btn_SendData.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent =new Intent();
                // filteredCards holds one card here, because this dialog opens only when its size
                // is 1.
                intent.putExtra("result",filteredCards.get(0));
                setResult(RESULT_OK,intent);
                // finish only schedules the end of the activity, so the dismiss that follows still
                // runs.
                finish();

                dialog.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getPresenter().registerCard(editTxt_card2card_sourceCardList.getRawText());
                dialog.dismiss();
            }
        });
    }

    /**
     * At 16 digits or more the button is enabled at full opacity and its panel is shown. Below
     * that, for example at 15 digits, the button is dimmed to half opacity and disabled, and its
     * panel is hidden.
     */
    private void updateSendButton(String rawText) {
        if (rawText.length() < 16) {
            btn_card2card_sourceCardList_SendData.setAlpha(0.5F);
            btn_card2card_sourceCardList_SendData.setEnabled(false);
            ll_button_card2card_sourceCardList.setVisibility(View.GONE);
        } else {
            btn_card2card_sourceCardList_SendData.setAlpha(1);
            btn_card2card_sourceCardList_SendData.setEnabled(true);
            ll_button_card2card_sourceCardList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fresh adapter over the filtered list means row positions and taps refer to the filtered
     * cards, not to sourceCards.
     */
    private void CreateNewList(List<Response_GetCardsList_additionalDataList> cards) {
        adapter = new Card2CardSourceCardListAdapter(Card2CardSourceCardListActivity.this, cards, Card2CardSourceCardListActivity.this);
        recyclerView_card2card_sourceCardList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces sourceCards so later typing filters against the new list, and shows the recycler
     * panel without changing the button panel.
     */
    @Override
    public void showSourceCards(List<Response_GetCardsList_additionalDataList> cards) {
        sourceCards= cards;
        adapter = new Card2CardSourceCardListAdapter(Card2CardSourceCardListActivity.this, cards, Card2CardSourceCardListActivity.this);
        recyclerView_card2card_sourceCardList.setAdapter(adapter);
        ll_card2card_recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent so the system picks a handler, then closes this
     * screen without setting a result.
     */
    @Override
    public void openUrl(String url, String message) {
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(url));
        startActivity(i);
        finish();
    }

    /**
     * Returns the tapped card to the caller under "result" with RESULT_OK, the same result the
     * continue dialog sets.
     */
    @Override
    public void onCardSelected(Response_GetCardsList_additionalDataList card) {
        Intent intent =new Intent();
        intent.putExtra("result",card);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Only a confirm passes the card id to the presenter, and cancel does nothing. This method
     * does not remove the row itself; the shown list changes only through showSourceCards.
     */
    @Override
    public void onDeleteCard(Response_GetCardsList_additionalDataList card) {
        showYesNoDialog("در صورت حذف کارت نیاز به ثبت مجدد کارت در سامانه شاپرک می باشد.آیا از حذف کارت اطمینان دارید؟", "بله", "خیر", false
                , new YesNoDialog.YesNoDialogListener() {
                    @Override
                    public void onMessageDialogConfirm() {
                        getPresenter().deleteCard(card.getId());
                    }

                    @Override
                    public void onMessageDialogCancel() {

                    }
                });
    }
}
