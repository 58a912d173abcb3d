/*
 * Binds the item_balance_history_title layout, exposing its date and title text views beneath a
 * ConstraintLayout root. inflate creates the tree and always ends in bind, which looks up the date
 * view first and then the title, failing on the first one absent.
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

public final class ItemBalanceHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalanceDate;

  @NonNull
  public final TextView tvBalanceHistoryTitle;

  private ItemBalanceHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalanceDate, @NonNull TextView tvBalanceHistoryTitle) {
    this.rootView = rootView;
    this.tvBalanceDate = tvBalanceDate;
    this.tvBalanceHistoryTitle = tvBalanceHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_balance_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceHistoryTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single failure exit: a null lookup breaks out with id still set
    // to that view's id, so if only the title is missing the exception names
    // tv_balance_history_title.
    missingId: {
      id = R.id.tv_balance_date;
      TextView tvBalanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDate == null) {
        break missingId;
      }

      id = R.id.tv_balance_history_title;
      TextView tvBalanceHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHistoryTitle == null) {
        break missingId;
      }

      // The holder is created only after both lookups return views; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ItemBalanceHistoryTitleBinding((ConstraintLayout) rootView, tvBalanceDate,
          tvBalanceHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
