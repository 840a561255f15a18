/*
 * Supplies a fixed grid of entries, each a circular image with a caption, taken from two parallel
 * arrays. getView reuses recycled cells through a holder kept in the view's tag and writes the
 * image and title for the position. getItem returns the drawable resource id, not the caption.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

public class GridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * imges and titles are read by the same index, so they must keep the same length and order.
     * getCount uses imges.length, so an image added without a title would throw
     * ArrayIndexOutOfBoundsException in getView.
     */
    private int[] imges = {R.mipmap.huazhou, R.mipmap.zhaolei, R.mipmap.zhoujielun, R.mipmap.douyin, R.mipmap.songdongye, R.mipmap.wangfei, R.mipmap.beyond, R.mipmap.lizongsheng, R.mipmap.zhaojunyang,R.mipmap.more_search};
    private String[] titles = {"花粥", "赵雷", "周杰伦", "抖音热曲", "宋冬野", "王菲", "beyond", "李宗盛", "赵君羊","搜索"};

    public GridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return imges.length;
    }

    @Override
    public Object getItem(int i) {
        return imges[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled cell: inflate one and cache its child views in a
        // holder on the tag, so later calls skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_person, viewGroup, false);
            holder.circleImageView = view.findViewById(R.id.adapter_person_circle);
            holder.title = view.findViewById(R.id.adapter_person_title);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.circleImageView.setImageResource(imges[position]);
        holder.title.setText(titles[position]);
        return view;
    }

    /**
     * Filled by findViewById in getView, and stored on the cell through setTag.
     */
    class ViewHolder {
        @BindView(R.id.adapter_person_circle)
        CircleImageView circleImageView;
        @BindView(R.id.adapter_person_title)
        TextView title;
    }
}
