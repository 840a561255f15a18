/*
 * Shows a list of JiaoChengDetailBean.Data items as rows, each with a cover image, a subject, a
 * price label and a view count. setData swaps in the list and refreshes every row.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills it from the item at that
 * position. Row clicks go to an optional OnItemClickListener, which is looked up only when the
 * click happens.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.JiaoChengDetailBean;
import com.zenmerix.dongjianpu.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengDetailAdapter extends RecyclerView.Adapter<JiaoChengDetailAdapter.ContentRecycleViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called.
     */
    private List<JiaoChengDetailBean.Data> contents = new ArrayList<>();

    public JiaoChengDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list reference, not a copy. It must not be null, because its size is
     * read before notifyDataSetChanged redraws all rows.
     */
    public void setData(List<JiaoChengDetailBean.Data> contents) {
        this.contents = contents;
        System.out.println("############contents:" + contents.size());
        notifyDataSetChanged();
    }

    @Override
    public JiaoChengDetailAdapter.ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng_detail, parent, false);
        return new JiaoChengDetailAdapter.ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The click reports the position captured when this row was bound. The listener field is
        // read at click time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        System.out.println("############position:" + position);
        JiaoChengDetailBean.Data content = contents.get(position);

        // Loads from Constant.baseImgUrl joined with the cover path, cached on disk in every form
        // Glide keeps, and requested at 540 by 960 pixels.
        Glide.with(mContext).load(Constant.baseImgUrl + content.getCoverpath()).diskCacheStrategy(DiskCacheStrategy.ALL).override(540, 960).into(holder.img);

        holder.title.setText(content.getSubject());
        // A price of exactly "0" shows the free label, and any other value is shown as is. The
        // price must not be null.
        if (content.getPrice().equalsIgnoreCase("0")) {
            holder.pay.setText("免费");
        } else {
            holder.pay.setText(content.getPrice());
        }
        setBound(holder.count);
        holder.count.setText(content.getViews());
    }

    // Puts the view-count icon, scaled up 2.5x, to the left of the text
    public void setBound(TextView tv) {

        Drawable scrollImg = mContext.getResources().getDrawable(R.mipmap.view_count);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first. For a
        // minimum size of 15 by 20 the bounds become 37 by 50, because the int cast drops the .5
        // of 37.5.
        scrollImg.setBounds(0, 0, (int) (scrollImg.getMinimumWidth() * 2.5), (int) (scrollImg.getMinimumHeight() * 2.5));
        tv.setCompoundDrawables(scrollImg, null, null, null);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_detail_img)
        ImageView img;
        @BindView(R.id.adapter_jiao_cheng_detail_title)
        TextView title;
        @BindView(R.id.adapter_jiao_cheng_detail_pay)
        TextView pay;
        @BindView(R.id.adapter_jiao_cheng_detail_count)
        TextView count;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
