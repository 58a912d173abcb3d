/*
 * Binds the item_no_receipts layout, whose root is itself a TextView, so no child lookup is
 * needed. bind casts the root once and stores it as both rootView and tvNoReceipts, so the two
 * fields refer to the same view.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cards.baranka.R;

public final class ItemNoReceiptsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoReceipts;

  private ItemNoReceiptsBinding(@NonNull TextView rootView, @NonNull TextView tvNoReceipts) {
    this.rootView = rootView;
    this.tvNoReceipts = tvNoReceipts;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoReceiptsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    TextView tvNoReceipts = (TextView) rootView;

    return new ItemNoReceiptsBinding((TextView) rootView, tvNoReceipts);
  }
}
