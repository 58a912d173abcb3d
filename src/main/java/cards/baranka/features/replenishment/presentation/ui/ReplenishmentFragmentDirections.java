/*
 * Lists the navigation actions available from the replenishment screen. Two local actions, to the
 * money result screen and to the replenishment source screen, are NavDirections objects that hold
 * their own arguments; the app-wide actions are passed on to MainNavGraphDirections. Each local
 * action keeps its arguments in a map keyed by name, checks the non-null ones in its constructor
 * and setters, and turns them into a fresh Bundle in getArguments for the navigation library to
 * pass on. equals and hashCode include the action id as well as the arguments.
 */
package cards.baranka.features.replenishment.presentation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.R;
import cards.baranka.data.local.AppPage;
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ReplenishmentFragmentDirections {
  /**
   * The private constructor leaves only the static factories usable.
   */
  private ReplenishmentFragmentDirections() {
  }

  /**
   * needRate is a primitive boolean, so unlike title and message it needs no null check and is
   * always stored.
   */
  @NonNull
  public static ActionReplenishmentFragmentToMoneyResultFragment actionReplenishmentFragmentToMoneyResultFragment(
      @NonNull String title, @NonNull String message, boolean needRate) {
    return new ActionReplenishmentFragmentToMoneyResultFragment(title, message, needRate);
  }

  /**
   * Either argument being null makes the action's constructor throw IllegalArgumentException
   * before any navigation happens.
   */
  @NonNull
  public static ActionReplenishmentFragmentToReplenishmentSourceFragment actionReplenishmentFragmentToReplenishmentSourceFragment(
      @NonNull BalanceCardModel balance, @NonNull String requestKey) {
    return new ActionReplenishmentFragmentToReplenishmentSourceFragment(balance, requestKey);
  }

  /**
   * The global actions below are passed to MainNavGraphDirections with their arguments unchanged.
   */
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(String link) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(link);
  }

  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(String link,
      AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(link, appPage);
  }

  public static MainNavGraphDirections.ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(String link,
      AppPage appPage) {
    return MainNavGraphDirections.actionGlobalExternalLinkScreen(link, appPage);
  }

  public static MainNavGraphDirections.ActionGlobalContactsWebViewScreen actionGlobalContactsWebViewScreen(
      AppPage appPage) {
    return MainNavGraphDirections.actionGlobalContactsWebViewScreen(appPage);
  }

  /**
   * Global actions without arguments come back as plain NavDirections.
   */
  public static NavDirections actionGlobalStartFragment() {
    return MainNavGraphDirections.actionGlobalStartFragment();
  }

  public static NavDirections actionGlobalBalancesHistoryFragment() {
    return MainNavGraphDirections.actionGlobalBalancesHistoryFragment();
  }

  public static NavDirections actionGlobalRequisitesScreenNew() {
    return MainNavGraphDirections.actionGlobalRequisitesScreenNew();
  }

  public static NavDirections actionGlobalNewsScreen() {
    return MainNavGraphDirections.actionGlobalNewsScreen();
  }

  public static NavDirections actionGlobalOutOfBarankaScreen() {
    return MainNavGraphDirections.actionGlobalOutOfBarankaScreen();
  }

  public static NavDirections actionGlobalReferralInfoFragment() {
    return MainNavGraphDirections.actionGlobalReferralInfoFragment();
  }

  public static NavDirections actionGlobalReferralProgramFragment() {
    return MainNavGraphDirections.actionGlobalReferralProgramFragment();
  }

  public static NavDirections actionGlobalClientTicketsFragment() {
    return MainNavGraphDirections.actionGlobalClientTicketsFragment();
  }

  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(String link) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(link);
  }

  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(String error) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(error);
  }

  /**
   * Action identified by R.id.action_replenishmentFragment_to_replenishmentSourceFragment that
   * carries balance and requestKey into the destination's argument Bundle.
   */
  public static class ActionReplenishmentFragmentToReplenishmentSourceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionReplenishmentFragmentToReplenishmentSourceFragment(@NonNull BalanceCardModel balance,
        @NonNull String requestKey) {
      // Checks run in order, so a null balance throws before requestKey is looked at.
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplenishmentFragmentToReplenishmentSourceFragment setBalance(
        @NonNull BalanceCardModel balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplenishmentFragmentToReplenishmentSourceFragment setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("balance")) {
        BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
        // Parcelable is chosen first and Serializable is the fallback. If the model implements
        // neither, the call throws UnsupportedOperationException at the moment the arguments are
        // requested.
        if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
          __result.putParcelable("balance", Parcelable.class.cast(balance));
        } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
          __result.putSerializable("balance", Serializable.class.cast(balance));
        } else {
          throw new UnsupportedOperationException(BalanceCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BalanceCardModel getBalance() {
      return (BalanceCardModel) arguments.get("balance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReplenishmentFragmentToReplenishmentSourceFragment that = (ActionReplenishmentFragmentToReplenishmentSourceFragment) object;
      // Argument presence and values are compared before the action id, in the same order the hash
      // uses.
      if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
        return false;
      }
      if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
        return false;
      }
      if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
        return false;
      }
      // getActionId returns a constant, so for two objects of this class the ids always match; the
      // check keeps equals in line with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The array is {balanceHash or 0, requestKeyHash or 0, actionId}, so two actions with equal
      // arguments hash alike.
      int result = Arrays.hashCode(new Object[]{getBalance() != null ? getBalance().hashCode() : 0, getRequestKey() != null ? getRequestKey().hashCode() : 0, getActionId()});
      return result;
    }

    @Override
    public String toString() {
      // The action id comes first, then the arguments, which makes logged actions easy to tell
      // apart.
      return "ActionReplenishmentFragmentToReplenishmentSourceFragment(actionId=" + getActionId() + "){"
          + "balance=" + getBalance()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // A constant resource id that ties this object to one action in the navigation graph.
      return R.id.action_replenishmentFragment_to_replenishmentSourceFragment;
    }
  }

  /**
   * Action identified by R.id.action_replenishmentFragment_to_moneyResultFragment that carries
   * title, message and needRate to the result screen.
   */
  public static class ActionReplenishmentFragmentToMoneyResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionReplenishmentFragmentToMoneyResultFragment(@NonNull String title,
        @NonNull String message, boolean needRate) {
      // title and message are checked in that order; needRate is stored without a check because a
      // primitive cannot be null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      // needRate is boxed to Boolean for the map and unboxed again when it is read.
      this.arguments.put("needRate", needRate);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplenishmentFragmentToMoneyResultFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplenishmentFragmentToMoneyResultFragment setMessage(@NonNull String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReplenishmentFragmentToMoneyResultFragment setNeedRate(boolean needRate) {
      // No null check is needed here, since the boolean parameter always has a value.
      this.arguments.put("needRate", needRate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call creates a fresh Bundle holding title, message and needRate under their argument
      // names.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("message")) {
        String message = (String) arguments.get("message");
        __result.putString("message", message);
      }
      if (arguments.containsKey("needRate")) {
        // The constructor always puts needRate, so for any instance this key is present and the
        // unboxing has a value.
        boolean needRate = (boolean) arguments.get("needRate");
        __result.putBoolean("needRate", needRate);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMessage() {
      return (String) arguments.get("message");
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedRate() {
      // Reads the Boolean that the constructor or setNeedRate stored, and returns it unboxed.
      return (boolean) arguments.get("needRate");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReplenishmentFragmentToMoneyResultFragment that = (ActionReplenishmentFragmentToMoneyResultFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
        return false;
      }
      if (arguments.containsKey("needRate") != that.arguments.containsKey("needRate")) {
        return false;
      }
      // Primitive values are compared with != because there is no null case to handle.
      if (getNeedRate() != that.getNeedRate()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // needRate counts as 1 or 0. For example, title "Ok", message "Done" and true give the array
      // {"Ok".hashCode(), "Done".hashCode(), 1, actionId}.
      int result = Arrays.hashCode(new Object[]{getTitle() != null ? getTitle().hashCode() : 0, getMessage() != null ? getMessage().hashCode() : 0, getNeedRate() ? 1 : 0, getActionId()});
      return result;
    }

    @Override
    public String toString() {
      // The action id comes first, followed by all three arguments in declaration order.
      return "ActionReplenishmentFragmentToMoneyResultFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", message=" + getMessage()
          + ", needRate=" + getNeedRate()
          + "}";
    }

    @Override
    public int getActionId() {
      // A constant resource id, so every instance of this class names the same destination action.
      return R.id.action_replenishmentFragment_to_moneyResultFragment;
    }
  }
}
