/*
 * Turns horizontal drags on transaction rows into a swipe that slides a row's foreground view left
 * to reveal its action buttons, while the adapter holds which row is open. onInterceptTouchEvent
 * watches each gesture from ACTION_DOWN. Once a move passes the touch slop and is more horizontal
 * than vertical, it claims the gesture, and onTouchEvent then receives the remaining moves. Both
 * paths call handleMove while dragging and finishSwipe on release, which either slides the row
 * fully open and records its position or animates it closed. Touching another row or empty space
 * closes the row that is currently open.
 */
package com.zalvador.pos.adapters.transaction;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

class ViewerTransactionItemSwipeTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * Fraction of actionWidthPx the foreground must be dragged before release opens the row; with
     * a width of 200px the cut is 70px, so a translation of -80 opens and -60 closes.
     */
    private static final float OPEN_THRESHOLD = 0.35f;

    private final ViewerTransactionItemAdapter adapter;
    private final int touchSlop;
    private final int actionWidthPx;

    @Nullable
    private RecyclerView.ViewHolder activeHolder;
    private float initialX;
    private float initialY;
    /**
     * Foreground offset at ACTION_DOWN, so dragging a row that is already open continues from its
     * open position instead of from zero.
     */
    private float initialTranslation;
    private boolean dragging;

    ViewerTransactionItemSwipeTouchListener(ViewerTransactionItemAdapter adapter, int actionWidthPx) {
        this.adapter = adapter;
        this.actionWidthPx = actionWidthPx;
        // The adapter must already be attached to a RecyclerView when this is constructed, since
        // the context for the scaled touch slop is taken from it.
        ViewConfiguration vc = ViewConfiguration.get(adapter.getAttachedRecyclerView().getContext());
        this.touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!adapter.isSwipeActionsEnabled()) {
            return false;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                activeHolder = findTransactionHolder(rv, e);
                if (activeHolder == null) {
                    if (adapter.hasOpenedSwipe()) {
                        adapter.closeOpenedSwipeAnimated();
                    }
                    return false;
                }
                initialX = e.getX();
                initialY = e.getY();
                View fg = adapter.getSwipeForegroundView(activeHolder);
                initialTranslation = fg != null ? fg.getTranslationX() : 0f;

                int pos = activeHolder.getBindingAdapterPosition();
                // Touching a different row closes the open one at once, so two rows never show
                // actions together; touching the open row itself leaves it open so the drag can
                // continue. Returning false lets the RecyclerView keep handling taps and
                // scrolling.
                if (pos != RecyclerView.NO_POSITION && adapter.hasOpenedSwipe()
                        && adapter.getOpenedSwipePosition() != pos) {
                    adapter.closeOpenedSwipeImmediate();
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activeHolder == null) {
                    return false;
                }
                if (dragging) {
                    return true;
                }
                float dx = e.getX() - initialX;
                float dy = e.getY() - initialY;
                // The slop filters out jitter, and requiring abs(dx) > abs(dy) leaves vertical
                // gestures to list scrolling; with a slop of 8, dx 12 and dy 4 start a drag, while
                // dx 12 and dy 20 do not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    rv.requestDisallowInterceptTouchEvent(true);
                    handleMove(activeHolder, dx);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    finishSwipe(activeHolder);
                    dragging = false;
                    activeHolder = null;
                    return true;
                }
                activeHolder = null;
                return false;
            }
            default:
                // Other actions, such as an extra pointer going down, stay claimed only while a
                // drag is running.
                return dragging;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!adapter.isSwipeActionsEnabled() || activeHolder == null) {
            return;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return;
                }
                float dx = e.getX() - initialX;
                handleMove(activeHolder, dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishSwipe(activeHolder);
                    dragging = false;
                    activeHolder = null;
                    rv.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
    }

    private void handleMove(RecyclerView.ViewHolder holder, float dx) {
        View fg = adapter.getSwipeForegroundView(holder);
        if (fg == null) {
            return;
        }
        fg.animate().cancel();
        // Clamps the offset between -actionWidthPx and 0 so the row can neither move right nor
        // slide past its actions; with width 200 and an open row at -200, dx +50 gives -150 and dx
        // -50 stays at -200.
        float newX = Math.max(Math.min(initialTranslation + dx, 0f), -actionWidthPx);
        fg.setTranslationX(newX);
        adapter.setSwipeActionsVisible(holder, newX < 0f);
    }

    private void finishSwipe(RecyclerView.ViewHolder holder) {
        View fg = adapter.getSwipeForegroundView(holder);
        if (fg == null) {
            return;
        }
        int pos = holder.getBindingAdapterPosition();
        // A holder with no adapter position, such as one being removed, is snapped shut without
        // changing the stored opened position.
        if (pos == RecyclerView.NO_POSITION) {
            adapter.snapSwipeClosed(holder);
            return;
        }

        float translation = fg.getTranslationX();
        boolean open = Math.abs(translation) >= actionWidthPx * OPEN_THRESHOLD;
        if (open) {
            adapter.setOpenedSwipePosition(pos);
            fg.animate()
                    .translationX(-actionWidthPx)
                    .setDuration(200L)
                    .withEndAction(() -> adapter.setSwipeActionsVisible(holder, true))
                    .start();
        } else {
            // The stored position is cleared only when it belongs to this row, so closing one row
            // never forgets a different open row.
            if (pos == adapter.getOpenedSwipePosition()) {
                adapter.clearOpenedSwipePosition();
            }
            adapter.animateSwipeClose(holder);
        }
    }

    @Nullable
    private RecyclerView.ViewHolder findTransactionHolder(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        // Rows without a swipe foreground view are not swipeable and yield null.
        if (adapter.getSwipeForegroundView(holder) == null) {
            return null;
        }
        return holder;
    }
}
