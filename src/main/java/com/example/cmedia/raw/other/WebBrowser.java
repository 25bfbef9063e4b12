/*
 * Extends WebView with fixed settings, pinch detection and page file uploads. The constructor
 * applies setWebSetting, builds a scale detector whose end result goes to zoomTouchListener, and
 * installs WebChrome and WebClient. A page's file input reaches onShowFileChooser, which calls
 * openFileChooser; that either launches the picker at once or keeps it in pendingChooser while the
 * camera permission is asked. The host must then pass the permission answer to
 * alllowedCameraPermissons or rejectCameraPermissons, and the picker's result to onActivityResult,
 * which delivers the files to the stored callback.
 */
package com.example.cmedia.raw.other;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The sub-app's web view: the usual settings (setWebSetting), pinch gestures reported to a
 * ZoomTouchListener (the article page changes its font size), and file uploads for pages that
 * ask for files (WebChrome opens the picker, the page passes the result to onActivityResult; a
 * page that may take photos first asks for the camera, answered by alllowedCameraPermissons or
 * rejectCameraPermissons). WebClient routes page errors to pageError().
 */
public class WebBrowser extends WebView {
    /**
     * Serves both as the camera permission request code and as the picker's activity request code,
     * so a host can route both answers back here.
     */
    public static final int REQUEST_FILE_CHOOSER = 7311;

    /** Told when the user pinches the page larger or smaller. */
    public interface ZoomTouchListener {
        void zoomLarge();

        void zoomSmall();
    }

    /**
     * Pinch gestures are only tracked while this is set.
     */
    public ZoomTouchListener zoomTouchListener;
    /**
     * Holds at most one page file request at a time and is set to null once that request is
     * answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by openFileChooser and cleared by launchChooser or rejectCameraPermissons, so it stays
     * non-null while a camera permission answer is awaited.
     */
    private Intent pendingChooser;
    /**
     * The Activity or Fragment that starts the picker; any other object makes the launch fail.
     */
    private Object chooserHost;
    private final ScaleGestureDetector scaleDetector;

    public WebBrowser(Context context) {
        this(context, null);
    }

