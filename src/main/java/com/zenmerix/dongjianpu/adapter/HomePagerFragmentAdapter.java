/*
 * Shows a flat list of content beans, one row each and no header, so adapter position and list
 * index are the same. setData swaps in the caller's list and redraws. onBindViewHolder fills the
 * title, uploader, view count, a type label and the badge from beans.get(position), and row taps
 * go to one optional listener with that position.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerFragmentAdapter extends RecyclerView.Adapter<HomePagerFragmentAdapter.ContentRecycleViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty so the list can draw before data arrives. setData replaces this reference, and
     * a null list makes getItemCount throw.
     */
    private List<ContentListBean.Content> beans = new ArrayList<>();
    private Context mContext;

    public HomePagerFragmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setData(List<ContentListBean.Content> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }


    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_content, parent, false);
        return new ContentRecycleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The listener gets the position captured at bind time. With no header it indexes beans
        // directly, so position 0 is beans.get(0).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        holder.title.setText(beans.get(position).getTitle());
        // A null username would show as the text null, since it is joined by string concatenation.
        holder.from.setText("制谱:" + beans.get(position).getUsername());
        String catid = beans.get(position).getCatid();
        holder.viewNum.setText(MathUtils.formatBigNum(beans.get(position).getViewnum()));

        if (!TextUtils.isEmpty(catid)) {
            if (catid.equalsIgnoreCase("2")) {
                holder.name.setText("简谱");
            } else if (catid.equalsIgnoreCase("10")) {
                holder.name.setText("简谱");
            } else {
                holder.name.setText("简谱");
            }
        } else {
            holder.name.setText("简谱");
        }

        // Any exception while reading the tag, such as one from a null tag, is caught and leaves
        // the badge hidden, so one bad bean cannot stop its row from binding.
        try {
            if (beans.get(position).getTag().equalsIgnoreCase("16")) {
                holder.jiaoXue.setVisibility(View.VISIBLE);
            } else {
                holder.jiaoXue.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            holder.jiaoXue.setVisibility(View.INVISIBLE);
        }
        // itemImage is never set, so the image view keeps its layout default.
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A single callback carrying the row position, which equals the index into beans.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * itemImage is bound alongside the text fields, so the inflated adapter_home_content layout
     * must contain item_image.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_home_content_title)
        TextView title;
        @BindView(R.id.adapter_home_content_viewnum)
        TextView viewNum;
        @BindView(R.id.adapter_home_content_name)
        TextView name;
        @BindView(R.id.adapter_home_content_from)
        TextView from;
        @BindView(R.id.adapter_home_content_jiao_xue)
        TextView jiaoXue;
        @BindView(R.id.item_image)
        ImageView itemImage;

        public ContentRecycleViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
