/*
 * Wraps the item_web_banner layout, whose root RoundedImageView is also its only bound view, so
 * rootView and ivStartWebBanner always hold the same object; inflate builds the tree and hands it
 * to bind.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cards.baranka.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWebBannerBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivStartWebBanner;

  private ItemWebBannerBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivStartWebBanner) {
    this.rootView = rootView;
    this.ivStartWebBanner = ivStartWebBanner;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_web_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id here: a null root fails above, and a root that isn't a
    // RoundedImageView fails with ClassCastException.
    RoundedImageView ivStartWebBanner = (RoundedImageView) rootView;

    return new ItemWebBannerBinding((RoundedImageView) rootView, ivStartWebBanner);
  }
}
