/*
 * Binds a layout that is inflated straight into a given parent rather than as a separate root.
 * inflate adds the layout's views to the parent and then binds the parent itself, so getRoot
 * returns that parent and the button and progress bar are found among its children. bind throws,
 * naming the id, if either view is absent.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

import java.util.Objects;

public final class ViewMaterialProgressButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar progressBar;

  private ViewMaterialProgressButtonBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, because the layout's views have no root of their own to live in. A
    // null parent throws NullPointerException with the message parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag the inflater attaches the views, so their owner is
    // the parent.
    inflater.inflate(R.layout.view_material_progress_button, parent);
    // The parent is bound, not the view returned by inflate, since the children now belong to the
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewMaterialProgressButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This id is read from a different R class than the one used for button, so both classes
      // must resolve to the view in this layout.
      id = taxi.ftformula.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewMaterialProgressButtonBinding(rootView, button, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
