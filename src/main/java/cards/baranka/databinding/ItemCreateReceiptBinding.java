/*
 * Binds the item_create_receipt layout, a FrameLayout root holding one Button; inflate builds the
 * tree and bind finds the button or throws naming its id.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemCreateReceiptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetReceipt;

  private ItemCreateReceiptBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetReceipt) {
    this.rootView = rootView;
    this.btnGetReceipt = btnGetReceipt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the explicit
    // addView below attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateReceiptBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labelled block has a single exit: a null button breaks to the
    // throw with id equal to btn_get_receipt.
    missingId: {
      id = R.id.btn_get_receipt;
      Button btnGetReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetReceipt == null) {
        break missingId;
      }

      return new ItemCreateReceiptBinding((FrameLayout) rootView, btnGetReceipt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
