/*
 * Wraps the layout_progress layout: a FrameLayout root holding a CircularProgressIndicator and a
 * CardView found by id. bind exposes the root twice, privately for getRoot and as the public
 * flProgress, and throws with the first missing child's resource name.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiProgress;

  @NonNull
  public final CardView cvProgress;

  /**
   * Same object as the root; bind obtains it by cast, not by id lookup.
   */
  @NonNull
  public final FrameLayout flProgress;

  private LayoutProgressBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator cpiProgress, @NonNull CardView cvProgress,
      @NonNull FrameLayout flProgress) {
    this.rootView = rootView;
    this.cpiProgress = cpiProgress;
    this.cvProgress = cvProgress;
    this.flProgress = flProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout parameters, and attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Order decides the report: with both children absent, cpi_progress is the one named.
      id = R.id.cpi_progress;
      CircularProgressIndicator cpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpiProgress == null) {
        break missingId;
      }

      id = R.id.cv_progress;
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-FrameLayout root throws
      // ClassCastException only when both children exist.
      FrameLayout flProgress = (FrameLayout) rootView;

      return new LayoutProgressBinding((FrameLayout) rootView, cpiProgress, cvProgress,
          flProgress);
    }
    // id still holds the value tried last, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
