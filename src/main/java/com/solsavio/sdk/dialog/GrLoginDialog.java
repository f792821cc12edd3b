/*
 * Runs the account login dialog: it collects an account and password, optionally filled from a
 * popup list of saved logins, and passes them to SolsavioControl.startLogin once the agreement box
 * is ticked and both fields pass length checks. The login callback feeds a result code into
 * handleResponse, which stops the spinner, shows a message or closes the dialog on success, clears
 * the isLogining guard and broadcasts a code through UiMessageUtils. The other buttons open the
 * register, phone register or forgot-password dialogs and dismiss this one. A static instance and
 * a static saved-login list are shared: getInstance reuses the instance until dismiss or
 * detachment clears it, and setList must supply the list before the history popup can open.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.interfaces.HttpCallBack_CC;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录对话框类
 */

public class GrLoginDialog extends GrSmallDialog implements DialogInterface.OnKeyListener {

    private ImageView backBtn;
    private TextView loginBtn;
    private TextView phoneRegisterBtn;
    private TextView regPhoneTv;
    private TextView registerBtn;
    private TextView fastRegisterBtn;
    private EditText accountEdit;
    private EditText pwdEdit;
    /**
     * Pending account text from setAccountText, kept so updata can put it into accountEdit when
     * the view is (re)bound, even if the setter ran before the view existed.
     */
    private String accountEditText;
    private String pwdEditText;
    private TextView title;
    private ImageView titleIv;
    private ImageView loginMore;
    private ImageView deleteAccount;
    private ImageView deletePwd;
    private TextView forgetPwd;
    private LinearLayout accountLayout;
    private LinearLayout regLayout;
    /**
     * Built lazily on the first history popup and kept afterwards, so the ListView and adapter
     * survive when closePopWindow throws the PopupWindow away.
     */
    private LoginHistoryAdapter loginHistoryAdapter = null;
    /**
     * Static, so it is shared by every dialog instance; the adapter reads it directly, and
     * clickLoginMore does nothing while it is null or empty.
     */
    private static List<LoginBean> loginInfoList;
    private ListView listView;
    private PopupWindow pop;
    private ImageView imageRemote;
    private View loginProgress;
    /**
     * Set while a login request is outstanding; onClick ignores every view while it is true, and
     * handleResponse or a failed input check clears it.
     */
    private boolean isLogining = false;
    /**
     * Tracks whether the history popup is meant to be visible; it is written at each show and
     * dismiss but nothing in this class reads it.
     */
    private boolean isShow = false;
    private boolean isAccountHasFocus = false;
    private TextView loginAgreement;
    private CheckBox showPwd;
    /**
     * Copy of the stored REGISTER_PROTOCOL_STATE flag read in updata.
     */
    private boolean isAgreeModel = false;

    /**
     * Single shared dialog; the constructor overwrites it, so the most recently built dialog wins
     * even when it was created without getInstance.
     */
    private static GrLoginDialog instance;

    public GrLoginDialog(Activity context) {
        super(context);
        instance = this;
    }

    /**
     * Returns the live dialog, or builds one with the given activity when none exists; the
     * activity is ignored while an instance is still held.
     */
    public static GrLoginDialog getInstance(Activity context) {
        if (null == instance ) {
            instance = new GrLoginDialog(context);
        }
        return instance;
    }

    @Override
    public void onStart() {
        // Hands the window size and a 0.9 factor to the parent's onStart, then chains the
        // outside-touch listener so onTouchOutside below gets called.
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        return layoutInflater.inflate(GrR.layout.gr_login,null);
    }

    @Override
    public void initView(final View view) {
        backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);//左上角返回按钮
        backBtn.setVisibility(View.GONE);
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        accountEdit = view.findViewById(GrR.id.gr_account_login_account);
        pwdEdit = view.findViewById(GrR.id.gr_account_login_password);
        // Hardware layers on both input fields, applied before any text is set.
        accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        pwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        loginBtn = view.findViewById(GrR.id.gr_account_login_log);// 登录按钮
        loginBtn.setOnClickListener(this);
        phoneRegisterBtn = view.findViewById(GrR.id.gr_account_login_reg_phone);// 手机号码注册按钮
        phoneRegisterBtn.setOnClickListener(this);

