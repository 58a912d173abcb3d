/*
 * Holds typed references to the fifteen views of the fragment_cash_main layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and hand its root to bind. bind fetches
 * fourteen children by id and takes the root itself by cast. It builds the holder only when every
 * lookup succeeds, so each public field is non-null. Ids come from two R classes, cards.baranka.R
 * and taxi.ftformula.R, and a view is found only when the layout's view carries the integer read
 * from the class named at that step.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class FragmentCashMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText amountText;

  @NonNull
  public final Button buttonGetCheck;

  /**
   * Typed as a TextView, so anything set through this field uses the TextView API even though it
   * is named as a button.
   */
  @NonNull
  public final TextView buttonReadAll;

  @NonNull
  public final ImageButton ibCash;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final LinearLayout llCashToolbar;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final EditText phoneNumber;

  /**
   * Same object as rootView; the root RelativeLayout is exposed under this name too.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A ScrollView below the root, found by lookup, unlike rootLayout, which is the root itself.
   */
  @NonNull
  public final ScrollView rootLayout2;

  @NonNull
  public final HorizontalScrollView scrollCards;

  @NonNull
  public final TextView separatorLine1;

  @NonNull
  public final TextView separatorLine2;

  @NonNull
  public final TextView tariffDesc;

  @NonNull
  public final TextView tvCashTitle;

  /**
   * All sixteen arguments are positional and several share a type, with six TextViews and two
   * EditTexts. Swapping two arguments of the same type would still compile but bind the wrong
   * view, so the call in bind must keep this order.
   */
  private FragmentCashMainBinding(@NonNull RelativeLayout rootView, @NonNull EditText amountText,
      @NonNull Button buttonGetCheck, @NonNull TextView buttonReadAll,
      @NonNull ImageButton ibCash, @NonNull LinearLayout layoutCards,
      @NonNull LinearLayout llCashToolbar, @NonNull TextView phoneHint,
      @NonNull EditText phoneNumber, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView rootLayout2, @NonNull HorizontalScrollView scrollCards,
      @NonNull TextView separatorLine1, @NonNull TextView separatorLine2,
      @NonNull TextView tariffDesc, @NonNull TextView tvCashTitle) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.buttonGetCheck = buttonGetCheck;
    this.buttonReadAll = buttonReadAll;
    this.ibCash = ibCash;
    this.layoutCards = layoutCards;
    this.llCashToolbar = llCashToolbar;
    this.phoneHint = phoneHint;
    this.phoneNumber = phoneNumber;
    this.rootLayout = rootLayout;
    this.rootLayout2 = rootLayout2;
    this.scrollCards = scrollCards;
    this.separatorLine1 = separatorLine1;
    this.separatorLine2 = separatorLine2;
    this.tariffDesc = tariffDesc;
    this.tvCashTitle = tvCashTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so a given parent only supplies layout params; addView attaches it
    // afterwards, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cash_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so the error names the earliest
      // missing view in this order even when several are missing.
      id = taxi.ftformula.R.id.amountText;
      EditText amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.buttonGetCheck;
      Button buttonGetCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetCheck == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.buttonReadAll;
      TextView buttonReadAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadAll == null) {
        break missingId;
      }

      id = R.id.ib_cash;
      ImageButton ibCash = ViewBindings.findChildViewById(rootView, id);
      if (ibCash == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.layoutCards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.ll_cash_toolbar;
      LinearLayout llCashToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llCashToolbar == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.phoneHint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootLayout2 and the ids around it come from cards.baranka.R, while the next lookup uses
      // taxi.ftformula.R again; each step reads its id from the class written there.
      id = R.id.rootLayout2;
      ScrollView rootLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout2 == null) {
        break missingId;
      }

      id = taxi.ftformula.R.id.scrollCards;
      HorizontalScrollView scrollCards = ViewBindings.findChildViewById(rootView, id);
      if (scrollCards == null) {
        break missingId;
      }

      id = R.id.separator_line1;
      TextView separatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine1 == null) {
        break missingId;
      }

      id = R.id.separator_line2;
      TextView separatorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine2 == null) {
        break missingId;
      }

      id = R.id.tariff_desc;
      TextView tariffDesc = ViewBindings.findChildViewById(rootView, id);
      if (tariffDesc == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all fourteen searched views were found.
      id = taxi.ftformula.R.id.tv_cash_title;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      return new FragmentCashMainBinding((RelativeLayout) rootView, amountText, buttonGetCheck,
          buttonReadAll, ibCash, layoutCards, llCashToolbar, phoneHint, phoneNumber,
          rootLayout, rootLayout2, scrollCards, separatorLine1, separatorLine2,
          tariffDesc, tvCashTitle);
    }
    // For example, if phoneHint and tariff_desc are both missing, phoneHint fails first, so id
    // holds phoneHint and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
