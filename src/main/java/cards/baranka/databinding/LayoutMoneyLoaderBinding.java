/*
 * Wraps the layout_money_loader layout, a lone TextView that is both the root and the bound field,
 * so rootView and tvMoneyLoaderCountingBills hold the same object; inflate builds it and bind
 * wraps it.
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

public final class LayoutMoneyLoaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMoneyLoaderCountingBills;

  private LayoutMoneyLoaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvMoneyLoaderCountingBills) {
    this.rootView = rootView;
    this.tvMoneyLoaderCountingBills = tvMoneyLoaderCountingBills;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoneyLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoneyLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for addView; otherwise it is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.layout_money_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoneyLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id: the only failures are a null root above and a ClassCastException
    // here if the root is not a TextView.
    TextView tvMoneyLoaderCountingBills = (TextView) rootView;

    return new LayoutMoneyLoaderBinding((TextView) rootView, tvMoneyLoaderCountingBills);
  }
}
