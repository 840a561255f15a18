/*
 * Lists PaiHangBean.Content entries as one text row per entry, showing its keyword. setData swaps
 * in the list and redraws every row, and onBindViewHolder writes the entry's keyword into the
 * row's title. Row clicks reach an optional listener that is read only when a click happens.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.PaiHangBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPaiHangAdapter extends RecyclerView.Adapter<SearchPaiHangAdapter.ContentRecycleViewHolder> {

    private Context mContext;
    /**
     * Starts empty so the list shows no rows before setData.
     */
    private List<PaiHangBean.Content> contents = new ArrayList<>();

    public SearchPaiHangAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<PaiHangBean.Content> contents) {

        // Keeps the caller's list reference. A null list would make getItemCount throw.
        this.contents = contents;
        notifyDataSetChanged();
    }

    @Override
    public SearchPaiHangAdapter.ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_pai_hang, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The click passes the position captured at bind time, not one looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        PaiHangBean.Content content = contents.get(position);
        holder.title.setText(content.getKeywd());


    }


    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_pai_hang)
        TextView title;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * While null, row clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
