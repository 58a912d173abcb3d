/*
 * Builds the navigation directions used to leave the start screen, each pairing an action id from
 * R.id with the arguments the target screen receives. Four nested classes keep their arguments in
 * a HashMap keyed by argument name, and getArguments turns that map into a Bundle when navigation
 * asks for it. Targets without arguments use ActionOnlyNavDirections. Global actions pass straight
 * through to MainNavGraphDirections, so callers here get the same objects the main graph builds.
 * Arguments marked @NonNull are checked in both the constructors and the setters.
 */
package cards.baranka.presentation.screens.start;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.R;
import cards.baranka.data.local.AppPage;
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor below keeps it from being instantiated.
 */
public class StartFragmentDirections {
  private StartFragmentDirections() {
  }

  /**
   * Fails with IllegalArgumentException if pageUrl is null, because the constructor checks it.
   */
  @NonNull
  public static ActionStartFragmentToWebBannerScreen actionStartFragmentToWebBannerScreen(
      @NonNull String pageUrl) {
    return new ActionStartFragmentToWebBannerScreen(pageUrl);
  }

  /**
   * Both balance and requestKey must be non-null; the constructor checks balance first, then
   * requestKey.
   */
  @NonNull
  public static ActionStartFragmentToReplenishmentFragment actionStartFragmentToReplenishmentFragment(
      @NonNull BalanceCardModel balance, @NonNull String requestKey) {
    return new ActionStartFragmentToReplenishmentFragment(balance, requestKey);
  }

  @NonNull
  public static ActionStartFragmentToWithdrawalFragment actionStartFragmentToWithdrawalFragment(
      @NonNull BalanceCardModel balance, @NonNull String requestKey) {
    return new ActionStartFragmentToWithdrawalFragment(balance, requestKey);
  }

  /**
   * The returned object carries only the action id, so the target screen receives no arguments
   * from here.
   */
  @NonNull
  public static NavDirections actionStartFragmentToCashMainScreen() {
    return new ActionOnlyNavDirections(R.id.action_startFragment_to_cashMainScreen);
  }

  @NonNull
  public static NavDirections actionStartFragmentToCashCheckListScreen() {
    return new ActionOnlyNavDirections(R.id.action_startFragment_to_cashCheckListScreen);
  }

  /**
   * None of the three values is checked, so any of them may be null and is passed along as null.
   */
  @NonNull
  public static ActionStartFragmentToCashQRScreen actionStartFragmentToCashQRScreen(
      String checkId, String creationDate, String url) {
    return new ActionStartFragmentToCashQRScreen(checkId, creationDate, url);
  }

  /**
   * Delegates to the main graph, so this object equals one built there directly with the same
   * pageUrl.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(
      @NonNull String pageUrl) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(pageUrl);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(
      @NonNull String pageUrl, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(pageUrl, appPage);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(
      @NonNull String pageUrl, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalExternalLinkScreen(pageUrl, appPage);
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

  /**
   * Builds the global referral web action with councilId as its only argument, taken from the main
   * graph.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(
      @NonNull String councilId) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(councilId);
  }

  @NonNull
  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  /**
   * The message is handed to the main graph's factory unchanged.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(
      @NonNull String message) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(message);
  }

  /**
   * Direction to the web banner screen, carrying a single pageUrl string argument.
   */
  public static class ActionStartFragmentToWebBannerScreen implements NavDirections {
    /**
     * Maps argument name to value. Whether a key is present decides what getArguments writes and
     * what equals compares.
     */
    private final HashMap arguments = new HashMap();

