/*
 * Shows the user's own requests as a list, one row layout per item, where each item is a string
 * map read through OTPMyRequestActivity's key constants. Each row shows the id, terminal code and
 * request date. The row's state value picks the status text, icon and icon tint. For state "1" the
 * status text is the code that generateCode builds from the current date and the row's serial
 * number.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MyRequestAdapter extends RecyclerView.Adapter<MyRequestAdapter.MyRequestViewHolder> {
    Context context;
    /**
     * Held by reference from the constructor. getItemCount and binding read it directly, so a
     * caller that changes the list must notify the adapter.
     */
    ArrayList<HashMap<String, String>> items;

    public MyRequestAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super();
        HashMap<String, String> map = new HashMap<String, String>();
        this.context = context;
        this.items = items;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyRequestViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        holder.idText.setText(items.get(position).get(OTPMyRequestActivity.idKey));
        holder.terminalIdText.setText(items.get(position).get(OTPMyRequestActivity.terminalCodeKey));
        holder.dateText.setText(items.get(position).get(OTPMyRequestActivity.requestDateKey));
        // There are three independent checks on the state string. A value other than "0", "1" or
        // "2" matches none of them, so otpText and iconView keep whatever the recycled holder last
        // showed. A missing state key makes get return null, and equals then throws.
        if (items.get(position).get(OTPMyRequestActivity.stateKey).equals("1")) {
            // The code is recomputed on every bind, so the value shown depends on the day the row
            // is bound, not on the day it was approved.
            holder.otpText.setText(generateCode(items.get(position).get(OTPMyRequestActivity.serialNumberKey)));
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ok));
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.confirm));
        }
        if (items.get(position).get(OTPMyRequestActivity.stateKey).equals("0")) {
            holder.otpText.setText("در انتظار تایید");
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.wait));
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.waiting));
        }
        if (items.get(position).get(OTPMyRequestActivity.stateKey).equals("2")) {
            holder.otpText.setText("رد شده");
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.no));
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.red));
        }
    }


    @Override
    public MyRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otp_myrequest_listrow, parent, false);
        MyRequestViewHolder itemholder = new MyRequestViewHolder(view);
        return itemholder;
    }

    // Derives a five-digit code from today's date and the serial number.
    public String generateCode(String serialNumber){
        // Both formatters use the device's default time zone, so "today" and the day of month are
        // local values.
        Date date = new Date();
        String pattern = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String currentDate = sdf.format(date);
        String dayPattern = "dd";
        SimpleDateFormat formatter = new SimpleDateFormat(dayPattern);
        String day = formatter.format(date);
        // Adds the date, read as an eight-digit number, to the serial and halves the sum with
        // integer division; a sum of 24691356 gives 12345678. A serial that is not a plain number
        // makes Long.valueOf throw NumberFormatException.
        Long temp = (Long.valueOf(currentDate) + Long.valueOf(serialNumber)) / 2;
        // Takes characters 0, 3, 2, 6 and 5 of temp in that order, so 12345678 gives "14376". temp
        // needs at least seven characters or charAt throws.
        String seventhDigitCode = "" + temp.toString().charAt(0) + temp.toString().charAt(3) + temp.toString().charAt(2) + temp.toString().charAt(6) + temp.toString().charAt(5);
        // Multiplies the day of month by that code, e.g. 15 × 14376 = 215640. When temp is
        // positive its first digit is never zero, so the code is at least 10000 and the product
        // always has five or more digits. The substring below therefore never starts at a negative
        // index.
        Integer examId = (Integer.valueOf(day) * Integer.valueOf(seventhDigitCode));
        // Keeps the last five digits, "15640" in the example, which the reversal turns into
        // "04651". A leading zero survives because the result stays a String.
        String encryptText = examId.toString().substring((examId.toString().length() - 5));
        return new StringBuilder(encryptText).reverse().toString();

    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, String> item = items.get(position);
        // Every row uses the same layout, so the view type is always 0.
        return 0;


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MyRequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView idText;
        TextView terminalIdText;
        TextView otpText;
        AppCompatImageView iconView;
        TextView dateText;

        /**
         * Looks up the row's views once so that each later bind only sets their contents.
         */
        public MyRequestViewHolder(View v) {
            super(v);
            idText = (TextView) v.findViewById(R.id.id);
            RelativeLayout transBack = (RelativeLayout) v.findViewById(R.id.transback);
            terminalIdText = (TextView) v.findViewById(R.id.terminalid);
            otpText = (TextView) v.findViewById(R.id.otpdata);
            iconView = (AppCompatImageView) v.findViewById(R.id.icon);
            dateText = (TextView) v.findViewById(R.id.requestdate);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
        }

    }
}
