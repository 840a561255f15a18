/*
 * Shows a list of strings, one text row each, in a list widget. setData replaces the list and
 * notifies the widget. getView inflates adapter_history_item only when no recycled view is given,
 * and keeps its TextView in a holder on the tag.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.dongjianpu.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount is 0 before setData.
     */
    private List<String> historyBeans = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> beanList) {
        // The list is kept by reference; a null list throws NullPointerException at the size log
        // just below.
        this.historyBeans = beanList;
        System.out.println("############historyBeans"+historyBeans.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return historyBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, so callers can read a row's text straight from the adapter.
        return historyBeans.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled views already carry their holder in the tag, so only new views are inflated and
        // looked up.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_history_item, viewGroup, false);
            holder.txt = view.findViewById(R.id.adapter_history_item_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        System.out.println("############holder"+historyBeans.get(position));
        holder.txt.setText(historyBeans.get(position));
        return view;
    }

    class ViewHolder {
        TextView txt;
    }
}
