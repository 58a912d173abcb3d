/*
 * Binds the item_client_check layout, a CardView holding five text views. inflate builds the tree
 * and passes it to bind. bind resolves the views by id in the order aggregator, amount, date, id,
 * state. It stops at the first absent view and throws with its resource name, and otherwise
 * returns a holder with every field set.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemClientCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  private ItemClientCheckBinding(@NonNull CardView rootView, @NonNull TextView checkAggregator,
      @NonNull TextView checkAmount, @NonNull TextView checkDate, @NonNull TextView checkId,
      @NonNull TextView checkState) {
    this.rootView = rootView;
    this.checkAggregator = checkAggregator;
    this.checkAmount = checkAmount;
    this.checkDate = checkDate;
    this.checkId = checkId;
    this.checkState = checkState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_client_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id already set to the failed id; for
    // instance a missing amount view stops the sequence before the date, id and state lookups run.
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

      // This id comes from taxi.ftformula.R instead of the imported R, so the view must carry that
      // id for the lookup to succeed; the failure path reports it like the others.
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

      // All five views were found; the root is cast to CardView, matching the getRoot return type.
      return new ItemClientCheckBinding((CardView) rootView, checkAggregator, checkAmount, checkDate,
          checkId, checkState);
    }
    // getResourceName resolves the failed id against the root's resources to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
