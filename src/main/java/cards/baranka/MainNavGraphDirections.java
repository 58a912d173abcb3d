/*
 * Builds the NavDirections objects for the main graph's global actions; NavController.navigate
 * reads getActionId and getArguments from them to reach the matching destination. Actions without
 * arguments come back as ActionOnlyNavDirections holding only the action id, and each action with
 * arguments has its own nested class. Those classes keep their arguments in a private map filled
 * by the constructor and by chainable setters, both of which reject null. They copy the map into a
 * new Bundle each time getArguments is called. Equality and hash codes cover the argument values
 * and the action id.
 */
package cards.baranka;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cards.baranka.data.local.AppPage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The global actions of main_nav_graph; every screen's Directions class delegates to these.
 */
public class MainNavGraphDirections {
  /**
   * No instances can be made; the static factories are the only entry points.
   */
  private MainNavGraphDirections() {
  }

  @NonNull
  public static ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(@NonNull String pageUrl) {
    return new ActionGlobalWebBannerScreen(pageUrl);
  }

  /**
   * Both title and appPage are required. The constructor checks title first, so a null title is
   * reported even when appPage is null too.
   */
  @NonNull
  public static ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(@NonNull String title, @NonNull AppPage appPage) {
    return new ActionGlobalBrandWebViewScreen(title, appPage);
  }

  /**
   * Same two-argument shape as the brand web view action, with url in place of title and a
   * different action id.
   */
  @NonNull
  public static ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(@NonNull String url, @NonNull AppPage appPage) {
    return new ActionGlobalExternalLinkScreen(url, appPage);
  }

  /**
   * Only an AppPage goes with this action; there is no title or url.
   */
  @NonNull
  public static ActionGlobalContactsWebViewScreen actionGlobalContactsWebViewScreen(@NonNull AppPage appPage) {
    return new ActionGlobalContactsWebViewScreen(appPage);
  }

