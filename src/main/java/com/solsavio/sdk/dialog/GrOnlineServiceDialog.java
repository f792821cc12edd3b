/*
 * Shows a full-screen dialog whose WebView loads a customer-service page, picking the URL from
 * values stored in SPUtil according to type, and lets that page upload an image picked from the
 * gallery. initView sets up the WebView and registers an activity-result callback with GrSDK.
 * updata then settles the type, sets the URL in loadType, installs the clients through initWebView
 * and loads the page. When the page asks for a file, the chrome client stores its ValueCallback in
 * uploadMessage or uploadCallbackAboveL, and selectImage starts a gallery pick whose request code
 * says which callback to answer. The result callback compresses the picked image through
 * afterChosePic and passes the Uri back.
 */
package com.solsavio.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.GRActivityCallbackAdapter;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.FileUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.WebViewKeyBoard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  online service
 *
 */
public class GrOnlineServiceDialog extends GrFullScreenDialog {

	private WebView webView;
	private View errorView;
	private ProgressBar progressBar;
	private ImageView closeBtn;

	/**
	 * URL that updata loads; loadType sets it from SPUtil, and for a type other than 0, 1 or 2 it
	 * keeps its previous value, initially empty.
	 */
	private String ONLINE_SERVICE_URL = "";
	
	/**
	 * Callback from the openFileChooser path; it is held while the gallery pick runs and set back
	 * to null once onActivityResult answers it.
	 */
	private ValueCallback<Uri> uploadMessage;
	/**
	 * Callback from onShowFileChooser; it is answered with an empty or a one-element array and
	 * then cleared.
	 */
	private ValueCallback<Uri[]> uploadCallbackAboveL;
	/**
	 * Used as the startActivityForResult request code, so onActivityResult can tell which of the
	 * two stored callbacks to answer.
	 */
	private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1;
	private final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;
	/**
	 * Target path for the compressed copy; selectImage builds it and afterChosePic changes its
	 * extension to match the picked file.
	 */
	String compressPath = "";
	private Uri imageUri;
	
	/**
	 * A value of 0 makes updata replace it with the stored "solsavio_kfaddress_state"; loadType
	 * and onPageFinished both branch on it.
	 */
	private int type = 0; //0 is all model , 1 is h5 , 2 is qq
	
	public GrOnlineServiceDialog(Activity context) {
		super(context);
	}
	
