/*
 * Exposes the app-wide navigation actions under this screen's own class. Each static method
 * forwards its arguments unchanged to the matching factory in MainNavGraphDirections and returns
 * that result. Actions that carry arguments return their specific action type, while argument-free
 * ones return plain NavDirections. No state is kept and the calls need no order.
 */
package cards.baranka.presentation.screens;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class AboutScreenDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private AboutScreenDirections() {
  }

  /**
   * The url is passed through as given, with no check at this level.
   */
  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(
      String url) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(url);
  }

  /**
   * Only appPage carries a non-null annotation here; title reaches the global factory without a
   * check in this method.
   */
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(
      String title, @NonNull AppPage appPage) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(title, appPage);
  }

  /**
   * url and appPage are forwarded in the same order the global factory takes them.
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
   * Takes no arguments, so the result is typed as plain NavDirections.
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
   * The path string is forwarded untouched; this class adds no validation.
   */
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(
      String path) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(path);
  }

  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  /**
   * Same forwarding pattern; the banner source string is not inspected here.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(
      String bannerSrc) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(bannerSrc);
  }
}
