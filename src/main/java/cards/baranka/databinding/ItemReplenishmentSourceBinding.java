/*
 * Binds the item_replenishment_source layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, an ImageView, two TextViews and a plain View. Both inflate overloads end in
 * bind, which searches for the five ids one by one and stops at the first miss, throwing a
 * NullPointerException that names it. Callers therefore get either all five views or an exception.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemReplenishmentSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReplenishmentHeaderSource;

  @NonNull
  public final ImageView ivReplenishmentHeaderArrow;

  @NonNull
  public final TextView tvReplenishmentHeaderReplenish;

  @NonNull
  public final TextView tvReplenishmentHeaderSourceName;

  @NonNull
  public final View viewReplenishmentHeaderSource;

  private ItemReplenishmentSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplenishmentHeaderSource,
      @NonNull ImageView ivReplenishmentHeaderArrow,
      @NonNull TextView tvReplenishmentHeaderReplenish,
      @NonNull TextView tvReplenishmentHeaderSourceName,
      @NonNull View viewReplenishmentHeaderSource) {
    this.rootView = rootView;
    this.clReplenishmentHeaderSource = clReplenishmentHeaderSource;
    this.ivReplenishmentHeaderArrow = ivReplenishmentHeaderArrow;
    this.tvReplenishmentHeaderReplenish = tvReplenishmentHeaderReplenish;
    this.tvReplenishmentHeaderSourceName = tvReplenishmentHeaderSourceName;
    this.viewReplenishmentHeaderSource = viewReplenishmentHeaderSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplenishmentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplenishmentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that it returns the layout root; parent only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.item_replenishment_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplenishmentSourceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_replenishment_header_source;
      // This child is a ConstraintLayout nested under the root ConstraintLayout. The search looks
      // through the root's descendants and never matches the root's own id.
      ConstraintLayout clReplenishmentHeaderSource = ViewBindings.findChildViewById(rootView, id);
      if (clReplenishmentHeaderSource == null) {
        break missingId;
      }

      id = R.id.iv_replenishment_header_arrow;
      ImageView ivReplenishmentHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReplenishmentHeaderArrow == null) {
        break missingId;
      }

      id = R.id.tv_replenishment_header_replenish;
      TextView tvReplenishmentHeaderReplenish = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishmentHeaderReplenish == null) {
        break missingId;
      }

      id = R.id.tv_replenishment_header_source_name;
      TextView tvReplenishmentHeaderSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishmentHeaderSourceName == null) {
        break missingId;
      }

      id = R.id.view_replenishment_header_source;
      // Typed as a plain View, so this lookup accepts any view class that carries the id.
      View viewReplenishmentHeaderSource = ViewBindings.findChildViewById(rootView, id);
      if (viewReplenishmentHeaderSource == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new ItemReplenishmentSourceBinding((ConstraintLayout) rootView,
          clReplenishmentHeaderSource, ivReplenishmentHeaderArrow, tvReplenishmentHeaderReplenish,
          tvReplenishmentHeaderSourceName, viewReplenishmentHeaderSource);
    }
    // id still holds the lookup that failed. If the arrow ImageView and every later child are
    // missing, the message names iv_replenishment_header_arrow, because it is checked second,
    // right after the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
