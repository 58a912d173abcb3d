/*
 * Binds the item_receipts_header layout, whose RelativeLayout root also serves as the
 * checksButtonsContainer field, and looks up two TextViews under it. Both inflate overloads end in
 * bind, which checks the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemReceiptsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checksButtonsContainer;

  @NonNull
  public final TextView lastChecksText;

  @NonNull
  public final TextView tvGetAllReceipts;

  private ItemReceiptsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checksButtonsContainer, @NonNull TextView lastChecksText,
      @NonNull TextView tvGetAllReceipts) {
    this.rootView = rootView;
    this.checksButtonsContainer = checksButtonsContainer;
    this.lastChecksText = lastChecksText;
    this.tvGetAllReceipts = tvGetAllReceipts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The inflater returns the layout root, which is
    // attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_receipts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The container is the root view itself, not a looked-up child, so this cast comes first and
      // throws a ClassCastException for any other root type.
      RelativeLayout checksButtonsContainer = (RelativeLayout) rootView;

      id = R.id.lastChecksText;
      // The search covers the views below the root, not the root itself.
      TextView lastChecksText = ViewBindings.findChildViewById(rootView, id);
      if (lastChecksText == null) {
        break missingId;
      }

      id = R.id.tv_get_all_receipts;
      TextView tvGetAllReceipts = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAllReceipts == null) {
        break missingId;
      }

      return new ItemReceiptsHeaderBinding((RelativeLayout) rootView, checksButtonsContainer,
          lastChecksText, tvGetAllReceipts);
    }
    // If both text views are missing, lastChecksText is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
