/*
 * Wraps the item_withdrawal_header layout: inflate creates its view tree, optionally attaches it
 * to a parent, and passes it to bind. bind finds twelve required descendants by id and stores them
 * beside the ConstraintLayout root in public final fields. It checks the views in a fixed order
 * and stops at the first absent one, throwing with that id's resource name, so a binding is built
 * only when every field is non-null. Callers then reach the views through these fields and
 * getRoot.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.screens.AppTextInputEditText;

import com.google.android.material.button.MaterialButton;

public final class ItemWithdrawalHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the ConstraintLayout cast in bind fixes its
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a descendant of the root, found by its own id in bind, and is never
   * null in a built binding.
   */
  @NonNull
  public final AppTextInputEditText etWithdrawalHeaderSum;

  @NonNull
  public final ImageView ivWithdrawalHeaderSum;

  @NonNull
  public final LinearLayout llWithdrawalHeaderLimitsAndCommissions;

  @NonNull
  public final LinearLayout llWithdrawalHeaderRapidWithdraw;

  @NonNull
  public final TextView tvWithdrawalHeader1000;

  @NonNull
  public final TextView tvWithdrawalHeader1500;

  @NonNull
  public final TextView tvWithdrawalHeader500;

  @NonNull
  public final TextView tvWithdrawalHeaderErrorInfo;

  @NonNull
  public final TextView tvWithdrawalHeaderSum;

  /**
   * Typed MaterialButton, so the layout view with this id must be a MaterialButton or bind fails
   * at the assignment with ClassCastException.
   */
  @NonNull
  public final MaterialButton tvWithdrawalLimitsAndCommissions;

  @NonNull
  public final MaterialButton tvWithdrawalWithdrawAll;

  @NonNull
  public final View viewWithdrawalHeaderLine;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ItemWithdrawalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextInputEditText etWithdrawalHeaderSum,
      @NonNull ImageView ivWithdrawalHeaderSum,
      @NonNull LinearLayout llWithdrawalHeaderLimitsAndCommissions,
      @NonNull LinearLayout llWithdrawalHeaderRapidWithdraw,
      @NonNull TextView tvWithdrawalHeader1000, @NonNull TextView tvWithdrawalHeader1500,
      @NonNull TextView tvWithdrawalHeader500, @NonNull TextView tvWithdrawalHeaderErrorInfo,
      @NonNull TextView tvWithdrawalHeaderSum,
      @NonNull MaterialButton tvWithdrawalLimitsAndCommissions,
      @NonNull MaterialButton tvWithdrawalWithdrawAll, @NonNull View viewWithdrawalHeaderLine) {
    this.rootView = rootView;
    this.etWithdrawalHeaderSum = etWithdrawalHeaderSum;
    this.ivWithdrawalHeaderSum = ivWithdrawalHeaderSum;
    this.llWithdrawalHeaderLimitsAndCommissions = llWithdrawalHeaderLimitsAndCommissions;
    this.llWithdrawalHeaderRapidWithdraw = llWithdrawalHeaderRapidWithdraw;
    this.tvWithdrawalHeader1000 = tvWithdrawalHeader1000;
    this.tvWithdrawalHeader1500 = tvWithdrawalHeader1500;
    this.tvWithdrawalHeader500 = tvWithdrawalHeader500;
    this.tvWithdrawalHeaderErrorInfo = tvWithdrawalHeaderErrorInfo;
    this.tvWithdrawalHeaderSum = tvWithdrawalHeaderSum;
    this.tvWithdrawalLimitsAndCommissions = tvWithdrawalLimitsAndCommissions;
    this.tvWithdrawalWithdrawAll = tvWithdrawalWithdrawAll;
    this.viewWithdrawalHeaderLine = viewWithdrawalHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and addView does the attaching; with attachToParent true, a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_withdrawal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a view bound from elsewhere.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the twelve ids; findChildViewById has a generic return,
   * so a view of the wrong class fails at the assignment rather than coming back null.
   */
  @NonNull
  public static ItemWithdrawalHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets each failed lookup skip the constructor and reach the shared error
    // path, with id still holding the value not found.
    missingId: {
      // id is reassigned before every lookup, so reordering these steps changes which missing view
      // is reported when several are absent.
      id = R.id.et_withdrawal_header_sum;
      AppTextInputEditText etWithdrawalHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalHeaderSum == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal_header_sum;
      ImageView ivWithdrawalHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalHeaderSum == null) {
        break missingId;
      }

      id = R.id.ll_withdrawal_header_limits_and_commissions;
      LinearLayout llWithdrawalHeaderLimitsAndCommissions = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawalHeaderLimitsAndCommissions == null) {
        break missingId;
      }

      id = R.id.ll_withdrawal_header_rapid_withdraw;
      LinearLayout llWithdrawalHeaderRapidWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawalHeaderRapidWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_header_1000;
      TextView tvWithdrawalHeader1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHeader1000 == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_header_1500;
      TextView tvWithdrawalHeader1500 = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHeader1500 == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_header_500;
      TextView tvWithdrawalHeader500 = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHeader500 == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_header_error_info;
      TextView tvWithdrawalHeaderErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHeaderErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_header_sum;
      TextView tvWithdrawalHeaderSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHeaderSum == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_limits_and_commissions;
      MaterialButton tvWithdrawalLimitsAndCommissions = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalLimitsAndCommissions == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_withdraw_all;
      MaterialButton tvWithdrawalWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalWithdrawAll == null) {
        break missingId;
      }

      id = R.id.view_withdrawal_header_line;
      View viewWithdrawalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWithdrawalHeaderLine == null) {
        break missingId;
      }

      // The root is cast only here, so with a non-ConstraintLayout root a missing child is still
      // reported first; otherwise this throws ClassCastException.
      return new ItemWithdrawalHeaderBinding((ConstraintLayout) rootView, etWithdrawalHeaderSum,
          ivWithdrawalHeaderSum, llWithdrawalHeaderLimitsAndCommissions,
          llWithdrawalHeaderRapidWithdraw, tvWithdrawalHeader1000, tvWithdrawalHeader1500,
          tvWithdrawalHeader500, tvWithdrawalHeaderErrorInfo, tvWithdrawalHeaderSum,
          tvWithdrawalLimitsAndCommissions, tvWithdrawalWithdrawAll, viewWithdrawalHeaderLine);
    }
    // Turns the numeric id back into its resource name for the message, so a missing sum field is
    // named as tv_withdrawal_header_sum rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
