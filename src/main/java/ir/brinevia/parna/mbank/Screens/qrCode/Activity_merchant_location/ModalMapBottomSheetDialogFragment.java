/*
 * Bottom sheet that shows one merchant location's title, address and phone, and forwards direction
 * and share taps to the hosting context. newInstance stores the item in the arguments, and
 * onAttach takes the host as listener. onCreate reads the item back, and onCreateDialog inflates
 * and binds the layout and wires the buttons. That lifecycle order means item and listener are set
 * before setupViews uses them.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

public class ModalMapBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.btnCancel)
    AppCompatImageView btnCancel;


    @BindView(R.id.btnShare)
    LinearLayout btnShare;

    @BindView(R.id.btnDirection)
    AppCompatImageView btnDirection;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    Response_MerchantLocationListItem item;
    ItemClickListener listener;



    /**
     * The "dataSet" key must match the one read in onCreate; creating the fragment any other way
     * leaves it without arguments.
     */
    public static ModalMapBottomSheetDialogFragment newInstance(Response_MerchantLocationListItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSet", item);
        ModalMapBottomSheetDialogFragment fragment = new ModalMapBottomSheetDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty or null fields are skipped, so those views keep whatever text the layout gives them.
     */
    private void setupViews(View v) {

        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            tvAddress.setText(item.getAddress());
        }
        if (!TextUtils.isEmpty(item.getPhone())) {
            tvMobileNumber.setText(item.getPhone());
        }

        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        // Unlike cancel and share, this listener is not debounced, so each tap calls
        // openDirections.
        btnDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openDirections(item);
            }
        });
        btnShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.shareLocation(item);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ItemClickListener; any other host fails here with a
        // RuntimeException naming it.
        if (context instanceof ItemClickListener) {
            listener = (ItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (Response_MerchantLocationListItem) getArguments().getSerializable("dataSet");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The content view is inflated here and set on the dialog. It must be bound by ButterKnife
        // before setupViews, which reads the bound fields.
        View view = View.inflate(getContext(), R.layout.activity_qr_bottom_sheet_dialog, null);
        ButterKnife.bind(this, view);
        setupViews(view);

        // Touching outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    public interface ItemClickListener {
        void openDirections(Response_MerchantLocationListItem item);

        void shareLocation(Response_MerchantLocationListItem item);
    }
}
