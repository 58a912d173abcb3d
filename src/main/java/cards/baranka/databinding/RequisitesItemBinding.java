/*
 * Binds the requisites_item layout, a RelativeLayout row with an expandable section, to thirteen
 * typed view fields. The inflate overloads create the row and pass its root to bind, which
 * resolves twelve children by id in a fixed order and takes the root itself as
 * requisiteEntryStackLayout. The built instance keeps every reference final, so a row's binding
 * stays tied to the views it was created with. A view that is missing or of the wrong type fails
 * the whole bind, through an exception naming the id or through a ClassCastException, and no
 * binding is returned.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.expandablelayout.ExpandableLayout;

public final class RequisitesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the project's own ExpandableLayout, so the view with this id must be of that type
   * or one of its subclasses.
   */
  @NonNull
  public final ExpandableLayout expandableRequisiteEntry;

  @NonNull
  public final LinearLayout listTimeSum;

  @NonNull
  public final TextView requisiteAccountNumberTitle;

  @NonNull
  public final TextView requisiteAccountNumberValue;

  @NonNull
  public final ImageView requisiteArrow;

  @NonNull
  public final TextView requisiteDefault;

  @NonNull
  public final TextView requisiteDeleteButton;

  @NonNull
  public final TextView requisiteEditButton;

  @NonNull
  public final LinearLayout requisiteEntryDataLayout;

  @NonNull
  public final ImageView requisiteEntryDiamond;

  /**
   * Found by id as a child, unlike requisiteEntryStackLayout, which is the root and is never
   * searched for.
   */
  @NonNull
  public final RelativeLayout requisiteEntryHeaderLayout;

  /**
   * Same object as rootView, so changes made through either field act on the one view.
   */
  @NonNull
  public final RelativeLayout requisiteEntryStackLayout;

  @NonNull
  public final TextView requisiteName;

  private RequisitesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout expandableRequisiteEntry, @NonNull LinearLayout listTimeSum,
      @NonNull TextView requisiteAccountNumberTitle,
      @NonNull TextView requisiteAccountNumberValue, @NonNull ImageView requisiteArrow,
      @NonNull TextView requisiteDefault, @NonNull TextView requisiteDeleteButton,
      @NonNull TextView requisiteEditButton, @NonNull LinearLayout requisiteEntryDataLayout,
      @NonNull ImageView requisiteEntryDiamond,
      @NonNull RelativeLayout requisiteEntryHeaderLayout,
      @NonNull RelativeLayout requisiteEntryStackLayout, @NonNull TextView requisiteName) {
    this.rootView = rootView;
    this.expandableRequisiteEntry = expandableRequisiteEntry;
    this.listTimeSum = listTimeSum;
    this.requisiteAccountNumberTitle = requisiteAccountNumberTitle;
    this.requisiteAccountNumberValue = requisiteAccountNumberValue;
    this.requisiteArrow = requisiteArrow;
    this.requisiteDefault = requisiteDefault;
    this.requisiteDeleteButton = requisiteDeleteButton;
    this.requisiteEditButton = requisiteEditButton;
    this.requisiteEntryDataLayout = requisiteEntryDataLayout;
    this.requisiteEntryDiamond = requisiteEntryDiamond;
    this.requisiteEntryHeaderLayout = requisiteEntryHeaderLayout;
    this.requisiteEntryStackLayout = requisiteEntryStackLayout;
    this.requisiteName = requisiteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequisitesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params, and it has to be attached before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequisitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent. When a
    // parent is given, it is used only to create layout params unless attachToParent asks for
    // addView, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.requisites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequisitesItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups follow this order, so only the first missing id is reported. If list_time_sum and
    // requisite_name are both absent, the message names list_time_sum.
    missingId: {
      id = R.id.expandable_requisite_entry;
      // findChildViewById is generic, so the check against ExpandableLayout happens on this
      // assignment. A view of a different class with this id throws ClassCastException here
      // instead of returning null.
      ExpandableLayout expandableRequisiteEntry = ViewBindings.findChildViewById(rootView, id);
      if (expandableRequisiteEntry == null) {
        break missingId;
      }

      id = R.id.list_time_sum;
      LinearLayout listTimeSum = ViewBindings.findChildViewById(rootView, id);
      if (listTimeSum == null) {
        break missingId;
      }

      id = R.id.requisite_account_number_title;
      TextView requisiteAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (requisiteAccountNumberTitle == null) {
        break missingId;
      }

      id = R.id.requisite_account_number_value;
      TextView requisiteAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (requisiteAccountNumberValue == null) {
        break missingId;
      }

      id = R.id.requisite_arrow;
      ImageView requisiteArrow = ViewBindings.findChildViewById(rootView, id);
      if (requisiteArrow == null) {
        break missingId;
      }

      id = R.id.requisite_default;
      TextView requisiteDefault = ViewBindings.findChildViewById(rootView, id);
      if (requisiteDefault == null) {
        break missingId;
      }

      id = R.id.requisite_delete_button;
      TextView requisiteDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (requisiteDeleteButton == null) {
        break missingId;
      }

      id = R.id.requisite_edit_button;
      TextView requisiteEditButton = ViewBindings.findChildViewById(rootView, id);
      if (requisiteEditButton == null) {
        break missingId;
      }

      id = R.id.requisite_entry_data_layout;
      LinearLayout requisiteEntryDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (requisiteEntryDataLayout == null) {
        break missingId;
      }

      id = R.id.requisite_entry_diamond;
      ImageView requisiteEntryDiamond = ViewBindings.findChildViewById(rootView, id);
      if (requisiteEntryDiamond == null) {
        break missingId;
      }

      id = R.id.requisite_entry_header_layout;
      RelativeLayout requisiteEntryHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (requisiteEntryHeaderLayout == null) {
        break missingId;
      }

      // Takes the root by cast. id still holds requisite_entry_header_layout, which no longer
      // matters because no break follows until id is reassigned.
      RelativeLayout requisiteEntryStackLayout = (RelativeLayout) rootView;

      id = R.id.requisite_name;
      TextView requisiteName = ViewBindings.findChildViewById(rootView, id);
      if (requisiteName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views. rootView is passed both as
      // the root and as requisiteEntryStackLayout.
      return new RequisitesItemBinding((RelativeLayout) rootView, expandableRequisiteEntry,
          listTimeSum, requisiteAccountNumberTitle, requisiteAccountNumberValue, requisiteArrow,
          requisiteDefault, requisiteDeleteButton, requisiteEditButton, requisiteEntryDataLayout,
          requisiteEntryDiamond, requisiteEntryHeaderLayout, requisiteEntryStackLayout, requisiteName);
    }
    // Resolves the int id that was current at the break into a readable name for the message, for
    // example one ending in id/requisite_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
