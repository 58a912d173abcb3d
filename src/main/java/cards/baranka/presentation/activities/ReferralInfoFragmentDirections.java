/*
 * Gives the referral info screen its own set of navigation actions, each a static method that
 * returns whatever MainNavGraphDirections builds for the same global action. No state is kept. The
 * url, link, page and message arguments are passed on unchanged, and actions without arguments
 * come back typed as plain NavDirections. The class only holds static methods.
 */
package cards.baranka.presentation.activities;

import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class ReferralInfoFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, so callers use the static
   * methods directly.
   */
  private ReferralInfoFragmentDirections() {
  }

  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(String url) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(url);
  }

  /**
   * The url and the AppPage are handed on as given and in the same order, with no null check here.
   */
  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(String url,
      AppPage navigateFrom) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(url, navigateFrom);
  }

  public static MainNavGraphDirections.ActionGlobalExternalLinkScreen actionGlobalExternalLinkScreen(String url,
      AppPage page) {
    return MainNavGraphDirections.actionGlobalExternalLinkScreen(url, page);
  }

  public static MainNavGraphDirections.ActionGlobalContactsWebViewScreen actionGlobalContactsWebViewScreen(
      AppPage navigateFrom) {
    return MainNavGraphDirections.actionGlobalContactsWebViewScreen(navigateFrom);
  }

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

  /**
   * Returns the global action to this same referral info screen, so code here reaches it through
   * the same class as every other destination.
   */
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

  /**
   * The message string travels as the action's argument; nothing in this method reads or checks
   * it.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(String message) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(message);
  }
}
