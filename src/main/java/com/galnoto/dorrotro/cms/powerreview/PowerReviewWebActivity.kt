/*
 * Hosts a web view that loads a URL passed in the launch intent, and styles the toolbar according
 * to an integer case extra. It also acts as the PowerReviewContract for its web view and chrome
 * clients. createIntent packs the case and URL extras that onCreate reads, and a missing URL
 * closes the screen. The contract setters store a file-chooser callback and a camera image URI.
 * onActivityResult later answers that callback with the returned content URI, or with the stored
 * camera URI when no data comes back, and then clears it.
 */
package com.galnoto.dorrotro.cms.powerreview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.module.main.activity.MainActivityV2
import com.galnoto.dorrotro.utils.ProgressErrorHelper

/**
 * Activity for Power reviews web view
 *
 */
class PowerReviewWebActivity : AppCompatActivity(), PowerReviewContract {
    /**
     * This is assigned in onCreate before the web view client is built, because that client
     * receives it.
     */
    lateinit var pageStatusHelper: ProgressErrorHelper
    /**
     * This is the pending file-chooser callback on API 21 and up; the Lollipop branch of
     * onActivityResult delivers to it and then clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * This is read only in the pre-Lollipop branch of onActivityResult.
     */
    private var legacyFileCallback: ValueCallback<Uri>? = null
    /**
     * This holds the string form of a camera image URI, which is used as the chooser result when
     * the returned intent carries no data.
     */
    private var cameraImageUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_power_review_web)
        (findCachedView(ViewIds.toolbar)).let {
            setSupportActionBar(it as Toolbar?)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Bundle.getInt returns 0 for an absent key, and a null intent or null extras give null,
        // so only 13 and 12 change the toolbar; any other value keeps the layout defaults.
        val case = intent?.extras?.getInt("case")

        when (case) {
            13 -> {
                supportActionBar?.title = resources.getString(R.string.all_reviews)
                (findCachedView(ViewIds.toolbar) as Toolbar?)?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.direction_buutton
                    )
                )

                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
            }
            12 -> {

                supportActionBar?.title = resources.getString(R.string.write_review)
                (findCachedView(ViewIds.toolbar) as Toolbar?)?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.text_black
                    )
                )

                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            }
        }

        // Storage and camera are requested together when either one is missing, with request code
        // 1.
        requestStoragePermissions()
        pageStatusHelper = ProgressErrorHelper(findCachedView(ViewIds.progress_error_layout_power_rev))
        val mWebview = findCachedView(ViewIds.wv_power_review) as WebView
        // Javascript inabled on webview
        mWebview.settings.javaScriptEnabled = true
        mWebview.settings.allowFileAccess = true
        // API 21 and up also blocks mixed content, API 19 and 20 get a hardware layer, and older
        // versions get a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // pageStatusHelper must already exist here, because the client takes it as an argument.
        mWebview.webViewClient = PowerReviewWebViewClient(pageStatusHelper, this)
        mWebview.webChromeClient = PowerReviewWebChromeClient(this)
        var linkURL: String? = null
        if (intent != null) {
            val extra = intent.extras
            if (extra != null) {
                linkURL = extra.getString("linkURL")
            }
        }
        // A null or empty URL closes the screen.
        if (linkURL == null || linkURL.isEmpty()) {
            finish()
        }
        linkURL?.let { mWebview.loadUrl(it) }
    }

    private fun requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            ), 1
        )
    }

    // Help to launch Power Reviews details screen
    companion object Launcher {
        /**
         * parameter becomes the case extra that onCreate reads; 13 and 12 are the only values it
         * styles.
         */
        fun createIntent(parameter: Int, linkURL: String, context: Context): Intent {
            val intent = Intent(context, PowerReviewWebActivity::class.java)
            intent.putExtra("case", parameter)
            intent.putExtra("linkURL", linkURL)
            return intent
        }
    }

    /**
     * Closes the screen when the back key is pressed
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On key-down, back closes the screen at once and consumes the event; every other key
        // falls through to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity forward and removes the activities
     * above it in the task.
     */
    override fun openMainActivity() {
        val intent = Intent(this, MainActivityV2.activityClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun setFilePathCallback(valueUri: ValueCallback<Array<Uri>>) {
        this.filePathCallback = valueUri
    }

    /**
     * Delivers null to the pending callback to signal that the chooser ended without a file.
     */
    override fun cancelFileChooser() {
        filePathCallback?.let {
            it.onReceiveValue(null)
        }
    }

    override fun setCameraImageUri(imageUri: String?) {
        cameraImageUri = imageUri
    }

    override fun getCameraImageUri(): String? {
        return cameraImageUri
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // results stays null unless the result is OK, the request code is 1 and a URI is found;
        // for example, a cancelled chooser delivers null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    if (null == filePathCallback) {
                        return
                    }
                    // When there is no intent data, the stored camera URI is used, if one is set.
                    if (intent == null || intent.data == null) {
                        // If there is not data, then we may have taken a photo
                        if (cameraImageUri != null) {
                            results = arrayOf(Uri.parse(cameraImageUri))
                        }
                    } else {
                        val dataString = intent.dataString
                        if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                    }
                }
            }
            // Clearing the callback after delivery stops a later result from reaching the same
            // callback.
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        } else {
            // The pre-21 path handles only request code 1 and passes the single returned URI, or
            // null when the result is not OK.
            if (requestCode == 1) {
                if (null == this.legacyFileCallback) {
                    return
                }
                val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
                legacyFileCallback?.onReceiveValue(result)
                legacyFileCallback = null
            }
        }
    }

    /**
     * This is the same id-to-view cache as in the other activities; only found views are kept.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view != null) return view

        view = findViewById(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }
}
