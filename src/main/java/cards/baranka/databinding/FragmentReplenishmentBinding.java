/*
 * Holds typed references to the views of the fragment_replenishment layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind finds
 * three included layouts and wraps each in its own binding class. It also fetches a MoneyErrorView
 * and a RecyclerView directly. The holder is built only after every step succeeds, so its fields
 * are never null. A missing view ends bind with an exception naming its id.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.MoneyErrorView;

public final class FragmentReplenishmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three of the five public fields are nested holders, so their inner views are reached through
   * them, for example layoutReplenishmentToolbar.
   */
  @NonNull
  public final LayoutMoneyLoaderBinding layoutMoneyLoader;

  @NonNull
  public final LayoutProgressBinding layoutReplenishmentProgress;

  @NonNull
  public final LayoutSolidDrawerToolbarBinding layoutReplenishmentToolbar;

  @NonNull
  public final MoneyErrorView mevReplenishment;

  @NonNull
  public final RecyclerView rvReplenishment;

  /**
   * Arguments are positional, and the three nested holders have distinct types, so a swap among
   * them would not compile.
   */
  private FragmentReplenishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMoneyLoaderBinding layoutMoneyLoader,
      @NonNull LayoutProgressBinding layoutReplenishmentProgress,
      @NonNull LayoutSolidDrawerToolbarBinding layoutReplenishmentToolbar,
      @NonNull MoneyErrorView mevReplenishment, @NonNull RecyclerView rvReplenishment) {
    this.rootView = rootView;
    this.layoutMoneyLoader = layoutMoneyLoader;
    this.layoutReplenishmentProgress = layoutReplenishmentProgress;
    this.layoutReplenishmentToolbar = layoutReplenishmentToolbar;
    this.mevReplenishment = mevReplenishment;
    this.rvReplenishment = rvReplenishment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a given parent only shapes layout params; addView attaches it afterwards,
    // and throws a NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_replenishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplenishmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layout_money_loader;
      // Each included layout's root is found as a plain View and only then passed to its binding's
      // bind, because this layout does not fix the include's root type.
      View layoutMoneyLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoneyLoader == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup, so the nested binds run in the same order as the
      // lookups, before any later id is checked.
      LayoutMoneyLoaderBinding binding_layoutMoneyLoader = LayoutMoneyLoaderBinding.bind(layoutMoneyLoader);

      id = R.id.layout_replenishment_progress;
      View layoutReplenishmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplenishmentProgress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_layoutReplenishmentProgress = LayoutProgressBinding.bind(layoutReplenishmentProgress);

      id = R.id.layout_replenishment_toolbar;
      View layoutReplenishmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplenishmentToolbar == null) {
        break missingId;
      }
      LayoutSolidDrawerToolbarBinding binding_layoutReplenishmentToolbar = LayoutSolidDrawerToolbarBinding.bind(layoutReplenishmentToolbar);

      id = R.id.mev_replenishment;
      // Returned as MoneyErrorView, so the layout must use that type for this id.
      MoneyErrorView mevReplenishment = ViewBindings.findChildViewById(rootView, id);
      if (mevReplenishment == null) {
        break missingId;
      }

      id = R.id.rv_replenishment;
      RecyclerView rvReplenishment = ViewBindings.findChildViewById(rootView, id);
      if (rvReplenishment == null) {
        break missingId;
      }

      // The root is cast here, and any root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentReplenishmentBinding((ConstraintLayout) rootView, binding_layoutMoneyLoader,
          binding_layoutReplenishmentProgress, binding_layoutReplenishmentToolbar, mevReplenishment,
          rvReplenishment);
    }
    // For example, if layout_replenishment_toolbar is missing, the loader and progress includes
    // were already found and wrapped, and the message names the toolbar include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
