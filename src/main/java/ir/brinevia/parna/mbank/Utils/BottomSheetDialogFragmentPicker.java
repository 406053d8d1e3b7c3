/*
 * Shows a bottom sheet of plan choices for a SIM type and reports the chosen plan code to the
 * hosting context. newInstance stores the SIM type and title in the arguments, and onCreate reads
 * them back. onCreateDialog then inflates the layout, binds the four text views and calls
 * setupViews, which needs both the arguments and the bindings. onAttach runs before all of these
 * and captures the host as the listener that onClick calls.
 */
package ir.brinevia.parna.mbank.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brinevia.parna.mbank.R;

public class BottomSheetDialogFragmentPicker extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_Daemi)
    TextView tv_Daemi;
    @BindView(R.id.tv_Etebari)
    TextView tv_Etebari;
    @BindView(R.id.tv_Data)
    TextView tv_Data;

    String simType, title;

    OnPlanSelectedListener listener;

    /**
     * Keeping the values in the arguments Bundle, not in fields set by a constructor, lets the
     * system restore them when it recreates the fragment.
     */
    public static BottomSheetDialogFragmentPicker newInstance(String simType, String title) {
        Bundle args = new Bundle();
        args.putString("SimType", simType);
        args.putString("title", title);
        BottomSheetDialogFragmentPicker fragment = new BottomSheetDialogFragmentPicker();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance or given
        // arguments some other way, so this line depends on that.
        simType = getArguments().getString("SimType");
        title = getArguments().getString("title");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The view is inflated with no parent because the dialog becomes its parent in
        // setContentView below.
        View contentView = View.inflate(getContext(), R.layout.bottomsheetdialog_simple_picker, null);
        // Binding must come before setupViews, which writes to the bound fields.
        ButterKnife.bind(this, contentView);
        setupViews();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        
        return dialog;
    }

    private void setupViews() {
        tv_title.setText(title);
        // The data option is only offered for rightel
        switch (simType) {
            case "mci":
                tv_Data.setVisibility(View.GONE);
                break;
            case "mtn":
                tv_Data.setVisibility(View.GONE);
                break;
            case "rightel":
                break;
        }
        tv_Data.setOnClickListener(this);
        tv_Daemi.setOnClickListener(this);
        tv_Etebari.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        super.onAttach(activity);
        // The host must implement the listener; otherwise attaching fails at once rather than on
        // the first click.
        if (activity instanceof OnPlanSelectedListener) {
            listener = (OnPlanSelectedListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement ItemClickListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Plan codes: "1" permanent, "2" credit, "3" data
        switch (v.getId()) {
            case R.id.tv_Data:
                listener.onPlanSelected("3");
                break;
            case R.id.tv_Daemi:
                listener.onPlanSelected("1");
                break;
            case R.id.tv_Etebari:
                listener.onPlanSelected("2");
                break;
        }
    }

    public interface OnPlanSelectedListener {
        void onPlanSelected(String planType);
    }
}
