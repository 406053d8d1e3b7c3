/*
 * Lets the user choose a map position and returns it. On confirm, the saved map centre goes back
 * as "lat" and "long" extras with result code 1. If the launching intent carries a nonzero lat and
 * long, the map opens there. Otherwise the map waits for location permission and a first GPS or
 * network fix, then centres on it. Either path then calls setMapListener, which records the centre
 * once scrolling settles. Permission results and the return from the GPS settings screen both call
 * enableMyLocation, which builds the location overlay at most once; onPause and onResume stop and
 * restart that overlay.
 */
package ir.brinevia.parna.mbank.Screens.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.osmdroid.api.IMapController;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.basemvp.YesNoDialog;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;

/**
 * Receives map taps through the events overlay that setupMap inserts; the marker callback only
 * declines the click.
 */
public class Activity_Set_Update_Location extends AppCompatActivity implements org.osmdroid.events.MapEventsReceiver, org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
    @BindView(R.id.btnconfirm)
    Button btnConfirm;
    /**
     * Looked up in setupMap rather than bound, so it is set only once onCreate has run setupMap.
     */
    MapView mapView;
    /**
     * Holds the map centre to return: the target the map opens on, then each centre the listener
     * from setMapListener saves. Without a target, confirming before the listener fires returns
     * 0.0, 0.0.
     */
    double latitude;
    double longitude;
    /**
     * Read from the launching intent; a value of 0 on either axis counts as no target.
     */
    double targetLatitude;
    double targetLongitude;
    /**
     * Assigned in configureMapControls; centerOnMyLocation and onClickMyLocation need it set
     * first.
     */
    IMapController mapController;
    /**
     * Set to true by requestLocationPermissions when both permissions are already held, or by
     * onRequestPermissionsResult after a grant.
     */
    boolean locationPermitted = false;
    /**
     * Stays null until enableMyLocation passes its check, so onPause, onResume and
     * onClickMyLocation null-check it.
     */
    org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay myLocationOverlay;


    private void setupMap() {
        mapView = findViewById(R.id.map);
        mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The map opens at zoom 15 and cannot be zoomed out below 7.
        mapView.setMinZoomLevel(7.0);
        mapView.getController().setZoom(15);
        org.osmdroid.config.Configuration.getInstance().setMapViewHardwareAccelerated(true);

        // add a listener for short and long tap
        org.osmdroid.views.overlay.MapEventsOverlay OverlayEvents = new org.osmdroid.views.overlay.MapEventsOverlay(Activity_Set_Update_Location.this, this);
        // Inserted at index 0, below the rotation and location overlays added later.
        mapView.getOverlays().add(0, OverlayEvents);
    }

    private void centerOnMyLocationUi() {
        // The first-fix callback may arrive off the main thread, and moving the map has to happen
        // on the UI thread.
        runOnUiThread(() -> centerOnMyLocation());
    }

    private void centerOnMyLocation() {
        // Centres the map on the first fix, then starts tracking the centre for the confirm
        // button.
        mapController.setCenter(myLocationOverlay.getMyLocation());
        setMapListener();
    }

    private void initOsmdroidConfig() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("map", 0); // 0 - for private mode

        // Loads the osmdroid configuration from the private "map" preferences.
        org.osmdroid.config.Configuration.getInstance().load(getApplicationContext(), sharedPreferences);
    }

    private void configureMapControls() {
        // Hides the zoom buttons and leaves pinch zoom as the way to zoom.
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);
        mapController = mapView.getController();
        addRotationOverlay();
    }

    /**
     * Only the delayed scroll callback calls this, so pinch zooming alone does not update the
     * returned values.
     */
    private void saveMapCenter(org.osmdroid.api.IGeoPoint geoPoint) {
        latitude = geoPoint.getLatitude();
        longitude = geoPoint.getLongitude();
    }

    /**
     * Does nothing until location permission is granted. The first call that passes the check
     * creates the provider and overlay and appends them to the map; later calls keep that overlay,
     * which onPause and onResume stop and start.
     */
    public void enableMyLocation() {
        if (locationPermitted && myLocationOverlay == null) {
            // create a location provider
            org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider provider = new org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(Activity_Set_Update_Location.this);

            // Fixes can come from both the network and GPS providers.
            provider.addLocationSource(LocationManager.NETWORK_PROVIDER);
            provider.addLocationSource(LocationManager.GPS_PROVIDER);
            //provide your interval for update
            provider.setLocationUpdateMinTime(5000);

            // Leaves the provider stopped; the overlay's enableMyLocation and onResume start it,
            // and onPause stops it.
            provider.stopLocationProvider();

            // create the overlay
            myLocationOverlay = new org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(provider, mapView);

            // enable my location, since it's disabled by default
            myLocationOverlay.enableMyLocation();
            // Makes the map keep following new fixes.
            myLocationOverlay.enableFollowLocation();

            Bitmap bitmapPersonMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_dot);
            Bitmap bitmapPersonDirectionArrow = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_dot);

            // Passes the same bitmap for both states, so the marker looks the same with or without
            // a bearing.
            myLocationOverlay.setDirectionArrow(bitmapPersonMarker, bitmapPersonDirectionArrow);
            myLocationOverlay.runOnFirstFix(() -> centerOnMyLocationUi());
            // Appended last, so it sits above the events and rotation overlays.
            mapView.getOverlays().add(myLocationOverlay);
        }
    }

    public void addRotationOverlay() {
        // Adds two-finger rotation of the map.
        org.osmdroid.views.overlay.Overlay rotationGestureOverlay = new org.osmdroid.views.overlay.gestures.RotationGestureOverlay(mapView);
        rotationGestureOverlay.setEnabled(true);
        mapView.setMultiTouchControls(true);
        mapView.getOverlays().add(rotationGestureOverlay);
    }

    void setMapListener() {
        // DelayedMapListener calls back only after 150 ms without another event. For example,
        // scroll events at 0, 50 and 100 ms produce a single save at about 250 ms, holding the
        // final centre.
        mapView.addMapListener(new org.osmdroid.events.DelayedMapListener(new org.osmdroid.events.MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                saveMapCenter(mapView.getMapCenter());
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // Zoom events leave the saved centre unchanged.
                return true;
            }
        }, 150));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity inflates views.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs the custom exit animation after finishing.
        overridePendingTransition(R.anim.come_out, R.anim.go_in);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, including the location settings screen opened with request code 0,
        // retries the overlay; this still does nothing without locationPermitted.
        enableMyLocation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.come_out, R.anim.go_in);
    }

    @OnClick(R.id.fab_myLocationTerminalMap)
    public void onClickMyLocation(View view) {
        // Called first so that a tap after the permission grant can still create the overlay
        // before centring.
        enableMyLocation();
        if (myLocationOverlay != null) {
            mapController.animateTo(myLocationOverlay.getMyLocation(), 15d, 1000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout inflates the map.
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue("com.example.mbank");
        setContentView(R.layout.activity_terminal_map);
        ButterKnife.bind(this);
        setupMap();

        initOsmdroidConfig();
        // Returns before the user answers; the answer arrives later in onRequestPermissionsResult.
        requestLocationPermissions();

        // Asked regardless of whether permission has been granted yet.
        if (!isGpsEnabled()) {
            showGpsSettingsDialog();
        }
        configureMapControls();

        btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lat", latitude);
                intent.putExtra("long", longitude);
                // The caller receives result code 1, not RESULT_OK, together with the saved
                // centre.
                setResult(1, intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
            }
        });
        // The launching intent must carry extras, or getExtras() returns null; a missing key reads
        // as 0.0.
        targetLatitude = getIntent().getExtras().getDouble("lat");
        targetLongitude = getIntent().getExtras().getDouble("long");

        // Both axes must be nonzero. For example, lat 0 with long 45 counts as no target, so the
        // map waits for a location fix instead.
        if (targetLatitude != 0 && targetLongitude != 0) {
            mapView.getController().setCenter(new org.osmdroid.util.GeoPoint(Double.valueOf(targetLatitude), Double.valueOf(targetLongitude)));
            latitude = targetLatitude;
            longitude = targetLongitude;
            // The centre is already known, so tracking starts at once rather than after a fix.
            setMapListener();
        } else {
            // If permission is still pending, this does nothing, and the overlay is created later
            // from onRequestPermissionsResult.
            enableMyLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myLocationOverlay != null)
            myLocationOverlay.disableMyLocation();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks both permissions instead of reading grantResults; if either is missing, the
        // activity finishes.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            locationPermitted = true;
            enableMyLocation();
        } else
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myLocationOverlay != null)
            myLocationOverlay.enableMyLocation();
        if (mapView != null)
            mapView.onResume();

    }

    /**
     * Single tap: react to user clicking on a Marker
     *
     * @param marker Marker
     * @param mapView MapView
     * @return boolean
     */
    @Override
    public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {
        // Returning false leaves marker clicks unconsumed.
        return false;
    }

    @Override
    public boolean longPressHelper(org.osmdroid.util.GeoPoint p) {
        // Long presses are not handled.
        return false;
    }

    /**
     * Single tap: react to user clicking on a point on the map
     *
     * @param event tapped point
     * @return boolean
     */
    @Override
    public boolean singleTapConfirmedHelper(org.osmdroid.util.GeoPoint event) {
        // Closes any open info windows and leaves the tap unconsumed.
        org.osmdroid.views.overlay.infowindow.InfoWindow.closeAllInfoWindowsOn(mapView);
        return false;
    }

    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Checks only the GPS provider, so a device with network location alone counts as off.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Requests only the permissions still missing, with request code 0; with none missing, it sets
     * locationPermitted directly.
     */
    public void requestLocationPermissions() {
        List<String> permissions = new ArrayList<>();
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 0);
        } else locationPermitted = true;
    }

    public void showGpsSettingsDialog() {
        // The confirm callback opens the system location settings for a result that arrives in
        // onActivityResult; the cancel callback does nothing.
        new YesNoDialog(this, "",
                "خیر", false, new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onMessageDialogConfirm() {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
            }

            @Override
            public void onMessageDialogCancel() {

            }
        }, "بله").show();

    }
}
