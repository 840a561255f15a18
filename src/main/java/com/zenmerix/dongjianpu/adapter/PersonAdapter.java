/*
 * Backs a list that always holds exactly one header row made of four buttons and a grid. Each bind
 * gives the grid a fresh GridAdapter and routes grid clicks, with their cell position and id, to
 * OnGridItemClickListener. The four buttons all use this adapter as their click handler, and
 * onClick turns the clicked button's id into an index for OnHeaderItemClickListener. Both paths
 * share one optional listener, which is read when a click happens and skipped while null.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.MyGridView;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.HeaderRecycleViewHolder> implements View.OnClickListener {

    private Context mContext;


    public PersonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public PersonAdapter.HeaderRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_person_header, parent, false);
        return new PersonAdapter.HeaderRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonAdapter.HeaderRecycleViewHolder holder, int position) {
        // A new GridAdapter is built on every bind of the header, so each rebind of the row gives
        // the grid a new adapter instance.
        GridAdapter gridAdapter = new GridAdapter(mContext);
        holder.grid.setAdapter(gridAdapter);
        // Inside this listener, position is the tapped grid cell, which shadows the row position
        // of onBindViewHolder.
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (onItemClickListener != null) {
                    onItemClickListener.OnGridItemClickListener(view, position, id);
                }
            }
        });

        // Passing this sends all four buttons to onClick below, which tells them apart by view id.
        holder.qianZhou.setOnClickListener(this);
        holder.meiNv.setOnClickListener(this);
        holder.solo.setOnClickListener(this);
        holder.zhiNeng.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        // Fixed at one, so only a single header row is ever created and bound.
        return 1;
    }


    public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_person_header_grid)
        MyGridView grid;
        @BindView(R.id.adapter_person_header_qian_zhou)
        Button qianZhou;
        @BindView(R.id.adapter_person_header_mei_nv)
        Button meiNv;
        @BindView(R.id.adapter_person_header_solo)
        Button solo;
        @BindView(R.id.adapter_person_header_zhi_neng)
        Button zhiNeng;

        public HeaderRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives both kinds of click: grid cells with their position and id, and header buttons with
     * their index.
     */
    public interface OnItemClickListener {
        void OnGridItemClickListener(View v, int position, long id);

        void OnHeaderItemClickListener(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    // Header buttons report their index: qianZhou 0, meiNv 1, solo 2, zhiNeng 3
    @Override
    public void onClick(View view) {
        if (onItemClickListener == null) {
            return;
        }
        int position = 0;
        switch (view.getId()) {
            case R.id.adapter_person_header_qian_zhou:
                position = 0;
                onItemClickListener.OnHeaderItemClickListener(view, position);
                break;
            case R.id.adapter_person_header_mei_nv:
                position = 1;
                onItemClickListener.OnHeaderItemClickListener(view, position);
                break;
            case R.id.adapter_person_header_solo:
                position = 2;
                onItemClickListener.OnHeaderItemClickListener(view, position);
                break;
            case R.id.adapter_person_header_zhi_neng:
                position = 3;
                onItemClickListener.OnHeaderItemClickListener(view, position);
                break;
            // Any other view id is ignored and no callback runs.
            default:
                break;
        }
    }
}
