/*
 * Wraps the item_balance_date layout, whose root is a single TextView, so callers get that view
 * typed without a lookup; inflate builds the view and hands it to bind, which checks and casts it.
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

public final class ItemBalanceDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBalanceDate;

  private ItemBalanceDateBinding(@NonNull TextView rootView, @NonNull TextView tvBalanceDate) {
    this.rootView = rootView;
    this.tvBalanceDate = tvBalanceDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and attaching is done
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_balance_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the date view, so both fields hold the same TextView; a root of another
    // type fails here with ClassCastException.
    TextView tvBalanceDate = (TextView) rootView;

    return new ItemBalanceDateBinding((TextView) rootView, tvBalanceDate);
  }
}
