/*
 * Binds the item_selected_requisite layout, whose LinearLayout root doubles as the llRequisiteInfo
 * field, and finds two TextViews beneath it. Both inflate overloads end in bind, which checks the
 * two ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemSelectedRequisiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRequisiteInfo;

  @NonNull
  public final TextView tvRequisiteDesc;

  @NonNull
  public final TextView tvRequisiteTypeTitle;

  private ItemSelectedRequisiteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRequisiteInfo, @NonNull TextView tvRequisiteDesc,
      @NonNull TextView tvRequisiteTypeTitle) {
    this.rootView = rootView;
    this.llRequisiteInfo = llRequisiteInfo;
    this.tvRequisiteDesc = tvRequisiteDesc;
    this.tvRequisiteTypeTitle = tvRequisiteTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedRequisiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the root, which bind needs; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_selected_requisite, parent, false);
    if (attachToParent) {
      // Throws if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedRequisiteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // llRequisiteInfo is the root itself, not a looked-up child, so a root that is not a
      // LinearLayout fails this cast before any search.
      LinearLayout llRequisiteInfo = (LinearLayout) rootView;

      id = R.id.tvRequisiteDesc;
      TextView tvRequisiteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisiteDesc == null) {
        break missingId;
      }

      id = R.id.tvRequisiteTypeTitle;
      TextView tvRequisiteTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisiteTypeTitle == null) {
        break missingId;
      }

      // rootView and llRequisiteInfo end up as the same view.
      return new ItemSelectedRequisiteBinding((LinearLayout) rootView, llRequisiteInfo,
          tvRequisiteDesc, tvRequisiteTypeTitle);
    }
    // If both TextViews are missing, tvRequisiteDesc is the one reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
