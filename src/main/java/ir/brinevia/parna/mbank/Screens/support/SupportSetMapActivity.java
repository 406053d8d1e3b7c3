/*
 * Lists the current support user's terminals, taken from StaticValue.pminfoModelShare. The user
 * can filter them by terminal code, open Google Maps navigation to one, or pick a new location on
 * a map screen and save it to the server. A background task turns the merchant models into string
 * maps in merchantRows, which the adapter, the filter and the location update all read. Choosing
 * set-location records the row's merchant code and position, then starts
 * Activity_Set_Update_Location with request code 1. onActivityResult uses those saved values to
 * send the chosen coordinates and patch the row.
 */
package ir.brinevia.parna.mbank.Screens.support;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;
import ir.brinevia.parna.mbank.Framework.WebService.StaticValue;
import ir.brinevia.parna.mbank.Models.Exception.UnCaughtException;
import ir.brinevia.parna.mbank.Models.SupportModel.MerchantsInfoModel;
import ir.brinevia.parna.mbank.Models.base.Response_Base;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.RestApi.ApiRequests;
import ir.brinevia.parna.mbank.RestApi.ResponseCallback;
import ir.brinevia.parna.mbank.Screens.map.Activity_Set_Update_Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportSetMapActivity extends BaseActivity {
    public class LoadResult {
        /**
         * doInBackground only ever sets this to an empty string.
         */
        public String status;
    }

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RelativeLayout backIconLayout;
    private RecyclerView.Adapter adapter;
    AsyncTask<Void, Void, LoadResult> loadTask;
    List<MerchantsInfoModel> merchants;
    JSONArray merchantsJson;
    ArrayList<HashMap<String, String>> merchantRows;
    JSONObject currentObject;
    EditText searchBox;
    /**
     * Keys of each row map. The literals "lattitude", "longitude" and "merchantcode" used in the
     * click handlers must stay equal to these values.
     */
    static String keyTerminalCode = "terminalcode";
    static String keyMerchantType = "merchanttype";
    static String keyMerchantCode = "merchantcode";
    static String keySerialNumber = "serialnumber";
    static String keyLatitude = "lattitude";
    static String keyLongitude = "longitude";
    /**
     * Static; it is set to true when the list is empty and never reset in this class.
     */
    static Boolean noMerchants;
    /**
     * Both are written by onSetLocationClick and read back in onActivityResult, tying the map
     * screen's result to the row that started it.
     */
    int selectedPosition;
    String merchantCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler each time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this, true));
        setContentView(R.layout.myotp_list2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        backIconLayout = toolbar.findViewById(R.id.backIcon);
        TextView errorText = findViewById(R.id.errorText);
        searchBox = findViewById(R.id.etSearchbox);
        merchants = StaticValue.pminfoModelShare.getMerchantsInfo();
        recyclerView = findViewById(R.id.myotp_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SupportSetMapActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // With no merchants the task never runs and merchantRows stays null. The search box is
        // disabled, and a filter call would throw and be swallowed.
        if (merchants != null)
            loadTask = new LoadMerchantsTask().execute();
        else {
            searchBox.setEnabled(false);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("این پشتیبان پایانه ای ندارد");
        }
        backIconLayout.setOnClickListener(v -> onBackIconClick(v));
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full merchantRows again rather than the previous result,
                // so deleting characters widens the list again.
                filterMerchants(s.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A finished task is left alone. Otherwise cancel(true) may interrupt the worker, and
            // AsyncTask then calls onCancelled instead of onPostExecute.
            if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            } else
                loadTask.cancel(true);

        }
    }

    private void onBackIconClick(View v) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // Sends the location picked on the map to the server and updates the selected row.
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code 1 passed in onSetLocationClick. resultCode is not checked, so a
        // return with no data intent throws inside the try, and the catch only hides the loading
        // indicator.
        if (requestCode == 1) {
            try {
                showLoading(true);
                // "lat" and "long" are the same extra keys sent to the map screen. Missing extras
                // default to 0.
                double lat = data.getDoubleExtra("lat", 0);
                double lon = data.getDoubleExtra("long", 0);
                ApiRequests.setSupportLocation(this, funcInterface.getSupportLoginId(this), merchantCode, lat, lon, new ResponseCallback<Response_Base>() {
                    @Override
                    public void onSuccess(Response_Base data) {
                        showLoading(false);
                        if (data.isSuccess()) {
                            try {
                                // Updates the row at the last selected position. A new adapter is
                                // built so the list redraws, and any failure here is swallowed so
                                // the success toast still shows.
                                merchantRows.get(selectedPosition).put(keyLatitude, String.valueOf(lat));
                                merchantRows.get(selectedPosition).put(keyLongitude, String.valueOf(lon));
                                adapter = new SupportMapAdapter(getApplicationContext(), merchantRows);
                                recyclerView.setAdapter(adapter);
                            } catch (Exception e) {
                            }
                            // Prefers the server's message and falls back to fixed text when it is
                            // empty.
                            Toast.makeText(SupportSetMapActivity.this, TextUtils.isEmpty(data.getMessage()) ? "موقعیت با موفقیت ثبت شد" : data.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SupportSetMapActivity.this, TextUtils.isEmpty(data.getMessage()) ? "بروز خطا در ثبت موقعیت پذیرنده" : data.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showLoading(false);
                        Toast.makeText(SupportSetMapActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                showLoading(false);
            }

        }
    }

    private class LoadMerchantsTask extends AsyncTask<Void, Void, LoadResult> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LoadResult doInBackground(Void... params) {
            // Rebuilt from scratch on each run, on the worker thread. AsyncTask makes it visible
            // to onPostExecute on the main thread.
            merchantRows = new ArrayList<>();
            try {
                merchantsJson = new JSONArray();
                // Each model is first written into a JSONObject and then read back into a string
                // map. getPosition must not return null, and coordinates end up as String.valueOf
                // of a double, e.g. "35.7".
                for (MerchantsInfoModel merchantsInfo : merchants) {
                    JSONObject merchant = new JSONObject();
                    merchant.put("TERMINALCODE", merchantsInfo.getTerminalCode());
                    merchant.put("MERCHANTTYPE", merchantsInfo.getMerchantType());
                    merchant.put("SERIALNUMBER", merchantsInfo.getSerialNumber());
                    merchant.put("LATTITUDE", merchantsInfo.getPosition().getLatitude());
                    merchant.put("LONGITUDE", merchantsInfo.getPosition().getLongitude());
                    merchant.put("MERCHANTCODE", merchantsInfo.getMerchantCode());
                    merchantsJson.put(merchant);
                }
                if (merchantsJson.length() < 1)
                    noMerchants = true;
                for (int i = 0; i < merchantsJson.length(); i++) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    currentObject = merchantsJson.getJSONObject(i);
                    item.put(keyTerminalCode, currentObject.getString("TERMINALCODE"));
                    item.put(keyMerchantType, currentObject.getString("MERCHANTTYPE"));
                    item.put(keySerialNumber, currentObject.getString("SERIALNUMBER"));
                    item.put(keyMerchantCode, currentObject.getString("MERCHANTCODE"));
                    item.put(keyLatitude, String.valueOf(currentObject.getDouble("LATTITUDE")));
                    item.put(keyLongitude, String.valueOf(currentObject.getDouble("LONGITUDE")));
                    merchantRows.add(item);
                }
            } catch (JSONException e) {
                // A JSONException ends the load with null, so onPostExecute returns early and the
                // list stays empty without any message.
                return null;
            }
            LoadResult result = new LoadResult();
            result.status = "";
            return result;
        }

        @Override
        protected void onPostExecute(LoadResult result) {
            // After cancellation, or a failed load, no adapter is attached.
            if (isCancelled() || result == null) {
                return;
            }
            // Because status is never "empty" in doInBackground, this branch runs for every
            // non-null result.
            if (!result.status.equals("empty")) {
                adapter = new SupportMapAdapter(getApplicationContext(), merchantRows);
                recyclerView.setAdapter(adapter);
                if (merchantRows.size() < 1)
                    Toast.makeText(SupportSetMapActivity.this, "اطلاعاتی وجود ندارد", Toast.LENGTH_LONG).show();
                ((SupportMapAdapter) adapter).setActionListener(new SupportMapAdapter.MapActionListener() {
                    @Override
                    public void onNavigationClick(int position) {
                        try {
                            // Builds a "google.navigation:q=lat,lon" URI from the row's stored
                            // strings and targets the Google Maps app by package. If that app is
                            // missing, startActivity throws and the error toast is shown.
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + ((SupportMapAdapter) adapter).getItem(position).get("lattitude") + "," + ((SupportMapAdapter) adapter).getItem(position).get("longitude"));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } catch (Exception e) {
                            Toast.makeText(SupportSetMapActivity.this, "بروز خطا در مسیریابی", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSetLocationClick(int position) {
                        // Saved so that onActivityResult knows which merchant and which row to
                        // update.
                        merchantCode = ((SupportMapAdapter) adapter).getItem(position).get("merchantcode");
                        selectedPosition = position;
                        Intent map = new Intent(SupportSetMapActivity.this, Activity_Set_Update_Location.class);
                        // The row's current coordinates are passed so the map screen can start
                        // there.
                        double lat = Double.parseDouble(((SupportMapAdapter) adapter).getItem(position).get("lattitude"));
                        double lon = Double.parseDouble(((SupportMapAdapter) adapter).getItem(position).get("longitude"));
                        map.putExtra("lat", lat);
                        map.putExtra("long", lon);
                        startActivityForResult(map, 1);
                    }
                });
            }
        }
    }

    void filterMerchants(String query) {
        try {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> item : merchantRows) {
                // A case-sensitive substring match on the terminal code, so an empty query keeps
                // every row. A null merchantRows or terminal code throws, is swallowed, and leaves
                // the list unchanged.
                if (item.get(keyTerminalCode).contains(query))
                    filteredList.add(item);
            }
            showMerchantList(filteredList);
        } catch (Exception e) {

        }
    }

    public void showMerchantList(ArrayList<HashMap<String, String>> merchantsList) {
        // A new adapter is created for each list shown. The notifyDataSetChanged call follows
        // setAdapter, which already triggers a full layout.
        adapter = new SupportMapAdapter(getApplicationContext(), merchantsList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
