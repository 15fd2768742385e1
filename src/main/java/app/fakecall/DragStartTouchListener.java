package app.fakecall;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;

/**
 * Starts a drag on a quick response row as soon as its handle is pressed, instead of waiting for a
 * long press.
 */
public final class DragStartTouchListener implements View.OnTouchListener {
    public final QuickRsponseActivityDialer.QuickResponseAdapter callback;
    public final QuickRsponseActivityDialer.QuickResponseAdapter.QuickResponseViewHolder viewHolder;

    public DragStartTouchListener(QuickRsponseActivityDialer.QuickResponseAdapter quickResponseAdapter, QuickRsponseActivityDialer.QuickResponseAdapter.QuickResponseViewHolder quickResponseViewHolder) {
        this.callback = quickResponseAdapter;
        this.viewHolder = quickResponseViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN. Every other action is ignored.
        RecyclerView.b0 holder = this.viewHolder;
        // On touch down, start dragging the row through the activity's item touch helper
        if (motionEvent.getAction() == 0) {
            f.s.b.n helper = ((QuickRsponseActivityDialer) this.callback.dragListener).itemTouchHelper;
            String message;
            // A zero result under this mask means dragging is disabled for this row, as the logged
            // message says. In that case nothing is started.
            if ((helper.m.d(helper.r, holder) & 0xff0000) == 0) {
                message = "Start drag has been called but dragging is not enabled";
            } else {
                // The row must be a direct child of the RecyclerView the helper controls.
                // Otherwise only an error is logged.
                if (holder.g_3.getParent() == helper.r) {
                    // Any previous tracker is recycled before a new one is obtained, so at most
                    // one is held.
                    VelocityTracker tracker = helper.t;
                    if (tracker != null) {
                        tracker.recycle();
                    }
                    helper.t = VelocityTracker.obtain();
                    helper.i = 0.0F;
                    helper.h = 0.0F;
                    helper.q(holder, 2);
                    // The listener returns false on every path. The touch is never consumed, so
                    // the view's normal handling still runs.
                    return false;
                }
                message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
            }
            Log.e("ItemTouchHelper", message);
        }
        return false;
    }
}