    public WebBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebSetting(this, context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Product of all scale factors in one gesture, reset when a gesture begins.
            private float total = 1f;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                total = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                total *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomTouchListener == null) {
                    return;
                }
                // Only a net change beyond 10% counts. Factors 1.05 then 1.08 give 1.134 and
                // zoomLarge, while 0.95 then 0.97 give 0.9215 and nothing is reported.
                if (total > 1.1f) {
                    zoomTouchListener.zoomLarge();
                } else if (total < 0.9f) {
                    zoomTouchListener.zoomSmall();
                }
            }
        });
        setWebChromeClient(new WebChrome(context, this));
        setWebViewClient(new WebClient(context, this));
    }

    /**
     * JavaScript, DOM storage, wide view port, mixed content and file access as pages need them.
     */
    public static void setWebSetting(WebView webView, Context context) {
        // Static so other WebViews can take the same settings; text zoom is fixed at 100 percent,
        // and https pages may load http resources.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only sees multi-touch events and only while a listener is set. Every event
        // still goes to WebView, so scrolling and its own zoom keep working.
        if (zoomTouchListener != null && event.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Opens the picker for a page's file input; host is the Activity or Fragment that gets the
     * result. A picker that may take photos waits for the camera permission first.
     */
    boolean openFileChooser(Object host, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A request that is still waiting is first answered with null, so the page's earlier file
        // input finishes before the new callback replaces it.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        chooserHost = host;
        // Without params, a picker for any openable content is built.
        Intent content = params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        content.addCategory(Intent.CATEGORY_OPENABLE);
        pendingChooser = Intent.createChooser(content, null);
        // A capture-enabled request without the camera permission asks for it and returns true,
        // and the picker waits in pendingChooser. A host that is neither Fragment nor Activity
        // skips the request and goes on to launchChooser, which then fails.
        if (params != null && params.isCaptureEnabled()
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_FILE_CHOOSER);
                return true;
            } else if (host instanceof Activity) {
                ((Activity) host).requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_FILE_CHOOSER);
                return true;
            }
        }
        return launchChooser();
    }

    private boolean launchChooser() {
        // The pending intent is taken and cleared first, so a repeated permission answer cannot
        // launch it again.
        Intent chooser = pendingChooser;
        pendingChooser = null;
        // An unknown host, or a start that throws (for example when no app handles the intent),
        // answers the page with null and returns false.
        try {
            if (chooserHost instanceof Fragment) {
                ((Fragment) chooserHost).startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
            } else if (chooserHost instanceof Activity) {
                ((Activity) chooserHost).startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
            } else {
                rejectCameraPermissons();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            rejectCameraPermissons();
            return false;
        }
    }

    /**
     * The camera was allowed: the picker opens.
     */
    public void alllowedCameraPermissons() {
        // Does nothing unless a picker is waiting, so a permission answer with no pending picker
        // has no effect.
        if (pendingChooser != null) {
            launchChooser();
        }
    }

    /**
     * The camera was refused (or the picker cannot open): the page's file input gets nothing.
     */
    public void rejectCameraPermissons() {
        // Drops the waiting picker and answers the page with null so its file input is not left
        // pending.
        pendingChooser = null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Hands the picked files to the page's file input.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no waiting page request, are ignored.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult gives null for a cancelled picker, so the page then receives no files.
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    /**
     * Shows the page's alert, confirm and prompt boxes as dialogs; file inputs open the picker.
     */
    public static class WebChrome extends WebChromeClient {
        protected final Context context;
        protected final WebView webView;
        /**
         * When given, this fragment receives the picker result in place of the context.
         */
        private final Fragment fragment;

        public WebChrome(Context context, WebView webView) {
            this(context, webView, null);
        }

        public WebChrome(Context context, WebView webView, Fragment fragment) {
            this.context = context;
            this.webView = webView;
            this.fragment = fragment;
        }

        private boolean canShowDialog() {
            // Dialogs need a live Activity context; otherwise the WebChromeClient defaults handle
            // the page's boxes.
            return context instanceof Activity && !((Activity) context).isFinishing();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!canShowDialog()) {
                return super.onJsAlert(view, url, message, result);
            }
            // OK confirms and dismissal cancels, so every way out of the dialog settles the
            // JsResult the page is waiting on.
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                    .setOnCancelListener(d -> result.cancel())
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (!canShowDialog()) {
                return super.onJsConfirm(view, url, message, result);
            }
            // Both the cancel button and dismissal report false to the page's confirm.
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel())
                    .setOnCancelListener(d -> result.cancel())
                    .show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (!canShowDialog()) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            // The input starts with the page's default value; OK returns its text, while cancel or
            // dismissal gives the script null.
            EditText input = new EditText(context);
            input.setText(defaultValue);
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel())
                    .setOnCancelListener(d -> result.cancel())
                    .show();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Only a WebBrowser handles file inputs here, with the fragment preferred over the
            // context as host.
            if (webView instanceof WebBrowser) {
                Object host = fragment != null ? fragment : context;
                return ((WebBrowser) webView).openFileChooser(host, callback, params);
            }
            return super.onShowFileChooser(view, callback, params);
        }

        /**
         * Hands a picker's result to the view's file input.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Hosts call this from their own onActivityResult; views other than WebBrowser are
            // left alone.
            if (webView instanceof WebBrowser) {
                ((WebBrowser) webView).onActivityResult(requestCode, resultCode, data);
            }
        }

        /**
         * Detaches this client from its view, when the page goes away.
         */
        public void destory() {
            // Removing the client stops further callbacks from the view to this object.
            if (webView != null) {
                webView.setWebChromeClient(null);
            }
        }
    }

    /**
     * Keeps links inside the view (http and https), hands other schemes (tel:, mailto:, apps) to
     * the system, and reports failed main pages to pageError().
     */
    public static class WebClient extends WebViewClient {
        protected final Context context;
        protected final WebView webView;

        public WebClient(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null url is left to the view.
            if (url == null) {
                return false;
            }
            // http, https and about pages load inside the view because false is returned.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about:")) {
                return false;
            }
            try {
                // Other schemes go to the system as a view intent, with NEW_TASK so a non-Activity
                // context can start it, and a failure is only logged. Returning true keeps the
                // view from loading the url itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other sub-resources are ignored; only a main-frame
            // failure, or one without a request, reaches pageError.
            if (request == null || request.isForMainFrame()) {
                pageError();
            }
        }

        /**
         * The main page could not load.
         */
        protected void pageError() {
        }
    }
}
