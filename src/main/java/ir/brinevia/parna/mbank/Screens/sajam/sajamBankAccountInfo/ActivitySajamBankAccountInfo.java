/*
 * Shows the bank account step of a multi-screen flow. The floating button opens
 * ActivitySajamAddBanckAccount for a result, and when that screen returns RESULT_OK,
 * onActivityResult swaps the title board for an info board filled from the returned extras. Next
 * opens ActivitySajamDisplayAllInfo with no extras, and previous finishes this screen. ButterKnife
 * binds the views in onCreate, so all listener setup must follow the bind call.
 */
package ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseMvpViewActivity;
import ir.brinevia.parna.mbank.Screens.sajam.sajamBankAccountInfo.addBanckAccount.ActivitySajamAddBanckAccount;
import ir.brinevia.parna.mbank.Screens.sajam.sajamDisplayAllInfo.ActivitySajamDisplayAllInfo;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class ActivitySajamBankAccountInfo extends BaseMvpViewActivity {


    /**
     * Request code passed to startActivityForResult and compared in onActivityResult; both places
     * read this field, so changing it keeps them in step.
     */
    int addAccountRequestCode = 1;


    @BindView(R.id.btn_bankAccount_previous)
    Button btn_bankAccount_previous;


    @BindView(R.id.btn_bankAccount_next)
    Button btn_bankAccount_next;


    @BindView(R.id.tv_bankAccount_sheba)
    TextView tv_bankAccount_sheba;


    @BindView(R.id.tv_bankAccount_number)
    TextView tv_bankAccount_number;


    @BindView(R.id.tv_bankAccount_name)
    TextView tv_bankAccount_name;


    @BindView(R.id.ll_bankAccount_infoBoard)
    LinearLayout ll_bankAccount_infoBoard;


    @BindView(R.id.ll_bankAccount_titleBoard)
    LinearLayout ll_bankAccount_titleBoard;


    @BindView(R.id.fab_bankAccount_addAccount)
    FloatingActionButton fab_bankAccount_addAccount;


    /**
     * Besides wiring the three buttons, sets the starting layout: the title board is shown and the
     * info board is GONE until an account comes back.
     */
    private void initClickListeners() {
        ll_bankAccount_titleBoard.setVisibility(View.VISIBLE);
        ll_bankAccount_infoBoard.setVisibility(View.GONE);


        fab_bankAccount_addAccount.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(ActivitySajamBankAccountInfo.this, ActivitySajamAddBanckAccount.class);
                startActivityForResult(intent, addAccountRequestCode);


            }
        });

        btn_bankAccount_next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(ActivitySajamBankAccountInfo.this, ActivitySajamDisplayAllInfo.class);
                startActivity(intent);
            }
        });

        btn_bankAccount_previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // No result is set before closing, so nothing about a shown account goes back to
                // the caller.
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request with RESULT_OK changes the screen; a cancelled add, such as leaving
        // with back, leaves both boards as they were.
        if (requestCode == addAccountRequestCode) {
            if (resultCode == RESULT_OK) {
                // Keys must match the extras put by ActivitySajamAddBanckAccount exactly,
                // including the capital B in BankAccountNumber.
                String fullName = data.getStringExtra("fullName");
                String sheba = data.getStringExtra("sheba");
                String bankAccountNumber = data.getStringExtra("BankAccountNumber");


                // Each later successful add overwrites the same three views, so only the last
                // account is shown.
                ll_bankAccount_infoBoard.setVisibility(View.VISIBLE);
                ll_bankAccount_titleBoard.setVisibility(View.GONE);
                tv_bankAccount_name.setText(fullName);
                tv_bankAccount_number.setText(bankAccountNumber);
                // The prefix is added here, not by the add screen; a returned sheba of "123"
                // displays as "IR 123".
                tv_bankAccount_sheba.setText("IR " + sheba);
                // selected so that a long sheba can marquee
                tv_bankAccount_sheba.setSelected(true);


            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before
        // initClickListeners, or the bound fields are still null when listeners are attached.
        setContentView(R.layout.activity_sajam_bankaccount_info);
        ButterKnife.bind(this);
        initClickListeners();

    }
}
