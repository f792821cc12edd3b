package com.solsavio.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;

/**
 *  在线客服页面（extras: qqUrl / 53Url，否则使用客服地址）
 *
 */
public class GrOnlineServiceActivity extends Activity {

	private static final int RESULT_CODE_PICK_FROM_ALBUM = 2;

	private WebView webView;
	private TextView errorView;
	private ProgressBar progressBar;
	private ValueCallback<Uri[]> uploadCallback;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GrRUtil.layout("gr_online_service_activity"));
		webView = findViewById(GrRUtil.id("gr_online_activity_webview"));
		errorView = findViewById(GrRUtil.id("gr_online_activity_error"));
		progressBar = findViewById(GrRUtil.id("gr_online_activity_progress"));
		findViewById(GrRUtil.id("gr_online_activity_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith("http")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					finish();
					return true;
				}
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				webView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				errorView.setText(description);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				uploadCallback = filePathCallback;
				startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_CODE_PICK_FROM_ALBUM);
				return true;
			}
		});

		String url = getIntent().getStringExtra("qqUrl");
		if (TextUtils.isEmpty(url)) {
			url = getIntent().getStringExtra("53Url");
		}
		if (TextUtils.isEmpty(url)) {
			url = SPUtil.getString("solsavio_kfaddress_url");
		}
		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_CODE_PICK_FROM_ALBUM && uploadCallback != null) {
			uploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			uploadCallback = null;
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
