/*
 * Gives typed access to the views of the money_error layout. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up each required child by id and keeps them in an
 * instance that cannot be changed afterwards. The root FrameLayout is held twice, as rootView for
 * getRoot and as screenMoneyError, and both refer to the same object. If a view the layout no
 * longer has, or one that was renamed, is looked up, bind throws at once instead of leaving a null
 * field to fail later.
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

public final class MoneyErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton moneyErrorButtonClose;

  @NonNull
  public final TextView moneyErrorText;

  @NonNull
  public final TextView moneyErrorTitle;

  @NonNull
  public final FrameLayout screenMoneyError;

  @NonNull
  public final ImageView shadeLeft;

  @NonNull
  public final ImageView shadeRight;

  private MoneyErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton moneyErrorButtonClose, @NonNull TextView moneyErrorText,
      @NonNull TextView moneyErrorTitle, @NonNull FrameLayout screenMoneyError,
      @NonNull ImageView shadeLeft, @NonNull ImageView shadeRight) {
    this.rootView = rootView;
    this.moneyErrorButtonClose = moneyErrorButtonClose;
    this.moneyErrorText = moneyErrorText;
    this.moneyErrorTitle = moneyErrorTitle;
    this.screenMoneyError = screenMoneyError;
    this.shadeLeft = shadeLeft;
    this.shadeRight = shadeRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes that depend on a parent are dropped until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params and the inflater returns the
    // layout's own root, which is what bind expects. A parent must be passed whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.money_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyErrorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    // Checks run in this fixed order. If both the text and the title views are missing, the
    // message names money_error_text because it is checked first.
    missingId: {
      id = R.id.money_error_button_close;
      ImageButton moneyErrorButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (moneyErrorButtonClose == null) {
        break missingId;
      }

      id = R.id.money_error_text;
      TextView moneyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (moneyErrorText == null) {
        break missingId;
      }

      id = R.id.money_error_title;
      TextView moneyErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyErrorTitle == null) {
        break missingId;
      }

      // The root is obtained by a cast, not a lookup, so id keeps its previous value here. A root
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout screenMoneyError = (FrameLayout) rootView;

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

      return new MoneyErrorBinding((FrameLayout) rootView, moneyErrorButtonClose, moneyErrorText,
          moneyErrorTitle, screenMoneyError, shadeLeft, shadeRight);
    }
    // Turns the numeric id that was current at the break into its resource name. A missing close
    // button gives a message ending in id/money_error_button_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
