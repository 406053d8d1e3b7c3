/*
 * Builds the home screen in onCreate. ButterKnife binds the views, and HomeActions is made before
 * anything that opens a menu item or shows the unread badge. Then the service grid, the image
 * slider, the wallet balance and the click handlers are set up in turn. Menu entries live in
 * StaticValue, a shared static store: setupMenu fills menuDictionary from androidMenu, and every
 * button that names a key looks its entry up there and hands it to HomeActions. The wallet balance
 * reaches the text views through WalletBalanceViewModel's observed values. Back must be pressed
 * twice within two seconds to leave.
 */
package ir.brinevia.parna.mbank.Screens.newUI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.smarteist.autoimageslider.SliderView;

import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.AndroidMenu;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Screens.inbox.InboxActivity;
import ir.brinevia.parna.mbank.Screens.mainPage.HomeActions;
import ir.brinevia.parna.mbank.Screens.mainPage.MainActivityMenu.MainActivityMenu;
import ir.brinevia.parna.mbank.Screens.myCards.MyCardsActivity;
import ir.brinevia.parna.mbank.Screens.newUI.adapter.SliderAdapter;
import ir.brinevia.parna.mbank.Screens.newUIBill.firstPage.ActivityNewBill;
import ir.brinevia.parna.mbank.Screens.newUI.viewmodel.WalletBalanceViewModel;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;
import ir.brinevia.parna.mbank.Utils.ScanRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * The home screen: the server's services in a paged grid, the wallet balance, the scanner, cards,
 * repeat transaction, inbox and side menu.
 */
public class newMainActivity extends BaseActivity {
    /**
     * The menu keys that appear in the grid, in the server's order. Scanner, wallet and repeat
     * transaction have their own places on this screen.
     */
    static final List<String> GRID_KEYS = Arrays.asList("charge", "card2card", "Internet", "bill", "carservice",
            "highwayToll", "tourism", "nikoo", "insurance", "ghest", "taxi", "purchase");

