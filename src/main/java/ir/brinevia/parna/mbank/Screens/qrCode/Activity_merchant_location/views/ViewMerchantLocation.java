/*
 * Shows merchant locations as markers on an osmdroid map around the user, with category filters
 * and a text search whose results slide up in a SearchResultFragment. onCreate binds the views,
 * prepares the map, asks for location and storage permissions, and then connects each LiveData of
 * MerchantLocationViewModel to a handler for markers, filters, loading, results or error dialogs.
 * When the first location fix arrives, the map centers on the user and scroll listeners are
 * attached. From then on, merchants are reloaded each time the map center moves more than 300 m
 * from the last load point. Tapping a marker opens a bottom sheet; it and the results list call
 * back here to start navigation or share a merchant as text.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationList;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.Dialog_Loading;
import ir.brinevia.parna.mbank.Screens.basemvp.MessageDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.RetryDialog;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.ModalMapBottomSheetDialogFragment;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.adapter.FilterAdapter;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.viewmodel.MerchantLocationViewModel;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class ViewMerchantLocation  extends AppCompatActivity implements MapEventsReceiver,ModalMapBottomSheetDialogFragment.ItemClickListener,SearchResultFragment.ItemClickListener {
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.recyclerView_filters)
    RecyclerView recyclerView_filters;
    @BindView(R.id.fab_search)
    FloatingActionButton fab_search;
    @BindView(R.id.editTX_search)
    EditText editTX_search;
    /**
     * Not bound by ButterKnife; initMap looks it up, and every other map setup step depends on
     * that having run first.
     */
    MapView mapView;
    @BindView(R.id.myloc)
    LinearLayout myloc;

    /**
     * Center of the last merchant load, compared against the map center on scroll; it starts at
     * 0,0, so the first scroll the delayed listener reports is almost always far past the 300 m
     * threshold and triggers a load.
     */
    double userLatitude;
    double userLongitude;

    private MerchantLocationViewModel viewModel;

    public Dialog_Loading loadingDialog;
    private RecyclerView.Adapter filterAdapter;
    ModalMapBottomSheetDialogFragment bottomSheet;

    /**
     * Set in setupMap and used to center and animate the map.
     */
    IMapController mapController;
    MyLocationNewOverlay myLocationOverlay;
    /**
     * Becomes true only when both fine location and write-storage permission are held;
     * startLocationUpdates does nothing while it is false.
     */
    boolean locationPermitted = false;
    /**
     * Records whether a results fragment sits in fragment_container, so showResults can choose
     * between adding and replacing it.
     */
    private boolean searchResultsShown = false;
    /**
     * Zoom level sent with each loadMerchants call; the undelayed zoom listener keeps it current,
     * truncated to an int.
     */
    int mapZoom = 15;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Markers this activity has added, kept so refreshMarkers can remove exactly those overlays.
     */
    ArrayList<Marker> markers = new ArrayList<>();


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.come_out, R.anim.go_in);
    }

    private void addMarker(Marker marker) {
        markers.add(marker);
        // Forces a redraw so the new marker shows without waiting for the map to move.
        mapView.getOverlays().add(marker);
        mapView.invalidate();
    }



    private void initMap() {
        mapView = findViewById(R.id.map);



        mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Zoom can go no further out than level 7; the first view opens at 15, which matches the
        // default of mapZoom.
        mapView.setMinZoomLevel(7.0);
        mapView.getController().setZoom(15.0);
        Configuration.getInstance().setMapViewHardwareAccelerated(true);
        MapEventsOverlay eventOverlay = new MapEventsOverlay(this, this);

        // The events overlay goes in at index 0, beneath markers and later overlays, so a tap on a
        // marker reaches the marker and a tap on empty map reaches singleTapConfirmedHelper.
        mapView.getOverlays().add(0, eventOverlay);
    }
    /**
     * Returns the distance in meters from Location.distanceTo; for example, two points 0.003
     * degrees of latitude apart are about 333 m apart, which passes the 300 m reload threshold.
     */
    private float distanceBetween(double userLat, double userLong, double storeLat, double storeLong)
    {
        Location loc1 = new Location("");
        loc1.setLatitude(userLat);
        loc1.setLongitude(userLong);

        Location loc2 = new Location("");
        loc2.setLatitude(storeLat);
        loc2.setLongitude(storeLong);

        return loc1.distanceTo(loc2);
    }

    private void refreshMarkers(List<Response_MerchantLocationListItem> list) {
        // Takes the earlier markers off the map before one new marker is added for each item, so
        // only the latest list is drawn.
        for (Marker marker:markers){
            mapView.getOverlays().remove(marker);
        }
        for (Response_MerchantLocationListItem item:list){
            addMarker(createMarker(item));
        }


    }
    private void onLocationUpdate() {
        // The first-fix callback of the location overlay can run off the UI thread, so centering
        // and listener setup are posted to the UI thread.
        runOnUiThread(() -> centerOnLocation());
    }

    private void onFilterSelected(int position, String filter, boolean selected) {
        viewModel.toggleFilter(filter, selected);
    }

    private void centerOnLocation() {
        // Map listeners are added only here, so reloads on scroll begin after the first location
        // fix and not before.
        mapController.setCenter(myLocationOverlay.getMyLocation());
      setupMapListeners();

    }
    private void onBackClicked(View view) {
       onBackPressed();
    }

    private void onMerchantsLoaded(List merchants) {
        refreshMarkers(merchants);
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            setLoading(true);
        } else {
            setLoading(false);
        }
    }

    private void setupFilters(List filters) {
        // Each toggle passes the filter and its new state to the view model, which updates
        // filteredMerchants; the row position is ignored.
        filterAdapter = new FilterAdapter(this, filters,(position, filter, selected) -> onFilterSelected(position,filter,selected));
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView_filters.setLayoutManager(horizontalLayoutManager);
        recyclerView_filters.setAdapter(filterAdapter);

    }

    private void loadMapConfig() {
        // osmdroid settings such as tile cache options are read from a private "map" preferences
        // file.
        SharedPreferences mapPreferences = getApplicationContext().getSharedPreferences("map", Context.MODE_PRIVATE);
        Configuration.getInstance().load(getApplicationContext(), mapPreferences);
    }
    private void setupMap() {
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);
        mapController = mapView.getController();


        addCompassOverlay();
    }
    private void showResults(Response_MerchantLocationList merchantList) {
        // The first results add the fragment with a back stack entry; later results replace it in
        // place, so Back still needs only one press to close the list.
        if(!searchResultsShown)
            showSearchResults(merchantList);
        else
            replaceSearchResults(merchantList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the layout is inflated, so the map view sends this user agent when it
        // requests tiles.
        Configuration.getInstance().setUserAgentValue("ir.brinevia.parna.mbank");
        setContentView(R.layout.activity_qr_merchant_location);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(MerchantLocationViewModel.class);

        backIcon.setOnClickListener(view -> onBackClicked(view));
        initMap();
        loadMapConfig();
        // Returns at once; if permission still has to be granted, locationPermitted stays false,
        // the call at startLocationUpdates below does nothing, and onRequestPermissionsResult
        // starts updates later.
        requestPermissions();
        // Only the GPS provider is checked; when it is off, the user is offered the system
        // location settings.
        if(!isGpsEnabled())
            showLocationSettingsDialog();
        setupMap();

        startLocationUpdates();

        viewModel.getMerchants().observe(this,merchant_location_list->onMerchantsLoaded(merchant_location_list));
        viewModel.getLoading().observe(this, isLoading -> onLoadingChanged(isLoading));
        viewModel.getFilters().observe(this,filters->setupFilters(filters));
        // Debounced so that fast repeated taps do not send several searches; the search is
        // centered on the current map center, not on the user's position.
        fab_search.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // An empty query sends no request and shows a required-field error on the input
                // instead.
                if(!TextUtils.isEmpty(editTX_search.getText())) {
                    viewModel.searchMerchants(ViewMerchantLocation.this,mapView.getMapCenter().getLatitude(),mapView.getMapCenter().getLongitude(),editTX_search.getText().toString());

                }else{
                    editTX_search.setError(" پر کردن این فیلد الزامی است");
                }
            }
        });

        // Each filtered list is wrapped in a Response_MerchantLocationList so it can go into the
        // fragment arguments through newInstance.
        viewModel.getFilteredMerchants().observe(this,
                new Observer<List<Response_MerchantLocationListItem>>() {
                    @Override
                    public void onChanged(List<Response_MerchantLocationListItem> objects) {
                        Response_MerchantLocationList merchant_location_list = new Response_MerchantLocationList(objects);
                    showResults(merchant_location_list);
                    }
                });



        // General errors get a one-button dialog whose confirm does nothing further.
        viewModel.getErrorMessage()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        showMessageDialog(message,"باشه",false, new MessageDialog.MessageDialogListener() {
                            @Override
                            public void onMessageDialogConfirm() {

                            }
                        });
                    }
                });
        // Connection errors offer a retry; cancel closes the screen, and confirm reloads around
        // the current map center at the current zoom.
        viewModel.getConnectionError()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogCancel() {
                                finish();
                            }

                            @Override
                            public void onMessageDialogConfirm() {
                                viewModel.loadMerchants(ViewMerchantLocation.this,mapView.getMapCenter().getLatitude(),mapView.getMapCenter().getLongitude(),mapZoom);
                            }
                        });
                    }
                });
        viewModel.getSearchError()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        showRetryDialog(message, "تلاش مجدد", false, new RetryDialog.RetryDialogListener() {
                            @Override
                            public void onMessageDialogCancel() {
                                finish();
                            }

                            @Override
                            public void onMessageDialogConfirm() {

                                // The retry reuses whatever text is in the field at that moment,
                                // without the empty check done on the search button.
                                viewModel.searchMerchants(ViewMerchantLocation.this,mapView.getMapCenter().getLatitude(),mapView.getMapCenter().getLongitude(),editTX_search.getText().toString());
                            }
                        });
                    }
                });
    }

    /**
     * Reports only the GPS provider; a device with just network location on counts as disabled.
     */
    public boolean isGpsEnabled(){
        LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            return true;
        }
        return  false;
    }

    /**
     * Both permissions are asked for in one request with code 0; the result handler ignores the
     * code and checks both permissions again.
     */
    public void requestPermissions() {
        List<String> needPermissions = new ArrayList<>();
        String accessLocation = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(this, accessLocation) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(accessLocation);
        }
        String writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, writeStorage) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(writeStorage);
        }
        if (needPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[0]), 0);
        } else {
            locationPermitted = true;
        }
    }

    /**
     * Removes whichever results fragment is in the container, if any, and resets the flag even
     * when none was found.
     */
    public void hideSearchResults(){

        FragmentManager fragmentManager = getSupportFragmentManager();
        SearchResultFragment currFragment =
                (SearchResultFragment)fragmentManager.findFragmentById(R.id.fragment_container);
        if(currFragment!=null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(currFragment);
            fragmentTransaction.commit();
        }
        searchResultsShown =false;
    }
    public void showMessageDialog(String msg, String btnText, Boolean cancelable, MessageDialog.MessageDialogListener listener) {
        MessageDialog dialog = new MessageDialog(this, msg, btnText,cancelable, listener);
        dialog.show();

    }
    /**
     * A tap on empty map closes any open info windows; returning false leaves the tap unconsumed.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        InfoWindow.closeAllInfoWindowsOn(mapView);
        return false;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        return false;
    }
    /**
     * Each marker's click listener captures its own merchantListItem, so a tap opens the bottom
     * sheet for that merchant alone.
     */
    public Marker createMarker(Response_MerchantLocationListItem merchantListItem) {
        Marker marker = new Marker(mapView);
        marker.setPosition(new GeoPoint(merchantListItem.getLatitude(),merchantListItem.getLongitude()));

        Drawable icon = ContextCompat.getDrawable(this, R.drawable.pin);
        marker.setIcon(icon);

        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {

                InfoWindow.closeAllInfoWindowsOn(mapView);
                bottomSheet = ModalMapBottomSheetDialogFragment.newInstance(merchantListItem);
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
                return false;
            }
        });
        return marker;
    }
    public void showSearchResults(Response_MerchantLocationList merchantList){

        SearchResultFragment newFragment = SearchResultFragment.newInstance(merchantList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The same animation is used for enter and exit of the results panel.
        transaction.setCustomAnimations(R.anim.slide_up_info,R.anim.slide_up_info);
        transaction.add(R.id.fragment_container,newFragment);
        // The back stack entry lets Back pop the results panel before it leaves the activity.
        transaction.addToBackStack(null);
        transaction.commit();
        searchResultsShown =true;
    }
    public void startLocationUpdates() {
        if (locationPermitted) {
            // Uses both network and GPS fixes, with updates no more often than every 5000 ms.
            GpsMyLocationProvider myconfig =  new GpsMyLocationProvider(this);
            myconfig.addLocationSource(LocationManager.NETWORK_PROVIDER);
            myconfig.addLocationSource(LocationManager.GPS_PROVIDER);
            myconfig.setLocationUpdateMinTime(5000);
            // The provider is stopped before it is handed over; enableMyLocation on the overlay
            // starts it again, as onResume does later.
            myconfig.stopLocationProvider();
            myLocationOverlay= new MyLocationNewOverlay(myconfig,mapView);
            myLocationOverlay.enableMyLocation();
            // Follow mode keeps the map centered on the user as new fixes arrive.
            myLocationOverlay.enableFollowLocation();
            myLocationOverlay.setDirectionArrow(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_dot), BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_dot));
            // The first fix leads to centerOnLocation, which also installs the scroll and zoom
            // listeners.
            myLocationOverlay.runOnFirstFix(()->onLocationUpdate());
            mapView.getOverlays().add(myLocationOverlay);

        }
    }

    public void addCompassOverlay() {
        // RotationGestureOverlay lets the map be turned with two fingers; multi-touch must stay
        // enabled for that gesture.
        Overlay mCompassOverlay =
                new RotationGestureOverlay(mapView);
        mCompassOverlay.setEnabled(true);
        mapView.setMultiTouchControls(true);

        mapView.getOverlays().add(mCompassOverlay);

    }
    public void showRetryDialog(String msg, String btnText, boolean cancelable, RetryDialog.RetryDialogListener listener) {
        // Any exception thrown while building or showing the dialog is caught and ignored, so the
        // activity carries on without the dialog.
        try{
        RetryDialog dialog = new RetryDialog(this, msg, btnText, cancelable, listener);
        dialog.show();
        }
        catch (Exception e ){

        }
    }
    public void setLoading(boolean loading) {
        // Made once on first use and reused, so show and dismiss always act on the same dialog.
        if (loadingDialog == null)
            loadingDialog = new Dialog_Loading(this);
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }
    // called when there is a new search while search results are already present
    public void replaceSearchResults(Response_MerchantLocationList merchantList) {
        SearchResultFragment replaceFragment = SearchResultFragment.newInstance(merchantList);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Replace adds no back stack entry, so the single entry from showSearchResults is still
        // what Back pops.
        fragmentTransaction.replace(R.id.fragment_container,replaceFragment);
        fragmentTransaction.commit();
        searchResultsShown =true;
    }

    /**
     * Tap on a search result; the URI puts latitude and longitude after a comma, for example 35.7
     * and 51.4 give "google.navigation:q=35.7,51.4", and the intent is limited to the maps
     * package.
     */
    @Override
    public void onItemClick(Response_MerchantLocationListItem item) {
        Uri navigationIntentUri = Uri.parse("google.navigation:q=" + item.getLatitude() + "," + item.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    public void openDirections(Response_MerchantLocationListItem item) {
        Uri navigationIntentUri = Uri.parse("google.navigation:q=" + item.getLatitude() + "," + item.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    public void shareLocation(Response_MerchantLocationListItem item) {

        String guildSubtitle = item.getGuildSubTitle();

        String title = item.getTitle();

        String address = item.getAddress();

        String phone = item.getPhone();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Builds four labelled lines (shop type, name, address, phone); Java string joining writes
        // any null field as "null".
        shareIntent.putExtra(Intent.EXTRA_TEXT,   "نوع فروشگاه: " + guildSubtitle + "\n" +
                "نام فروشگاه: " + title + "\n" +
                "آدرس : " + address + "\n" +
                "تلفن: " + phone + "\n");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * The delayed listener passes on a scroll only after 150 ms without further events, so one
     * drag gives one distance check rather than one per frame.
     */
    void setupMapListeners() {
        // reload merchants once the map center has moved more than 300 m
        mapView.addMapListener(new DelayedMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                // For example, a drag of 0.003 degrees north moves the center about 333 m, which
                // is over 300, so the new center becomes the reference point and merchants are
                // reloaded there.
                if(distanceBetween(userLatitude,userLongitude,mapView.getMapCenter().getLatitude(),mapView.getMapCenter().getLongitude())> 300)
                {
                    userLatitude = mapView.getMapCenter().getLatitude();
                    userLongitude = mapView.getMapCenter().getLongitude();
                    viewModel.loadMerchants(ViewMerchantLocation.this,mapView.getMapCenter().getLatitude(),mapView.getMapCenter().getLongitude(),mapZoom);

                }
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                return true;
            }
        },150));

        // This listener is not delayed, so mapZoom follows every zoom event; a level of 15.7 is
        // stored as 15.
        mapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                mapZoom = (int)event.getZoomLevel();
                return true;
            }
        });
    }

    /**
     * Confirm opens the system location source settings; cancel just closes the dialog.
     */
    public void showLocationSettingsDialog(){

        new YesNoDialog(this, "", "خیر", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                ViewMerchantLocation.this.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0);
            }

            @Override
            public void onMessageDialogCancel() {

            }
        }, "بله").show();


    }
    @OnClick(R.id.fab_myLocationTerminalMap)
    public void onClickMyLocation(View view) {
        // Before location updates have started the button does nothing; otherwise it flies to the
        // last fix at zoom 15 over 1000 ms.
        if (myLocationOverlay != null)
            mapController.animateTo(myLocationOverlay.getMyLocation(), 15.0, 1000L);
    }

    @Override
    public void onBackPressed() {
        // super pops the results fragment off the back stack, or finishes the activity when the
        // stack is empty; hideSearchResults then clears the flag and removes any fragment still in
        // the container.
        super.onBackPressed();
        if(searchResultsShown)
            hideSearchResults();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Location updates stop while paused and are turned back on in onResume, so the GPS is not
        // kept running in the background.
        if (myLocationOverlay != null)
            myLocationOverlay.disableMyLocation();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions must be granted; if either is refused, the activity closes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            locationPermitted = true;
            startLocationUpdates();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (myLocationOverlay != null)
            myLocationOverlay.enableMyLocation();
        if (mapView != null)
            mapView.onResume();
    }


}
