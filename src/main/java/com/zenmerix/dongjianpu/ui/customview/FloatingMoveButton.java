/*
 * Makes an image button that the user can drag and that still detects its own taps. onTouchEvent
 * saves the raw finger position and the view's left and top on down. Moves past the slop become
 * offsets that are passed to moveTo, which clamps them and writes margins. An up without a drag
 * calls performClick, which also notifies selfClickListener.
 */
package com.zenmerix.dongjianpu.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A button that can be dragged around inside its parent (a FrameLayout: the position is kept in
 * the left and top margins of its layout params, as HomeFragment sets them). A touch that moves
 * less than the touch slop is a tap and is reported to the listener set by setSelfClickListener.
 */
public class FloatingMoveButton extends AppCompatImageView {

    public interface OnClickListener {
        void onClick(View v);
    }

    private OnClickListener selfClickListener;
    private final int touchSlop;
    /**
     * Snapshot from ACTION_DOWN; every move is measured from it, not from the previous move, so
     * rounding errors do not build up.
     */
    private float downRawX;
    private float downRawY;
    private int downLeft;
    private int downTop;
    /**
     * Set once the current gesture passes the slop; it stays set until up or cancel and stops the
     * click.
     */
    private boolean isDragging;

    public FloatingMoveButton(Context context) {
        this(context, null);
    }

    public FloatingMoveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setSelfClickListener(OnClickListener listener) {
        this.selfClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, so
                // coordinates relative to the view would shift after each layout.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downLeft = getLeft();
                downTop = getTop();
                isDragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, dx = 10 and dy = 20 start a drag because |dy| >
                // 16; the drag continues even if the finger returns near the start.
                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = true;
                    setPressed(false);
                }
                if (isDragging) {
                    // Example: downLeft 100 and dx = 35.6 give a target left of 136.
                    moveTo(downLeft + Math.round(dx), downTop + Math.round(dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDragging) {
                    performClick();
                }
                isDragging = false;
                return true;
            // A cancelled gesture, such as one a parent takes over, neither clicks nor keeps the
            // drag state.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                isDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Places the button with its top-left corner at (left, top) in parent coordinates, kept
     * inside the parent's padded area.
     */
    private void moveTo(int left, int top) {
        if (!(getParent() instanceof ViewGroup) || !(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        int minLeft = parent.getPaddingLeft();
        int minTop = parent.getPaddingTop();
        // Math.max keeps the range valid when the button is larger than the parent's content area,
        // which pins it to the padding edge.
        int maxLeft = Math.max(minLeft, parent.getWidth() - parent.getPaddingRight() - getWidth());
        int maxTop = Math.max(minTop, parent.getHeight() - parent.getPaddingBottom() - getHeight());
        left = Math.max(minLeft, Math.min(left, maxLeft));
        top = Math.max(minTop, Math.min(top, maxTop));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Margins are measured from the padded area. Example: with a parent left padding of 20, a
        // target left of 120 gives leftMargin 100.
        params.leftMargin = left - minLeft;
        params.topMargin = top - minTop;
        // setLayoutParams requests a layout, and that layout is what moves the view.
        setLayoutParams(params);
    }

    @Override
    public boolean performClick() {
        // super still runs the normal click listener and the sound and accessibility event;
        // selfClickListener runs after it and makes the result true.
        boolean handled = super.performClick();
        if (selfClickListener != null) {
            selfClickListener.onClick(this);
            return true;
        }
        return handled;
    }
}
