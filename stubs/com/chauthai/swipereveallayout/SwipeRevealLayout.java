/*
 * Stand-in for SwipeRevealLayout of com.chauthai.swipereveallayout:swipe-reveal-layout, which no
 * registry here serves: a small working replacement written from this app's callers, with only
 * the members they use. The first child is the secondary view and the last child the main view;
 * dragging the main view to the left reveals the secondary view (aligned to the end) behind it.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private DragStateChangeListener listener;
    private boolean lockDrag;
    private boolean opened;
    private boolean dragging;
    private int layoutCount;
    private float downX;
    private float startTranslation;
    private final int touchSlop;

    /**
     * Reads no attributes of its own, so any dragEdge or mode set in XML is ignored, unlike the
     * library, which honors them; here the main view only ever slides left.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        this.listener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void open(boolean animation) {
        moveTo(-revealWidth(), animation, STATE_OPEN);
    }

    public void close(boolean animation) {
        moveTo(0, animation, STATE_CLOSE);
    }

    /** True until the layout has been laid out twice. */
    public boolean shouldRequestLayout() {
        return layoutCount < 2;
    }

    /** Stops a running drag or settle animation. */
    public void abort() {
        dragging = false;
        if (mainView() != null) {
            mainView().animate().cancel();
        }
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onDragStateChanged(state);
        }
    }

    private void moveTo(float target, boolean animation, final int state) {
        opened = state == STATE_OPEN;
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            notifyState(opened ? STATE_OPENING : STATE_CLOSING);
            main.animate().translationX(target).withEndAction(new Runnable() {
                @Override
                public void run() {
                    notifyState(state);
                }
            });
        } else {
            main.setTranslationX(target);
            notifyState(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutCount++;
        if (mainView() != null && !dragging) {
            View secondary = getChildAt(0);
            secondary.layout(right - left - secondary.getMeasuredWidth(), secondary.getTop(), right - left, secondary.getBottom());
            mainView().setTranslationX(opened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return !lockDrag;
    }

    /** Follows a horizontal drag of the main view; returns true while dragging. */
    private boolean track(MotionEvent ev) {
        View main = mainView();
        if (lockDrag || main == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    notifyState(STATE_DRAGGING);
                }
                if (dragging) {
                    main.setTranslationX(Math.max(-revealWidth(), Math.min(0, startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settling depends only on how much of the reveal width is shown: with a 100
                    // px secondary view, 60 px revealed opens and 40 px closes. The library also
                    // takes fling speed into account.
                    if (-main.getTranslationX() > revealWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }
}
