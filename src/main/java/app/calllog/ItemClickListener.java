package app.calllog;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
  public final RecentCallsAdapter.CallViewHolder holder;

  public ItemClickListener(RecentCallsAdapter.CallViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    RecentCallsAdapter.OnCallClickListener listener = this.holder.adapter.clickListener;
    // Does nothing until a listener is set. The row is looked up through holder.getAdapterPosition() at click time.
    if (listener != null)
      listener.onCallSelected(this.holder.adapter.calls.get(this.holder.getAdapterPosition()));
  }
}
