/*
 * Lets the user reorder quick response rows by dragging them up or down in a RecyclerView driven
 * by ItemTouchHelper. Each move swaps two entries in the adapter's items list and reports the move
 * to the adapter. clearView then puts a released row's elevation and offsets back.
 */
package app.fakecall;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;

import java.util.Collections;
import java.util.Objects;

public class QuickResponseSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Must be the quick response adapter. onMove casts it to that type, so any other SwipeOwner
     * throws ClassCastException.
     */
    public final SwipeOwner owner;

    public interface SwipeOwner {
    }

    public QuickResponseSwipeCallback(SwipeOwner owner) {
        this.owner = owner;
    }

    /**
     * Rows move up and down by dragging; swiping is off.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * Swaps the dragged row with the one it passes, in the adapter's list and on screen.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        QuickRsponseActivityDialer.QuickResponseAdapter adapter = (QuickRsponseActivityDialer.QuickResponseAdapter) this.owner;
        // For example, dragging row 2 over row 3 swaps items 2 and 3, so the list order matches
        // what is shown on screen.
        Collections.swap(adapter.items, from.getAdapterPosition(), to.getAdapterPosition());
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // ItemTouchHelper saves the row's elevation under this tag during a drag. It is restored
        // here and the tag is cleared, so the next drag saves a fresh value.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Resetting the drag offsets puts the row back in its slot.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        if (viewHolder instanceof QuickRsponseActivityDialer.QuickResponseAdapter.QuickResponseViewHolder) {
            Objects.requireNonNull((QuickRsponseActivityDialer.QuickResponseAdapter) this.owner);
        }
    }
}
