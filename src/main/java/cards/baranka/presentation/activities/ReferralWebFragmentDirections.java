/*
 * Collects the global navigation actions available from the referral web screen as static methods.
 * Each method forwards its arguments, if any, to the same-named MainNavGraphDirections method and
 * returns that result. No fields or state are involved, and the argument-free actions are typed as
 * NavDirections.
 */
package cards.baranka.presentation.activities;

import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.data.local.AppPage;

public class ReferralWebFragmentDirections {
  /**
   * No instances are needed or allowed; the private constructor enforces that.
   */
  private ReferralWebFragmentDirections() {
  }

  public static MainNavGraphDirections.ActionGlobalWebBannerScreen actionGlobalWebBannerScreen(String url) {
    return MainNavGraphDirections.actionGlobalWebBannerScreen(url);
  }

  public static MainNavGraphDirections.ActionGlobalBrandWebViewScreen actionGlobalBrandWebViewScreen(String url,
      AppPage navigateFrom) {
    return MainNavGraphDirections.actionGlobalBrandWebViewScreen(url, navigateFrom);
  }

  /**
   * The AppPage argument is forwarded next to the url exactly as received.
   */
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
   * Targets the referral web action again, so a caller on that screen can start a new one with a
   * different link.
   */
  public static MainNavGraphDirections.ActionGlobalReferralWebFragment actionGlobalReferralWebFragment(String link) {
    return MainNavGraphDirections.actionGlobalReferralWebFragment(link);
  }

  public static NavDirections actionGlobalCashMainScreen() {
    return MainNavGraphDirections.actionGlobalCashMainScreen();
  }

  /**
   * The message is forwarded as is; empty or null values are not filtered here.
   */
  public static MainNavGraphDirections.ActionGlobalMoneyErrorScreen actionGlobalMoneyErrorScreen(String message) {
    return MainNavGraphDirections.actionGlobalMoneyErrorScreen(message);
  }
}
