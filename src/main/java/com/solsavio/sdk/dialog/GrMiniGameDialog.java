/*
 * Shows a full-screen dialog that loads a mini-game web page whose address comes from the SDK's
 * customer data, keeping the close button hidden until the page finishes loading. initView wires
 * the web view, progress bar, error layout and close button, and updata then installs the web
 * clients and loads the link, so initView must run first. When a page finishes and the dialog was
 * built with a nonzero countTimes, a countdown timer starts and clicks the close button when it
 * runs out. dismiss blanks the page, notifies the optional close listener once, cancels the timer
 * and then closes the dialog.
 */
package com.solsavio.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.MiniGameBean;
import com.solsavio.sdk.common.GrSDK;

import java.lang.ref.WeakReference;

/**
 *  小游戏全屏弹窗
 *
 */
public class GrMiniGameDialog extends GrFullScreenDialog {

    private WebView webView;
    /**
     * Zero means no auto-close countdown, and any nonzero value lets onPageFinished start the
     * timer; dismiss resets it to zero.
     */
    private int countTimes = 0;
    /**
     * Called once by dismiss and then cleared, so a second dismiss does not call it again.
     */
    private MiniGameCloseListener listener;
    private ProgressBar progressBar;
    private View errorView;
    private ImageView closeBtn;
    /**
     * Milliseconds left on the countdown, as last reported by onTick.
     */
    private long remainingTime = 0;
    /**
     * Weak handle on the close button that the timer's onFinish clicks; it is set at the end of
     * initView.
     */
    private WeakReference<ImageView> weakBtn;

    /**
     * Builds a dialog with no countdown and no close listener.
     */
    public GrMiniGameDialog(Activity activity) {
        super(activity);
        countTimes = 0;
        listener = null;
    }

    public GrMiniGameDialog(Activity activity, int countTimes, MiniGameCloseListener listener) {
        super(activity);
        this.countTimes = countTimes;
        this.listener = listener;
    }



    @Override
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrR.layout.solsavio_mini_game, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView(View view) {
        webView = view.findViewById(GrR.id.solsavio_webview_mini_game);
        progressBar = view.findViewById(GrR.id.solsavio_web_load_progress);
        errorView = view.findViewById(GrR.id.solsavio_game_error_layout);
        closeBtn=view.findViewById(GrR.id.solsavio_mini_game_close_btn);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode exists only from API 21, hence the version guard; compatibility mode
        // lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Closing goes through dismiss, so manual and timed closes get the same listener and timer
        // cleanup.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }


        });
        webSettings.setJavaScriptEnabled(true);
        weakBtn=new WeakReference<>(closeBtn);

    }

    @Override
    public void updata(View mView) {
        // Hidden here, the close button reappears only in onPageFinished.
        closeBtn.setVisibility(View.GONE);
        initWebView(errorView, webView, progressBar, true);
        // When the customer data or its mini-game info is null, link keeps its initial value and
        // that is what loadUrl receives.
        String link = "";
        CustomerBean customerBean = GrSDK.getInstance().getCustomerBean();
        if (customerBean != null) {
            MiniGameBean miniGameBean = customerBean.getXyx_info();
            if (miniGameBean != null) {
                link = miniGameBean.getGame_link();
            }
        }
        webView.loadUrl(link);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(final View errorView, final WebView webview, final ProgressBar progress, boolean isFullScreen) {
        // This runs before the null check, so the error view is hidden even when no web view is
        // given.
        errorView.setVisibility(View.GONE);
        if (webview == null) {
            return;
        }
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the web view itself handle each navigation.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the web view with the error layout and shows the error description
                // text.
                errorView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                TextView textView = errorView.findViewById(GrR.id.solsavio_error_desc);
                textView.setText(description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeBtn.setVisibility(View.VISIBLE);
                if (countTimes != 0) {
                    timer.start();
                }
                // Reports behavior code 43 through BaseApi after each finished page.
                BaseApi.getInstance().uploadSDKBehavior(43);
            }
        });


        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress from 0 to 99 shows the bar, and 100 hides it.
                if (newProgress >= 0 && newProgress < 100) {
                    progress.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }

    /**
     * The duration is the configured pop time multiplied by 1000, read once when the dialog object
     * is created, and it is 0 when customer data or its mini-game info is null. For example, a pop
     * time of 30 gives 30000 ms, with a tick every 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer((GrSDK.getInstance().getCustomerBean() == null || GrSDK.getInstance().getCustomerBean().getXyx_info() == null ? 0
            : GrSDK.getInstance().getCustomerBean().getXyx_info().getPop_time()) * 1000, 1000) { // adjust the milli seconds here
        public void onTick(long millisUntilFinished) {
            remainingTime = millisUntilFinished;
        }

        public void onFinish() {
            // Clicking the close button sends the timed close through dismiss.
            weakBtn.get().performClick();
        }
    };

    @Override
    public void dismiss() {
        // Replaces the game page with a blank one before the dialog closes.
        webView.loadUrl("about:blank");
        if (countTimes != 0) {
            countTimes = 0;
        }
        if (listener != null) {
            listener.close();
            listener = null;
        }
        // Stops a running countdown so onFinish does not click after the dialog has closed.
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Blanks the page here too, for a detach that does not come through dismiss.
        webView.loadUrl("about:blank");
        super.onDetachedFromWindow();
    }

    /**
     * Callback run once from dismiss when the mini-game dialog closes.
     */
    public interface MiniGameCloseListener {
        void close();
    }

}