    @BindView(R.id.Rl_newMainActivity_barcodescanner)
    RelativeLayout Rl_newMainActivity_barcodescanner;
    @BindView(R.id.Rl_newMainActivity_cardmanagement)
    RelativeLayout Rl_newMainActivity_cardmanagement;
    @BindView(R.id.Rl_newMainactivity_transaction)
    RelativeLayout Rl_newMainactivity_transaction;
    @BindView(R.id.Rl_newMainActivity_message)
    RelativeLayout Rl_newMainActivity_message;
    @BindView(R.id.Rl_newMainActivity_parnaLogo)
    RelativeLayout Rl_newMainActivity_parnaLogo;
    @BindView(R.id.Rl_newMainActivity_menu)
    RelativeLayout Rl_newMainActivity_menu;
    @BindView(R.id.ImgV_newMainActivity_walletCharge)
    AppCompatImageView ImgV_newMainActivity_walletCharge;
    @BindView(R.id.CrdV_newMainActivity_wallet)
    CardView CrdV_newMainActivity_wallet;
    @BindView(R.id.wallet_board)
    CardView wallet_board;
    @BindView(R.id.ImgV_newMainActivity_refresh)
    ImageView ImgV_newMainActivity_refresh;
    @BindView(R.id.tv_newMainActivity_walletBalance)
    TextView tv_newMainActivity_walletBalance;
    @BindView(R.id.tv_newMainActivity_walletBalanceError)
    TextView tv_newMainActivity_walletBalanceError;
    @BindView(R.id.animV_newMainActivity_tryAgain)
    LottieAnimationView LottieAnimationView;
    @BindView(R.id.menupager)
    ViewPager menuPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.ads_board)
    LinearLayout ads_board;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The first back press sets this, and resetExitFlag clears it two seconds later. A second
     * press while it is set leaves the screen.
     */
    boolean exitPending = false;
    /**
     * Made in onCreate before setupMenu and setupClicks, because their handlers all go through it.
     */
    HomeActions homeActions;
    WalletBalanceViewModel walletBalanceViewModel;

    private void resetExitFlag() {
        exitPending = false;
    }

    /**
     * A key the server did not send opens nothing.
     */
    void openMenuKey(String key) {
        // setupMenu fills menuDictionary with every menu entry, not only the grid ones. Keys such
        // as barcode, wallet and duplicate are therefore found here whenever the server sent them.
        AndroidMenu m = StaticValue.menuDictionary.get(key);
        if (m != null) {
            homeActions.openMenuItem(m);
        }
    }

    /**
     * The bills key opens the new bills screen with the saved bills; the rest go as on the old home.
     */
    private void onMenuItemSelected(AndroidMenu m) {
        // A bill entry that is not enabled does not open the new bills screen. It goes to
        // homeActions like every other key.
        if (m.getKey().equals("bill") && m.getEnabled())
            startActivity(new Intent(this, ActivityNewBill.class));
        else
            homeActions.openMenuItem(m);
    }

    /**
     * The menu of the last Version reply, from memory or, when the app starts here, as stored.
     */
    void setupMenu() {
        // An empty list in memory is treated the same as a missing one and is replaced from
        // storage.
        if (StaticValue.androidMenu == null || StaticValue.androidMenu.isEmpty()) {
            StaticValue.androidMenu = funcInterface.getArrayList(this);
        }
        List<AndroidMenu> gridMenus = new ArrayList<>();
        // This null check covers storage having no list either; in that case the grid is built
        // empty.
        if (StaticValue.androidMenu != null) {
            for (AndroidMenu m : StaticValue.androidMenu) {
                // Every entry goes into the dictionary under getKey, so a later entry with the
                // same key replaces an earlier one. Only keys listed in GRID_KEYS go into the
                // grid.
                StaticValue.menuDictionary.put(m.getKey(), m);
                if (GRID_KEYS.contains(m.getKey())) {
                    gridMenus.add(m);
                }
            }
        }
        // Sorted by the server's order field, ascending. For example, entries with orders 3, 1, 2
        // show as 1, 2, 3. The order of GRID_KEYS itself plays no part.
        Collections.sort(gridMenus, (_a, _b) -> Integer.compare(_a.getOrder(), _b.getOrder()));

        MainMenuPagerAdapter mainMenuAdapter = new MainMenuPagerAdapter(this, gridMenus, this::onMenuItemSelected);
        // Keeps up to ten pages on each side of the current one alive, so moving between grid
        // pages does not rebuild them.
        menuPager.setOffscreenPageLimit(10);
        menuPager.setAdapter(mainMenuAdapter);
        indicator.setViewPager(menuPager);
        // With one page or none, the dots are hidden. INVISIBLE still keeps their space in the
        // layout.
        if (mainMenuAdapter.getCount() <= 1)
            indicator.setVisibility(View.INVISIBLE);
    }

    void setupSlider() {
        ArrayList<Integer> images = new ArrayList<>(Arrays.asList(R.drawable.highwayimg, R.drawable.trafficimg, R.drawable.shomalhighway));
        // Half the screen width, which makes the slider 2:1. For example, a screen 1080 px wide
        // gives a height of 540 px, and that value is passed to both the adapter and the layout
        // params.
        int sliderHeight = getResources().getDisplayMetrics().widthPixels / 2;
        SliderView sliderView = new SliderView(this, null);
        sliderView.setSliderAdapter(new SliderAdapter(this, images, sliderHeight));
        ads_board.addView(sliderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sliderHeight));
    }

    /**
     * The balance or the error replaces the other; the try-again animation shows with an error.
     */
    void setupWalletBalance() {
        walletBalanceViewModel = ViewModelProviders.of(this).get(WalletBalanceViewModel.class);
        // The refresh icon is hidden while a load runs, so it cannot be tapped again until the
        // load ends.
        walletBalanceViewModel.getLoading().observe(this, loading ->
                ImgV_newMainActivity_refresh.setVisibility(loading ? View.INVISIBLE : View.VISIBLE));
        walletBalanceViewModel.getBalanceText().observe(this, balance -> {
            // The view model's text is shown as it is, with the rial unit after it. The balance
            // and the error each hide the other.
            tv_newMainActivity_walletBalance.setText(balance + " ریال");
            tv_newMainActivity_walletBalance.setVisibility(View.VISIBLE);
            tv_newMainActivity_walletBalanceError.setVisibility(View.GONE);
            LottieAnimationView.cancelAnimation();
            LottieAnimationView.setVisibility(View.GONE);
        });
        walletBalanceViewModel.getErrorMessage().observe(this, message -> {
            tv_newMainActivity_walletBalanceError.setText(message);
            tv_newMainActivity_walletBalanceError.setVisibility(View.VISIBLE);
            tv_newMainActivity_walletBalance.setVisibility(View.GONE);
            LottieAnimationView.setVisibility(View.VISIBLE);
            LottieAnimationView.playAnimation();
        });
        // The refresh icon and the try-again animation both retry through the same loadBalance
        // call.
        ImgV_newMainActivity_refresh.setOnClickListener(v -> walletBalanceViewModel.loadBalance(this));
        LottieAnimationView.setOnClickListener(v -> walletBalanceViewModel.loadBalance(this));
        // The animation stays hidden until an error message arrives.
        LottieAnimationView.setVisibility(View.GONE);
        // The first load starts only once the observers and the click listeners are in place.
        walletBalanceViewModel.loadBalance(this);
    }

    void setupClicks() {
        Rl_newMainActivity_barcodescanner.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuKey("barcode");
            }
        });
        Rl_newMainActivity_cardmanagement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The user's own cards first.
                StaticValue.CardsTabSelected = "2";
                // The tab value must be set before the screen starts. It is the page number
                // MyCardsPagerAdapter counts by, and 2 is its source-card page.
                startActivity(new Intent(newMainActivity.this, MyCardsActivity.class));
            }
        });
        Rl_newMainactivity_transaction.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuKey("duplicate");
            }
        });
        Rl_newMainActivity_message.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Without a connection, a dialog is shown instead of opening the inbox.
                if (isNetworkAvailable(getApplicationContext()))
                    startActivity(new Intent(newMainActivity.this, InboxActivity.class));
                else
                    showMessageDialog("پیغام", "مشکل در ارتباط با اینترنت");
            }
        });
        Rl_newMainActivity_parnaLogo.setOnClickListener(v -> homeActions.showVersionDialog());
        Rl_newMainActivity_menu.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(newMainActivity.this, MainActivityMenu.class));
            }
        });
        CrdV_newMainActivity_wallet.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuKey("wallet");
            }
        });
        ImgV_newMainActivity_walletCharge.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMenuKey("walletCredit");
            }
        });
    }

    /**
     * A taxi-fare push's tap opens this screen with GetNotification "1": the driver's login, as on
     * the old home.
     */
    void openNotification(Intent intent) {
        if ("1".equals(intent.getStringExtra("GetNotification")))
            webService.taxiDriverLogin(this, funcInterface.getMobileNumberDecrypted(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the intent that getIntent returns, so later reads see this
        // notification's extras rather than those of the intent that first started the screen.
        setIntent(intent);
        openNotification(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // parseActivityResult returns null for results that did not come from the ZXing scanner,
        // so those pass through untouched. A cancelled scan gives null contents and opens nothing.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, result);
        if (scanResult != null && scanResult.getContents() != null) {
            ScanRouter.getInstance().openScannedCode(this, scanResult.getContents());
        }
    }

    @Override
    public void onBackPressed() {
        // This is a second press within the two-second window.
        if (exitPending) {
            super.onBackPressed();
            finish();
            return;
        }

        exitPending = true;
        Toast.makeText(this, "لطفا برای خروج دوباره بزنید", Toast.LENGTH_SHORT).show();
        // After 2000 ms the flag clears, so a press after that starts over with the toast.
        new Handler().postDelayed(this::resetExitFlag, 2000);
    }

    /**
     * The unread count is asked for again whenever the screen comes back, e.g. from the inbox.
     */
    @Override
    protected void onResume() {
        super.onResume();
        homeActions.fetchUnreadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        } catch (Exception ex) {
        }

        homeActions = new HomeActions(this);
        // The badge is bound to the inbox button before onResume first asks for the unread count.
        homeActions.bindUnreadBadge(Rl_newMainActivity_message);
        // Subscribes to the allp topic every time the screen is created.
        FirebaseMessaging.getInstance().subscribeToTopic("allp");

        setupMenu();
        setupSlider();
        setupWalletBalance();
        setupClicks();
        // Only a fresh start opens the notification. A recreation, for example after rotation, has
        // a saved state, so the driver login is not run again.
        if (savedInstanceState == null)
            openNotification(getIntent());
    }
}
