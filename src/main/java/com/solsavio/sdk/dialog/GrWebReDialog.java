/*
 * Shows a payment page in a full-screen WebView, sends payment-app URL schemes to external
 * activities, and on close queries the order's payment state before reporting a result code and
 * dismissing. bindLayout inflates the layout and initView looks up the views, so initView must run
 * before updata, which configures and loads the page. The close button, the page's JavaScript
 * close() call, the back button and the back key all lead to payCallback. payCallback uses the
 * isCallBack flag to avoid starting overlapping queries. Every query outcome ends in dismiss,
 * which destroys the WebView.
 */
package com.solsavio.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GrWebReDialog extends GrFullScreenDialog {
    /**
     * When background equals this value, updata only makes the container visible and keeps its
     * layout-defined background; any other value paints the container black.
     */
    private final String BACKGROUND_ALIPAY = "alipay";

    private final String PAY_WX = "weixin:";
    private final String PAY_ALIPAYS = "alipays://";
    private final String PAY_ALIPAY = "alipay://";

    /**
     * Sent as the Referer header on the initial load only when non-null; null loads the URL with
     * no extra headers.
     */
    private String refererUrl;
    private String path;
    private String orderId;
    private WebView webRecharge;
    private RelativeLayout relativeLayout;
    private TextView textBtnClose;
    private String background;
    /**
     *
     * @param activity               当前Activity
     * @param path                   URL链接
     * @param orderId                订单号
     * @param refererUrl             网站的 来源
     * @param background             支付宝返回 背景色
     */
    public GrWebReDialog(Activity activity, String path, String orderId, String refererUrl, String background) {
        super(activity);
        this.path = path;
        this.orderId = orderId;
        this.refererUrl = refererUrl;
        this.background = background;
    }


    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrR.layout.gr_web_recharge, null);
    }


    @Override
    public void initView(View view) {
        webRecharge = (WebView) findViewById(GrR.id.gr_web_recharge);
        relativeLayout = (RelativeLayout) findViewById(GrR.id.gr_web_recharge_layout);
        textBtnClose = (TextView) findViewById(GrR.id.gr_web_recharge_close);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void updata(View view) {
        // A transparent WebView lets the container's background show through while the page loads.
        webRecharge.setBackgroundColor(Color.TRANSPARENT);
        textBtnClose.setVisibility(View.VISIBLE);

        // This spinner is hidden in onPageFinished, when a payment-app scheme is intercepted, or
        // when a payment-state query returns.
        DialogHelper.showProgressDialog(getActivity(),"加载中...");

        if(!background.equals(BACKGROUND_ALIPAY)){
            LogUtil.i("enter ");
            webRecharge.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundResource(GrR.color.gr_black);
        }else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        // Set on both branches, so the page is shown whatever the background value.
        webRecharge.setVisibility(View.VISIBLE);

        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, so older versions skip the
        // call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webRecharge.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webRecharge.getSettings().setJavaScriptEnabled(true);
        webRecharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webRecharge.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webRecharge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webRecharge.getSettings().setLoadsImagesAutomatically(true);
        webRecharge.getSettings().setDomStorageEnabled(true);

        // The app cache lives under the app's private files directory and is capped at
        // 1024*1024*20 = 20,971,520 bytes.
        String appCachePath = getActivity().getFilesDir().getAbsolutePath() + "/cache/";
        webRecharge.getSettings().setAppCachePath(appCachePath);
        webRecharge.getSettings().setAppCacheMaxSize(1024*1024*20);
        webRecharge.getSettings().setAppCacheEnabled(true);


        // With a referer, the URL is loaded with a one-entry header map; the "" + concatenation
        // turns the value into its String form.
        if(refererUrl != null){
            Map<String, String> map = new HashMap<>();
            map.put("Referer", "" + refererUrl);
            webRecharge.loadUrl(path, map);
        }else {
            webRecharge.loadUrl(path);
        }
        // Page scripts reach JavascriptInterfaces.close() under the JavaScript name
        // "imagelistner".
        webRecharge.addJavascriptInterface(new JavascriptInterfaces(getActivity()), "imagelistner");
        webRecharge.setWebViewClient(new SampleWebViewClient());
        // The close button does the same as the back key: it queries the payment state and then
        // dismisses.
        textBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCallback();
            }
        });
    }
    /**
     * 关闭支付界面
     */

    public class JavascriptInterfaces {
        private Context context;
        public JavascriptInterfaces(Context c) {
            context = c;
        }

        /**
         * Page JavaScript calls this on a WebView background thread, so payCallback is posted to
         * the UI thread before it touches dialogs and views.
         */
        @JavascriptInterface
        public void close(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payCallback();
                }
            });
        }
    }

    /**
     * Set while a payment-state query is in flight, so repeated close, back or script calls start
     * only one query; both response paths reset it.
     */
    private boolean isCallBack = false;
    private void payCallback() {
        if (isCallBack)
            return;
        isCallBack = true;
        DialogHelper.showProgressDialog(getActivity(),"正在完成支付");

        // The query passes the fixed argument -998 and this dialog's orderId. Both outcomes hide
        // the spinner, report a code to the SDK listener, toast and dismiss.
        PayService.getInstance().getOrderPayState(-998,orderId,new HttpCallBack(){
            @Override
            public void onResponse(int resultCode, Object data) {
                // The payload is cast to String; TextUtils.isEmpty is true for null or "", so
                // either skips the toast.
                String msg = (String) data;
                isCallBack = false;
                DialogHelper.hideProgressDialog();
                // The success path reports -962 whatever the message says; the failure path
                // reports -961 and a fixed toast.
                BaseConnectSDK.getInstance().getCallBackListener().onPayResult(-962);
                if(!TextUtils.isEmpty(msg))
                ToastUtils.toastShow(msg);
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                isCallBack = false;
                DialogHelper.hideProgressDialog();
                BaseConnectSDK.getInstance().getCallBackListener().onPayResult(-961);
                ToastUtils.toastShow("支付失败");
                dismiss();
            }
        });
    }

    // 物理返回键：查询支付结果并关闭
    @Override
    public void onBackPressed() {
        webRecharge.setBackground(null);
        payCallback();
    }

    /**
     * 返回键同样查询支付结果并关闭，其余按键一律消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("OnKeyDown:" + keyCode);
        // This back-key path and onBackPressed both call payCallback; isCallBack keeps them from
        // starting two queries if both fire.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webRecharge.setBackground(null);
            payCallback();
        }
        return true;
    }

    @Override
    public void dismiss() {
        // The WebView is destroyed before the superclass dismiss, so it cannot be used after this
        // call.
        webRecharge.destroyDrawingCache();
        webRecharge.destroy();
        super.dismiss();
    }

    private class SampleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtil.i("url : " + url);
            if (parseAlipayScheme(url)) {

                // If no installed app handles the scheme, startActivity throws; the exception is
                // only printed, and true is still returned so the WebView never loads the scheme
                // itself.
                try {
                    DialogHelper.hideProgressDialog();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(PAY_WX)) {// 微信支付
                try {
                    DialogHelper.hideProgressDialog();
                    Uri uri = Uri.parse(url);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The default WebViewClient returns false here, letting the WebView load ordinary
                // URLs itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including redirects, so the spinner and the container
            // are hidden each time.
            DialogHelper.hideProgressDialog();
            relativeLayout.setVisibility(View.GONE);
        }

        private boolean parseAlipayScheme(String url) {
            if (url.startsWith("alipay://") || url.startsWith("alipays://")) {
            } else {
                LogUtil.i("return fasle ");
                return false;
            }
            return true;
        }
    }
}
