/*
 * Wraps the platform WebView behind the IWebView interface, so callers can set up, show, drive and
 * tear down a page without calling WebView directly. setupClient installs two clients. The
 * WebViewClient lets WebViewUtil and an optional OpenUrlListener claim navigations, lets a
 * LoadResListener serve resources, and reports page completion or failure to a PageDoneListener.
 * The WebChromeClient drives an optional ProgressBar, shows JavaScript alerts and starts an image
 * picker for file inputs. Both clients read the listener, progress bar and upload-callback fields
 * when each callback fires, so the setters may be called before or after setupClient. dispose must
 * come last, since it destroys the view.
 */
package com.solsavio.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solsavio.sdk.bean.ResResponse;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.interfaces.LoadResListener;
import com.solsavio.sdk.interfaces.OnCallJsBack;
import com.solsavio.sdk.interfaces.OpenUrlListener;
import com.solsavio.sdk.interfaces.PageDoneListener;
import com.solsavio.sdk.interfaces.WebViewJsInterface;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.WebViewUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OSWebView extends WebView implements IWebView {
    /**
     * Consulted on every resource request; while null, all requests load normally.
     */
    private LoadResListener loadResHandler;
    /**
     * The caller's context, kept apart from the application context handed to the WebView;
     * dialogs, cookie setup and the image picker use it, and the picker casts it to Activity.
     */
    private Context context;
    private ProgressBar loadingBar;
    private OpenUrlListener openUrlHandler;
    private PageDoneListener pageDoneHandler;
    /**
     * Pending callback for the older file chooser path; while it is non-null, further chooser
     * requests are ignored, and this class never clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, replaced on each request and exposed through
     * getUploadCallbackAboveL to whoever receives the picker result.
     */
    private ValueCallback<Uri[]> uploadCallbackAboveL;
    private WebViewJsInterface webViewJsInterface;

    /**
     * Request codes given to startActivityForResult, so the Activity's onActivityResult can tell
     * the two chooser paths apart: 1 pairs with uploadMessage, 2 with uploadCallbackAboveL.
     */
    private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1;
    private final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;

    /**
     * Private, so instances come only from create. The WebView itself gets the application context
     * while the given context is kept for UI work; no AttributeSet is passed, so this view is
     * built in code rather than inflated.
     */
    private OSWebView(Context context) {
        super(context.getApplicationContext(), null);
        this.context = context;
    }

    public static OSWebView create(Context context) {
        return new OSWebView(context);
    }

    @Override
    public void setupClient() {
        setWebViewClient(new WebViewClient() {
            // Checks WebViewUtil first, then openUrlHandler, and either one returning true ends
            // handling. Otherwise, or if either throws, the URL is loaded into this same view and
            // true is returned, so navigations are handled here rather than by the WebView's
            // default loading.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (WebViewUtil.handle(context, url)) {
                        return true;
                    }
                    if (openUrlHandler != null && openUrlHandler.handle(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.loadUrl(url);
                return true;
            }

            // If loadResHandler returns a ResResponse, its mime type, charset and stream become
            // the response for that URL; a null result or an exception falls back to the normal
            // load. WebView calls this on a background thread, not the UI thread.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (loadResHandler != null) {
                    ResResponse handle = null;
                    try {
                        handle = loadResHandler.handle(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (handle != null) {
                        return new WebResourceResponse(handle.getMime(), handle.getCharSet(), handle.getInput());
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Listener exceptions are printed and swallowed so they cannot escape the WebView
            // callback.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageDoneHandler != null) {
                    try {
                        pageDoneHandler.handle(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only main-frame responses with status 404 or 500 count as failure; a 403 page, or a
            // 404 for an image in a subframe, is logged and nothing else happens.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.d("xyy_hb", "onReceivedHttpError:" + errorResponse.getStatusCode());
                if (request.isForMainFrame() && (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 500)) {
                    if (pageDoneHandler != null) {
                        try {
                            pageDoneHandler.fail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Unlike the HTTP-status path, every error reported here calls fail when a handler is
            // set, with no check on the frame or error code.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("xyy_hb", "onReceivedError");
                if (pageDoneHandler != null) {
                    try {
                        pageDoneHandler.fail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100, matching the max set in addProgressBar. Below 100, the
            // bar is shown if it was INVISIBLE and then set to the value, so 40 draws 40 of 100;
            // at 100 it becomes INVISIBLE. Only INVISIBLE is checked, so a bar set to GONE
            // elsewhere is never shown again here.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (loadingBar != null && View.INVISIBLE != loadingBar.getVisibility()) {
                        loadingBar.setVisibility(View.INVISIBLE);
                    }
                } else if (loadingBar != null) {
                    if (View.INVISIBLE == loadingBar.getVisibility()) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setProgress(newProgress);
                }
            }

            // Replaces the page's alert with a native dialog built on the stored context.
            // Returning true makes WebView wait for the result, and because the dialog cannot be
            // cancelled, the OK button is the only thing that calls confirm and lets the page's
            // script continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
                }
                builder.setTitle("Tips:");
                builder.setMessage("  " + message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            // These overloads are not part of the public WebChromeClient API, so they carry no
            // @Override, and the one- and three-argument forms both end here. A request that
            // arrives while uploadMessage is still set returns without opening a picker and
            // without answering the new callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (uploadMessage != null) {
                    return;
                }
                uploadMessage = valueCallback;
                selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            // Any earlier pending callback is overwritten, and the requested accept types are
            // never read, so an image picker opens every time. Returning true tells WebView that
            // the app will deliver the result to filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                uploadCallbackAboveL = filePathCallback;

                selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
                return true;
            }


        });
    }


    /**
     * Opens the system picker over external images, and the choice comes back to the hosting
     * Activity's onActivityResult with requestCode. context must be an Activity here, or the cast
     * throws ClassCastException.
     */
    @SuppressLint("SimpleDateFormat")
    private void selectImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * A transparent background lets the parent show through until the page paints. window.open
     * popups are refused, media may autoplay without a tap from API 17, HTTP content inside HTTPS
     * pages is blocked from API 21, and text zoom is pinned to 100 percent so that system font
     * scaling does not resize the page.
     */
    @Override
    @SuppressLint("NewApi")
    public void defaultSetting() {
        setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextZoom(100);
        // From API 16 the setter is called directly, and the return skips the reflective path. On
        // older releases the same setter is looked up by reflection, and any lookup or invocation
        // failure is printed, leaving the setting at its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            return;
        }
        try {
            Method method = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
            if (method != null) {
                method.invoke(webSettings, false);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Page scripts reach the object as window.AndroidCallBack, and the reference is also kept for
     * getWebViewJsInterface. This one-argument overload delegates to WebView's two-argument
     * method.
     */
    @Override
    public void addJavascriptInterface(WebViewJsInterface javascriptInterface) {
        webViewJsInterface = javascriptInterface;
        addJavascriptInterface(javascriptInterface, "AndroidCallBack");
    }


    @Override
    public void setGROnClickListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    /**
     * The pending chooser callbacks are exposed to whoever handles the picker result; this class
     * only sets them.
     */
    @Override
    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return uploadCallbackAboveL;
    }

    @Override
    public WebViewJsInterface getWebViewJsInterface() {
        return webViewJsInterface;
    }

    @Override
    public void setLoadResHandler(LoadResListener loadResHandler) {
        this.loadResHandler = loadResHandler;
    }

    @Override
    public void setOpenUrlHandler(OpenUrlListener openUrlHandler) {
        this.openUrlHandler = openUrlHandler;
    }

    @Override
    public void setPageDoneHandler(PageDoneListener pageDoneHandler) {
        this.pageDoneHandler = pageDoneHandler;
    }

    /**
     * setWebContentsDebuggingEnabled is static, so it switches remote debugging for every WebView
     * in the app process, not only this one; below API 19 nothing happens.
     */
    @Override
    public void setShow(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(show);
        }
    }

    /**
     * Cookies go first: asynchronously through removeAllCookies on API 21 and later, or through
     * CookieSyncManager on older releases, where createInstance must precede getInstance.
     * clearCache(true) then drops the disk cache as well as memory. Any exception skips the
     * remaining steps and is only printed.
     */
    @Override
    public void clearCache() {
        Log.d("xyy_hb", "clearCache");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes entries whose lastModified is before time, in milliseconds, and returns
     * how many were deleted. Children are handled first, so a directory goes only when it is old
     * and already empty; a folder holding two old files and one new file returns 2 and stays. A
     * null or non-directory gives 0, and an exception while listing ends the walk with the count
     * so far.
     */
    private int clearCacheFolder(File dir, long time) {
        int delFileCount = 0;
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        try {
            for (File child : dir.listFiles()) {
                if (child.isDirectory()) {
                    delFileCount += clearCacheFolder(child, time);
                }
                if (child.lastModified() < time && child.delete()) {
                    delFileCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delFileCount;
    }

    /**
     * Hides both scroll bars; scrolling of the content itself is left as it is.
     */
    @Override
    public void noScroll() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Max is fixed at 100 to match the values onProgressChanged passes. The bar becomes a child of
     * this WebView, so it is drawn over the page, and dispose removes it again.
     */
    @Override
    public void addProgressBar(ProgressBar progressBar) {
        loadingBar = progressBar;
        progressBar.setMax(100);
        addChild(progressBar);
    }

    @Override
    public void addChild(View view) {
        addView(view);
    }

    @Override
    public void removeChild(View view) {
        removeView(view);
    }

    /**
     * Layout params are set before the view is attached, so the parent measures it with them.
     */
    @Override
    public void addTo(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
        parent.addView(this);
        LogUtil.i("添加OSWebview");
    }

    /**
     * Does nothing when the view is already detached, so calling it again has no effect.
     */
    @Override
    public void removeSelf() {
        // 将自己从父容器中删除
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * Hands loadUrl to HandlerUtil.runOnMainThread, as reloadUrl does. The other methods here call
     * the WebView directly, and WebView requires its methods to run on its UI thread.
     */
    @Override
    public void load(final String url) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    @Override
    public void reloadUrl() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    /**
     * Prepends the javascript: scheme, so runJS("init()") loads javascript:init(); no result comes
     * back.
     */
    @Override
    public void runJS(String url) {
        loadUrl("javascript:" + url);
    }

    /**
     * CookieSyncManager.getInstance throws IllegalStateException unless createInstance has already
     * run in the process, as it does in the pre-Lollipop branch of clearCache.
     */
    @Override
    public void syncCookie() {
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Only reports whether history allows a step back; the caller must then call goBack itself.
     */
    @Override
    public boolean tryGoBack() {
        return canGoBack();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Order matters here. The progress bar and the view itself are detached before destroy, which
     * WebView expects to be called on a view already removed from the hierarchy. Loading is
     * stopped and JavaScript turned off before history and content are cleared. No method may be
     * used on the instance afterwards.
     */
    @Override
    public void dispose() throws Exception {
        if (loadingBar != null) {
            removeChild(loadingBar);
            loadingBar = null;
        }
        removeSelf();
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Calls the page's androidReturn. Below API 19 the call goes through loadUrl, which returns
     * nothing, so onCallJsBack is never called. From API 19 the result arrives JSON-encoded, and
     * the callback fires only for the number 0, which arrives as 0; a JavaScript string '0'
     * arrives with its quotes and does not match.
     */
    @Override
    public void jsReturn(final OnCallJsBack onCallJsBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            loadUrl("javascript:androidReturn()");
        } else {
            evaluateJavascript("javascript:androidReturn()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("xyy_hb", "androidReturn onReceiveValue:" + value);
                    if (value.equals("0") && onCallJsBack != null) {
                        onCallJsBack.call(value);
                    }
                }
            });
        }
    }

    /**
     * Uses the same two paths as jsReturn, but the result of payReturn is only logged.
     */
    @Override
    public void jsPayReturn() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            loadUrl("javascript:payReturn()");
        } else {
            evaluateJavascript("javascript:payReturn()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("xyy_hb", "payReturn onReceiveValue:" + value);
                }
            });
        }
    }

    /**
     * Below API 19, js goes to loadUrl unchanged, so it needs the javascript: prefix there.
     * evaluateJavascript parses that prefix as a statement label, so one prefixed string works on
     * both paths.
     */
    @Override
    public void callJs(String js) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            loadUrl(js);
        } else {
            evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("xyy_hb", "callJs onReceiveValue:" + value);
                }
            });
        }
    }

    /**
     * Fixed name for this IWebView implementation.
     */
    @Override
    public String getKitName() {
        return "os";
    }
}
