/*
 * Gives this screen its own entry point to the shared global navigation actions. Every method is a
 * static one-line delegate to MainNavGraphDirections that returns that factory's result unchanged.
 * Methods that carry arguments return the typed action class, and argument-free methods return
 * NavDirections. Nothing is stored between calls.
 */
package cards.baranka.presentation.screens;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class BrandWebViewScreenDirections {
  /**
   * No instances; the constructor is private and every member is static.
   */
  private BrandWebViewScreenDirections() {
  }

  /**
   * The url string goes to the global factory as given.
   */
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(
      String url) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(url);
  }

  /**
   * title has no annotation here and is not checked; only appPage is marked non-null.
   */
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(
      String title, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(title, appPage);
  }

  /**
   * Arguments keep the order url, then appPage, matching the delegated call.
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
   * An action with no arguments, typed as plain NavDirections.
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
   * path is not checked or altered before delegation.
   */
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(
      String path) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(path);
  }

  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  /**
   * Delegates with bannerSrc untouched, returning the typed action object.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(
      String bannerSrc) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(bannerSrc);
  }
}
