/*
 * Wraps the item_withdrawal_preview layout: inflate builds the tree, and bind collects six
 * TextViews by id under a ConstraintLayout root. The root is exposed twice, privately as rootView
 * for getRoot and publicly as llWithdrawalPreviewInfo, so both refer to the same object. bind
 * stops at the first missing TextView and throws with its resource name, so a binding exists only
 * when all six were found.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemWithdrawalPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a separate child; bind takes it from the root by cast rather than
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout llWithdrawalPreviewInfo;

  @NonNull
  public final TextView tvWithdrawalPreviewAmountTitle;

  @NonNull
  public final TextView tvWithdrawalPreviewAmountValue;

  @NonNull
  public final TextView tvWithdrawalPreviewCommissionTitle;

  @NonNull
  public final TextView tvWithdrawalPreviewCommissionValue;

  @NonNull
  public final TextView tvWithdrawalPreviewTotalTitle;

  @NonNull
  public final TextView tvWithdrawalPreviewTotalValue;

  /**
   * Private; bind is the only caller and passes the root twice, once for each root field.
   */
  private ItemWithdrawalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llWithdrawalPreviewInfo,
      @NonNull TextView tvWithdrawalPreviewAmountTitle,
      @NonNull TextView tvWithdrawalPreviewAmountValue,
      @NonNull TextView tvWithdrawalPreviewCommissionTitle,
      @NonNull TextView tvWithdrawalPreviewCommissionValue,
      @NonNull TextView tvWithdrawalPreviewTotalTitle,
      @NonNull TextView tvWithdrawalPreviewTotalValue) {
    this.rootView = rootView;
    this.llWithdrawalPreviewInfo = llWithdrawalPreviewInfo;
    this.tvWithdrawalPreviewAmountTitle = tvWithdrawalPreviewAmountTitle;
    this.tvWithdrawalPreviewAmountValue = tvWithdrawalPreviewAmountValue;
    this.tvWithdrawalPreviewCommissionTitle = tvWithdrawalPreviewCommissionTitle;
    this.tvWithdrawalPreviewCommissionValue = tvWithdrawalPreviewCommissionValue;
    this.tvWithdrawalPreviewTotalTitle = tvWithdrawalPreviewTotalTitle;
    this.tvWithdrawalPreviewTotalValue = tvWithdrawalPreviewTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_withdrawal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-child report.
      ConstraintLayout llWithdrawalPreviewInfo = (ConstraintLayout) rootView;

      // Titles and values are checked in pairs (amount, commission, total); when several are
      // missing, the earliest in this order is named.
      id = R.id.tv_withdrawal_preview_amount_title;
      TextView tvWithdrawalPreviewAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_preview_amount_value;
      TextView tvWithdrawalPreviewAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_preview_commission_title;
      TextView tvWithdrawalPreviewCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewCommissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_preview_commission_value;
      TextView tvWithdrawalPreviewCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewCommissionValue == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_preview_total_title;
      TextView tvWithdrawalPreviewTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_preview_total_value;
      TextView tvWithdrawalPreviewTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalPreviewTotalValue == null) {
        break missingId;
      }

      // The same cast root fills both the private root and llWithdrawalPreviewInfo.
      return new ItemWithdrawalPreviewBinding((ConstraintLayout) rootView, llWithdrawalPreviewInfo,
          tvWithdrawalPreviewAmountTitle, tvWithdrawalPreviewAmountValue,
          tvWithdrawalPreviewCommissionTitle, tvWithdrawalPreviewCommissionValue,
          tvWithdrawalPreviewTotalTitle, tvWithdrawalPreviewTotalValue);
    }
    // id holds the last id tried, which is the missing one; for example,
    // tv_withdrawal_preview_total_value is named when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
