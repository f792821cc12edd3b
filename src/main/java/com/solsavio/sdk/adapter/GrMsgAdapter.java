/*
 * Shows a list of DataBean posts. addData copies the given items into the adapter's own list and
 * notifies the view. getView then fills each recycled row with the item's title, creation time and
 * an author line.
 */
package com.solsavio.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联运论坛公告通告适配器
 */
public class GrMsgAdapter extends BaseAdapter {
    private List<DataBean> dataList = new ArrayList<>();

    /**
     * Clears and then copies, so the adapter keeps no reference to the caller's list. An empty
     * list leaves the view with zero rows.
     */
    public void addData(List<DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Either a fresh inflation carrying a new ViewHolder tag, or the recycled convertView
        // whose tag was set when it was first inflated.
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(GrR.layout.gr_listview_fragment_personcenter_msg, viewGroup, false);
            holder.from = view.findViewById(GrR.id.gr_tv_msg_title);
            holder.date = view.findViewById(GrR.id.gr_tv_msg_date);
            holder.msg = view.findViewById(GrR.id.gr_tv_msg);
            holder.author = view.findViewById(GrR.id.gr_tv_msg_content);
            holder.imgGotoMsg = view.findViewById(GrR.id.gr_msg_gotomsg);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        DataBean data = dataList.get(position);
        holder.from.setText(data.getTitle());
        holder.date.setText(data.getCreate_time());
        // The fixed prefix goes before the author text, so an author of "abc" shows as "作者:  abc".
        holder.author.setText("作者:  " + data.getAuthor());
        return view;
    }

    class ViewHolder {
        TextView from;
        TextView date;
        TextView msg;
        TextView author;
        ImageView imgGotoMsg;
    }
}
