/*
 * Holds typed references to the views of the activity_online_cash layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind. bind fetches the
 * children in a fixed order and builds the holder only once all of them are found. The first
 * missing child ends the lookup with an exception naming its id.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ActivityOnlineCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCash;

  @NonNull
  public final LinearLayout llCashToolbar;

  @NonNull
  public final FrameLayout onlineCashFragmentContainer;

  /**
   * Same object as rootView; the layout's root is exposed under this name as well.
   */
  @NonNull
  public final LinearLayout onlineCashFrame;

  @NonNull
  public final TextView tvCashTitle;

  private ActivityOnlineCashBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibCash,
      @NonNull LinearLayout llCashToolbar, @NonNull FrameLayout onlineCashFragmentContainer,
      @NonNull LinearLayout onlineCashFrame, @NonNull TextView tvCashTitle) {
    this.rootView = rootView;
    this.ibCash = ibCash;
    this.llCashToolbar = llCashToolbar;
    this.onlineCashFragmentContainer = onlineCashFragmentContainer;
    this.onlineCashFrame = onlineCashFrame;
    this.tvCashTitle = tvCashTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens through addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_online_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineCashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ib_cash;
      ImageButton ibCash = ViewBindings.findChildViewById(rootView, id);
      if (ibCash == null) {
        break missingId;
      }

      id = R.id.ll_cash_toolbar;
      LinearLayout llCashToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llCashToolbar == null) {
        break missingId;
      }

      id = R.id.onlineCashFragmentContainer;
      FrameLayout onlineCashFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineCashFragmentContainer == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById looks only at the root's descendants;
      // any root that is not a LinearLayout throws ClassCastException.
      LinearLayout onlineCashFrame = (LinearLayout) rootView;

      // This id comes from taxi.ftformula.R while the others come from cards.baranka.R, so the
      // lookup succeeds only if the layout's view carries that same integer.
      id = taxi.ftformula.R.id.tv_cash_title;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      return new ActivityOnlineCashBinding((LinearLayout) rootView, ibCash, llCashToolbar,
          onlineCashFragmentContainer, onlineCashFrame, tvCashTitle);
    }
    // Reports the id of the step that broke out; for example, if ll_cash_toolbar is missing,
    // ib_cash passed and the message names ll_cash_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
