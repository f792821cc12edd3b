/*
 * Shows a payment dialog with the order from GrPayParams and two payment rows, and hands the
 * payment page to a GrWebReDialog. A row click fills defaults into payParams, shows a progress
 * dialog and asks PayService to create the order, with this dialog as HttpCallBack. onResponse and
 * onFailure route by request id 24 or 25 to weChatResult or aliPayResult. Each hides the progress
 * dialog, then either shows a toast and closes or opens the returned pay_url. isPaying blocks
 * further row clicks while a request is pending.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.RechargeBean;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * 支付中心
 */
public class GrPayDialog extends GrSmallDialog implements HttpCallBack {
	
	private Activity activity ;
	
	private TextView titleText , gameMoney , gameName , roleName ,phoneText,versionText;
	private ImageView closeBtn , backBtn , titleIv;
	private RelativeLayout layoutWeicaht , layoutAlipay;

	private GrPayParams payParams;
	private GrUserExtraData extraData;

	private TextView wechatDiscountText,alipayDiscountText;
	
	/**
	 * Set just before a request. Cleared by dismiss and by the ret-not-1 branches.
	 */
	private boolean isPaying = false;//用来解决连点的问题

	public GrPayDialog(Activity activity, GrPayParams payParams , GrUserExtraData extraData) {
		super(activity, GrR.style.gr_PayDialog_vivo);
		this.activity = activity;
		this.payParams = payParams;
		this.extraData = extraData;
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		onStart(SkinUtils.getWindowSize() , 0.9);
		// With cancelling off, the back key cannot close the dialog, so only closeBtn or a payment
		// result closes it.
		setCancelable(false);
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(GrR.layout.gr_pay_frame_solsavio, null);
		return view;
	}

	@Override
	public void initView(View dialogView) {
		titleText = dialogView.findViewById(GrR.id.gr_dialog_title_bar);
		titleIv = dialogView.findViewById(GrR.id.gr_dialog_title_bar_iv);
		closeBtn = dialogView.findViewById(GrR.id.gr_dialog_title_bar_button_right);
		closeBtn.setOnClickListener(this);
		backBtn = dialogView.findViewById(GrR.id.gr_dialog_title_bar_button_left);
		backBtn.setOnClickListener(this);
		layoutWeicaht = (RelativeLayout) dialogView.findViewById(GrR.id.gr_pay_solsavio_layout_wechat);
		layoutWeicaht.setOnClickListener(this);
		layoutAlipay = (RelativeLayout) dialogView.findViewById(GrR.id.gr_pay_solsavio_layout_alipay);
		layoutAlipay.setOnClickListener(this);
		gameMoney = (TextView) dialogView.findViewById(GrR.id.gr_pay_paymoney_solsavio);
		gameName = (TextView) dialogView.findViewById(GrR.id.gr_pay_gamename_solsavio);
		roleName = (TextView) dialogView.findViewById(GrR.id.gr_pay_rolename_solsavio);
		phoneText = (TextView) dialogView.findViewById(GrR.id.gr_pay_solsavio_kf_phone);
		versionText = (TextView) dialogView.findViewById(GrR.id.gr_pay_sdkversion);
		wechatDiscountText = (TextView) dialogView.findViewById(GrR.id.gr_pay_solsavio_layout_wechat_discount);
		alipayDiscountText =(TextView) dialogView.findViewById(GrR.id.gr_pay_solsavio_layout_alipay_discount);
	}

