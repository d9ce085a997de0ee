/*
 * Auto-advancing ViewPager driven by a single Runnable that reposts itself on a Handler.
 * startAutoScroll clears any pending run before scheduling a new one, so repeated calls never
 * stack timers. Each run advances at most one page and schedules itself again after interval
 * milliseconds. Touch handling only sets a flag that makes runs skip, and lifting the finger
 * restarts the timer.
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that advances one page every interval once started. With cycle on it wraps from the
 * last page to the first; with stopScrollWhenTouch on it pauses while the user touches it.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean cycle, stopScrollWhenTouch, autoScroll, touched;
    private final Handler handler = new Handler();
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The run reposts itself even when scrollOnce skipped, so the timer keeps running
            // while the pager is touched or has too few pages.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    /**
     * A running scroll takes the new interval at once.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (touched || adapter == null || adapter.getCount() < 2) {
            return;
        }
        int next = getCurrentItem() + 1;
        // With three pages: from page 1, next is 2 and the pager moves. From page 2, next is 3,
        // which is past the end, so it returns to page 0 only with cycle on and otherwise stays
        // put.
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touched = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touched = false;
                // Restarting on release gives the user a full interval before the next automatic
                // advance.
                if (autoScroll) {
                    startAutoScroll();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
