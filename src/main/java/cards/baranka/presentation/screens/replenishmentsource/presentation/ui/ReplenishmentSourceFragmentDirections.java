/*
 * Builds the navigation requests that the replenishment source screen hands to the navigation
 * component. One method creates a request for the replenishment screen, carrying a balance card
 * and a request key. The other static methods pass their arguments to MainNavGraphDirections and
 * return whatever it builds for the graph-wide destinations. The nested action class keeps its
 * arguments in a map, checks them for null, and turns them into a new Bundle each time the
 * navigator asks.
 */
package cards.baranka.presentation.screens.replenishmentsource.presentation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.R;
import cards.baranka.data.local.AppPage;
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel;

import java.io.Serializable;
import java.util.HashMap;

public class ReplenishmentSourceFragmentDirections {
  /**
   * Private, so the class only serves its static methods and no instance is ever made.
   */
  private ReplenishmentSourceFragmentDirections() {
  }

  /**
   * Both arguments are required; the action's constructor throws IllegalArgumentException on a
   * null one rather than returning a partly filled request.
   */
  @NonNull
  public static ActionReplenishmentSourceFragmentToReplenishmentFragment actionReplenishmentSourceFragmentToReplenishmentFragment(
      @NonNull BalanceCardModel balance, @NonNull String requestKey) {
    return new ActionReplenishmentSourceFragmentToReplenishmentFragment(balance, requestKey);
  }

  /**
   * This method and each one after it in the outer class pass their arguments unchanged to
   * MainNavGraphDirections, so what these destinations receive is decided there, not here.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(
      @Nullable String linkUrl) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(linkUrl);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(
      @NonNull String startUrl, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(startUrl, appPage);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(
      @NonNull String externalLink, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalExternalLinkScreen(externalLink, appPage);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalContactsWebViewScreen actionGlobalContactsWebViewScreen(
      @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalContactsWebViewScreen(appPage);
  }

  @NonNull
  public static NavDirections actionGlobalStartFragment() {
    return MainNavGraphDirections.actionGlobalStartFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBalancesHistoryFragment() {
    return MainNavGraphDirections.actionGlobalBalancesHistoryFragment();
  }

  @NonNull
  public static NavDirections actionGlobalRequisitesScreenNew() {
    return MainNavGraphDirections.actionGlobalRequisitesScreenNew();
  }

  @NonNull
  public static NavDirections actionGlobalNewsScreen() {
    return MainNavGraphDirections.actionGlobalNewsScreen();
  }

  @NonNull
  public static NavDirections actionGlobalOutOfBarankaScreen() {
    return MainNavGraphDirections.actionGlobalOutOfBarankaScreen();
  }

  @NonNull
  public static NavDirections actionGlobalReferralInfoFragment() {
    return MainNavGraphDirections.actionGlobalReferralInfoFragment();
  }

  @NonNull
  public static NavDirections actionGlobalReferralProgramFragment() {
    return MainNavGraphDirections.actionGlobalReferralProgramFragment();
  }

  @NonNull
  public static NavDirections actionGlobalClientTicketsFragment() {
    return MainNavGraphDirections.actionGlobalClientTicketsFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(
      @NonNull String startUrl) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(startUrl);
  }

  @NonNull
  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(
      @NonNull String errorText) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(errorText);
  }

  /**
   * Request to move to the replenishment screen, carrying a balance card under "balance" and a
   * string under "requestKey".
   */
  public static class ActionReplenishmentSourceFragmentToReplenishmentFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor puts both keys and the setters only
     * replace values, so once built, both keys are always present with non-null values.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionReplenishmentSourceFragmentToReplenishmentFragment(
        @NonNull BalanceCardModel balance, @NonNull String requestKey) {
      // Each check runs just before its put; a null requestKey throws after balance is stored, but
      // the half-filled object never leaves the constructor.
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    /**
     * Replaces the stored balance and returns the same instance so setter calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionReplenishmentSourceFragmentToReplenishmentFragment setBalance(
        @NonNull BalanceCardModel balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionReplenishmentSourceFragmentToReplenishmentFragment setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    /**
     * Fixed resource id for this move; equals and hashCode both fold it in along with the
     * arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_replenishmentSourceFragment_to_replenishmentFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is filled on every call, so a later setter call does not change bundles
      // already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("balance")) {
        BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
        // The test is on the declared class, not on the instance. If BalanceCardModel implements
        // Parcelable, putParcelable is used; if only Serializable, putSerializable; if neither,
        // every call throws UnsupportedOperationException. A null value takes the Parcelable
        // branch.
        if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
          __result.putParcelable("balance", (Parcelable) Parcelable.class.cast(balance));
        } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
          __result.putSerializable("balance", (Serializable) Serializable.class.cast(balance));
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

    @NonNull
    @SuppressWarnings("unchecked")
    public BalanceCardModel getBalance() {
      // Unchecked cast of the map value; it is non-null because the constructor and setter both
      // reject null.
      return (BalanceCardModel) arguments.get("balance");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionReplenishmentSourceFragmentToReplenishmentFragment that = (ActionReplenishmentSourceFragmentToReplenishmentFragment) object;
      // Key presence is compared before the values; for this class both keys are always present,
      // so only the value and id checks can tell two instances apart.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and multiplies by 31 before adding each part, with int overflow wrapping. With
      // both hashes 0 the result is 31 → 961 → 29791 + action id.
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and both arguments through their own toString.
      return "ActionReplenishmentSourceFragmentToReplenishmentFragment(actionId=" + getActionId() + "){"
          + "balance=" + getBalance()
          + ", requestKey=" + getRequestKey()
          + "}";
    }
  }
}
