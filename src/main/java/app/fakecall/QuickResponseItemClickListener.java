/*
 * Handles a click on one quick response row by asking, in a dialog, whether to delete it.
 * Positions 0 to 3 are refused with a toast. For any other row, confirming deletes the database
 * row whose id is the item's key, removes the item from the adapter's list and redraws the list.
 * The dialog reuses the speed dial layout: it hides the call and set buttons and relabels the edit
 * button as Delete.
 */
package app.fakecall;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.icontact.contactshandler.R;
import com.zentarel.icontact.contactshandler.setting.QuickRsponseActivityDialer;

public class QuickResponseItemClickListener implements View.OnClickListener {
    /**
     * Adapter that supplies the items list, the context for the toast, the activity for the
     * dialog, and the response store.
     */
    public final QuickRsponseActivityDialer.QuickResponseAdapter owner;
    /**
     * List position of the clicked row, fixed when the listener is created.
     */
    public final int position;

    public QuickResponseItemClickListener(QuickRsponseActivityDialer.QuickResponseAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        //Delete Selected QuickResponse
        int i = this.position;
        // Positions 0 to 3 hold the four default messages and are refused. The check uses list
        // position, so the defaults must stay at those indexes.
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            Toast.makeText(this.owner.context, "Can not delete default message.", Toast.LENGTH_SHORT).show();
            return;
        }

        final Dialog dialog;
        dialog = new Dialog(this.owner.activity);
        dialog.setContentView(R.layout.dialog_speed_dial);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(R.attr.black_70));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The later background and animation assignments override the earlier ones.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);

        ((TextView) (dialog.findViewById(R.id.title))).setText("Delete");
        // The layout's edit button serves as the delete confirmation button here.
        TextView deleteButton = (TextView) dialog.findViewById(R.id.edit);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        TextView setButton = (TextView) dialog.findViewById(R.id.set);
        TextView callButton = (TextView) dialog.findViewById(R.id.call);
        TextView questionText = (TextView) dialog.findViewById(R.id.tv_number);
        callButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setText("Delete");
        cancelButton.setVisibility(View.VISIBLE);
        setButton.setVisibility(View.GONE);
        questionText.setText("Are you sure remove this quick response text?");
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The database row is matched on its id column, taken from the item's key. This
                // relies on position still pointing at the same item when Delete is pressed.
                owner.activity.responseStore.getWritableDatabase().delete(QuickResponseDbHelper.RESPONSE_TABLE, "id=?", new String[]{owner.items.get(position).key});
                // The item is dropped from the list only after the database delete.
                // notifyDataSetChanged then redraws every row, so the rows after it take new
                // positions.
                owner.items.remove(owner.items.get(position));

                owner.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
