package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.GrRUtil;

/**
 * 用户协议(type 1) / 隐私协议(type 2) 对话框，显示在打开它的对话框之上
 */
public class GrRegisterAgreementDialog extends GrSmallDialog {

    private int type;
    private CheckBox agreeBox;
    private TextView title, content, agreeBtn;
    private ImageView closeBtn;

    /**
     * @param agreeBox 点击"同意"时勾选的协议勾选框，可为 null
     */
    public GrRegisterAgreementDialog(Activity context, int type, CheckBox agreeBox) {
        super(context);
        this.type = type;
        this.agreeBox = agreeBox;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_register_agreement"), null);
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        closeBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        content = view.findViewById(GrRUtil.id("gr_register_agreement_content"));
        agreeBtn = view.findViewById(GrRUtil.id("gr_register_agreement_agree"));
        closeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
        if (type == 2) {
            title.setText(GrRUtil.string("gr_privacy_policy_title"));
            content.setText(GrRUtil.string("gr_privacy_policy_text"));
        } else {
            title.setText(GrRUtil.string("gr_user_agreement_title"));
            content.setText(GrRUtil.string("gr_user_agreement_text"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == agreeBtn && agreeBox != null) {
            agreeBox.setChecked(true);
        }
        dismiss();
    }

    /**
     * 注册对话框的"阅读并同意用户协议和隐私协议"文字，点击协议名打开本对话框
     */
    static void setAgreementText(final Activity activity, TextView textView, final CheckBox agreeBox) {
        SpannableStringBuilder spanString = new SpannableStringBuilder("阅读并同意用户协议和隐私协议");
        for (int type = 1; type <= 2; type++) {
            final int agreementType = type;
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    new GrRegisterAgreementDialog(activity, agreementType, agreeBox).show();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);  //去掉下划线
                    ds.setColor(Color.parseColor("#C81E28"));
                }
            }, type == 1 ? 5 : 10, type == 1 ? 9 : 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(spanString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