        //手机号注册按钮，在登录界面
        regPhoneTv = view.findViewById(GrR.id.gr_account_reg_phone);
        regPhoneTv.setOnClickListener(this);


        registerBtn = view.findViewById(GrR.id.gr_account_login_reg);// 注册按钮
        registerBtn.setOnClickListener(this);
        fastRegisterBtn = view.findViewById(GrR.id.gr_account_login_fastreg);// 一键注册按钮
        fastRegisterBtn.setOnClickListener(this);
        loginMore = view.findViewById(GrR.id.gr_account_login_more);// 下拉更多帐号按钮
        loginMore.setOnClickListener(this);
        forgetPwd = view.findViewById(GrR.id.gr_login_forget_password);// 忘记密码
        forgetPwd.setOnClickListener(this);
        accountLayout = view.findViewById(GrR.id.gr_account_layout);
        regLayout = view.findViewById(GrR.id.gr_reg_layout);

        imageRemote = view.findViewById(GrR.id.gr_login_remote);
        loginProgress = view.findViewById(GrR.id.gr_login_progress);

        // The progress overlay is clickable so a tap on it can stop the spinner and hide it, as
        // the loginProgress branch of onClick does.
        loginProgress.setOnClickListener(this);
        loginProgress.setVisibility(View.GONE);
        loginProgress.setOnClickListener(this);


        deleteAccount = view.findViewById(GrR.id.gr_login_del_account);
        deleteAccount.setOnClickListener(this);
        deletePwd = view.findViewById(GrR.id.gr_login_del_password);
        deletePwd.setOnClickListener(this);
        loginAgreement = view.findViewById(GrR.id.gr_tv_login_agreement);
        loginAgreement.setOnClickListener(this);

        // Outside taps are handled by onTouchOutside instead, which only hides the keyboard.
        setCanceledOnTouchOutside(false);//点击外部不消失
        setOnKeyListener(this);//返回键监听

