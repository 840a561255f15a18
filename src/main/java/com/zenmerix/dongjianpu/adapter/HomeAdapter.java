/*
 * Drives a RecyclerView list with one header row followed by a row for each content bean, and
 * sends taps back to one optional listener. getItemViewType picks header or content by position
 * alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder either wires the
 * header's grid and four buttons or fills a content row. Header button taps go through this
 * adapter's own onClick, which turns the button id into an index from 0 to 3. Grid and row taps
 * are forwarded by inline listeners, and setData swaps the list and redraws everything.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.ui.customview.MyGridView;
import com.zenmerix.dongjianpu.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose row 0 is always a header and whose other rows are content items read from beans one
 * position earlier.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int HEADER = 0;
    private static final int CONTENT = 1;
    /**
     * Optional. Every dispatch point checks it for null, so taps are dropped until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Starts empty so getItemCount works before setData. Content row n reads beans.get(n - 1).
     */
    private List<ContentListBean.Content> beans;

    public HomeAdapter(Context context) {
        this.mContext = context;
        beans = new ArrayList<>();
    }


    /**
     * Holds the given list itself, not a copy, and redraws every row. Passing null makes the next
     * getItemCount call throw.
     */
    public void setData(List<ContentListBean.Content> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so HEADER here means position 0 and every other
        // position gets the content layout.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_person_header, parent, false);
            return new HeaderRecycleViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_content, parent, false);
        return new ContentRecycleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is the header, so content row n shows beans[n - 1].
        if (getItemViewType(position) == HEADER) {
            HeaderRecycleViewHolder headerHolder = (HeaderRecycleViewHolder) holder;
            // A fresh GridAdapter, built only from the context, is made each time the header is
            // bound.
            GridAdapter adapter = new GridAdapter(mContext);
            headerHolder.grid.setAdapter(adapter);
            // The grid's own cell position and id are passed through unchanged. They index the
            // grid, not the outer list.
            headerHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnGridItemClickListener(view, position, id);
                    }
                }
            });

            // All four buttons share this adapter as their listener, and onClick tells them apart
            // by view id.
            headerHolder.qianZhou.setOnClickListener(this);
            headerHolder.meiNv.setOnClickListener(this);
            headerHolder.solo.setOnClickListener(this);
            headerHolder.zhiNeng.setOnClickListener(this);
        } else {
            // position is captured when the row is bound and passed on unchanged, header offset
            // included. Tapping the first content row reports 1, which corresponds to
            // beans.get(0).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, position);
                    }
                }
            });
            ContentRecycleViewHolder contentHolder = (ContentRecycleViewHolder) holder;
            contentHolder.title.setText(beans.get(position - 1).getTitle());
            // A null username would be appended by string concatenation as the text null.
            contentHolder.from.setText("制谱:" + beans.get(position - 1).getUsername());
            String catid = beans.get(position - 1).getCatid();
            contentHolder.viewNum.setText(MathUtils.formatBigNum(beans.get(position - 1).getViewnum()));

            // catid is compared without regard to case against 2 and 10, each of which picks its
            // own label. An empty or null catid, or any other value, falls back to the same third
            // label.
            if (!TextUtils.isEmpty(catid)) {
                if (catid.equalsIgnoreCase("2")) {
                    contentHolder.name.setText("文本吉他谱");
                } else if (catid.equalsIgnoreCase("10")) {
                    contentHolder.name.setText("六线吉他谱");
                } else {
                    contentHolder.name.setText("其他文章");
                }
            } else {
                contentHolder.name.setText("其他文章");
            }
            // INVISIBLE keeps the badge's space in the layout, so rows line up whether or not it
            // is shown.
            // getTag() is called with no null check, unlike catid, so a null tag throws here.
            if (beans.get(position - 1).getTag().equalsIgnoreCase("16")) {
                contentHolder.jiaoXue.setVisibility(View.VISIBLE);
            } else {
                contentHolder.jiaoXue.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One header row above the content rows, so the header shows even with an empty list.
        return beans.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        // Each header button maps to a fixed index: qianZhou 0, meiNv 1, solo 2, zhiNeng 3. Any
        // other id matches no case, so nothing is sent.
        switch (v.getId()) {
            case R.id.adapter_person_header_qian_zhou:
                onItemClickListener.OnHeaderItemClickListener(v, 0);
                break;
            case R.id.adapter_person_header_mei_nv:
                onItemClickListener.OnHeaderItemClickListener(v, 1);

                break;
            case R.id.adapter_person_header_solo:
                onItemClickListener.OnHeaderItemClickListener(v, 2);
                break;
            case R.id.adapter_person_header_zhi_neng:
                onItemClickListener.OnHeaderItemClickListener(v, 3);
                break;
        }
    }

    /**
     * Implementers get three callbacks. OnItemClick receives the adapter position of a content
     * row, OnGridItemClickListener the grid cell's position and id, and OnHeaderItemClickListener
     * a button index from 0 to 3.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);

        void OnGridItemClickListener(View view, int pos, long id);

        void OnHeaderItemClickListener(View view, int pos);
    }

    /**
     * Replaces any earlier listener, and null turns every callback off. Rows that are already
     * bound see the change, because each handler reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the number of content rows is getItemCount minus one.
        if (position == 0) {
            return HEADER;
        } else {
            return CONTENT;
        }
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them
     * directly.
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

        public ContentRecycleViewHolder(View inflate) {
            super(inflate);
            // Binding in the constructor fills every field before onBindViewHolder can use them.
            ButterKnife.bind(this, inflate);
        }
    }

    public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_person_header_qian_zhou)
        Button qianZhou;
        @BindView(R.id.adapter_person_header_mei_nv)
        Button meiNv;
        @BindView(R.id.adapter_person_header_solo)
        Button solo;
        @BindView(R.id.adapter_person_header_zhi_neng)
        Button zhiNeng;
        @BindView(R.id.adapter_person_header_grid)
        MyGridView grid;

        public HeaderRecycleViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
