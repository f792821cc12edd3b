/*
 * Shows a list of messages and opens a detail dialog for the tapped one. getInstance keeps one
 * cached view per activity, addData fills the list, and item clicks read the stored list by
 * position.
 */
package com.solsavio.sdk.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.adapter.GrMsgAdapter;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.DataBean;
import com.solsavio.sdk.bean.MsgBean;
import com.solsavio.sdk.dialog.GrMsgDetailDialog;
import com.solsavio.sdk.dialog.GrMsgDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.StringUtil;

import java.util.List;

public class GrPersonCenterMsg extends GrLinearLayout implements AdapterView.OnItemClickListener,HttpCallBack {

    private ListView msgList;
    private GrMsgAdapter msgFragmentAdapter;
    private static GrPersonCenterMsg personCenterFrgmentMSG;
    private List<DataBean> list;
    private Activity activity;

    public GrPersonCenterMsg(Activity activity){
        super(activity);
        this.activity = activity;
    }
    /**
     * Reuses the cached view only when it was built for the same activity; if that view still has
     * a parent, all of the parent's children are removed so it can be attached again.
     */
    public static GrPersonCenterMsg getInstance(Activity activity){
        if(personCenterFrgmentMSG == null || personCenterFrgmentMSG.activity != activity){
            personCenterFrgmentMSG = new GrPersonCenterMsg(activity);
        }
        if(personCenterFrgmentMSG.getParent() != null) {
            ((ViewGroup)personCenterFrgmentMSG.getParent()).removeAllViews();
        }


        return personCenterFrgmentMSG;
    }



    /**
     * Creates a fresh adapter on each call; the list is kept so onItemClick can look up the tapped
     * item's content.
     */
    public void addData(MsgBean object) {
        list = object.getData();
        msgFragmentAdapter = new GrMsgAdapter();
        msgList.setAdapter(msgFragmentAdapter);
        msgFragmentAdapter.addData(list);
    }

    @Override
    public void onResponse(int statusCode, Object t) {

    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(GrR.layout.gr_personcenter_msg_fragment, null);
        msgList = (ListView) view.findViewById(GrR.id.gr_listview_fragment_msg);
        msgList.setOnItemClickListener(this);
        return view;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the message list dialog and shows the detail dialog between the two behavior
        // uploads, 36 before and 37 after.
        BaseApi.getInstance().uploadSDKBehavior(36);
        GrMsgDialog.getInstance( activity).dismiss();
        GrMsgDetailDialog.getInstance(activity, changeContent(list.get(position).getContent())).show();
        BaseApi.getInstance().uploadSDKBehavior(37);
    }

    /**
     * Null or empty content is returned as is; otherwise the content is cut with
     * StringUtil.subString only when both the exact tag "<body >", with its space, and "</body>"
     * occur.
     */
    private String  changeContent(String content) {
        if(TextUtils.isEmpty(content)) return content;
        if(content.contains("</body>") && content.contains("<body >")) {
            content = StringUtil.subString(content,"<body >","</body>");
        }
        return content;
    }
}
