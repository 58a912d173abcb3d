/*
 * Turns the item_money_action_buttons layout into an object that holds its ConstraintLayout root
 * and two buttons as non-null final fields. Both inflate overloads end in bind, which looks up
 * each button by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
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

import com.google.android.material.button.MaterialButton;

public final class ItemMoneyActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMoneyActionCancel;

  @NonNull
  public final FilledProgressButton btnMoneyActionSend;

  private ItemMoneyActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMoneyActionCancel,
      @NonNull FilledProgressButton btnMoneyActionSend) {
    this.rootView = rootView;
    this.btnMoneyActionCancel = btnMoneyActionCancel;
    this.btnMoneyActionSend = btnMoneyActionSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself. parent only
    // lends layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_money_action_buttons, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyActionButtonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_money_action_cancel;
      MaterialButton btnMoneyActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMoneyActionCancel == null) {
        break missingId;
      }

      id = R.id.btn_money_action_send;
      FilledProgressButton btnMoneyActionSend = ViewBindings.findChildViewById(rootView, id);
      if (btnMoneyActionSend == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new ItemMoneyActionButtonsBinding((ConstraintLayout) rootView, btnMoneyActionCancel,
          btnMoneyActionSend);
    }
    // Reached only through a break. If both buttons are missing, the message names
    // btn_money_action_cancel, because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
