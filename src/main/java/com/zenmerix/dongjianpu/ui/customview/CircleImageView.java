package com.zenmerix.dongjianpu.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is drawn clipped to the largest circle that fits inside its padding.
 * It stays a plain ImageView for callers: setImageResource, setImageBitmap and Glide's into() all
 * work as usual, only the drawing is clipped.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no content area there is no circle to clip to, so the picture is drawn unclipped.
        if (contentWidth <= 0 || contentHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Example: a 100x60 content area gives radius 30, centred at (paddingLeft + 50, paddingTop
        // + 30).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restoreToCount limit the clip to this view's own drawing, so later drawing on
        // the canvas is not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
