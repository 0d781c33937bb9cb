/*
 * RecyclerView adapter for LocalizedString items that shows one radio-checked row, tracked by
 * selectedPosition. A click selects the item at the holder's current position, rebinds the old and
 * new rows and then notifies the listener. Items are matched by locale, while contents and
 * selection are matched by value text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import net.syronix.metatrader4pro.R;

public class SingleChoiceAdapter extends SelectableAdapter<LocalizedString, SingleChoiceAdapter.ItemViewHolder>
{
  /**
   * Starts at 0, so the first row shows as checked before any selection.
   */
  private int selectedPosition;
  private SelectionListener<LocalizedString> selectionListener;

  private void onItemClicked(ItemViewHolder holder, LocalizedString item, View view)
  {
    // The selection uses the holder's current position, while the listener receives the item
    // captured when the row was bound.
    setSelectedItem(getItem(holder.getAdapterPosition()));
    if(this.selectionListener != null)
    {
      this.selectionListener.onItemSelected(item);
    }
  }

  @Override
  protected int getItemLayoutId(int type)
  {
    return R.layout.single_choice_item;
  }

  @Override
  protected boolean areItemsTheSame(LocalizedString oldItem, LocalizedString newItem)
  {
    if(oldItem == null || newItem == null)
    {
      return false;
    }
    return oldItem.getLocale() == newItem.getLocale();
  }

  @Override
  protected boolean areContentsTheSame(LocalizedString oldItem, LocalizedString newItem)
  {
    if(oldItem == null || newItem == null)
    {
      return false;
    }
    return TextUtils.equals(oldItem.getValue(), newItem.getValue());
  }

  public int getSelectedPosition()
  {
    return this.selectedPosition;
  }

  @Override
  protected void bindViewHolder(ItemViewHolder holder, LocalizedString item)
  {
    holder.setTitle(item.getValue());
    holder.setChecked(this.selectedPosition == holder.getAdapterPosition());
    SingleChoiceAdapter adapter = this;
    // The listener is set again on every bind, so a recycled view calls back with the item it last
    // showed.
    holder.itemView.setOnClickListener((v) ->
    {
      adapter.onItemClicked(holder, item, v);
    });
  }

  @Override
  protected ItemViewHolder createViewHolder(View view, int type)
  {
    return new ItemViewHolder(view);
  }

  public void setSelectionListener(SelectionListener<LocalizedString> listener)
  {
    this.selectionListener = listener;
  }

  public void setSelectedItem(LocalizedString item)
  {
    // Rebinds the old row before moving the index and the new row after; for example, moving from
    // 2 to 5 unchecks row 2 and checks row 5, and with no match the index stays and the same row
    // is rebound twice.
    notifyItemChanged(this.selectedPosition);
    for(int position = 0; position < getItemCount(); ++position)
    {
      if(areContentsTheSame(getItem(position), item))
      {
        this.selectedPosition = position;
        break;
      }
    }
    notifyItemChanged(this.selectedPosition);
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder
  {
    TextView titleView;
    RadioButton radioButton;

    public ItemViewHolder(View itemView)
    {
      super(itemView);
      this.titleView = itemView.findViewById(R.id.title);
      this.radioButton = itemView.findViewById(R.id.radio_button);
    }

    public void setChecked(Boolean status)
    {
      this.radioButton.setChecked(status);
    }

    public void setTitle(String title)
    {
      this.titleView.setText(title);
    }
  }
}
