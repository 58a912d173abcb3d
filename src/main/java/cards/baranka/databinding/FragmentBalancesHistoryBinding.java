/*
 * Holds typed references to the views of the fragment_balances_history layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind checks
 * each required child in order and builds the holder only when every lookup succeeds. A missing
 * child stops bind with an exception that carries its resource name, so no field is ever null.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class FragmentBalancesHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainMenuBack;

  /**
   * Same ConstraintLayout as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout mainScreen;

  @NonNull
  public final ProgressBar pbBalanceHistory;

  @NonNull
  public final RecyclerView rvBalanceHistory;

  @NonNull
  public final SwipeRefreshLayout srlBalanceHistory;

  private FragmentBalancesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMainMenuBack, @NonNull ConstraintLayout mainScreen,
      @NonNull ProgressBar pbBalanceHistory, @NonNull RecyclerView rvBalanceHistory,
      @NonNull SwipeRefreshLayout srlBalanceHistory) {
    this.rootView = rootView;
    this.ivMainMenuBack = ivMainMenuBack;
    this.mainScreen = mainScreen;
    this.pbBalanceHistory = pbBalanceHistory;
    this.rvBalanceHistory = rvBalanceHistory;
    this.srlBalanceHistory = srlBalanceHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalancesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalancesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params without adding the
    // view; the explicit addView then attaches it, and throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_balances_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalancesHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, the first one in
      // this order is the one reported.
      id = R.id.iv_main_menu_back;
      AppCompatImageView ivMainMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuBack == null) {
        break missingId;
      }

      // Cast instead of searched, because findChildViewById skips the root itself; a root of
      // another type throws ClassCastException.
      ConstraintLayout mainScreen = (ConstraintLayout) rootView;

      id = R.id.pb_balance_history;
      ProgressBar pbBalanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (pbBalanceHistory == null) {
        break missingId;
      }

      id = R.id.rv_balance_history;
      RecyclerView rvBalanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBalanceHistory == null) {
        break missingId;
      }

      id = R.id.srl_balance_history;
      // The swipe layout and the recycler are fetched separately from the root, not from each
      // other, so nesting one inside the other in the layout does not change this code.
      SwipeRefreshLayout srlBalanceHistory = ViewBindings.findChildViewById(rootView, id);
      if (srlBalanceHistory == null) {
        break missingId;
      }

      return new FragmentBalancesHistoryBinding((ConstraintLayout) rootView, ivMainMenuBack,
          mainScreen, pbBalanceHistory, rvBalanceHistory, srlBalanceHistory);
    }
    // For example, if only rv_balance_history is missing, the first two lookups pass, id holds
    // rv_balance_history, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