	@Override
	public void updata(View dialogView) {
		if (payParams != null) {
			gameMoney.setText(payParams.getPaid_amount()+"");
			roleName.setText(payParams.getRoleName()+"");
			// The discount labels are hidden only when the discount equals ""; otherwise both rows
			// show the same text.
			if(("").equals(payParams.getDiscount())){
				wechatDiscountText.setVisibility(View.GONE);
				alipayDiscountText.setVisibility(View.GONE);
			}else{
				wechatDiscountText.setVisibility(View.VISIBLE);
				alipayDiscountText.setVisibility(View.VISIBLE);
				wechatDiscountText.setText(payParams.getDiscount()+"");
				alipayDiscountText.setText(payParams.getDiscount()+"");
			}

		}
		backBtn.setVisibility(View.GONE);
		closeBtn.setVisibility(View.VISIBLE);
		versionText.setText("Y" + BaseApi.getInstance().getVersion());
		phoneText.setText("客服电话：" + SPUtil.getString("solsavio_kfaddress_phonenum"));
		gameName.setText(""+AppUtils.getApplicationName(activity));
		titleText.setText("支付中心");
		titleIv.setImageResource(GrRUtil.drawable("gr_pay_title"));
		setCanceledOnTouchOutside(false);
		// A value of 1 hides that row; any other value leaves it visible.
		if(this.payParams.getHideAlipay() == 1){
			layoutAlipay.setVisibility(View.GONE);
		}
		if(this.payParams.getHideWx() == 1){
			layoutWeicaht.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// There is no return here, but the later checks compare v with other views and so do not
		// match.
		if(v== this.closeBtn)
			this.dismiss();
		
		if(v== this.layoutWeicaht){
			if(isPaying) return;
			if(payParams == null){
	        	LogUtil.i("toPay WdToBuyInfo is null");
	        	return;
	        }
			// The defaults are written into payParams itself, so later clicks and the request both
			// see them.
			if(TextUtils.isEmpty(payParams.getServerId())){
				payParams.setServerId("1");
			}
			if(payParams.getProductDesc() == null){
				payParams.setProductDesc("商品");
			}
			isPaying = true;
			DialogHelper.showProgressDialog(activity, GrR.style.gr_LoginDialog, "加载中...");
			// 24 is the id by which onResponse and onFailure route the answer back to
			// weChatResult.
			PayService.getInstance().weChatUpload(24, extraData,payParams,this);
		}
		if(v == layoutAlipay){
			if(isPaying) return;
			if(payParams == null){
	        	LogUtil.i("toPay WdToBuyInfo is null");
	        	return;
	        }
			if(TextUtils.isEmpty(payParams.getServerId())){
				payParams.setServerId("1");
			}
			if(payParams.getProductDesc() == null){
				payParams.setProductDesc("商品");
			}
			isPaying = true;
			DialogHelper.showProgressDialog(activity, GrR.style.gr_LoginDialog, "加载中...");
			PayService.getInstance().aliPayUpload(25, extraData, payParams , this);
			
		}
		
	}

	@Override
	public void dismiss() {
		// Resetting here re-enables the payment rows if the dialog is shown again.
		isPaying = false;
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}
	
	private void weChatResult(RechargeBean bean){
		DialogHelper.hideProgressDialog();
		// Missing msg, orderid or pay_url, or ret 0, counts as a failed order: show a toast and
		// close.
		if(bean ==null||TextUtils.isEmpty(bean.getMsg())||TextUtils.isEmpty(bean.getOrderid())||TextUtils.isEmpty(bean.getPay_url())||bean.getRet()==0){
			ToastUtils.toastShow("提交数据失败，请重新下单");
			dismiss();
			LogUtil.i("wx params null , return");
			return;
		}else{
			// Any other ret besides 1 shows the server's own msg.
			if(bean.getRet()!=1){
				ToastUtils.toastShow(bean.getMsg()+"");
				isPaying = false;
				dismiss();
				return;
			}else{
				// Only pay_way "weixin_h5" with a referer passes referer_url on to GrWebReDialog;
				// otherwise null is passed.
				if(bean.getPay_way()!=null&&bean.getPay_way().equals("weixin_h5")&&bean.getReferer_url()!=null){

					GrWebReDialog weixinpay = new GrWebReDialog(getActivity(),bean.getPay_url(),payParams.getOrderID(),bean.getReferer_url(),"wei");
					weixinpay.show();
				}else{
					GrWebReDialog weixinpay = new GrWebReDialog(getActivity(),bean.getPay_url(),payParams.getOrderID(),null,"wei");
					weixinpay.show();
				}

				dismiss();
			}
		}
	}
	
	private void aliPayResult(RechargeBean bean){
		DialogHelper.hideProgressDialog();
		// Looser than weChatResult: msg and orderid only need to be non-null, and pay_url only
		// needs to differ from "".
		if(bean ==null||bean.getMsg()==null||bean.getOrderid()==null||"".equals(bean.getPay_url())||bean.getRet()==0){
			ToastUtils.toastShow("提交数据失败，请重新下单");
			dismiss();
			LogUtil.i("alipay params null , return");
			return;
		}else{
			if(bean.getRet()!=1){
				isPaying = false;
				ToastUtils.toastShow(bean.getMsg()+"");
				dismiss();
				return;
			}else{
				GrWebReDialog alipayDialog = new GrWebReDialog(getActivity(),bean.getPay_url(),payParams.getOrderID(),null,"alipay");
				alipayDialog.show();
				dismiss();
			}
		}
		
	}
	
	
	@Override
	public void onResponse(int whichAPI, Object response) {
		// Treats the response as a RechargeBean and routes it by the id given when the request was
		// made; unknown ids are ignored.
		switch (whichAPI) {
		case 24:
			weChatResult((RechargeBean) response);
			break;
		case 25:
			aliPayResult((RechargeBean) response);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFailure(int whichAPI, String errorMsg) {
		// A failure passes null, so it takes the same toast-and-close path; errorMsg is not shown.
		switch (whichAPI) {
		case 24:
			weChatResult(null);
			break;
		case 25:
			aliPayResult(null);
			break;
		default:
			break;
		}
	}

}
