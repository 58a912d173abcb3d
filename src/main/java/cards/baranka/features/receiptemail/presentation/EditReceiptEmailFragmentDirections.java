/*
 * Exposes the app-wide navigation actions to the receipt-email editing screen by passing each call
 * unchanged to MainNavGraphDirections, so code in this screen can get NavDirections without using
 * the global graph class directly. The class holds no state and defines no actions of its own.
 * Arguments such as link, appPage and error are handed through as given, and this class checks
 * none of them.
 */
package cards.baranka.features.receiptemail.presentation;

import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class EditReceiptEmailFragmentDirections {
  /**
   * The private constructor leaves only the static methods usable, so the class is never
   * instantiated.
   */
  private EditReceiptEmailFragmentDirections() {
  }

  /**
   * Returns the concrete global action type rather than plain NavDirections, so callers keep its
   * typed members; the link is passed on exactly as received.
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
   * Actions that take no arguments are returned as plain NavDirections, since the caller has
   * nothing further to set on them.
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

  /**
   * The error text goes to the global money error action as received, with no null or empty check
   * here.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(String error) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(error);
  }
}
