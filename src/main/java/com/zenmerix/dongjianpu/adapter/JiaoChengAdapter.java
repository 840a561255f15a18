/*
 * Lists JiaoChengBean.Data items one row each, showing the name, the thread count and an icon
 * loaded over the network. setData swaps in the caller's list and redraws. onBindViewHolder reads
 * contents.get(position) directly, and row taps report that position to one optional listener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.JiaoChengBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengAdapter extends RecyclerView.Adapter<JiaoChengAdapter.ContentRecycleViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty so getItemCount returns zero before setData. A null list passed later makes it
     * throw.
     */
    private List<JiaoChengBean.Data> contents = new ArrayList<>();
    private Context mContext;

    public JiaoChengAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Holds the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<JiaoChengBean.Data> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    @Override
    public JiaoChengAdapter.ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng, parent, false);
        return new JiaoChengAdapter.ContentRecycleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The position is fixed when the row is bound and equals the index into contents.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        holder.title.setText(contents.get(position).getName());
        // Whatever getThreads returns is appended as text after a fixed prefix label.
        holder.style.setText("主题" + contents.get(position).getThreads());
        // The icon URL is Constant.API_SERVER, a slash, then the bean's icon path, so icon a.png
        // loads API_SERVER/a.png. The default header image shows while loading and also when
        // loading fails. DiskCacheStrategy.ALL keeps both the fetched data and the decoded
        // resource on disk.
        Glide.with(mContext)
                .load(Constant.API_SERVER + "/" + contents.get(position).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.header_default)
                .error(R.mipmap.header_default).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public interface OnItemClickListener {
        /**
         * pos is the adapter position, which here equals the index into contents.
         */
        void OnItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_title)
        TextView title;
        @BindView(R.id.adapter_jiao_cheng_style)
        TextView style;
        @BindView(R.id.adapter_jiao_cheng_img)
        CircleImageView img;

        public ContentRecycleViewHolder(View inflate) {
            super(inflate);
            // Binding in the constructor fills img, title and style before any bind call uses
            // them.
            ButterKnife.bind(this, inflate);
        }
    }
}
