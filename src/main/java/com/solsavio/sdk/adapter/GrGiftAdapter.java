/*
 * Backs a ListView of gift packages. addData or changeData swap in the caller's list, a display
 * type and a handler, and notifyDataSetChanged makes the list call getView for each visible row.
 * getView fills a recycled row through a ViewHolder and picks the button state from the type and
 * the item. The button is drawn as an image when SkinUtils reports skin type 4 and as text
 * otherwise. A tap opens either the phone-binding dialog or the gift-code dialog, then posts
 * Constants.HANDLER_GIFT_CLOSE to the handler.
 */
package com.solsavio.sdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.dialog.GrBindingPhoneDialog;
import com.solsavio.sdk.dialog.GrGetGiftCodeDialog;
import com.solsavio.sdk.utils.GrRUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联运SDK 礼包列表适配
 */
public class GrGiftAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any data arrives. addData and changeData replace
     * this reference with the caller's list rather than copying it, so later edits to that list
     * show at the next redraw.
     */
    private List<GiftBean.GiftDatas> giftDatas = new ArrayList<>();
    private int giftType;
    private WeakHandler personHandler;
    private Activity activity;

    /**
     * Leaves activity null; only addData sets it, and the click handler passes it to both dialogs.
     */
    public GrGiftAdapter(WeakHandler personHandler) {
        this.personHandler = personHandler;
    }

    public void addData(List<GiftBean.GiftDatas> datas, Activity activity, int type, WeakHandler mHandler) {
        giftType = type;
        this.activity = activity;
        this.personHandler = mHandler;
        giftDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Same as addData except that the activity set earlier is kept.
     */
    public void changeData(List<GiftBean.GiftDatas> datas, int type, WeakHandler mHandler) {
        giftType = type;
        this.giftDatas = datas;
        this.personHandler = mHandler;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return giftDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return giftDatas.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(GrR.layout.gr_listview_fragment_personcenter_gift, viewGroup, false);
            holder.gameIcon = view.findViewById(GrR.id.gr_gift_gameicon);
            holder.giftName = view.findViewById(GrR.id.gr_tv_gift_name);
            holder.giftSurplus = view.findViewById(GrR.id.gr_tv_gift_surplus);
            holder.giftDeadline = view.findViewById(GrR.id.gr_tv_gift_deadline);
            holder.getGift = view.findViewById(GrR.id.gr_btn_getgift);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Captured as final so the listener below acts on this row's item. The listener is set
        // again on every call, so a recycled row never keeps the previous item's handler.
        final GiftBean.GiftDatas data = giftDatas.get(i);
        holder.giftName.setText(data.getName());
        holder.giftSurplus.setText("剩余量:" + data.getNum());
        holder.giftDeadline.setText("截止日期:" + data.getE_date());
        // Type 1000 rows always get an enabled button, whatever the item's count or had flag. For
        // other types had is checked before the count, so an item with had 1 and num "0" shows the
        // received state.
        if (giftType == 1000) {
            holder.getGift.setVisibility(View.VISIBLE);
            holder.getGift.setEnabled(true);
            if (SkinUtils.getSkinType() == 4) {
                holder.getGift.setBackgroundResource(GrRUtil.drawable("gr_btn_check"));
            } else {
                holder.getGift.setText("查看");
            }
        } else {
            holder.getGift.setVisibility(View.VISIBLE);
            if (data.getHad() == 1) {
                holder.getGift.setEnabled(false);
                if (SkinUtils.getSkinType() == 4) {
                    holder.getGift.setBackgroundResource(GrRUtil.drawable("gr_btn_received"));
                } else {
                    holder.getGift.setText("已领取");
                }
            } else if (data.getNum().equals("0")) {
                holder.getGift.setEnabled(false);
                if (SkinUtils.getSkinType() == 4) {
                    holder.getGift.setBackgroundResource(GrRUtil.drawable("gr_btn_collected"));
                } else {
                    holder.getGift.setText("已领完");
                }
            } else {
                holder.getGift.setEnabled(true);
                if (SkinUtils.getSkinType() == 4) {
                    holder.getGift.setBackgroundResource(GrRUtil.drawable("gr_btn_receive"));
                } else {
                    holder.getGift.setText("领取");
                }
            }
        }

        holder.getGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with is_bp 1 need the session's bindPhone to equal "1". Otherwise the
                // binding dialog opens and the method returns before the behavior upload and the
                // gift-code dialog.
                if (data.getIs_bp() == 1) {
                    if (!GrBaseInfo.getInstance().getSessionObj().getBindPhone().equals("1")) {
                        GrBindingPhoneDialog.getInstance(activity, 1).show();
                        personHandler.sendEmptyMessage(Constants.HANDLER_GIFT_CLOSE);
                        return;
                    }
                }

                // Both paths post HANDLER_GIFT_CLOSE right after showing their dialog.
                BaseApi.getInstance().uploadSDKBehavior(34);
                new GrGetGiftCodeDialog(activity, data).show();
                personHandler.sendEmptyMessage(Constants.HANDLER_GIFT_CLOSE);
            }
        });

        return view;
    }

    /**
     * Holds the row's views, found once at inflation and stored with setTag, so getView calls on a
     * recycled row skip findViewById.
     */
    class ViewHolder {
        ImageView gameIcon;
        TextView giftName;
        TextView giftSurplus;
        TextView giftDeadline;
        Button getGift;
    }
}
