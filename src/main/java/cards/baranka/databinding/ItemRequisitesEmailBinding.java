/*
 * Binds the item_requisites_email layout: a ConstraintLayout root with a plain ImageView, a
 * ShapeableImageView and two TextViews, held as non-null final fields. Both inflate overloads end
 * in bind, which finds the four children by id in a fixed order and throws a NullPointerException
 * naming the first id that is absent.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRequisitesEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequisitesArrow;

  @NonNull
  public final ShapeableImageView ivRequisitesEmail;

  @NonNull
  public final TextView tvRequisitesEmailSubtitle;

  @NonNull
  public final TextView tvRequisitesEmailTitle;

  private ItemRequisitesEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRequisitesArrow, @NonNull ShapeableImageView ivRequisitesEmail,
      @NonNull TextView tvRequisitesEmailSubtitle, @NonNull TextView tvRequisitesEmailTitle) {
    this.rootView = rootView;
    this.ivRequisitesArrow = ivRequisitesArrow;
    this.ivRequisitesEmail = ivRequisitesEmail;
    this.tvRequisitesEmailSubtitle = tvRequisitesEmailSubtitle;
    this.tvRequisitesEmailTitle = tvRequisitesEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequisitesEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequisitesEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; attaching, when asked for, is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_requisites_email, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequisitesEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_requisites_arrow;
      ImageView ivRequisitesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRequisitesArrow == null) {
        break missingId;
      }

      id = R.id.iv_requisites_email;
      // The result is cast to ShapeableImageView on assignment. A plain ImageView with this id
      // therefore throws a ClassCastException rather than a missing-id error.
      ShapeableImageView ivRequisitesEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivRequisitesEmail == null) {
        break missingId;
      }

      id = R.id.tv_requisites_email_subtitle;
      TextView tvRequisitesEmailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisitesEmailSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_requisites_email_title;
      TextView tvRequisitesEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequisitesEmailTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ItemRequisitesEmailBinding((ConstraintLayout) rootView, ivRequisitesArrow,
          ivRequisitesEmail, tvRequisitesEmailSubtitle, tvRequisitesEmailTitle);
    }
    // If only the two TextViews are missing, the subtitle id is reported, since
    // tv_requisites_email_subtitle is looked up before the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
