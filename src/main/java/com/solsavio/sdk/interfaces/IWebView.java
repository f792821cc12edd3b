package com.solsavio.sdk.interfaces;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

public interface IWebView {

    public void setupClient();

    public void defaultSetting();

    public void addJavascriptInterface(WebViewJsInterface javascriptInterface);

    public void setGROnClickListener(View.OnClickListener onClickListener);

    public ValueCallback<Uri> getUploadMessage();

    public ValueCallback<Uri[]> getUploadCallbackAboveL();

    public WebViewJsInterface getWebViewJsInterface();

    public void setLoadResHandler(LoadResListener loadResHandler);

    public void setOpenUrlHandler(OpenUrlListener openUrlHandler);

    public void setPageDoneHandler(PageDoneListener pageDoneHandler);

    public void setShow(boolean show);

    public void clearCache();

    public void noScroll();

    public void addProgressBar(ProgressBar progressBar);

    public void addChild(View view);

    public void removeChild(View view);

    public void addTo(ViewGroup parent, ViewGroup.LayoutParams layoutParams);

    public void removeSelf();

    public void load(String url);

    public void reloadUrl();

    public void runJS(String js);

    public void syncCookie();

    public boolean tryGoBack();

    public void goBack();

    public void setVisibility(int visibility);

    public void dispose() throws Exception;

    public void onResume();

    public void onPause();

    public void jsReturn(OnCallJsBack onCallJsBack);

    public void jsPayReturn();

    public void callJs(String js);

    public String getKitName();
}
