/*
 * Shows a full-screen map with one marker at coordinates passed in the launching intent's "lat"
 * and "lng" extras. onCreate requests the map asynchronously, and when it arrives showStoreMarker
 * keeps it in googleMap, adds the marker and moves the camera. Later lifecycle callbacks check
 * that googleMap is initialized first, because they can run before the map is ready.
 */
package com.galnoto.dorrotro.productnearbystore.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.applications.lifestyle.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class NearByProdutStoreMapActivity : AppCompatActivity() {
    lateinit var mapFragment: SupportMapFragment
    lateinit var googleMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.nearbyproductstore_mapview_layout)
        val activity = this
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapNearByProdStore) as SupportMapFragment
        // The callback runs later, so googleMap stays uninitialized until then.
        mapFragment.getMapAsync { googleMap ->
            showStoreMarker(activity, googleMap)
        }
    }

    // Stores the ready map and places a marker at the store's coordinates passed in the intent extras.
    private fun showStoreMarker(activity: NearByProdutStoreMapActivity, googleMap: GoogleMap) {
        activity.googleMap = googleMap
        // Both extras must be stored as Doubles; a missing or differently typed extra makes this
        // cast throw.
        val lat = activity.intent?.extras?.get("lat") as Double
        val lng = activity.intent?.extras?.get("lng") as Double
        val latLng =LatLng(lat, lng)
        val markerOptions = MarkerOptions().position(latLng)
        activity.googleMap.addMarker(markerOptions)
        activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::googleMap.isInitialized) googleMap.clear()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!::googleMap.isInitialized) return
        googleMap.stopAnimation()
        googleMap.clear()
    }

    override fun onResume() {
        super.onResume()
        // onPause cleared the marker, so it is redrawn here; the first onResume comes before the
        // map is ready and is skipped, leaving the callback to draw it.
        if (::googleMap.isInitialized) showStoreMarker(this, googleMap)
    }

    override fun onPause() {
        super.onPause()
        // Stopping the camera animation before clearing means the map is left empty and still.
        if (!::googleMap.isInitialized) return
        googleMap.stopAnimation()
        googleMap.clear()
    }

    override fun onStop() {
        super.onStop()
        if (!::googleMap.isInitialized) return
        googleMap.stopAnimation()
        googleMap.clear()
    }

}
