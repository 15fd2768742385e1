package app.fakecall;

import android.view.MotionEvent;
import android.view.View;

import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;

/**
 * Starts a drag on a quick response row as soon as its handle is pressed, instead of waiting for a
 * long press.
 */
public final class DragStartTouchListener implements View.OnTouchListener {
    public final QuickRsponseActivityDialer.QuickResponseAdapter adapter;
    public final QuickRsponseActivityDialer.QuickResponseAdapter.QuickResponseViewHolder viewHolder;

    public DragStartTouchListener(QuickRsponseActivityDialer.QuickResponseAdapter quickResponseAdapter, QuickRsponseActivityDialer.QuickResponseAdapter.QuickResponseViewHolder quickResponseViewHolder) {
        this.adapter = quickResponseAdapter;
        this.viewHolder = quickResponseViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every action other than ACTION_DOWN is ignored.
        // On touch down, start dragging the row through the activity's item touch helper. The
        // helper itself checks that dragging is enabled for the row. The touch is never consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((QuickRsponseActivityDialer) this.adapter.listener).itemTouchHelper.startDrag(this.viewHolder);
        }
        return false;
    }
}
