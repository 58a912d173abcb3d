/*
 * Binds the item_replenishment_email layout: a FrameLayout root holding a ConstraintLayout, an
 * EditText and a TextView, each exposed as a non-null final field. Both inflate overloads end in
 * bind, which looks up the three children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemReplenishmentEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clReplenishmentHeaderMail;

  @NonNull
  public final EditText etReplenishmentHeaderMail;

  @NonNull
  public final TextView tvReplenishmentHeaderMail;

  private ItemReplenishmentEmailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clReplenishmentHeaderMail,
      @NonNull EditText etReplenishmentHeaderMail, @NonNull TextView tvReplenishmentHeaderMail) {
    this.rootView = rootView;
    this.clReplenishmentHeaderMail = clReplenishmentHeaderMail;
    this.etReplenishmentHeaderMail = etReplenishmentHeaderMail;
    this.tvReplenishmentHeaderMail = tvReplenishmentHeaderMail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplenishmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplenishmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the root itself for bind to use.
    View root = inflater.inflate(R.layout.item_replenishment_email, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplenishmentEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_replenishment_header_mail;
      // findChildViewById searches the views beneath rootView at any depth, but it never matches
      // the root itself.
      ConstraintLayout clReplenishmentHeaderMail = ViewBindings.findChildViewById(rootView, id);
      if (clReplenishmentHeaderMail == null) {
        break missingId;
      }

      id = R.id.et_replenishment_header_mail;
      EditText etReplenishmentHeaderMail = ViewBindings.findChildViewById(rootView, id);
      if (etReplenishmentHeaderMail == null) {
        break missingId;
      }

      id = R.id.tv_replenishment_header_mail;
      TextView tvReplenishmentHeaderMail = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishmentHeaderMail == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new ItemReplenishmentEmailBinding((FrameLayout) rootView, clReplenishmentHeaderMail,
          etReplenishmentHeaderMail, tvReplenishmentHeaderMail);
    }
    // getResourceName gives the full package:type/entry name of the failed id. For example, when
    // the ConstraintLayout is present but the EditText is missing, the name ends in
    // id/et_replenishment_header_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
