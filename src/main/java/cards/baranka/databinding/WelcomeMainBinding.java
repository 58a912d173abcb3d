/*
 * Binds the welcome_main layout, a RelativeLayout screen holding four buttons, an agreement
 * background and an expandable agreement section. The inflate overloads build the tree and send
 * its root to bind, which resolves six children by id and takes the root itself as
 * licenseAgreementScreen. The resulting instance cannot be changed afterwards, and getRoot and
 * licenseAgreementScreen return the same RelativeLayout. Any absent child stops binding with an
 * exception that names it, so the layout and this class must keep the same ids.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.expandablelayout.ExpandableLayout;

public final class WelcomeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout agreementBackground;

  @NonNull
  public final Button btnInstructions;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonEnter;

  @NonNull
  public final Button buttonInfo;

  /**
   * Must be the project's ExpandableLayout type. Another view class with this id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final ExpandableLayout expandableLayoutAgreement;

  /**
   * The root view, not a separate child, and identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout licenseAgreementScreen;

  private WelcomeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout agreementBackground, @NonNull Button btnInstructions,
      @NonNull Button buttonConnect, @NonNull Button buttonEnter, @NonNull Button buttonInfo,
      @NonNull ExpandableLayout expandableLayoutAgreement,
      @NonNull RelativeLayout licenseAgreementScreen) {
    this.rootView = rootView;
    this.agreementBackground = agreementBackground;
    this.btnInstructions = btnInstructions;
    this.buttonConnect = buttonConnect;
    this.buttonEnter = buttonEnter;
    this.buttonInfo = buttonInfo;
    this.expandableLayoutAgreement = expandableLayoutAgreement;
    this.licenseAgreementScreen = licenseAgreementScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params, and the caller must attach it,
    // for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When a parent is passed it supplies layout
    // params, and addView below attaches the root only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.welcome_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeMainBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in declaration order. If button_connect and button_info are both missing, the
    // message names button_connect, the first one that failed.
    missingId: {
      id = R.id.agreement_background;
      LinearLayout agreementBackground = ViewBindings.findChildViewById(rootView, id);
      if (agreementBackground == null) {
        break missingId;
      }

      id = R.id.btn_instructions;
      Button btnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructions == null) {
        break missingId;
      }

      id = R.id.button_connect;
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_enter;
      Button buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.button_info;
      Button buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.expandable_layout_agreement;
      ExpandableLayout expandableLayoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutAgreement == null) {
        break missingId;
      }

      // Obtained by casting instead of by lookup, so a non-RelativeLayout root fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout licenseAgreementScreen = (RelativeLayout) rootView;

      return new WelcomeMainBinding((RelativeLayout) rootView, agreementBackground,
          btnInstructions, buttonConnect, buttonEnter, buttonInfo, expandableLayoutAgreement,
          licenseAgreementScreen);
    }
    // Converts the id left at the break into its resource name. A missing button_enter gives a
    // message ending in id/button_enter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
