/*
 * Displays web pages in a WebView while keeping link navigation out of it. Every link the page
 * tries to follow is intercepted: tel: links open a dialer, mailto: links go to an email chooser,
 * and any other URL is passed to the registered callback as a WebLink. Each constructor runs
 * configureSettings, which sets the JavaScript, storage and scrolling options and installs the
 * clients. When a page whose URL contains "dorrotro" finishes loading, the view moves on to the
 * URL held in AppConfig. Move gestures are swallowed, so the content cannot be dragged or scrolled
 * by touch.
 */
package com.galnoto.dorrotro.home.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.model.WebLink;

import java.lang.ref.WeakReference;

public class LmgWebView extends WebView {

    /**
     * Held weakly so the view does not keep the callback's owner alive. It stays null until
     * setCallback runs, and while it is null or cleared, links other than tel: and mailto: are
     * dropped.
     */
    private WeakReference<ErrorActionCallback> callback;

    public LmgWebView(Context context) {
        super(context);
        configureSettings();
    }

    public LmgWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public LmgWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSettings();
    }

    public LmgWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureSettings();
    }

    public LmgWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        configureSettings();
    }


    private boolean handleUrl(String url) {
        if (url.startsWith("tel:")) {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                getContext().startActivity(intent);
            }
        } else if (url.startsWith("mailto:")) {
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            // The subject and body are fixed texts, placed into the mail app for the user to edit.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, "Body");
            if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                getContext().startActivity(Intent.createChooser(intent, "Send email..."));
            }
        }else{
            if (callback != null && callback.get() != null){
                callback.get().onItemAction(this, new WebLink(url));
            }

        }
        return true;
    }

    private void configureSettings() {
        // In a layout editor preview, isInEditMode is true, and no settings or clients are
        // applied.
        if(!isInEditMode()) {
            WebSettings settings = getSettings();

            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);

            if (AppConfig.disableWebViewCache) {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            settings.setBuiltInZoomControls(false);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setLoadWithOverviewMode(false);
            settings.setUseWideViewPort(false);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // setNestedScrollingEnabled only exists on View from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                setNestedScrollingEnabled(false);
            }
            setScrollbarFadingEnabled(false);
            setFocusable(false);
            setFocusableInTouchMode(false);

            setWebChromeClient(new WebChromeClient());
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Once an own page has loaded, the configured URL is loaded into it
                    if (url.contains("dorrotro")){
                        // Loads only when a URL is configured and differs from the page that just
                        // finished. The equality check matters because a configured page that
                        // itself contains "dorrotro" would otherwise reload on every finish.
                        if (AppConfig.webViewPageFinishedUrl != null && !AppConfig.webViewPageFinishedUrl.isEmpty() && !url.equals(AppConfig.webViewPageFinishedUrl)){
                            view.loadUrl(AppConfig.webViewPageFinishedUrl);
                        }
                    }
                }

                @Override
                @SuppressLint("Deprecation")
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return handleUrl(url);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handleUrl(request.getUrl().toString());
                }

            });

        }
    }


    /**
     * Only ACTION_MOVE is consumed. Down, up and other actions still reach super, so taps on links
     * keep working.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move events are consumed so the content itself does not scroll
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A new WeakReference is made on each call. Passing null leaves get() returning null, so links
     * handed to the callback are ignored.
     */
    public void setCallback(ErrorActionCallback callback){
        this.callback = new WeakReference<>(callback);
    }
}
