/*
 * Contact-support dialog that shows a version/build string, a stored phone number and optional
 * licence text, and sends clicks to the dialer, the online service screen, a QQ service dialog or
 * a browser. One static instance is shared through getInstance and cleared when its view detaches,
 * so the next call builds a new one. The type chosen at creation decides which dialog reopens on
 * close: 1 the float menu, 2 the active-code dialog when skin type is 1, 3 the home dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.plugin.SolsavioChannel;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.walle.ChannelUtil;

/**
 *
 * 联系客服
 *
 */
public class GrKeFuDialog extends GrSmallDialog {

	private TextView versionText, icpText;
	private ImageView titleIv;
	private TextView title;
	private TextView phoneTv;
	private LinearLayout phoneLayout, onlineLayout, onlineLayoutQQ;
	private ImageView closeBtn;

	// 电话
	private String phone;

	/**
	 * Shared instance; while it is alive, getInstance returns it unchanged.
	 */
	private static GrKeFuDialog instance;

	// 区分调用界面
	private int type = 0;

	public GrKeFuDialog(Activity context, int type) {
		super(context);
		this.type = type;
	}

	/**
	 * An existing instance keeps its first activity and type: if it was built with type 1, a later
	 * call with type 3 still returns the type 1 dialog.
	 */
	public static GrKeFuDialog getInstance(Activity context, int type) {
		if (instance == null) {
			instance = new GrKeFuDialog(context, type);
		}
		return instance;
	}

	@Override
	public void onStart() {
		onStart(SkinUtils.getWindowSize(), 0.9);
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(GrR.layout.gr_kefu, null);
	}

	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
		titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
		closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
		phoneLayout = (LinearLayout) view.findViewById(GrR.id.gr_kefu_phone_layout_dialog);
		onlineLayout = (LinearLayout) view.findViewById(GrR.id.gr_kefu_online_layout_dialog);
		onlineLayoutQQ = (LinearLayout) view.findViewById(GrR.id.gr_kefu_qqonline_layout_dialog);
		phoneTv = (TextView) view.findViewById(GrR.id.gr_kefu_phone_tv_dialog);
		versionText = (TextView) view.findViewById(GrR.id.gr_kefu_sdkversion);
		icpText = (TextView) view.findViewById(GrR.id.gr_kefu_sdkicp);
		closeBtn.setVisibility(View.VISIBLE);

		// All clickable views share this listener; onClick tells them apart by reference.
		closeBtn.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		onlineLayout.setOnClickListener(this);
		onlineLayoutQQ.setOnClickListener(this);
		icpText.setOnClickListener(this);
	}

	@Override
	public void updata(View v) {
		// Letters are prepended in order, so the last one added is outermost: with third-party
		// support, a supported channel and a non-empty channel id, the text becomes "WTD" plus the
		// version, then the game version in brackets on the next line.
		String content = "";
		if(BaseConnectSDK.getInstance().isSupportThird()){
			content = "D" + BaseApi.getInstance().getVersion() +"\n  ( " + AppUtils.getSolsavioGameVersion(getActivity()) +" ) ";
		}else{
			content  = "Y" +BaseApi.getInstance().getVersion() +"\n  ( " + AppUtils.getSolsavioGameVersion(getActivity())+" ) ";
		}
		if(SolsavioChannel.getInstance().isSupported()) {
			content = "T" + content;
		}

		String walle = ChannelUtil.getChannelId(getActivity());
		if(!TextUtils.isEmpty(walle)) {
			content = "W" + content;
		}
		versionText.setText(content);
		title.setText(GrRUtil.string("gr_personal_center_link"));
		titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_link_title"));

		// The phone field is only assigned when a number is stored; otherwise it keeps its earlier
		// value.
		if (TextUtils.isEmpty(SPUtil.getString("solsavio_kfaddress_phonenum"))) {
			phoneTv.setText("");
		} else {
			phone = SPUtil.getString("solsavio_kfaddress_phonenum");
			phoneTv.setText(phone);
		}
		// With no licence text stored, the view is hidden, so it cannot be clicked either.
		if (TextUtils.isEmpty(SPUtil.getString("solsavio_kf_icp"))) {
			icpText.setVisibility(View.GONE);
			icpText.setText("");
		}else {
			icpText.setVisibility(View.VISIBLE);
			icpText.setText(SPUtil.getString("solsavio_kf_icp"));
		}
	}

	@Override
	public void onClick(View v) {
		// Close dismisses the shared instance and then reopens the caller's dialog; type 0 or any
		// other value just closes.
		if (v == closeBtn){
			if(instance != null) {
				instance.dismiss();
			}
			// 返回上一个界面
			if(type == 1) {
				GrFloatMenuDialog.getInstance(getActivity()).show();
			}else if (type == 2) {
				if (SkinUtils.getSkinType() == 1) {
				GrActiveCodeDialog.getInstance(getActivity()).show();
				}
			}else if (type == 3) {
				GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack()).show();
			}
		}
		if (v == phoneLayout) {
			// 调用拨号界面
			// 上传用户客服行为
			BaseApi.getInstance().uploadSDKBehavior(40);
			Intent intent;
			try {
				// Reads the stored number again rather than the phone field; ACTION_DIAL only
				// opens the dialer with the number filled in and does not place the call.
				if (SPUtil.getString("solsavio_kfaddress_phonenum").equals("")) {
					ToastUtils.toastShow(GrRUtil.string("gr_coming_soon"));
				} else {
					intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPUtil.getString("solsavio_kfaddress_phonenum")));
					getActivity().startActivity(intent);
				}

			} catch (ActivityNotFoundException ex) {
				ToastUtils.toastShow("没有找到拨号界面，请重试或更换设备");
				ex.printStackTrace();
			}
			 catch (Exception e) {
				e.printStackTrace();
			} 
		}
		if (v == onlineLayout) {
			// 上传用户客服行为
			BaseApi.getInstance().uploadSDKBehavior(42);
			Intent intent = new Intent(getActivity(), GrOnlineServiceActivity.class);
			getActivity().startActivity(intent);
		}
		if (v == onlineLayoutQQ) {
			// 检测qq是否安装
			if (!AppUtils.isQQClientAvailable(getActivity())) {
				ToastUtils.toastShow(GrRUtil.string("gr_install_qq"));
			} else {
				new GrOnlineServiceDialog(getActivity(), 2).show();
				// 上传用户客服行为
				BaseApi.getInstance().uploadSDKBehavior(41);
			}
		}
		if (v ==icpText) {
			try {
				// An empty URL only writes a log entry; a malformed URL that no activity can open
				// lands in the catch.
				if (!TextUtils.isEmpty(SPUtil.getString("solsavio_kf_icp_url"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SPUtil.getString("solsavio_kf_icp_url")));
					getActivity().startActivity(intent);
				}else {
					LogUtil.e("url is null");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTouchOutside() {
		// Unlike close, only type 2 returns to an earlier dialog; types 1 and 3 just dismiss.
		if(instance != null) {
			instance.dismiss();
		}
		if (type == 2) {
			if (SkinUtils.getSkinType() == 1) {
			GrActiveCodeDialog.getInstance(getActivity()).show();
			}
		}
	}

	@Override
	public void show() {
		// Code 39 is uploaded on every show, including reopenings of the same instance.
		super.show();
		// 上传用户客服行为
		BaseApi.getInstance().uploadSDKBehavior(39);
	}

	@Override
	public void onDetachedFromWindow() {
		// Clearing the static reference lets the next getInstance build a dialog bound to the
		// current activity and type.
		instance = null;
		super.onDetachedFromWindow();
	}
}
