package com.solsavio.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solsavio.sdk.utils.GrRUtil;

/**
 * 红包页面：全屏透明窗口中的网页，带关闭按钮
 */
public class GrRedPacketDialog extends GrCustomFullScreenDialog {

    private static GrRedPacketDialog instance;
    private String url;
    private WebView webView;
    private ImageView closeBtn;

    public GrRedPacketDialog(Activity activity) {
        super(activity);
    }

    public static GrRedPacketDialog getInstance(Activity activity, String url) {
        if (instance == null) {
            instance = new GrRedPacketDialog(activity);
        }
        instance.url = url;
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_red_packet"), null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView(View view) {
        webView = view.findViewById(GrRUtil.id("gr_red_packet_webview"));
        closeBtn = view.findViewById(GrRUtil.id("gr_red_packet_close"));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        webView.loadUrl("about:blank");
        instance = null;
        super.dismiss();
    }
}