  /**
   * ActionOnlyNavDirections carries just the action id, so the destination receives an empty
   * argument Bundle. Every factory here that returns plain NavDirections works this way.
   */
  @NonNull
  public static NavDirections actionGlobalStartFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_startFragment);
  }

  @NonNull
  public static NavDirections actionGlobalBalancesHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_balancesHistoryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalRequisitesScreenNew() {
    return new ActionOnlyNavDirections(R.id.action_global_requisitesScreenNew);
  }

  @NonNull
  public static NavDirections actionGlobalNewsScreen() {
    return new ActionOnlyNavDirections(R.id.action_global_newsScreen);
  }

  @NonNull
  public static NavDirections actionGlobalOutOfBarankaScreen() {
    return new ActionOnlyNavDirections(R.id.action_global_outOfBarankaScreen);
  }

  @NonNull
  public static NavDirections actionGlobalReferralInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_referralInfoFragment);
  }

  @NonNull
  public static NavDirections actionGlobalReferralProgramFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_referralProgramFragment);
  }

  @NonNull
  public static NavDirections actionGlobalClientTicketsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_clientTicketsFragment);
  }

  /**
   * The url is kept in the directions object, and getArguments later puts it in the Bundle under
   * the key "url".
   */
  @NonNull
  public static ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(@NonNull String url) {
    return new ActionGlobalReferralWebFragment(url);
  }

  @NonNull
  public static NavDirections actionGlobalCashMainScreen() {
    return new ActionOnlyNavDirections(R.id.action_global_cashMainScreen);
  }

  /**
   * The message is stored as it is; only null is refused.
   */
  @NonNull
  public static ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(@NonNull String message) {
    return new ActionGlobalMoneyErrorScreen(message);
  }

  /**
   * Directions for the web banner action, carrying one String argument, pageUrl.
   */
  public static class ActionGlobalWebBannerScreen implements NavDirections {
    /**
     * Raw-typed map from argument name to value. Its keys are the same strings getArguments uses
     * as Bundle keys, so renaming one spelling without the other leaves the argument out of the
     * Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalWebBannerScreen(@NonNull String pageUrl) {
      // @NonNull does not stop a Java caller from passing null, so the check runs at run time and
      // throws before anything is stored.
      if (pageUrl == null) {
        throw new IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageUrl", pageUrl);
    }

    /**
     * Overwrites the stored pageUrl and returns this, so calls can be chained after the factory.
     */
    @NonNull
    public ActionGlobalWebBannerScreen setPageUrl(@NonNull String pageUrl) {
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
      // A new Bundle is built on every call, so a setter called after an earlier getArguments
      // shows up in the next one.
      Bundle __result = new Bundle();
      // Only keys present in the map are copied. The constructor always stores pageUrl and nothing
      // removes it, so the Bundle always has it.
      if (arguments.containsKey("pageUrl")) {
        String pageUrl = (String) arguments.get("pageUrl");
        __result.putString("pageUrl", pageUrl);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageUrl() {
      // Unchecked cast from the raw map. The value is a String because only the constructor and
      // setPageUrl write this key.
      return (String) arguments.get("pageUrl");
    }

    @Override
    public int getActionId() {
      // The id of this action in the graph resources; navigate resolves the destination from it.
      return R.id.action_global_webBannerScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalWebBannerScreen that = (ActionGlobalWebBannerScreen) object;
      // Compares key presence first, then the value with a null-safe equals, then the action id.
      // Any mismatch returns false.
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
      // Worked example: with a pageUrl hash of 5 and an action id of 7, result goes from 1 to
      // 31*1+5 = 36, then to 31*36+7 = 1123. Objects equal by equals therefore get equal hashes.
      result = 31 * result + (getPageUrl() != null ? getPageUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the current argument values.
      return "ActionGlobalWebBannerScreen(actionId=" + getActionId() + "){"
          + "pageUrl=" + getPageUrl()
          + "}";
    }
  }

  /**
   * Directions for the brand web view action, carrying a title String and an AppPage.
   */
  public static class ActionGlobalBrandWebViewScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Arguments are checked and stored in order, title then appPage. A null in either throws
     * IllegalArgumentException, and the object is never returned.
     */
    private ActionGlobalBrandWebViewScreen(@NonNull String title, @NonNull AppPage appPage) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
    }

    @NonNull
    public ActionGlobalBrandWebViewScreen setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    /**
     * Replaces only appPage; title keeps whatever the constructor or setTitle stored.
     */
    @NonNull
    public ActionGlobalBrandWebViewScreen setAppPage(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("appPage")) {
        AppPage appPage = (AppPage) arguments.get("appPage");
        // The test is on the AppPage class, not the instance, so the same branch is taken every
        // time for a given AppPage type. A null value would take the Parcelable branch, where
        // cast(null) yields null.
        if (Parcelable.class.isAssignableFrom(AppPage.class) || appPage == null) {
          __result.putParcelable("appPage", (Parcelable) Parcelable.class.cast(appPage));
        } else if (Serializable.class.isAssignableFrom(AppPage.class)) {
          // Reached when AppPage is Serializable but not Parcelable. A Java enum is always
          // Serializable, so an enum AppPage lands here.
          __result.putSerializable("appPage", (Serializable) Serializable.class.cast(appPage));
        } else {
          // Thrown from getArguments, which runs when navigation reads the arguments, not when the
          // directions are built.
          throw new UnsupportedOperationException(AppPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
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
    public AppPage getAppPage() {
      return (AppPage) arguments.get("appPage");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_brandWebViewScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalBrandWebViewScreen that = (ActionGlobalBrandWebViewScreen) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("appPage") != that.arguments.containsKey("appPage")) {
        return false;
      }
      // Pages are compared with AppPage.equals, so what counts as the same page is decided by that
      // type.
      if (getAppPage() != null ? !getAppPage().equals(that.getAppPage()) : that.getAppPage() != null) {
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
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      // Same scheme as the one-argument classes with one more round: 31*(31*(31*1 + h(title)) +
      // h(appPage)) + actionId, where a null value counts as 0.
      result = 31 * result + (getAppPage() != null ? getAppPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalBrandWebViewScreen(actionId=" + getActionId() + "){"
          + "title=" + getTitle() + ", "
          + "appPage=" + getAppPage()
          + "}";
    }
  }

  /**
   * Directions for the external link action. It has the same structure and argument rules as
   * ActionGlobalBrandWebViewScreen, with url in place of title.
   */
  public static class ActionGlobalExternalLinkScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * url is checked and stored before appPage is checked, in the order the arguments appear.
     */
    private ActionGlobalExternalLinkScreen(@NonNull String url, @NonNull AppPage appPage) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
    }

    @NonNull
    public ActionGlobalExternalLinkScreen setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public ActionGlobalExternalLinkScreen setAppPage(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("appPage")) {
        AppPage appPage = (AppPage) arguments.get("appPage");
        // Same choice as for the brand web view action: Parcelable if the AppPage class is
        // Parcelable, otherwise Serializable, otherwise an exception.
        if (Parcelable.class.isAssignableFrom(AppPage.class) || appPage == null) {
          __result.putParcelable("appPage", (Parcelable) Parcelable.class.cast(appPage));
        } else if (Serializable.class.isAssignableFrom(AppPage.class)) {
          __result.putSerializable("appPage", (Serializable) Serializable.class.cast(appPage));
        } else {
          throw new UnsupportedOperationException(AppPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AppPage getAppPage() {
      return (AppPage) arguments.get("appPage");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_externalLinkScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalExternalLinkScreen that = (ActionGlobalExternalLinkScreen) object;
      // url presence and value must both match before appPage is compared.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("appPage") != that.arguments.containsKey("appPage")) {
        return false;
      }
      if (getAppPage() != null ? !getAppPage().equals(that.getAppPage()) : that.getAppPage() != null) {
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
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getAppPage() != null ? getAppPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalExternalLinkScreen(actionId=" + getActionId() + "){"
          + "url=" + getUrl() + ", "
          + "appPage=" + getAppPage()
          + "}";
    }
  }

  /**
   * Directions for the contacts web view action, carrying only an AppPage.
   */
  public static class ActionGlobalContactsWebViewScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The map is private, and only this constructor and setAppPage write appPage, both after
     * refusing null, so getAppPage never returns null.
     */
    private ActionGlobalContactsWebViewScreen(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
    }

    @NonNull
    public ActionGlobalContactsWebViewScreen setAppPage(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The appPage key is present from construction on, so each call either puts an appPage entry
      // in the Bundle or throws.
      if (arguments.containsKey("appPage")) {
        AppPage appPage = (AppPage) arguments.get("appPage");
        if (Parcelable.class.isAssignableFrom(AppPage.class) || appPage == null) {
          __result.putParcelable("appPage", (Parcelable) Parcelable.class.cast(appPage));
        } else if (Serializable.class.isAssignableFrom(AppPage.class)) {
          __result.putSerializable("appPage", (Serializable) Serializable.class.cast(appPage));
        } else {
          throw new UnsupportedOperationException(AppPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AppPage getAppPage() {
      return (AppPage) arguments.get("appPage");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_contactsWebViewScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalContactsWebViewScreen that = (ActionGlobalContactsWebViewScreen) object;
      if (arguments.containsKey("appPage") != that.arguments.containsKey("appPage")) {
        return false;
      }
      if (getAppPage() != null ? !getAppPage().equals(that.getAppPage()) : that.getAppPage() != null) {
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
      // Worked example: an appPage hash of 10 and an action id of 3 give 31*1+10 = 41, then
      // 31*41+3 = 1274.
      result = 31 * result + (getAppPage() != null ? getAppPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalContactsWebViewScreen(actionId=" + getActionId() + "){"
          + "appPage=" + getAppPage()
          + "}";
    }
  }

  /**
   * Directions for the referral web action, carrying one String argument, url.
   */
  public static class ActionGlobalReferralWebFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalReferralWebFragment(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      // After this put, the url key is never removed, so getUrl and getArguments always find it.
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionGlobalReferralWebFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      // Replaces the url; the action id stays fixed for the class.
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_referralWebFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalReferralWebFragment that = (ActionGlobalReferralWebFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // The action id is a constant of the class, so two instances with equal url strings compare
      // equal.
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
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalReferralWebFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }

  /**
   * Directions for the money error action, carrying one String argument, message.
   */
  public static class ActionGlobalMoneyErrorScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Only null is refused here; any non-null String is stored.
     */
    private ActionGlobalMoneyErrorScreen(@NonNull String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
    }

    @NonNull
    public ActionGlobalMoneyErrorScreen setMessage(@NonNull String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the message under the key "message"; the Bundle holds no other entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("message")) {
        String message = (String) arguments.get("message");
        __result.putString("message", message);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMessage() {
      return (String) arguments.get("message");
    }

    @Override
    public int getActionId() {
      // Fixed for the class; setMessage changes only the argument, never this id.
      return R.id.action_global_moneyErrorScreen;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMoneyErrorScreen that = (ActionGlobalMoneyErrorScreen) object;
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      // Messages are compared with String.equals, so a difference in case or whitespace makes two
      // directions unequal.
      if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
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
      // Worked example: a message hash of 2 and an action id of 9 give 31*(31*1+2)+9 = 31*33+9 =
      // 1032.
      result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMoneyErrorScreen(actionId=" + getActionId() + "){"
          + "message=" + getMessage()
          + "}";
    }
  }
}
