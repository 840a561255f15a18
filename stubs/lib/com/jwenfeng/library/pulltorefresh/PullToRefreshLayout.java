/*
 * Stand-in for the com.jwenfeng pull-to-refresh library, which no registry serves here: a small
 * working replacement written from this app's calls. It wraps one scrolling child: pulling down
 * while the child is at its top calls refresh(), pulling up while it is at its end calls
 * loadMore(), as far as setCanRefresh/setCanLoadMore allow. There is no header or footer view;
 * the child only follows the finger (damped) while it is pulled.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    /** Pull distance, in dp, that must be reached before releasing starts a refresh / load. */
    private static final float TRIGGER_DP = 60f;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection = DRAG_NONE;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends a running refresh; new pulls are accepted again. */
    public void finishRefresh() {
        refreshing = false;
        resetChild();
    }

    /** Ends a running load-more; new pulls are accepted again. */
    public void finishLoadMore() {
        loadingMore = false;
        resetChild();
    }

    private boolean isBusy() {
        return refreshing || loadingMore;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean childCanScroll(int direction) {
        View child = target();
        return child != null && child.canScrollVertically(direction);
    }

    /** Chooses a drag direction once the finger has moved past the touch slop, if one is allowed. */
    private int dragDirectionFor(float dy) {
        if (isBusy() || Math.abs(dy) <= touchSlop) {
            return DRAG_NONE;
        }
        if (dy > 0 && canRefresh && !childCanScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && canLoadMore && !childCanScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == DRAG_NONE) {
                    dragDirection = dragDirectionFor(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = DRAG_NONE;
                break;
            default:
                break;
        }
        return dragDirection != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture so a pull can follow.
                downY = ev.getY();
                dragDirection = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragDirection == DRAG_NONE) {
                    dragDirection = dragDirectionFor(dy);
                }
                if (dragDirection != DRAG_NONE) {
                    moveChild(pullDistance(dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float pulled = pullDistance(ev.getY() - downY);
                int direction = dragDirection;
                dragDirection = DRAG_NONE;
                resetChild();
                if (direction != DRAG_NONE && Math.abs(pulled) >= triggerDistance) {
                    start(direction);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragDirection = DRAG_NONE;
                resetChild();
                return true;
            default:
                return true;
        }
    }

    /** The finger's travel, limited to the chosen direction (0 when it moved back past the start). */
    private float pullDistance(float dy) {
        if (dragDirection == DRAG_DOWN) {
            return Math.max(dy, 0f);
        }
        if (dragDirection == DRAG_UP) {
            return Math.min(dy, 0f);
        }
        return 0f;
    }

    private void start(int direction) {
        // Without a listener nobody would call finishRefresh/finishLoadMore, so nothing starts.
        if (isBusy() || refreshListener == null) {
            return;
        }
        if (direction == DRAG_DOWN && canRefresh) {
            refreshing = true;
            refreshListener.refresh();
        } else if (direction == DRAG_UP && canLoadMore) {
            loadingMore = true;
            refreshListener.loadMore();
        }
    }

    private void moveChild(float distance) {
        View child = target();
        if (child != null) {
            // Damped: the child follows the finger at half speed.
            child.setTranslationY(distance / 2f);
        }
    }

    private void resetChild() {
        View child = target();
        if (child != null) {
            child.setTranslationY(0f);
        }
    }
}
