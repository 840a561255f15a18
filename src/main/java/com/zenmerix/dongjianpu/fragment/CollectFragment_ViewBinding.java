/*
 * The constructor fills the fragment's bottomWeight and content fields from the inflated view.
 * unbind clears them again when the view is destroyed.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

/**
 * Binds the two annotated views of CollectFragment from its inflated layout.
 */
public class CollectFragment_ViewBinding implements Unbinder {
    private CollectFragment target;

    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type, so a layout change
        // surfaces here at bind time.
        target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_collect_bottom_all, "field 'bottomWeight'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.fragment_collect_recycle_view, "field 'content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomWeight = null;
        target.content = null;
    }
}