	public GrOnlineServiceDialog(Activity context , int type){
		super(context);
		this.type = type;
	}
	
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(GrR.layout.gr_online_service_layout, null);
	}
	
	/**
	 * Enables JavaScript, file access and content access, forbids mixed content from Lollipop on,
	 * makes the close button dismiss the dialog, and sets the GrSDK activity callback that
	 * receives gallery results.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void initView(View dialogView) {
		progressBar = dialogView.findViewById(GrR.id.gr_web_load_progress);
		errorView = dialogView.findViewById(GrR.id.gr_game_error_layout);
		closeBtn = dialogView.findViewById(GrR.id.gr_online_close_btn);
		webView = dialogView.findViewById(GrR.id.gr_webview_online_service);
	    webView.getSettings().setJavaScriptEnabled(true);
	    this.webView.setBackgroundColor(Color.TRANSPARENT);
		this.webView.requestFocus();
		this.webView.setVerticalScrollBarEnabled(true);
		this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowContentAccess(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

	    closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    
	    // The pick in selectImage is started from the host activity, so its result reaches this
	    // dialog only through the callback registered here.
	    GrSDK.getInstance().setActivityCallback(new GRActivityCallbackAdapter(){
			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				
				// With no pending page callback there is nothing to answer, so any result,
				// whatever its request code, is ignored.
				if (uploadMessage == null && uploadCallbackAboveL == null) {
                    return;
                }
                switch (requestCode) {
                    case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP: {
                         // afterChosePic gives null on cancel, on an unresolvable path or on
                         // failed compression; the older callback then receives null.
                         Uri result = afterChosePic(data);
                         if (uploadMessage != null) {
                             uploadMessage.onReceiveValue(result);
                             uploadMessage = null;
                         }
                         break;
                    }
                    case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
						try {
							Uri result = afterChosePic(data);
							// A null result is answered with an empty array rather than left
							// pending, because WebView will not open another chooser until the
							// earlier callback has been answered.
							if(result==null){
								uploadCallbackAboveL.onReceiveValue(new Uri[]{});
	                            uploadCallbackAboveL = null;
	                            break;
							}
							if (uploadCallbackAboveL != null && result != null) {
	                            uploadCallbackAboveL.onReceiveValue(new Uri[]{result});
	                            uploadCallbackAboveL = null;
	                        }
						} catch (Exception e) {
							// After an exception the callback is only dropped and is not answered.
							uploadCallbackAboveL = null;
							e.printStackTrace();
						}
                         break;
                }
				
				
			}});
	}
	
	@Override
	public void updata(View dialogView) {
		// If reading the stored state throws, type stays 0 and loadType treats it the same as 1.
		if(type == 0){
			try {
				type = SPUtil.getInt("solsavio_kfaddress_state");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Must run before loadUrl, since it is what sets ONLINE_SERVICE_URL.
		loadType(dialogView ,type);
		
		// Also hides errorView and shows the WebView, so each load starts with the page visible.
		initWebView(errorView ,webView , progressBar ,true);
		webView.loadUrl(ONLINE_SERVICE_URL);
	} 
	
	
	/**
	 * type 0 all 1 h5 2 qq
	 * @param dialogView 
	 * @param type
	 */
	private void loadType(View dialogView ,int type){
		// Types 0 and 1 use the web address with WebViewKeyBoard applied. Type 2 uses the QQ
		// address only when AppUtils.isQQClientAvailable is true and otherwise falls back to the
		// web address. Any other value leaves the URL unchanged.
		if(type == 0 || type == 1){
			ONLINE_SERVICE_URL = SPUtil.getString("solsavio_kfaddress_url");
			WebViewKeyBoard.assistActivity(dialogView);
		}else if(type == 2){
			if(AppUtils.isQQClientAvailable(getActivity())){
				ONLINE_SERVICE_URL = SPUtil.getString("solsavio_kfqqaddress_url");
			}else{
				ONLINE_SERVICE_URL = SPUtil.getString("solsavio_kfaddress_url");
				WebViewKeyBoard.assistActivity(dialogView);
			}
		}
	}
	
	
	
	
	/**
	 * Resolves the picked item to a file path, gives compressPath that file's extension,
	 * compresses into it with FileUtils.compressFile and wraps the result as a Uri. A null Intent,
	 * an unresolved path or a null or throwing compression each yield null.
	 */
	private Uri afterChosePic(Intent data) {
        if (data == null) {
            return null;
        }
        String imagePath = getRealFilePath(data.getData());

        if (imagePath == null) {
            return null;
        }
        String suffix = null; 
        String[] parts = imagePath.split("\\."); 
        if(parts!=null){ 
        	// The last piece after a dot; for "/a/photo.jpg" this is "jpg".
        	suffix = parts[parts.length-1]; 
        }
        if(suffix!=null){ 
        	 // With compressPath ".../temp/compressN.png" and suffix "jpg", temp[0] is
        	 // ".../temp/compressN" and the new path is ".../temp/compressN.jpg".
        	 String[] temp = compressPath.split("\\."); 
        	 compressPath = temp[0]+"."+suffix; 
        	 
        }
        File file = null;
		try {
			file = FileUtils.compressFile(imagePath, compressPath);
		} catch (Exception e) {
		}
        if (file == null) {
            return null;
        }
        imageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileprovider", file);
        }
        return imageUri;
    }
	
	/**
	 * File Uris and Uris with no scheme map straight to getPath. Content Uris are queried for the
	 * MediaStore DATA column, and the first row is read. Any other scheme, an empty cursor or a
	 * missing column gives null.
	 */
	public String getRealFilePath(final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }
	
	/**
	 * Builds compressPath as <external storage>/QWB/temp/compress<yyyyMMddHHmmss>.png, creating
	 * the folder and deleting any file already at that path, then opens the gallery. The parameter
	 * is the request code for the pick, not the dialog's type field.
	 */
	@SuppressLint("SimpleDateFormat")
    private void selectImage(int type) {
        compressPath = Environment.getExternalStorageDirectory().getPath() + "/QWB/temp";
        File f = new File(compressPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        compressPath += File.separator + "compress" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        File compressFile = new File(compressPath);
        if(compressFile.exists()){
            compressFile.delete();
        }
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK
                , MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intentFromGallery, type);
    }
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(final View errorView , final WebView webView, final ProgressBar progressBar , boolean supportMultipleWindows) {
		errorView.setVisibility(View.GONE);
		if (webView == null) {
			return;
		}
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVisibility(View.VISIBLE);
		final WebSettings settings = webView.getSettings();
		settings.setCacheMode(0);
		// Downloads are handed to the system as a VIEW intent. Clearing the component and the
		// selector leaves it to be resolved by action, data and the BROWSABLE category.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimetype,
		                                long contentLength) {
		        Uri uri = Uri.parse(url);
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setComponent(null);
		        intent.setSelector(null);
		        webView.getContext().startActivity(intent);
		    }
		});
		webView.setWebViewClient(new WebViewClient() {
			
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {
				 // Any URL not starting with "http" (the check also covers "https") is sent out as
				 // a VIEW intent and the dialog is dismissed, even when no app handles it. Other
				 // URLs load in the WebView.
				 if (!url.startsWith("http") && !url.startsWith("https")) {

                     Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                     intent.addCategory(Intent.CATEGORY_BROWSABLE);
                     intent.setComponent(null);
                     intent.setSelector(null);
                     try {
                         getActivity().startActivity(intent);
                     } catch (ActivityNotFoundException e) {
                         e.printStackTrace();
                     }
                     dismiss();
                     return true;
                 } else {
                     return super.shouldOverrideUrlLoading(view, url);
                 }
	         }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				errorView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				((TextView)errorView.findViewById(GrR.id.gr_error_desc)).setText(description);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
			// From API 21 only main-frame failures switch to the error view, so failed
			// subresources leave the page shown. No description text is set here.
			@RequiresApi(api = 21)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (request.isForMainFrame()) {
					errorView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					
					if (type == 0 || type == 1) {  //标志为0  1的时候 关闭按钮一直存在。
						// Type 2 with the app present leaves the button as the layout defines it.
						closeBtn.setVisibility(View.VISIBLE);
						BaseApi.getInstance().uploadSDKBehavior(43);
					} else if (!AppUtils.isQQClientAvailable(getActivity())) { //标志为2时，以打开客服窗口时再显示关闭按钮。
						closeBtn.setVisibility(View.VISIBLE);
						BaseApi.getInstance().uploadSDKBehavior(43);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
	        public void onCloseWindow(WebView window) {
	            super.onCloseWindow(window);          
	        }
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar shows for progress 0 to 99 and hides at 100.
				if(newProgress >= 0 && newProgress < 100){
					progressBar.setVisibility(View.VISIBLE);
				}else{
					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				LogUtil.i("onReceivedTitle:title ------>" + title);
				// A title containing "404" is treated as a failed load, because HTTP error pages
				// do not reach onReceivedError.
				if(title.contains("404")){
					errorView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}
			
		    // These overloads are not overrides. Older WebViews call them by name. A request is
		    // ignored while an earlier one is still pending.
		    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		    	if(uploadMessage != null){
		    		return ;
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

		    @Override
		    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		        // Unlike the older path, a new request replaces any pending callback. Returning
		        // true tells WebView that the callback will be answered.
		        uploadCallbackAboveL = filePathCallback;
		        selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
		        return true;
		    }
			
		});
	}
}
