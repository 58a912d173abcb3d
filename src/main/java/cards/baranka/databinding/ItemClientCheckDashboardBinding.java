/*
 * Binds the item_client_check_dashboard layout, which has five text views under a FrameLayout
 * root. bind finds aggregator, amount, date, id and state in that order. The first null result
 * ends the search and produces a NullPointerException naming that view. Otherwise a fully
 * populated holder is returned.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemClientCheckDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkAggregator;

  @NonNull
  public final TextView checkAmount;

  @NonNull
  public final TextView checkDate;

  @NonNull
  public final TextView checkId;

  @NonNull
  public final TextView checkState;

  private ItemClientCheckDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkAggregator, @NonNull TextView checkAmount, @NonNull TextView checkDate,
      @NonNull TextView checkId, @NonNull TextView checkState) {
    this.rootView = rootView;
    this.checkAggregator = checkAggregator;
    this.checkAmount = checkAmount;
    this.checkDate = checkDate;
    this.checkId = checkId;
    this.checkState = checkState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientCheckDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientCheckDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_client_check_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientCheckDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for nested ifs: break jumps past the return to the throw,
    // carrying the id set just before the failed lookup, such as checkId when the first three were
    // found.
    missingId: {
      id = R.id.checkAggregator;
      TextView checkAggregator = ViewBindings.findChildViewById(rootView, id);
      if (checkAggregator == null) {
        break missingId;
      }

      id = R.id.checkAmount;
      TextView checkAmount = ViewBindings.findChildViewById(rootView, id);
      if (checkAmount == null) {
        break missingId;
      }

      // The date id is read from taxi.ftformula.R, not the imported R; the lookup and error
      // message use whichever value that class holds.
      id = taxi.ftformula.R.id.checkDate;
      TextView checkDate = ViewBindings.findChildViewById(rootView, id);
      if (checkDate == null) {
        break missingId;
      }

      id = R.id.checkId;
      TextView checkId = ViewBindings.findChildViewById(rootView, id);
      if (checkId == null) {
        break missingId;
      }

      id = R.id.checkState;
      TextView checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or the cast throws ClassCastException rather than the
      // missing-view exception.
      return new ItemClientCheckDashboardBinding((FrameLayout) rootView, checkAggregator, checkAmount,
          checkDate, checkId, checkState);
    }
    // Runs only after a break; the failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
