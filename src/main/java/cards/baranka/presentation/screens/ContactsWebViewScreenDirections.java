/*
 * Lets code tied to this screen reach the app-wide navigation actions by calling the screen's own
 * class. Each static method hands its arguments directly to the matching MainNavGraphDirections
 * factory and returns the same object. Typed action classes come back for actions with arguments,
 * and NavDirections for those without. No fields exist, so call order does not matter.
 */
package cards.baranka.presentation.screens;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class ContactsWebViewScreenDirections {
  /**
   * Private constructor; the class serves only as a holder of static delegates.
   */
  private ContactsWebViewScreenDirections() {
  }

  /**
   * url is forwarded without checks.
   */
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(
      String url) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(url);
  }

  /**
   * Only appPage is marked non-null; title passes through this method unchecked.
   */
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(
      String title, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(title, appPage);
  }

  /**
   * Parameter order url, appPage matches the global factory call.
   */
  public static MainNavGraphDirections.ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(
      String url, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalExternalLinkScreen(url, appPage);
  }

  public static MainNavGraphDirections.ActionGlobalContactsWebViewScreen actionGlobalContactsWebViewScreen(
      @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalContactsWebViewScreen(appPage);
  }

  /**
   * No arguments, so the result is typed only as NavDirections.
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

  /**
   * The path value is passed on exactly as received.
   */
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(
      String path) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(path);
  }

  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  /**
   * bannerSrc is forwarded as is, and the typed action is returned.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(
      String bannerSrc) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(bannerSrc);
  }
}
