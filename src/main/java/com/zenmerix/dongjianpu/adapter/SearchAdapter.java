/*
 * Shows search results as rows of two kinds, chosen by each item's type. Type 1 items fill the
 * title, the formatted view number, the summary, a category label, the jiaoXue view's visibility
 * by tag, and a username line. Every other type reads a nested second-data object for song name,
 * singer and arranger, and hides the views it has no data for. setData swaps in the list together
 * with the search text, and row clicks go to an optional listener read at click time. The static
 * setColor colors the first match of a search text inside a string.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ContentRecycleViewHolder> {

    private Context mContext;
    /**
     * Empty until setData, so getItemCount starts at 0.
     */
    private List<ContentListBean.Content> contents = new ArrayList<>();

    public SearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ContentListBean.Content> contents, String searchText) {
        // Stores the caller's list reference and the search text, then redraws every row. A null
        // list would make getItemCount throw.
        this.contents = contents;
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        // The click reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        ContentListBean.Content content = contents.get(position);
        // The other branch hides views that type 1 shows, so type 1 makes them visible again for a
        // recycled holder.
        if (content.getType() == 1) {
            holder.content.setVisibility(View.VISIBLE);
            holder.viewImg.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.title.setText(content.getTitle());
            holder.time.setText(MathUtils.formatBigNum(content.getViewnum()));
            holder.content.setText(content.getSummary());
            // catid "10" selects the six-line label. "2", any other value, an empty string or null
            // all fall back to the picture label.
            String catid = content.getCatid();
            if (!TextUtils.isEmpty(catid)) {
                if (catid.equalsIgnoreCase("2")) {
                    holder.count.setText("图片简谱");
                } else if (catid.equalsIgnoreCase("10")) {
                    holder.count.setText("六线简谱");
                } else {
                    holder.count.setText("图片简谱");
                }
            } else {
                holder.count.setText("图片简谱");
            }

            // Tag "16" shows jiaoXue, and other tags make it INVISIBLE, which keeps its space,
            // unlike the GONE used for non-type-1 rows. getTag must not be null.
            if (content.getTag().equalsIgnoreCase("16")) {
                holder.jiaoXue.setVisibility(View.VISIBLE);
            } else {
                holder.jiaoXue.setVisibility(View.INVISIBLE);
            }
            holder.name.setText("制谱:" + content.getUsername());
        } else {
            // Non-type-1 items must carry a non-null second-data object, since every field here is
            // read through it.
            holder.title.setText(content.getSecondData().getSong_name());
            holder.jiaoXue.setVisibility(View.GONE);
            holder.viewImg.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.count.setText("动态简谱");
            if (!TextUtils.isEmpty(content.getSecondData().getSinger())) {
                // time holds the view number in type 1 rows but the singer here, so both its text
                // and its visibility are reset on each bind.
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("歌手:" + content.getSecondData().getSinger());
            } else {
                holder.time.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content.getSecondData().getArranger())) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText("编曲:" + content.getSecondData().getArranger());
            } else {
                holder.name.setVisibility(View.GONE);
            }

        }
    }

    // Highlights the first occurrence of searchText in str with the main color
    public static CharSequence setColor(Context mContext, String str, String searchText) {
        // index is taken before the contains check, but contains is true exactly when indexOf is
        // not -1, so the span below always gets a valid start. For str "abcabc" and searchText
        // "bc", index is 1 and the span covers positions 1 up to 3, so only the first "bc" is
        // colored.
        int index = str.indexOf(searchText);
        if (!str.contains(searchText)) {
            return str;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mainColor));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the match
        // uncolored.
        builder.setSpan(redSpan, index, index + searchText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_title)
        TextView title;
        @BindView(R.id.adapter_search_count)
        TextView count;
        @BindView(R.id.adapter_search_content)
        TextView content;
        @BindView(R.id.adapter_search_time)
        TextView time;
        @BindView(R.id.adapter_search_name)
        TextView name;
        @BindView(R.id.adapter_search_jiao_xue)
        TextView jiaoXue;
        @BindView(R.id.adapter_search_time_viewimg)
        ImageView viewImg;

        public ContentRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Set only by setData, alongside the list.
     */
    private String searchText;

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
