/*
 * Wraps the layout_solid_drawer_toolbar layout, a LinearLayout root with an ImageButton and a
 * TextView found by id. The root is exposed both through getRoot and as the public
 * llSolidDrawerToolbarToolbar, so those two are the same object. bind stops at the first missing
 * child and throws with its resource name.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class LayoutSolidDrawerToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibSolidDrawerToolbarOpen;

  /**
   * Not a separate child: bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llSolidDrawerToolbarToolbar;

  @NonNull
  public final TextView tvSolidDrawerToolbarTitle;

  /**
   * Only bind calls this, passing the root for both rootView and llSolidDrawerToolbarToolbar.
   */
  private LayoutSolidDrawerToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibSolidDrawerToolbarOpen,
      @NonNull LinearLayout llSolidDrawerToolbarToolbar,
      @NonNull TextView tvSolidDrawerToolbarTitle) {
    this.rootView = rootView;
    this.ibSolidDrawerToolbarOpen = ibSolidDrawerToolbarOpen;
    this.llSolidDrawerToolbarToolbar = llSolidDrawerToolbarToolbar;
    this.tvSolidDrawerToolbarTitle = tvSolidDrawerToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolidDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolidDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: the parent gives layout parameters only, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_solid_drawer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolidDrawerToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ib_solid_drawer_toolbar_open;
      ImageButton ibSolidDrawerToolbarOpen = ViewBindings.findChildViewById(rootView, id);
      if (ibSolidDrawerToolbarOpen == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type throws ClassCastException only
      // after the button is found, but before the title is checked.
      LinearLayout llSolidDrawerToolbarToolbar = (LinearLayout) rootView;

      id = R.id.tv_solid_drawer_toolbar_title;
      TextView tvSolidDrawerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSolidDrawerToolbarTitle == null) {
        break missingId;
      }

      return new LayoutSolidDrawerToolbarBinding((LinearLayout) rootView, ibSolidDrawerToolbarOpen,
          llSolidDrawerToolbarToolbar, tvSolidDrawerToolbarTitle);
    }
    // Resolves the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
