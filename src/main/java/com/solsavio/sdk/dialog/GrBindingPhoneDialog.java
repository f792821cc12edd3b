/*
 * Binds a phone number to the signed-in user in two steps: first an SMS code is requested, then it
 * is submitted. The phone button checks the number, starts a 60-second countdown on itself and
 * requests a code. The confirm button checks the number and code and sends the bind request. Both
 * requests share the isChanging guard and the progress dialog, and their results come back through
 * onResponse and onFailure, routed by request code. When type is 1 and a stored flag is set, the
 * dialog also loads a gift entry, and a successful bind opens the gift-code dialog for it.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public class GrBindingPhoneDialog extends GrSmallDialog implements HttpCallBack{
    private ImageView backBtn,closeBtn, titleIv;
    private TextView title,phoneBtn,tipsTv;
    private EditText phoneEdit,codeEdit;
    private Button codeBtn;
    /**
     * The countdown timer reaches the code-request button only through this reference, which
     * initView assigns, so the timer must not start before initView has run.
     */
    private WeakReference<TextView> weakText;
    /**
     * Shared dialog returned by getInstance. onDetachedFromWindow clears it, so the next
     * getInstance builds a fresh dialog for the current activity.
     */
    private static GrBindingPhoneDialog instance;
    private int type = 0;//0我的-绑定，1领取-绑定
    /**
     * Gift entry whose is_bp value is 1, filled by getBindPhoneGift. It stays null until that
     * request succeeds, and bindPhoneResult checks it before opening the gift dialog.
     */
    private GiftBean.GiftDatas giftDatas;
    private GiftBean giftFragmentJBean;
    private ImageView iconIv;
    /**
     * isChanging is true while a code or bind request is pending, and a result handler resets it.
     * giftReload records that a bind succeeded before gift data arrived, so the gift callback
     * opens the gift dialog itself.
     */
    private boolean isChanging = false,giftReload = false;

    public GrBindingPhoneDialog(Activity activity) {
        super(activity);
        type=0;
    }

    public GrBindingPhoneDialog(Activity activity,int type) {
        super(activity);
        this.type=type;
    }

    /**
     * Returns the held dialog if there is one and ignores the activity argument; otherwise it
     * creates a dialog with type 0.
     */
    public static GrBindingPhoneDialog getInstance(Activity activity){
        if (null == instance){
            instance = new GrBindingPhoneDialog(activity);
        }
        return instance;
    }

    /**
     * type only takes effect when a new dialog is created here; an existing instance keeps the
     * type it was built with.
     */
    public static GrBindingPhoneDialog getInstance(Activity activity,int type){
        if (null == instance){
            instance = new GrBindingPhoneDialog(activity,type);
        }
        return instance;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(),0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_bindingphone, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View v) {
        backBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        title = (TextView) v.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        phoneEdit = (EditText) v.findViewById(GrR.id.gr_bindingphone_phone_edit);
        codeEdit = (EditText) v.findViewById(GrR.id.gr_bindingphone_code_edit);
        phoneEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        codeEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        phoneBtn = (TextView) v.findViewById(GrR.id.gr_bindingphone_phone_Btn);
        codeBtn = (Button) v.findViewById(GrR.id.gr_bindingphone_code_btn);
        tipsTv = (TextView) v.findViewById(GrR.id.gr_bindingphone_gift_tips);
        iconIv = (ImageView) v.findViewById(GrR.id.gr_bindingphone_gift_icon);
        phoneBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        // From here on the timer may safely update phoneBtn; click handling begins only after this
        // assignment.
        weakText = new WeakReference<>(phoneBtn);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View v) {
        title.setText(GrR.string.gr_personal_center_bindphone);
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_bindphone_title"));
        // The gift branch runs only when the stored rule flag is true and the dialog is of type 1.
        // The gift list is fetched now, so giftDatas is usually ready by the time the bind
        // succeeds.
        if (SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE") && type==1){
            getBindPhoneGift();
            tipsTv.setVisibility(View.VISIBLE);
            iconIv.setVisibility(View.VISIBLE);
            Resources resources = getActivity().getResources();
            // The format string receives four arguments: two opening and closing font tags that
            // colour parts of the text, with a line break after the first part. Html.fromHtml then
            // renders that markup in the tips view.
            String msg = String.format(resources.getString(GrRUtil.string("gr_bind_phone_gift_tips_text")),
                    "<font color=#C81E27>",
                    "</font><br>",
                    "<font color=#C81E27>",
                    "</font>");
            tipsTv.setText(Html.fromHtml(msg));
        }
    }

    @Override
    public void onClick(View v) {
        // Back always closes the shared dialog, but it returns to the home dialog only when type
        // is not 1.
        if (v == backBtn){
            if (instance != null){
                instance.dismiss();
            }
            if (type!=1){
                GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack()).show();
            }
        }else if (v == phoneBtn){
            BaseApi.getInstance().uploadSDKBehavior(25);
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.toastShow("请输入手机号码");
                return;
            }
            if (!CheckPhoneUtils.isPhoneLegal(phone)){
                ToastUtils.toastShow("手机号码格式错误");
                return;
            }
            // The countdown starts and the button is disabled before the request goes out. If the
            // request fails, getCodeResult puts both back.
            timer.start();
            phoneBtn.setEnabled(false);
            // Only skin type 0 swaps the button background; other skins keep their own drawable.
            if (SkinUtils.getSkinType() == 0){
                phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_press));
            }
            toGetBinding(getActivity(),phone,1);
        }else if (v == codeBtn){
            BaseApi.getInstance().uploadSDKBehavior(26);
            String code = codeEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.toastShow("请输入手机号码");
                return;
            }
            if (!CheckPhoneUtils.isPhoneLegal(phone)){
                ToastUtils.toastShow("手机号码格式错误");
                return;
            }
            if (TextUtils.isEmpty(code)){
                ToastUtils.toastShow("请输入验证码");
                return;
            }
            // Only the code is sent with the bind request. bindPhoneResult later reads the phone
            // number from the field as it is when the response arrives.
            toGetBinding(getActivity(),code,2);

        }
    }

    /**
     * The type parameter shadows the field. A value of 1 requests a code with request code 15; any
     * other value sends the bind request with Constants.BIND_PHONE.
     */
    private void toGetBinding(Context context, String phoneOrCode, int type){
        // While a request is pending, further clicks are dropped, so double taps cannot send
        // duplicate requests.
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(),GrR.style.gr_LoginDialog,getActivity().getString(GrR.string.gr_progress_wait));
        if(type==1) {
            LoginService.getInstance().getPhoneCode(15, phoneOrCode,  this);
        }else {
            LoginService.getInstance().bindPhone(Constants.BIND_PHONE, phoneOrCode,  this);
        }
    }

    /**
     * Counts 60,000 ms in 1,000 ms ticks, and the label uses whole seconds from integer division.
     * For example, 59,400 ms left gives 59400/1000 = 59, shown as "59秒后重试".
     */
    CountDownTimer timer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            weakText.get().setText(millisUntilFinished/1000+"秒后重试");
        }

        @Override
        public void onFinish() {
            weakText.get().setEnabled(true);
            if (SkinUtils.getSkinType() == 0){
                weakText.get().setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            weakText.get().setText("获取");
        }
    };

    @Override
    public void dismiss() {
        if (timer!=null){
            timer.cancel();
        }
        phoneEdit.setText("");
        codeEdit.setText("");
        super.dismiss();
    }

    /**
     * A null result comes from onFailure and is treated as a network error. On ret 1 the countdown
     * keeps running; any other ret resets the button by hand, just as onFinish does, and shows the
     * server message if there is one.
     */
    private void getCodeResult(CommenHttpResult result){
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            timer.cancel();
            timer.onFinish();
            return;
        }
        if (result.getRet() == 1){
            ToastUtils.toastShow("验证码已发送");
        }else{
            timer.cancel();
            phoneBtn.setEnabled(true);
            if (SkinUtils.getSkinType() == 0){
                phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            phoneBtn.setText("获取");
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    /**
     * On ret 1 the user is marked as bound ("1") and the phone from the field is stored. Type 0
     * broadcasts BIND_SUCCESS and closes the dialog; other types go on to the gift flow.
     */
    private void bindPhoneResult(CommenHttpResult result){
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1){
            ToastUtils.toastShow("绑定成功");
            UserApi.getInstance().setBindPhone("1");
            String phone = phoneEdit.getText().toString().trim();
            UserApi.getInstance().setUserPhone(phone);
            if (type == 0){
                UiMessageUtils.getInstance().send(GrCode.BIND_SUCCESS);
                if (instance != null){
                    instance.dismiss();
                }
            }else {
                // If gift data has not arrived yet, giftReload is set and the list is fetched
                // again. The gift dialog then opens from that callback after this dialog has
                // already been dismissed.
                if (giftDatas == null){
                    giftReload = true;
                    getBindPhoneGift();
                    instance.dismiss();
                    return;
                }
                if (instance != null && giftDatas != null) {
                    new GrGetGiftCodeDialog(getActivity(),giftDatas).show();
                    instance.dismiss();
                }

            }
        }else{
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    @Override
    public void onResponse(int requestCode, Object object) {
        // Request code 15 matches the code request made in toGetBinding; codes other than 15 and
        // BIND_PHONE are ignored.
        switch (requestCode){
            case 15:
                getCodeResult((CommenHttpResult)object);
                break;
            case Constants.BIND_PHONE:
                bindPhoneResult((CommenHttpResult)object);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String error) {
        // Every failure becomes a null result, which each handler treats as a network error that
        // clears the progress dialog and the guard.
        switch (requestCode){
            case 15:
                getCodeResult(null);
                break;
            case Constants.BIND_PHONE:
                bindPhoneResult(null);
                break;
        }
    }

    /**
     * Loads the gift list and stores the entry marked with is_bp 1; if a bind is already waiting,
     * it opens that entry's gift-code dialog.
     */
    private void getBindPhoneGift(){
        SystemService.getInstance().getGiftData(getActivity(), new HttpCallBack() {
            @Override
            public void onResponse(int requestCode, Object object) {
                giftFragmentJBean = (GiftBean) object;
                List<GiftBean.GiftDatas> giftDatas = giftFragmentJBean.getData();
                // Each matching entry overwrites giftDatas, so the last match is kept. With
                // giftReload set, the dialog opens for the first match, because the flag is
                // cleared right after.
                for (GiftBean.GiftDatas data : giftDatas){
                    if (data != null && data.getIs_bp() == 1){
                        GrBindingPhoneDialog.this.giftDatas = data;
                        if (giftReload){
                            new GrGetGiftCodeDialog(getActivity(),GrBindingPhoneDialog.this.giftDatas).show();
                            giftReload = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String error) {
                // Only a fetch that a bind is waiting on shows an error; the early fetch started
                // from updata fails silently.
                if (giftReload) {
                    ToastUtils.toastShow(GrR.string.gr_network_error);
                    giftReload = false;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(24);
    }

    @Override
    public void onTouchOutside() {
        // If the keyboard is open, an outside touch only hides it; the next outside touch
        // dismisses the dialog.
        boolean isOpen = Util.checkInputMethodVisible(getActivity(),phoneEdit);
        LogUtil.i("isOpen : "+isOpen);
        if (isOpen){
            Util.hideSoftInputForDialogFragment(phoneEdit,getActivity());
        }else {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The static reference is dropped so a later getInstance builds a new dialog, and the
        // timer is cancelled so it cannot tick against a detached view.
        instance = null;
        if (timer!=null){
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