    private ActionStartFragmentToWebBannerScreen(@NonNull String pageUrl) {
      // @NonNull is not enforced at runtime, so this explicit check is what stops a null pageUrl
      // from being stored.
      if (pageUrl == null) {
        throw new IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageUrl", pageUrl);
    }

    /**
     * Replaces the stored pageUrl and returns this object so calls can be chained.
     */
    @NonNull
    public ActionStartFragmentToWebBannerScreen setPageUrl(@NonNull String pageUrl) {
      if (pageUrl == null) {
        throw new IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageUrl", pageUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call. Because the constructor always stores pageUrl, the key
      // is always present and is always copied.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pageUrl")) {
        String pageUrl = (String) arguments.get("pageUrl");
        __result.putString("pageUrl", pageUrl);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageUrl() {
      // Cast is unchecked because the map is raw; only a String is ever stored under this key.
      return (String) arguments.get("pageUrl");
    }

    @Override
    public int getActionId() {
      // This id must match the action declared for the start screen in the navigation resources.
      return R.id.action_startFragment_to_webBannerScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToWebBannerScreen that = (ActionStartFragmentToWebBannerScreen) object;
      // Compares key presence before values, so an object with the key set and one without it
      // differ even if both would return null.
      if (arguments.containsKey("pageUrl") != that.arguments.containsKey("pageUrl")) {
        return false;
      }
      if (getPageUrl() != null ? !getPageUrl().equals(that.getPageUrl()) : that.getPageUrl() != null) {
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
      // With pageUrl hash h and action id a the result is 31*(31+h)+a, so it becomes 961+31h+a.
      // Int overflow wraps silently, which is fine for hashing.
      result = 31 * result + (getPageUrl() != null ? getPageUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStartFragmentToWebBannerScreen(actionId=" + getActionId() + "){"
          + "pageUrl=" + getPageUrl()
          + "}";
    }
  }

  /**
   * Direction to the replenishment screen, carrying a BalanceCardModel and a requestKey string.
   */
  public static class ActionStartFragmentToReplenishmentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStartFragmentToReplenishmentFragment(@NonNull BalanceCardModel balance,
        @NonNull String requestKey) {
      // Balance is checked and stored before requestKey is checked; a null requestKey still
      // throws, so no half-filled object is returned.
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
     * Replaces balance after the same null check as the constructor and returns this for chaining.
     */
    @NonNull
    public ActionStartFragmentToReplenishmentFragment setBalance(@NonNull BalanceCardModel balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @NonNull
    public ActionStartFragmentToReplenishmentFragment setRequestKey(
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
      // Balance is stored under "balance", so the destination must read the same key.
      if (arguments.containsKey("balance")) {
        BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
        // The branch is chosen by the BalanceCardModel class itself, not by the value. If it
        // implements Parcelable, the value goes in with putParcelable. Otherwise, if it implements
        // Serializable, it goes in with putSerializable. A null balance takes the first branch,
        // because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
          __result.putParcelable("balance", (Parcelable) Parcelable.class.cast(balance));
        } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
          __result.putSerializable("balance", (Serializable) Serializable.class.cast(balance));
        } else {
          // Raised only when the Bundle is built, not when the direction is created, if
          // BalanceCardModel implements neither interface.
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
      // Returns the same object that was stored; the map holds a reference and performs no copy.
      return (BalanceCardModel) arguments.get("balance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    public int getActionId() {
      return R.id.action_startFragment_to_replenishmentFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToReplenishmentFragment that = (ActionStartFragmentToReplenishmentFragment) object;
      if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
        return false;
      }
      // Equality of balance relies on BalanceCardModel.equals; if that class does not override it,
      // two directions match only when they hold the same instance.
      if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
        return false;
      }
      if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
        return false;
      }
      // The action id is constant per class, so once the class check has passed this comparison
      // cannot fail.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hash folds in balance, then requestKey, then the action id in that order, matching the
      // fields that equals compares.
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStartFragmentToReplenishmentFragment(actionId=" + getActionId() + "){"
          + "balance=" + getBalance()
          + ", requestKey=" + getRequestKey()
          + "}";
    }
  }

  /**
   * Direction to the withdrawal screen. It has the same arguments and checks as the replenishment
   * class but a different action id. Its equals demands the same class, so a withdrawal and a
   * replenishment with equal arguments are never equal.
   */
  public static class ActionStartFragmentToWithdrawalFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStartFragmentToWithdrawalFragment(@NonNull BalanceCardModel balance,
        @NonNull String requestKey) {
      // As in replenishment, a null balance throws before requestKey is looked at.
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @NonNull
    public ActionStartFragmentToWithdrawalFragment setBalance(@NonNull BalanceCardModel balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @NonNull
    public ActionStartFragmentToWithdrawalFragment setRequestKey(@NonNull String requestKey) {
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
      // The constructor always stores balance, so this branch always runs for objects built
      // through the factory.
      if (arguments.containsKey("balance")) {
        BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
        // Same class-based choice between Parcelable and Serializable as in replenishment. A null
        // balance goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
          __result.putParcelable("balance", (Parcelable) Parcelable.class.cast(balance));
        } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
          __result.putSerializable("balance", (Serializable) Serializable.class.cast(balance));
        } else {
          // Thrown while getArguments runs, so the failure shows up at navigation time.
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
    public int getActionId() {
      // Only this id differs from the replenishment direction's behaviour.
      return R.id.action_startFragment_to_withdrawalFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToWithdrawalFragment that = (ActionStartFragmentToWithdrawalFragment) object;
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
      // Balance and requestKey are never null here after the constructor checks, but the null
      // guards keep hash consistent with equals.
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStartFragmentToWithdrawalFragment(actionId=" + getActionId() + "){"
          + "balance=" + getBalance()
          + ", requestKey=" + getRequestKey()
          + "}";
    }
  }

  /**
   * Direction to the cash QR screen with three nullable strings: checkId, creationDate and url.
   */
  public static class ActionStartFragmentToCashQRScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStartFragmentToCashQRScreen(String checkId,
        String creationDate, String url) {
      // Values are stored even when null, so each key counts as present and is later written to
      // the Bundle as null.
      this.arguments.put("checkId", checkId);
      this.arguments.put("creationDate", creationDate);
      this.arguments.put("url", url);
    }

    /**
     * Unlike the other setters, there is no null check; passing null clears the value but keeps
     * the key present.
     */
    @NonNull
    public ActionStartFragmentToCashQRScreen setCheckId(String checkId) {
      this.arguments.put("checkId", checkId);
      return this;
    }

    @NonNull
    public ActionStartFragmentToCashQRScreen setCreationDate(String creationDate) {
      this.arguments.put("creationDate", creationDate);
      return this;
    }

    @NonNull
    public ActionStartFragmentToCashQRScreen setUrl(String url) {
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Every key is present once constructed, so all three strings are always written.
      // Bundle.putString accepts null values.
      if (arguments.containsKey("checkId")) {
        String checkId = (String) arguments.get("checkId");
        __result.putString("checkId", checkId);
      }
      if (arguments.containsKey("creationDate")) {
        String creationDate = (String) arguments.get("creationDate");
        __result.putString("creationDate", creationDate);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getCheckId() {
      return (String) arguments.get("checkId");
    }

    @SuppressWarnings("unchecked")
    public String getCreationDate() {
      return (String) arguments.get("creationDate");
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public int getActionId() {
      return R.id.action_startFragment_to_cashQRScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToCashQRScreen that = (ActionStartFragmentToCashQRScreen) object;
      // Both objects always have all three keys after construction, so these presence checks only
      // matter if the map were filled another way.
      if (arguments.containsKey("checkId") != that.arguments.containsKey("checkId")) {
        return false;
      }
      // Null-aware comparison: two null checkIds are equal, while null and a non-null value are
      // not.
      if (getCheckId() != null ? !getCheckId().equals(that.getCheckId()) : that.getCheckId() != null) {
        return false;
      }
      if (arguments.containsKey("creationDate") != that.arguments.containsKey("creationDate")) {
        return false;
      }
      if (getCreationDate() != null ? !getCreationDate().equals(that.getCreationDate()) : that.getCreationDate() != null) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Hash order is checkId, creationDate, url, then action id. A null field contributes 0, so
      // two objects differing only by which field is null can still collide.
      result = 31 * result + (getCheckId() != null ? getCheckId().hashCode() : 0);
      result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null fields are printed as the text "null" through string concatenation.
      return "ActionStartFragmentToCashQRScreen(actionId=" + getActionId() + "){"
          + "checkId=" + getCheckId()
          + ", creationDate=" + getCreationDate()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
