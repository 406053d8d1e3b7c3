/*
 * Lists the saved Sheba entries, lets the user add, edit or delete one, and on selection fetches
 * the wallet balance before opening the payment screen. onCreate binds views, installs the
 * presenter and then asks it for the entries, and the presenter answers through showCards,
 * onCardsChanged and navigateToPayment. selectedShebaNumber is set when a row is tapped and read
 * later when the balance arrives. The add and edit screens share request code 1, so a successful
 * return from either reloads the list.
 */
package ir.brinevia.parna.mbank.Screens.wallet.wallet_decharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Models.WalletModel.WalletDechargecard;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_addShebaNumber.View_walletAddShebaNumber;
import ir.brinevia.parna.mbank.Screens.wallet.wallet_dechargePayment.View_WalletDechargePayment;

import java.util.ArrayList;

public class View_WalletDecharge extends BaseMvpViewActivity<WalletDechargePresenter> implements WalletDechargeView, RecyclerviewAdapter_WalletDecharge.CardActionListener {

    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.fbAddCard)
    Button fbAddCard;

    @BindView(R.id.tv_shebaempty)
    TextView tv_shebaempty;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerviewAdapter_WalletDecharge adapter;

    /**
     * Holds the number of the last tapped row, which navigateToPayment forwards, so it must be set
     * before fetchBalance is called.
     */
    private String selectedShebaNumber;

    private void reloadCards() {
        requestCards();
    }

    void setupListeners() {


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fbAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_WalletDecharge.this, View_walletAddShebaNumber.class);
                // Request code 1 is the one onActivityResult checks, so a confirmed add reloads
                // the list.
                startActivityForResult(intent, 1);
            }
        });
        requestCards();
    }

    @Override
    public void onCardSelected(String shebaNumber,String title) {
        // Stored before the request because the balance reply comes back later and carries no
        // number; a retry keeps the same value.
        selectedShebaNumber = shebaNumber;
        getPresenter().fetchBalance(title);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onDeleteClicked(String shebaNumber) {
        getPresenter().deleteCard(shebaNumber);
    }

    @Override
    public void showCards(ArrayList<WalletDechargecard> cards) {

        // A new layout manager and adapter are made on every call, so each reload replaces the
        // whole list.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerviewAdapter_WalletDecharge(this, cards, this);
        recyclerView.setAdapter(adapter);
        // The empty message is left unchanged for a null list, and an empty list shows it, for
        // example after the last entry is deleted.
        if (cards != null) {
            if (cards.size() == 0)
                tv_shebaempty.setVisibility(View.VISIBLE);
            else
                tv_shebaempty.setVisibility(View.GONE);
        }


    }

    @Override
    public void navigateToPayment(String walletBalance, String walletBalanceDechargeable ,String shebaTitle) {
        Intent intent=new Intent(this, View_WalletDechargePayment.class);
        intent.putExtra("WalletBalance",walletBalance);
        intent.putExtra("ShebaNumber",selectedShebaNumber);
        intent.putExtra("WalletBalanceDechargeable",walletBalanceDechargeable);
        // Concatenation turns a null title into the text null instead of a missing extra.
        intent.putExtra("shebaTitle", "" +shebaTitle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after a Sheba number was added or edited
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reloadCards();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_decharge);
        // Binding must follow setContentView, and the presenter must be set before setupListeners,
        // which requests the entries through it.
        ButterKnife.bind(this);
        setPresenter(new WalletDechargePresenterImpl(this));
        setupListeners();
    }

    @Override
    public void onEditClicked(String title, String creditcardString) {
        Intent intent = new Intent(this, View_walletAddShebaNumber.class);
        intent.putExtra("Title", title);
        intent.putExtra("ShebaNumber", creditcardString);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onCardsChanged() {
        reloadCards();
    }

    void requestCards() {
        getPresenter().loadCards();
    }
}
