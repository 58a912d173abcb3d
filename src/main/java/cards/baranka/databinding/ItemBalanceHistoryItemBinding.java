/*
 * Holds typed references to the four text views of the item_balance_history_item layout under its
 * ConstraintLayout root. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves each child by id in a fixed order, then either builds the holder or throws, naming the
 * first view it could not find.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemBalanceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalanceHistoryItemDesc;

  @NonNull
  public final TextView tvBalanceHistoryItemSum;

  @NonNull
  public final TextView tvBalanceHistoryItemTime;

  @NonNull
  public final TextView tvBalanceHistoryItemTitle;

  private ItemBalanceHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalanceHistoryItemDesc, @NonNull TextView tvBalanceHistoryItemSum,
      @NonNull TextView tvBalanceHistoryItemTime, @NonNull TextView tvBalanceHistoryItemTitle) {
    this.rootView = rootView;
    this.tvBalanceHistoryItemDesc = tvBalanceHistoryItemDesc;
    this.tvBalanceHistoryItemSum = tvBalanceHistoryItemSum;
    this.tvBalanceHistoryItemTime = tvBalanceHistoryItemTime;
    this.tvBalanceHistoryItemTitle = tvBalanceHistoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_balance_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceHistoryItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labelled block and skips the constructor;
    // for example, if the sum view is absent, the desc lookup succeeds, id is set to
    // tv_balance_history_item_sum, and control jumps to the throw with that id.
    missingId: {
      id = R.id.tv_balance_history_item_desc;
      TextView tvBalanceHistoryItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHistoryItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_balance_history_item_sum;
      TextView tvBalanceHistoryItemSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHistoryItemSum == null) {
        break missingId;
      }

      id = R.id.tv_balance_history_item_time;
      TextView tvBalanceHistoryItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHistoryItemTime == null) {
        break missingId;
      }

      id = R.id.tv_balance_history_item_title;
      TextView tvBalanceHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHistoryItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to ConstraintLayout, so a
      // layout with another root type fails here with ClassCastException.
      return new ItemBalanceHistoryItemBinding((ConstraintLayout) rootView, tvBalanceHistoryItemDesc,
          tvBalanceHistoryItemSum, tvBalanceHistoryItemTime, tvBalanceHistoryItemTitle);
    }
    // getResourceName turns the numeric id into the resource's full name so the message is
    // readable; it throws Resources.NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
