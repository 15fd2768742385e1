package app.fakecall;

import android.view.MotionEvent;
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
        RecyclerView.ViewHolder holder = this.viewHolder;
        // On touch down, start dragging the row through the activity's item touch helper. The
        // helper itself checks that dragging is enabled for the row. The touch is never consumed.
        if (motionEvent.getAction() == 0) {
            ((QuickRsponseActivityDialer) this.callback.listener).itemTouchHelper.startDrag(holder);
        }
        return false;
    }
}
