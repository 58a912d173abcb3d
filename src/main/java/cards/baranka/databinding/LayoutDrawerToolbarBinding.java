/*
 * Wraps the layout_drawer_toolbar layout, a ConstraintLayout root holding an ImageView and a
 * TextView found by id. inflate builds the tree and always ends in bind, which checks the
 * ImageView first, then the title, and throws with the resource name of the first one absent.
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

public final class LayoutDrawerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDrawerToolbarOpen;

  @NonNull
  public final TextView tvDrawerToolbarTitle;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private LayoutDrawerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDrawerToolbarOpen, @NonNull TextView tvDrawerToolbarTitle) {
    this.rootView = rootView;
    this.ivDrawerToolbarOpen = ivDrawerToolbarOpen;
    this.tvDrawerToolbarTitle = tvDrawerToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; addView attaches when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drawer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If both children are missing, only iv_drawer_toolbar_open is reported, because it is
      // checked first.
      id = R.id.iv_drawer_toolbar_open;
      ImageView ivDrawerToolbarOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerToolbarOpen == null) {
        break missingId;
      }

      id = R.id.tv_drawer_toolbar_title;
      TextView tvDrawerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root of another type throws
      // ClassCastException instead of a missing-id error.
      return new LayoutDrawerToolbarBinding((ConstraintLayout) rootView, ivDrawerToolbarOpen,
          tvDrawerToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
