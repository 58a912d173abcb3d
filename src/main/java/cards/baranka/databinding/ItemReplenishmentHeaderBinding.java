/*
 * Binds the item_replenishment_header layout, a ConstraintLayout root with five children: an
 * AppTextInputEditText, an ImageView, two TextViews and a plain View. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. The first missing child stops the
 * search and is named in a NullPointerException, so a returned binding never holds a null view.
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
import cards.baranka.presentation.screens.AppTextInputEditText;

public final class ItemReplenishmentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextInputEditText etReplenishmentHeaderSum;

  @NonNull
  public final ImageView ivReplenishmentHeaderSum;

  @NonNull
  public final TextView tvReplenishmentHeaderErrorInfo;

  @NonNull
  public final TextView tvReplenishmentHeaderSum;

  @NonNull
  public final View viewReplenishmentHeaderLine;

  private ItemReplenishmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextInputEditText etReplenishmentHeaderSum,
      @NonNull ImageView ivReplenishmentHeaderSum,
      @NonNull TextView tvReplenishmentHeaderErrorInfo,
      @NonNull TextView tvReplenishmentHeaderSum, @NonNull View viewReplenishmentHeaderLine) {
    this.rootView = rootView;
    this.etReplenishmentHeaderSum = etReplenishmentHeaderSum;
    this.ivReplenishmentHeaderSum = ivReplenishmentHeaderSum;
    this.tvReplenishmentHeaderErrorInfo = tvReplenishmentHeaderErrorInfo;
    this.tvReplenishmentHeaderSum = tvReplenishmentHeaderSum;
    this.viewReplenishmentHeaderLine = viewReplenishmentHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplenishmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplenishmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_replenishment_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplenishmentHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.et_replenishment_header_sum;
      // The generic result is cast to the variable's type on assignment. A child with this id but
      // a different class therefore throws a ClassCastException rather than a missing-id error.
      AppTextInputEditText etReplenishmentHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (etReplenishmentHeaderSum == null) {
        break missingId;
      }

      id = R.id.iv_replenishment_header_sum;
      ImageView ivReplenishmentHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (ivReplenishmentHeaderSum == null) {
        break missingId;
      }

      id = R.id.tv_replenishment_header_error_info;
      TextView tvReplenishmentHeaderErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishmentHeaderErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_replenishment_header_sum;
      TextView tvReplenishmentHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishmentHeaderSum == null) {
        break missingId;
      }

      id = R.id.view_replenishment_header_line;
      // Declared as a plain View, so any view class with this id satisfies the lookup.
      View viewReplenishmentHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewReplenishmentHeaderLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemReplenishmentHeaderBinding((ConstraintLayout) rootView,
          etReplenishmentHeaderSum, ivReplenishmentHeaderSum, tvReplenishmentHeaderErrorInfo,
          tvReplenishmentHeaderSum, viewReplenishmentHeaderLine);
    }
    // Reached only through a break. For a layout that lacks both the sum TextView and the line
    // View, the message names tv_replenishment_header_sum, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
