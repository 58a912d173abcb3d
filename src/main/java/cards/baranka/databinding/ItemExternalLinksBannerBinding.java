/*
 * Binds the item_external_links_banner layout, a ConstraintLayout root with a RecyclerView and a
 * SpringDotsIndicator from this app's custom views. bind takes the root as clMainBanners, then
 * finds the recycler and the indicator in that order. It throws naming the first one absent, and
 * otherwise sets all three fields.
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
import cards.baranka.presentation.custom_views.viewpagerdotsindicator.SpringDotsIndicator;

public final class ItemExternalLinksBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, exposed publicly; not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clMainBanners;

  @NonNull
  public final RecyclerView rvMainBanners;

  @NonNull
  public final SpringDotsIndicator sdiMainBanners;

  private ItemExternalLinksBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainBanners, @NonNull RecyclerView rvMainBanners,
      @NonNull SpringDotsIndicator sdiMainBanners) {
    this.rootView = rootView;
    this.clMainBanners = clMainBanners;
    this.rvMainBanners = rvMainBanners;
    this.sdiMainBanners = sdiMainBanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalLinksBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalLinksBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_external_links_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalLinksBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a wrong root type throws
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout clMainBanners = (ConstraintLayout) rootView;

      id = R.id.rv_main_banners;
      RecyclerView rvMainBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvMainBanners == null) {
        break missingId;
      }

      id = R.id.sdi_main_banners;
      // The indicator is only looked up after the RecyclerView was found; if both are missing, the
      // exception names rv_main_banners.
      SpringDotsIndicator sdiMainBanners = ViewBindings.findChildViewById(rootView, id);
      if (sdiMainBanners == null) {
        break missingId;
      }

      // rootView and clMainBanners passed here are the same object.
      return new ItemExternalLinksBannerBinding((ConstraintLayout) rootView, clMainBanners,
          rvMainBanners, sdiMainBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