        // Needs loginAgreement already found above, so it must stay after the findViewById calls.
        setLoginAgreementText();

    }

    /**
     * Builds the agreement line with two clickable ranges, each opening GrRegisterAgreementDialog,
     * and lets the TextView dispatch taps to them.
     */
    private void setLoginAgreementText() {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        // Character indices in this text: 5 to 9 cover "用户协议" and 10 to 14 cover "隐私协议", matching
        // the two setSpan ranges below; changing the text means changing those indices.
        spanString.append("阅读并同意用户协议和隐私协议");

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first range opens the agreement dialog with type 1.
                GrRegisterAgreementDialog dialog = new GrRegisterAgreementDialog(
                        getActivity(), 1,null);
                dialog.show();
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);  //去掉下划线
                // Link colour follows the skin type read at draw time; types 0 and any unlisted
                // value share the same colour.
                if (SkinUtils.getSkinType() == 0) {
                    ds.setColor(Color.parseColor("#C81E28"));
                }else if (SkinUtils.getSkinType() == 2) {
                    ds.setColor(Color.parseColor("#ff0036"));
                } else if (SkinUtils.getSkinType() == 3) {
                    ds.setColor(Color.parseColor("#5480ca"));
                } else if (SkinUtils.getSkinType() == 4) {
                    ds.setColor(Color.parseColor("#daa526"));
                } else {
                    ds.setColor(Color.parseColor("#C81E28"));
                }

            }
        }, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Second range, "隐私协议", same styling rules but opens the agreement dialog with type 2.
        spanString.setSpan(
                new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        GrRegisterAgreementDialog dialog =new GrRegisterAgreementDialog(
                                getActivity(),2,null);
                        dialog.show();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);  //去掉下划线
                        if (SkinUtils.getSkinType() == 0) {
                            ds.setColor(Color.parseColor("#C81E28"));
                        }else if (SkinUtils.getSkinType() == 2) {
                            ds.setColor(Color.parseColor("#ff0036"));
                        } else if (SkinUtils.getSkinType() == 3) {
                            ds.setColor(Color.parseColor("#5480ca"));
                        } else if (SkinUtils.getSkinType() == 4) {
                            ds.setColor(Color.parseColor("#daa526"));
                        } else {
                            ds.setColor(Color.parseColor("#C81E28"));
                        }
                    }

                },10,14,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        loginAgreement.setText(spanString);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //判断注册样式，是否是手机注册
    private void checkPhoneRegState(){
        // The flag picks one register layout: true shows the single phone register text and hides
        // regLayout, false does the reverse.
        Boolean isPhoneReg =SPUtil.getBoolValue("REGISTER_PHONE_STATE");
        regPhoneTv.setVisibility(isPhoneReg?View.VISIBLE:View.GONE);
        regLayout.setVisibility(isPhoneReg?View.GONE:View.VISIBLE);
    }


    @Override
    public void updata(View view) {
        //是否手机注册
        checkPhoneRegState();

        title.setText(GrRUtil.string("gr_login_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_login_title"));
        // Re-applies any values set through setAccountText or setPasswordText before the view
        // existed.
        accountEdit.setText(accountEditText);
        pwdEdit.setText(pwdEditText);

        // On any focus change the history popup is closed; the clear button is shown only when the
        // field gains focus with non-empty text and hidden on focus loss.
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String account = accountEdit.getText().toString();
                closePopWindow();
                if (hasFocus){
                    if(null != account && !account.equals("")){
                        deleteAccount.setVisibility(View.VISIBLE);
                    }
                    isAccountHasFocus = true;
                }else{
                    deleteAccount.setVisibility(View.GONE);
                    isAccountHasFocus = false;
                }
            }
        });

        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pwd = pwdEdit.getText().toString();
                closePopWindow();
                if (hasFocus){
                    if(null != pwd && !pwd.equals("")){
                        deletePwd.setVisibility(View.VISIBLE);
                    }
                }else{
                    deletePwd.setVisibility(View.GONE);
                }
            }
        });

        // 同意协议勾选框，登录前必须勾选
        showPwd = view.findViewById(GrR.id.gr_cbox_showpwd);
        // When the stored protocol flag is true the agreement box starts unticked, so the user
        // must tick it before onClick lets a login through; when false the box keeps its layout
        // state.
        isAgreeModel = SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE");
        if(isAgreeModel){
            showPwd.setChecked(false);
        }
    }

    /**
     * Replaces the shared static list, which affects every instance and the adapter already built,
     * since both read the field directly.
     */
    public void setList(List<LoginBean> dataList) {
        loginInfoList = dataList;// 初始化设置list数据
    }

    @Override
    public void onClick(View v) {
        // Blocks all buttons, including register and delete, until the current login request
        // reports back.
        if (isLogining) {
            return;
        }
        if (v == loginBtn) {
            // The keyboard is hidden and the behavior event sent even when the agreement check
            // below then stops the login.
            hideSoftInput(getActivity(), new ArrayList<EditText>(
                    Arrays.asList(accountEdit, pwdEdit)));

            BaseApi.getInstance().uploadSDKBehavior(9);//点击登录
            // Returns before isLogining is set, so an unticked box leaves the dialog fully usable.
            if (!showPwd.isChecked()) {
                ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
                return;
            }
            // Set before the input check so a double tap cannot start a second request; reset in
            // the else branch when validation fails.
            isLogining = true;
            final String account = accountEdit.getText().toString();
            final String password = pwdEdit.getText().toString();
            closePopWindow();
            if (checkLoginInputText(account, password)) {
                loginProgress.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        GrR.anim.gr_login_anim);
                // 添加匀速转动 动画
                animation.setInterpolator(new LinearInterpolator());
                imageRemote.startAnimation(animation);

                // The spinner runs until handleResponse or a tap on the overlay clears it.
                SolsavioControl.getInstance().startLogin(getActivity(),
                        Constants.START_LOGIN, account, password,
                        new HttpCallBack() {
                            @Override
                            public void onResponse(int code, Object resultMsg) {
                                // The response object is cast straight to int, so the login layer
                                // is expected to pass an Integer result code here.
                                handleResponse((int) resultMsg);
                            }

                            @Override
                            public void onFailure(int code, String resultMsg) {
                                // Any transport failure is routed through the same switch with the
                                // fixed value -999 and the real code is dropped.
                                handleResponse(-999);
                            }

                            @Override
                            public void onFinish(int code) {
                                HttpCallBack_CC.$default$onFinish(this, code);
                            }

                        });
            }else{
                isLogining = false;
            }
        } else if (v == phoneRegisterBtn || v == regPhoneTv) {//手机注册
            new GrPhoneRegisterDialog(getActivity()).show();
            // Each navigation branch shows the next dialog first and then dismisses this one,
            // which also sends the close behavior event and clears the static instance.
            this.dismiss();
        } else if (v == registerBtn) {// 普通注册
            new GrRegisterDialog(getActivity()).show();
            this.dismiss();
        } else if (v == fastRegisterBtn) {// 一键注册
            new GrRegisterDialog(getActivity(), 1).show();
            this.dismiss();
        } else if (v == loginProgress) {
            // Only stops the visual spinner; the request itself keeps running and isLogining stays
            // set until a result arrives.
            imageRemote.clearAnimation();
            loginProgress.setVisibility(View.GONE);
        } else if (v == loginMore) {
            clickLoginMore();
        } else if (v == forgetPwd) {
            BaseApi.getInstance().uploadSDKBehavior(11);//忘记密码
            new GrForgetPwdDialog(getActivity()).show();
            this.dismiss();
        } else if (v == deleteAccount) {
            // Clearing the account also clears the password, since the pair belongs together.
            accountEdit.setText("");
            pwdEdit.setText("");
            deleteAccount.setVisibility(View.GONE);
        } else if (v == deletePwd) {
            pwdEdit.setText("");
            deletePwd.setVisibility(View.GONE);
        } else {
            LogUtil.i("onClick default");
        }
    }

    private void clickLoginMore() {
        // No saved logins means the dropdown button does nothing at all.
        if (null == loginInfoList || loginInfoList.size() < 1) {
            return;
        }
        if (null == pop) {
            if (null == loginHistoryAdapter) {
                loginHistoryAdapter = new LoginHistoryAdapter();
                listView = new ListView(getActivity());
                listView.setDivider(getDrawable(GrR.color.gr_white));
                listView.setDividerHeight(ScreenUtils.dip2px(getActivity(), 1));
                listView.setAdapter(loginHistoryAdapter);
            }

            // Up to four entries the list wraps its content; from five upward it is capped at
            // 100dp and scrolls, e.g. 5 saved accounts give a 100dp popup.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (loginInfoList.size() > 4) {
                height = ScreenUtils.dip2px(getActivity(), 100);
            }

            // Width follows the account row, so the row must already be laid out for the popup to
            // have a usable width.
            pop=new PopupWindow(listView,accountLayout.getWidth(),height);
            pop.setFocusable(true);//点击空白区域 没有任何弹框可以关闭
            // Restores the dropdown arrow however the popup closes, for skin type 4 only.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (SkinUtils.getSkinType() == 4) {
                        loginMore.setImageResource(GrRUtil.drawable("gr_login_dropdown_icon"));
                    }
                }
            });
            if (SkinUtils.getSkinType() == 4) {
                loginMore.setImageResource(GrRUtil.drawable("gr_login_dropup_icon"));
            }
            pop.showAsDropDown(accountLayout);
            isShow = true;
        }else{
            // Toggle path: the popup is kept and reused here, unlike closePopWindow, which
            // discards it so the next tap rebuilds it.
            if (pop.isShowing()) {
                if (SkinUtils.getSkinType() == 4) {
                    loginMore.setImageResource(GrRUtil.drawable("gr_login_dropdown_icon"));
                }
                pop.dismiss();
                isShow = false;
            } else if(!pop.isShowing()){
                if (SkinUtils.getSkinType() == 4) {
                    loginMore.setImageResource(GrRUtil.drawable("gr_login_dropup_icon"));
                }
                pop.showAsDropDown(accountLayout);
                isShow = true;
            }
        }
    }

    /**
     * Account needs at least 4 characters and password at least 6; "abc" fails the first check,
     * and "abcd" with "12345" fails the second, each showing its own toast and returning false.
     */
    public boolean checkLoginInputText(String account, String password) {
        if (null == account || account.length() < 4) {
            ToastUtils.toastShow(GrR.string.gr_grAcount_check);
            return false;
        }
        if (null == password || password.length() < 6) {
            ToastUtils.toastShow(GrR.string.gr_password_null);
            return false;
        }
        return true;
    }

    /**
     * A null account is ignored and keeps any earlier value; otherwise it is stored and applied at
     * once if the view already exists.
     */
    public void setAccountText(String account) {
        if (null == account) {
            return;
        }
        accountEditText = account;
        if (null != accountEdit) {
            accountEdit.setText(accountEditText);
        }
    }

    /**
     * Same rules as setAccountText, for the password field.
     */
    public void setPasswordText(String password) {
        if (null == password) {
            return;
        }
        pwdEditText = password;
        if (null != pwdEdit) {
            pwdEdit.setText(pwdEditText);
        }
    }

    public void handleResponse(int result) {
        // Code broadcast at the end unless a case overrides it, so cases that do not set send
        // report a generic login failure.
        int send = GrCode.GR_COM_PLATFORM_ERROR_LOGIN_FAIL;
        switch (result) {
            case GrCode.LOGIN_ERROR_FORMAT:// 输入格式错误
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_input_form_error);
                break;
            case GrCode.NET_RETURN_SERVER_MSG:// 错误码 -998
                loginFail();
                send = GrCode.GR_COM_PLATFORM_ERROR_SERVER_MSG;
                break;
            case GrCode.NET_RETURN_NET_ERROR:// 获取数据出错,请检查一下网络。
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_network_error);
                send = GrCode.GR_COM_PLATFORM_ERROR_NETWORK_FAIL;
                break;
            case GrCode.LOGIN_ERROR_PARAM:// 输入信息有误
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_error_parameters);
                break;
            // Only this case closes the dialog; every other result leaves it open for another try.
            case GrCode.LOGIN_SUCCESS:
                dismiss();
            	LogUtil.i("GrLoginDialog handleResponse GrCode.LOGIN_SUCCESS");
                send = GrCode.LOGIN_SUCCESS;//登录成功，关闭弹框（不成功，依然显示登录弹框）
                loginProgress.setVisibility(View.GONE);
                // After success, a bind-phone tip dialog appears when the stored rule flag is on
                // and the session's bind-phone value is anything but "1".
                if (SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE") && !GrBaseInfo.getInstance().getSessionObj().getBindPhone().equals("1")) {
                    //没有绑定手机号，弹绑定手机号提示
                    GrBindPhoneGiftTipsDialog.getInstance(getActivity()).show();
                }
                break;

            default:
                break;
        }
        // Runs for every result, including unmatched ones, so a new login can be started
        // afterwards.
        isLogining = false;
        LogUtil.i("GrLoginDialog UiMessageUtils.getInstance().send : " + send);
        // Every outcome is broadcast, e.g. a network error sends
        // GR_COM_PLATFORM_ERROR_NETWORK_FAIL and a success sends LOGIN_SUCCESS.
        UiMessageUtils.getInstance().send(send);
    }

    private void loginFail() { // 登录失败
        // The server's message is taken from the shared session object; its text is preferred and
        // the return code is shown only when no message is present.
        LoginReturn login = GrBaseInfo.getInstance().getSessionObj();
        imageRemote.clearAnimation();
        loginProgress.setVisibility(View.GONE);
        // With no session object the spinner is still stopped but no toast appears.
        if (login != null) {
            if (login.getMsg() != null) {
                ToastUtils.toastShow(login.getMsg());
            } else {
                ToastUtils.toastShow("错误码 : " + login.getRet());
            }
        }
    }

    // 抬起返回键时退出SDK
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key exits the SDK with argument 1 and consumes the event;
        // the press and other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 抬起
            SolsavioControl.getInstance().sdkExit(getActivity(), 1);
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Reports closing and clears the static instance before the real dismiss, so getInstance
        // builds a fresh dialog next time.
        BaseApi.getInstance().uploadSDKBehavior(4);//关闭登录界面
        instance = null;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Covers windows that go away without dismiss being called, so the static reference does
        // not outlive the window.
        instance = null;
        super.onDetachedFromWindow();
    }

    /**
     * Dismisses and drops the popup only when it is showing; a hidden popup is left as is and
     * reused by clickLoginMore.
     */
    private void closePopWindow() {
        if (null != pop && pop.isShowing()) {
            pop.dismiss();
            pop = null;
            isShow = false;
        }
    }

    /**
     * Feeds the history popup from the static loginInfoList; each row shows one saved account,
     * marks the one matching the account field, and fills both fields when tapped.
     */
    class LoginHistoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public LoginHistoryAdapter() {
            inflater = (LayoutInflater) getActivity().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reads the list size, so the shared list must be set before the adapter is built.
            LogUtil.i("loginInfoList size:" + loginInfoList.size());
        }

        @Override
        public int getCount() {
            return loginInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through getItem; getView reads loginInfoList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LogUtil.i("getView position:" + position);
            // Values from getU and getP are captured per row, so the click listener below fills
            // the fields with this row's pair.
            final String name = loginInfoList.get(position).getU();
            final String password = loginInfoList.get(position).getP();
            Holder holder = null;
            // Row views are recycled: a new one is inflated and tagged with its Holder only when
            // none is passed in.
            if (view == null) {
                view = inflater.inflate(GrR.layout.gr_login_history_popup, null);
                holder = new Holder();
                holder.view = (TextView) view
                        .findViewById(GrR.id.gr_history_account);
                holder.image=(ImageView) view.findViewById(GrR.id.gr_account_is_select);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            if (holder != null) {
                // Row, label and check image ids are all set to the position.
                view.setId(position);
                holder.setId(position);
                holder.view.setText(name);
                // The check image marks the row whose value equals the current account text.
                if (name.equals(accountEdit.getText().toString())) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }

                // A fresh listener is set on every bind so a recycled row never fills in a
                // previous row's values.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        accountEdit.setText(name);
                        pwdEdit.setText(password);
                        isShow = false;
                        // Refreshes the rows so the check mark moves to the newly chosen account
                        // the next time the popup shows.
                        loginHistoryAdapter.notifyDataSetChanged();
                    }
                });
            }
            return view;
        }

        class Holder {
            ImageView image;
            TextView view;

            void setId(int id) {
                view.setId(id);
                image.setId(id);
            }
        }

    }

    @Override
    public void onTouchOutside() {
        // Outside taps only hide the keyboard for both fields, because
        // setCanceledOnTouchOutside(false) keeps the dialog open.
        hideSoftInput(getActivity(), new ArrayList<EditText>(
                Arrays.asList(accountEdit, pwdEdit)));
    }

    @Override
    public void show() {
        super.show();
        // Reported only after super.show, so an open event is sent once the dialog is actually
        // shown.
        BaseApi.getInstance().uploadSDKBehavior(3);//打开登录界面
    }
}
