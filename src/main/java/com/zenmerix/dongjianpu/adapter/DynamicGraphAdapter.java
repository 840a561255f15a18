/*
 * Lists song scores in a RecyclerView, one row per DynamicGraphBean.Data.SecondData. setData
 * replaces the backing list and redraws. onBindViewHolder writes the song name and a fixed label,
 * and adds optional singer and arranger lines, hiding each one when its value is empty. Row taps
 * go to a single OnItemClickListener with the row position.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicGraphAdapter extends RecyclerView.Adapter<DynamicGraphAdapter.ContentRecycleViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context mContext;

    /**
     * Empty until setData, so no rows show before data arrives.
     */
    private List<DynamicGraphBean.Data.SecondData> beans = new ArrayList<>();

    public DynamicGraphAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<DynamicGraphBean.Data.SecondData> perArrayList) {
        // Kept by reference; a null list would make getItemCount throw NullPointerException.
        beans = perArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DynamicGraphAdapter.ContentRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_graph, viewGroup, false);
        ContentRecycleViewHolder holder = new ContentRecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicGraphAdapter.ContentRecycleViewHolder holder, final int position) {
        // Clicks report the position captured at bind time, so the list must be rebound after it
        // changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });

        holder.title.setText(beans.get(position).getSong_name());
        //固定显示为简谱
        holder.name.setText("简谱");
        // Visibility is set in both branches because holders are recycled, and a reused row would
        // otherwise keep the previous song's line. A singer of null or "" hides the line; "A"
        // shows "歌手:A".
        if(TextUtils.isEmpty(beans.get(position).getSinger())){
            holder.viewNum.setVisibility(View.GONE);
        } else {
            holder.viewNum.setVisibility(View.VISIBLE);
            holder.viewNum.setText("歌手:"+beans.get(position).getSinger());
        }
        // Same rule for the arranger line, shown as "制谱:" followed by the value.
        if(TextUtils.isEmpty(beans.get(position).getArranger())){
            holder.from.setVisibility(View.GONE);
        } else {
            holder.from.setVisibility(View.VISIBLE);
            holder.from.setText("制谱:"+beans.get(position).getArranger());
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * The fields are declared after the constructor, which is harmless: they have no initializers,
     * so the values ButterKnife assigns during construction stay.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        public ContentRecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.adapter_dynamic_graph_title)
        TextView title;
        @BindView(R.id.adapter_dynamic_graph_viewnum)
        TextView viewNum;
        @BindView(R.id.adapter_dynamic_graph_name)
        TextView name;
        @BindView(R.id.adapter_dynamic_graph_from)
        TextView from;
        @BindView(R.id.adapter_dynamic_graph_jiao_xue)
        TextView jiaoXue;

    }
}
