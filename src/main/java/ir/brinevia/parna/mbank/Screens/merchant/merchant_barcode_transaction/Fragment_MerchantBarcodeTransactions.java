/*
 * Loads a merchant's barcode transactions page by page into a list and shows progress, errors and
 * the empty case. loadTransactions builds a request from pageOffset, pageSize and a code read from
 * the stored merchant record, then sends it with this fragment as the callback. The callback
 * methods hide the progress, append rows through the adapter and show errors. Binding the last row
 * brings the adapter back to onLoadMore, which moves the offset forward. The refresh control, or a
 * matching push event from EventBus, rebuilds the adapter and starts again from offset zero.
 */
package ir.brinevia.parna.mbank.Screens.merchant.merchant_barcode_transaction;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import ir.brinevia.parna.mbank.FirebaseNotification.FcmResponse;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Models.MerchantResModel;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Request_MerchantBarcodeTransaction;
import ir.brinevia.parna.mbank.Models.merchanttransaction.Response_MerchantBarcodeTransaction;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.MerchantBarcodeCallback;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_MerchantBarcodeTransactions extends Fragment implements Adapter_MerchantBarcodeTransactions.OnLoadMoreListener, MerchantBarcodeCallback {
    Unbinder
            unbinder;
    @BindView(R.id.rv_userGoldReportList)
    RecyclerView
            rv_userGoldReportList;
    @BindView(R.id.tv_empty)
    TextView
            tv_empty;
    @BindView(R.id.iv_refresh)
    LinearLayout
            iv_refresh;
    @BindView(R.id.pb_firstload)
    ProgressBar
            pb_firstload;
    @BindView(R.id.ll_error_loadmore)
    LinearLayout
            ll_error_loadmore;
    @BindView(R.id.ll_error_center)
    LinearLayout
            ll_error_center;
    @BindView(R.id.tv_errorTextMore)
    TextView
            tv_errorTextMore;
    @BindView(R.id.tv_errorText)
    TextView
            tv_errorText;
    @BindView(R.id.pb_loadmore)
    ProgressBar
            pb_loadmore;
    /**
     * Replaced by setupRecyclerView on each refresh. The callbacks read its item count to choose
     * between the first-load widgets and the load-more widgets.
     */
    Adapter_MerchantBarcodeTransactions adapter;

    /**
     * Row offset of the page most recently requested. onLoadMore advances it by pageSize, and only
     * the refresh control resets it to 0.
     */
    int pageOffset = 0;
    int pageSize = 20;
    /**
     * Set while a page requested by onLoadMore is in flight, and after a failure while rows are
     * already shown, so onLoadMore stops advancing the offset.
     * It is cleared only when a page arrives through onTransactionLoaded.
     */
    boolean loadBlocked = false;


    /**
     * With f true, shows the error panel that fits the list: the inline load-more panel when rows
     * are already shown, or the centred one when there are none. An empty message keeps the old
     * text and leaves refresh alone; a non-empty one sets both panels' text and hides refresh. Any
     * exception is swallowed.
     */
    private void showErrorState(boolean f, String s) {
        try {
            if (f) {
                if (!TextUtils.isEmpty(s)) {
                    tv_errorText.setText(s);
                    tv_errorTextMore.setText(s);
                    iv_refresh.setVisibility(View.INVISIBLE);
                }

                if (adapter.getItemCount() > 0) {
                    ll_error_loadmore.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.ZoomIn)
                            .duration(150)
                            .playOn(ll_error_loadmore);
                } else {
                    ll_error_center.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.ZoomIn)
                            .duration(150)
                            .playOn(ll_error_center);
                }
            } else {
                // Clearing the error always brings the refresh control back. With no rows, the
                // centred panel is only zoomed out, not set to GONE.
                iv_refresh.setVisibility(View.VISIBLE);
                if (adapter.getItemCount() > 0) {
                    ll_error_loadmore.setVisibility(View.GONE);

                } else {
                    YoYo.with(Techniques.ZoomOut)
                            .duration(150)
                            .playOn(ll_error_center);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Chooses pb_loadmore or pb_firstload by the current item count. Callers must therefore hide
     * progress before appending rows: once the first page is added the count is no longer 0, and
     * the first-load bar would stay on screen.
     */
    private void showProgress(boolean f) {
        try {
            if (f) {
                //show Progress
                if (adapter.getItemCount() > 0) {
                    pb_loadmore.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.ZoomIn)
                            .duration(150)
                            .playOn(pb_loadmore);

                } else {
                    pb_firstload.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.ZoomIn)
                            .duration(150)
                            .playOn(pb_firstload);
                }
            } else {
                //HideProgress
                if (adapter.getItemCount() > 0) {
                    pb_loadmore.setVisibility(View.GONE);

                } else {
                    YoYo.with(Techniques.ZoomOut)
                            .duration(150)
                            .playOn(pb_firstload);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * When rows are already shown, this sets loadBlocked so later onLoadMore calls cannot skip
     * past the failed page. The user retries through the inline error panel, which reloads the
     * same offset.
     */
    @Override
    public void onRequestFailed() {
        try {
            showProgress(false);
            // An empty message keeps whatever error text the panels already hold.
            showErrorState(true, "");
            if (adapter.getItemCount() > 0) {
                loadBlocked = true;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike onTransactionLoaded, this also sets hasMore to false, so the adapter makes no more
     * onLoadMore calls. It leaves loadBlocked as it is.
     */
    @Override
    public void onTransactionsLoaded(Response_MerchantBarcodeTransaction response) {
        try {
            showErrorState(false, "");
            showProgress(false);
            adapter.addItems(response.getAdditionalData());
            adapter.setHasMore(false);
            // The empty view appears only when the page at offset 0 has no rows; an empty later
            // page leaves the existing rows in view.
            if (pageOffset == 0 && (response.getAdditionalData() == null || response.getAdditionalData().size() == 0)) {
                rv_userGoldReportList.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTransactionLoaded(Response_MerchantBarcodeTransaction response) {
        try {
            showProgress(false);
            showErrorState(false, "");
            // Clearing the block lets the next binding of the last row request the following page.
            loadBlocked = false;
            adapter.addItems(response.getAdditionalData());
            if (pageOffset == 0 && (response.getAdditionalData() == null || response.getAdditionalData().size() == 0)) {
                rv_userGoldReportList.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadMore() {
        if (!loadBlocked) {
            // For example, after the first page, pageOffset goes from 0 to 20 and loadBlocked
            // turns true. Rebinding the last row while that request is pending changes nothing.
            // Only onTransactionLoaded lets the next call move the offset to 40.
            pageOffset = pageOffset + pageSize;
            loadBlocked = true;
            loadTransactions();
        }
    }

    /**
     * Handled like onRequestFailed, but a non-empty message replaces the text in both error panels
     * and hides the refresh control.
     */
    @Override
    public void onError(String message) {
        try {
            showProgress(false);
            showErrorState(true, message);
            if (adapter.getItemCount() > 0) {
                loadBlocked = true;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears any error and shows the progress widget that fits the current item count before
     * sending, so each caller only has to set pageOffset first.
     */
    void loadTransactions() {
        showErrorState(false, "");
        showProgress(true);

        // Reads the stored merchant record as JSON and takes getCodeswitch from it. Every request
        // reads the record again.
        String result = new Functionimpl().getMerchant(getActivity());
        Gson gson_response = new Gson();
        MerchantResModel response = gson_response.fromJson(result, MerchantResModel.class);
        Request_MerchantBarcodeTransaction pr = new Request_MerchantBarcodeTransaction(pageOffset,
                pageSize, response.getCodeswitch());
        // The result comes back through this fragment's MerchantBarcodeCallback methods, not as a
        // return value.
        ApiRequests.getMerchantBarcodeTransactions(getActivity(), pr, this);

    }


    void setupRecyclerView() {
        rv_userGoldReportList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // A new adapter with a fresh list drops every row, so a refresh starts empty, with hasMore
        // true again.
        adapter = new Adapter_MerchantBarcodeTransactions(getActivity(), new ArrayList<>(), this);
        rv_userGoldReportList.setAdapter(adapter);

        rv_userGoldReportList.setItemViewCacheSize(adapter.getItemCount());
        rv_userGoldReportList.setDrawingCacheEnabled(true);
        rv_userGoldReportList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach so push events reach onMessageEvent.
        EventBus.getDefault().register(this);

    }

    @OnClick(R.id.ll_goldreport_error_center)
    public void onClick_error(View clicked) {
        YoYo.with(Techniques.ZoomOut)
                .duration(150)
                .playOn(ll_error_center);
        // Retry from the centred panel: it zooms the panel out and reloads at the current offset.
        loadTransactions();
    }

    @OnClick(R.id.ll_goldreport_error_loadmore)
    public void onClick_loadmore_error(View clicked) {
        YoYo.with(Techniques.ZoomOut)
                .duration(150)
                .playOn(ll_error_loadmore);
        // Retry from the inline panel: onLoadMore has already advanced pageOffset, so the page
        // that failed is requested again.
        loadTransactions();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View
                v = inflater.inflate(R.layout.fragment_merchantbarcodetransactionsreport, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FcmResponse message) {
        // Only notifications of type "3" do anything. They perform a click on the refresh control,
        // so they take the same debounced path as a user's tap.
        if (message.getNotificationType().equals("3")) {
            iv_refresh.performClick();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Tints the indeterminate drawables of both progress bars with colorAccent.
        pb_firstload.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        pb_loadmore.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        iv_refresh.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Refresh resets the offset, shows the list again in place of the empty message,
                // and rebuilds the adapter before loading the first page.
                pageOffset = 0;
                rv_userGoldReportList.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                setupRecyclerView();
                loadTransactions();
            }
        });

        // The first page, at offset 0, is requested as soon as the view exists.
        setupRecyclerView();
        loadTransactions();
    }
}
