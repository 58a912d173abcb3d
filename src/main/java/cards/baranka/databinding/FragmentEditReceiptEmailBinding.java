/*
 * Holds typed references to the views of the fragment_edit_receipt_email layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind finds
 * each child by id. An included toolbar is wrapped in its own LayoutToolbarBinding rather than
 * kept as a raw view. The holder is built only when every lookup succeeds, and otherwise an
 * exception names the missing id.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.FilledProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditReceiptEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilledProgressButton btnEditReceiptEmailSave;

  @NonNull
  public final TextInputEditText etEditReceiptEmail;

  /**
   * A nested holder for the included toolbar; its views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout tvEditReceiptEmail;

  private FragmentEditReceiptEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilledProgressButton btnEditReceiptEmailSave,
      @NonNull TextInputEditText etEditReceiptEmail, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextInputLayout tvEditReceiptEmail) {
    this.rootView = rootView;
    this.btnEditReceiptEmailSave = btnEditReceiptEmailSave;
    this.etEditReceiptEmail = etEditReceiptEmail;
    this.layoutToolbar = layoutToolbar;
    this.tvEditReceiptEmail = tvEditReceiptEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditReceiptEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditReceiptEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params because attach is false; addView attaches the
    // view and throws a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_receipt_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditReceiptEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_edit_receipt_email_save;
      // The found view is returned as FilledProgressButton, so the layout must use that type for
      // this id.
      FilledProgressButton btnEditReceiptEmailSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditReceiptEmailSave == null) {
        break missingId;
      }

      id = R.id.et_edit_receipt_email;
      TextInputEditText etEditReceiptEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEditReceiptEmail == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The include's root is fetched as a plain View, because its type is set by the included
      // layout, not by this one.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so any exception from LayoutToolbarBinding.bind
      // surfaces before tv_edit_receipt_email is checked.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_edit_receipt_email;
      // The value is returned as a TextInputLayout, the field type stored under this name.
      TextInputLayout tvEditReceiptEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEditReceiptEmail == null) {
        break missingId;
      }

      return new FragmentEditReceiptEmailBinding((ConstraintLayout) rootView,
          btnEditReceiptEmailSave, etEditReceiptEmail, binding_layoutToolbar, tvEditReceiptEmail);
    }
    // For example, if et_edit_receipt_email is missing, the save button was found first, and the
    // message names et_edit_receipt_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
