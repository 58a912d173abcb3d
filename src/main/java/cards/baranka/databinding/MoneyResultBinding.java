/*
 * Gives typed access to the views of the money_result layout, with the same structure as the error
 * screen's binding. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves the close button, the text, the title and the two shade images by id, and uses the root
 * FrameLayout itself as screenMoneyResult. The result cannot be changed afterwards, and getRoot
 * returns the same FrameLayout that screenMoneyResult holds. A missing view ends binding with an
 * exception that names it, so changes to the layout show up at inflation time.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class MoneyResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton moneyResultButtonClose;

  @NonNull
  public final TextView moneyResultText;

  @NonNull
  public final TextView moneyResultTitle;

  @NonNull
  public final FrameLayout screenMoneyResult;

  @NonNull
  public final ImageView shadeLeft;

  @NonNull
  public final ImageView shadeRight;

  private MoneyResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton moneyResultButtonClose, @NonNull TextView moneyResultText,
      @NonNull TextView moneyResultTitle, @NonNull FrameLayout screenMoneyResult,
      @NonNull ImageView shadeLeft, @NonNull ImageView shadeRight) {
    this.rootView = rootView;
    this.moneyResultButtonClose = moneyResultButtonClose;
    this.moneyResultText = moneyResultText;
    this.moneyResultTitle = moneyResultTitle;
    this.screenMoneyResult = screenMoneyResult;
    this.shadeLeft = shadeLeft;
    this.shadeRight = shadeRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a parent. The caller has to attach
    // getRoot() somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build matching layout
    // params but still return the layout root. That root is then added manually, and only when
    // asked, so a parent is required in that case.
    View root = inflater.inflate(R.layout.money_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyResultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    // Each lookup sets id before searching. A failed check therefore leaves id holding exactly the
    // view that was not found.
    missingId: {
      id = R.id.money_result_button_close;
      ImageButton moneyResultButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (moneyResultButtonClose == null) {
        break missingId;
      }

      id = R.id.money_result_text;
      TextView moneyResultText = ViewBindings.findChildViewById(rootView, id);
      if (moneyResultText == null) {
        break missingId;
      }

      id = R.id.money_result_title;
      TextView moneyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyResultTitle == null) {
        break missingId;
      }

      // A cast rather than a search. It throws ClassCastException if the layout's root element is
      // not a FrameLayout.
      FrameLayout screenMoneyResult = (FrameLayout) rootView;

      id = R.id.shadeLeft;
      ImageView shadeLeft = ViewBindings.findChildViewById(rootView, id);
      if (shadeLeft == null) {
        break missingId;
      }

      id = R.id.shadeRight;
      ImageView shadeRight = ViewBindings.findChildViewById(rootView, id);
      if (shadeRight == null) {
        break missingId;
      }

      return new MoneyResultBinding((FrameLayout) rootView, moneyResultButtonClose, moneyResultText,
          moneyResultTitle, screenMoneyResult, shadeLeft, shadeRight);
    }
    // For example, a missing shadeRight produces a message ending in id/shadeRight.
    // getResourceName needs the id to exist in the resources it reads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
