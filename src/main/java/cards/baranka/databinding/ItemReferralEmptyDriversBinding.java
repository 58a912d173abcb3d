/*
 * Binds the item_referral_empty_drivers layout, whose root is a single AppCompatTextView. bind
 * casts that root once and stores it as both rootView and tvReferralEmptyDriversEmpty, so there is
 * nothing to look up and no missing-id error to raise.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cards.baranka.R;

public final class ItemReferralEmptyDriversBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvReferralEmptyDriversEmpty;

  private ItemReferralEmptyDriversBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvReferralEmptyDriversEmpty) {
    this.rootView = rootView;
    this.tvReferralEmptyDriversEmpty = tvReferralEmptyDriversEmpty;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralEmptyDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralEmptyDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The inflater returns the root itself, which is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_referral_empty_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralEmptyDriversBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding with null fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast.
    AppCompatTextView tvReferralEmptyDriversEmpty = (AppCompatTextView) rootView;

    return new ItemReferralEmptyDriversBinding((AppCompatTextView) rootView,
        tvReferralEmptyDriversEmpty);
  }
}
