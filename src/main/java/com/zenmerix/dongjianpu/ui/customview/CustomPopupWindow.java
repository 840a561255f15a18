package com.zenmerix.dongjianpu.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A PopupWindow made by its Builder: the content view, its size in pixels, click listeners for
 * views inside it, texts for TextViews inside it, and whether it takes focus.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        // The size is used as given. If widthpx or heightpx is never called, that side stays 0.
        super(builder.contentView, builder.width, builder.height, builder.focusable);
        // A background is needed for the back key and outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only a focusable popup is dismissed by a touch outside it.
        setOutsideTouchable(builder.focusable);
        View view = builder.contentView;
        // Without a content view there is nothing to look ids up in, so the listeners and texts
        // are dropped.
        if (view == null) {
            return;
        }
        for (int i = 0; i < builder.clickListeners.size(); i++) {
            // An id that is not in the content view is skipped silently.
            View child = view.findViewById(builder.clickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(builder.clickListeners.valueAt(i));
            }
        }
        for (int i = 0; i < builder.contents.size(); i++) {
            View child = view.findViewById(builder.contents.keyAt(i));
            // Only TextViews, or subclasses such as Button, get the text. Any other view with that
            // id is left as it is.
            if (child instanceof TextView) {
                ((TextView) child).setText(builder.contents.valueAt(i));
            }
        }
    }

    public static class Builder {
        private View contentView;
        private int width;
        private int height;
        private boolean focusable;
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        private final SparseArray<String> contents = new SparseArray<>();

        public Builder(Context context) {
            // Nothing is kept from the context: the caller inflates the content view itself.
        }

        public Builder view(View view) {
            this.contentView = view;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // One entry per id: a second call with the same id replaces the earlier listener.
            clickListeners.put(viewId, listener);
            return this;
        }

        /**
         * Sets the text of the TextView with id textViewId inside the content view.
         */
        public Builder setContent(int textViewId, String content) {
            contents.put(textViewId, content);
            return this;
        }

        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
