/*
 * Shows gifts with two filters, all or already obtained. addDataToFragment must run before any
 * button click, since the click path uses the adapter, activity and handler it stores. A click
 * records the filter, reloads gift data through SystemService, gives the adapter the full list,
 * notifies the handler, then reapplies the filter; isLoad keeps one request in flight and shows a
 * loading layout meanwhile.
 */
package com.solsavio.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.solsavio.sdk.adapter.GrGiftAdapter;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;

import java.util.ArrayList;
import java.util.List;

public class GrPersonCenterGift extends GrLinearLayout implements AdapterView.OnItemClickListener {

    public static final int GIFTTYPE_ALL = 1001;
    public static final int GIFTTYPE_ALREADY = 1000;


    /**
     * Static, so the last loaded gift data is shared across all instances of this view.
     */
    private static GiftBean giftFragmentBean;

    private RadioButton allGift;
    private RadioButton alreadyGift;

    private ListView giftListView;
    private GrGiftAdapter adapter;

    /**
     * Starts at 0, which is neither type; addDataToFragment turns anything but GIFTTYPE_ALREADY
     * into GIFTTYPE_ALL.
     */
    private int selectGiftType;

    private List<GiftBean.GiftDatas> dataList;
    private LinearLayout getGiftLayout;
    private WeakHandler personHandler;
    private Activity activity;

    private volatile boolean isLoad = false;


    public GrPersonCenterGift(Context context) {
        super(context);
    }


    public void addDataToFragment(GiftBean object, WeakHandler handler, Activity activity) {

        giftFragmentBean = object;
        this.personHandler = handler;
        this.activity = activity;
        dataList = giftFragmentBean.getData();


        // Example: on the first call selectGiftType is 0, so it becomes GIFTTYPE_ALL and the full
        // list is shown; after the already-obtained button was clicked, only items with had == 1
        // are passed on.
        if (selectGiftType == GIFTTYPE_ALREADY) {
            dataList = getAlreadyGift(giftFragmentBean.getData());
        } else {
            selectGiftType = GIFTTYPE_ALL;
        }

        // The adapter is created once and reused; later calls only swap its data.
        if (adapter != null) {
            adapter.changeData(dataList, selectGiftType, handler);
        } else {
            adapter = new GrGiftAdapter(handler);
            giftListView.setAdapter(adapter);
            adapter.addData(dataList, activity, selectGiftType, handler);
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(GrR.layout.gr_personcenter_gift_fragment, null);
        giftListView = (ListView) view.findViewById(GrR.id.gr_listview_fragment_gift);
        allGift = (RadioButton) view.findViewById(GrR.id.gr_rbtn_gift_allgift);
        alreadyGift = (RadioButton) view.findViewById(GrR.id.gr_rbtn_gift_alreadygift);
        getGiftLayout = (LinearLayout) view.findViewById(GrR.id.gr_ll_getgiftdata);
        giftListView.setOnItemClickListener(this);
        allGift.setOnClickListener(this);
        alreadyGift.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == allGift) {
            selectGiftType = GIFTTYPE_ALL;
        } else if (v == alreadyGift) {
            selectGiftType = GIFTTYPE_ALREADY;
        }


        // A click during a pending request only changes selectGiftType; the pending response reads
        // the field when it returns, so it applies the latest choice.
        if (!isLoad) {
            isLoad = true;
            giftListView.setVisibility(View.GONE);
            getGiftLayout.setVisibility(View.VISIBLE);

            SystemService.getInstance().getGiftData(activity, new HttpCallBack() {
                @Override
                public void onResponse(int statusCode, Object t) {
                    giftFragmentBean = (GiftBean) t;
                    dataList = giftFragmentBean.getData();

                    // The full list is given to the adapter first, then narrowed by changeData
                    // below if the filter is GIFTTYPE_ALREADY.
                    adapter.addData(dataList, activity, selectGiftType, personHandler);

                    Message message = new Message();
                    message.what = Constants.HANDLER_AFTERGETGIFTREFRESH;
                    message.obj = t;
                    personHandler.sendMessage(message);

                    switch (selectGiftType) {
                        case GIFTTYPE_ALREADY:
                            dataList = getAlreadyGift(giftFragmentBean.getData());
                            break;
                        case GIFTTYPE_ALL:
                            break;
                        default:
                    }
                    adapter.changeData(dataList, selectGiftType, personHandler);
                    isLoad = false;

                    giftListView.setVisibility(View.VISIBLE);
                    getGiftLayout.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    // Clears the flag and restores the list so another click can retry; the
                    // previous data stays in the adapter.
                    isLoad = false;
                    giftListView.setVisibility(View.VISIBLE);
                    getGiftLayout.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * Builds a new list of the items whose getHad() is 1, keeping their order; for example had
     * values 1, 0, 1 give two items, and an empty input gives an empty list.
     */
    private List<GiftBean.GiftDatas> getAlreadyGift(List<GiftBean.GiftDatas> datas) {
        List<GiftBean.GiftDatas> gDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getHad() == 1) {
                gDatas.add(datas.get(i));
            }
        }
        return gDatas;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
