/*
 * Binds the item_balances_header layout, a ConstraintLayout root with two text views. bind takes
 * the root as clMainBalanceCards, then finds tv_show_history and tv_your_balances_text in that
 * order, throwing with the name of the first one missing.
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

public final class ItemBalancesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, reached through a public field; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clMainBalanceCards;

  @NonNull
  public final TextView tvShowHistory;

  @NonNull
  public final TextView tvYourBalancesText;

  private ItemBalancesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainBalanceCards, @NonNull TextView tvShowHistory,
      @NonNull TextView tvYourBalancesText) {
    this.rootView = rootView;
    this.clMainBalanceCards = clMainBalanceCards;
    this.tvShowHistory = tvShowHistory;
    this.tvYourBalancesText = tvYourBalancesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalancesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalancesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_balances_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalancesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast needs no lookup and cannot break out of the block, so it is done before id is
      // first set; a non-ConstraintLayout root throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout clMainBalanceCards = (ConstraintLayout) rootView;

      id = R.id.tv_show_history;
      TextView tvShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHistory == null) {
        break missingId;
      }

      id = R.id.tv_your_balances_text;
      TextView tvYourBalancesText = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBalancesText == null) {
        break missingId;
      }

      return new ItemBalancesHeaderBinding((ConstraintLayout) rootView, clMainBalanceCards,
          tvShowHistory, tvYourBalancesText);
    }
    // Only reached via break, by which point id holds the id whose lookup returned null, e.g.
    // tv_your_balances_text when the show-history view was found but the balances text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
