/*
 * Shows collected items in a RecyclerView, one row per CollectListBean.Data showing its title.
 * setData swaps in a new list and redraws every row. Each bound row forwards both a tap on the row
 * and a tap on its cancel icon to one shared OnItemClickListener. The holder's views are bound by
 * ButterKnife when the holder is constructed.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.CollectListBean;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ContentRecycleViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<CollectListBean.Data> collectList = new ArrayList<>();

    public CollectAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CollectListBean.Data> collectList) {
        // The caller's list is kept by reference; a null list would make getItemCount throw
        // NullPointerException.
        this.collectList = collectList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectAdapter.ContentRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collection, viewGroup, false);
        ContentRecycleViewHolder holder = new ContentRecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectAdapter.ContentRecycleViewHolder holder, final int position) {
        // The listener gets the position captured when this row was bound, so the rows must be
        // rebound after the list changes, as setData does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        // Same listener and same position as the row tap; only the view argument differs, which is
        // how the listener can tell a cancel tap from a row tap.
        holder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });

        holder.title.setText(collectList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return collectList.size();
    }


    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_collection_title)
        TextView title;

        @BindView(R.id.adapter_collection_cancle)
        ImageView cancle;

        public ContentRecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With no listener set, or a null one, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
