/*
 * Builds the navigation requests that the requisites list screen uses to open the create-requisite
 * and edit-requisite screens. It also passes calls through to MainNavGraphDirections for the
 * graph-wide destinations. Each nested action stores its arguments in a map keyed by name and
 * checks the non-null ones when they are set. It writes them into a new Bundle when getArguments
 * is called, choosing putParcelableArray, putParcelable or putSerializable by declared type.
 * Equality and hashing cover every stored argument plus the action id.
 */
package cards.baranka.presentation.screens.requisites.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import cards.baranka.MainNavGraphDirections;
import cards.baranka.R;
import cards.baranka.data.dataModels.DictionaryItemRes;
import cards.baranka.data.local.AppPage;
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeModel;
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RequisitesFragmentDirections {
  /**
   * Private, so the class is only a holder of static factories.
   */
  private RequisitesFragmentDirections() {
  }

  /**
   * paymentTypes must be non-null, but the array may be empty; dictionaryItem may be null and is
   * stored as an explicit null entry.
   */
  @NonNull
  public static ActionRequisitesScreenNewToCreateRequisiteScreenNew actionRequisitesScreenNewToCreateRequisiteScreenNew(
      @NonNull PaymentTypeModel[] paymentTypes, @Nullable DictionaryItemRes dictionaryItem) {
    return new ActionRequisitesScreenNewToCreateRequisiteScreenNew(paymentTypes, dictionaryItem);
  }

  /**
   * Same arguments as the create request plus a required requisite; a null paymentTypes or
   * requisite throws IllegalArgumentException.
   */
  @NonNull
  public static ActionRequisitesScreenNewToEditRequisiteScreenNew actionRequisitesScreenNewToEditRequisiteScreenNew(
      @NonNull PaymentTypeModel[] paymentTypes, @Nullable DictionaryItemRes dictionaryItem,
      @NonNull RequisiteModel requisite) {
    return new ActionRequisitesScreenNewToEditRequisiteScreenNew(paymentTypes, dictionaryItem, requisite);
  }

  /**
   * This method and each one after it in the outer class pass their arguments unchanged to
   * MainNavGraphDirections and return what it builds.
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
   * Request to open the create-requisite screen with a payment type array and an optional
   * dictionary item.
   */
  public static class ActionRequisitesScreenNewToCreateRequisiteScreenNew implements NavDirections {
    /**
     * After construction both "paymentTypes" and "dictionaryItem" are keys in this map; only the
     * dictionary item's value can be null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRequisitesScreenNewToCreateRequisiteScreenNew(
        @NonNull PaymentTypeModel[] paymentTypes, @Nullable DictionaryItemRes dictionaryItem) {
      // Checked before anything is stored, so a null array leaves no object behind.
      if (paymentTypes == null) {
        throw new IllegalArgumentException("Argument \"paymentTypes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentTypes", paymentTypes);
      // Putting null still creates the key, so getArguments writes a null "dictionaryItem" entry
      // instead of leaving it out.
      this.arguments.put("dictionaryItem", dictionaryItem);
    }

    /**
     * Replaces the stored array and returns the same instance for chaining; null throws as in the
     * constructor.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequisitesScreenNewToCreateRequisiteScreenNew setPaymentTypes(
        @NonNull PaymentTypeModel[] paymentTypes) {
      if (paymentTypes == null) {
        throw new IllegalArgumentException("Argument \"paymentTypes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentTypes", paymentTypes);
      return this;
    }

    /**
     * No null check here, because the argument is optional; null replaces any earlier item.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequisitesScreenNewToCreateRequisiteScreenNew setDictionaryItem(
        @Nullable DictionaryItemRes dictionaryItem) {
      this.arguments.put("dictionaryItem", dictionaryItem);
      return this;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the move to the create screen; part of equals and hashCode.
      return R.id.action_requisitesScreenNew_to_createRequisiteScreenNew;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call from the current map contents.
      Bundle __result = new Bundle();
      if (arguments.containsKey("paymentTypes")) {
        PaymentTypeModel[] paymentTypes = (PaymentTypeModel[]) arguments.get("paymentTypes");
        // PaymentTypeModel[] is passed straight to putParcelableArray, which compiles only because
        // its elements are Parcelable, so no runtime type test is needed here.
        __result.putParcelableArray("paymentTypes", paymentTypes);
      }
      if (arguments.containsKey("dictionaryItem")) {
        DictionaryItemRes dictionaryItem = (DictionaryItemRes) arguments.get("dictionaryItem");
        // The type test uses the declared class. A null item always goes through putParcelable; a
        // non-null item goes through putParcelable if DictionaryItemRes is Parcelable,
        // putSerializable if it is only Serializable, and otherwise throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(DictionaryItemRes.class) || dictionaryItem == null) {
          __result.putParcelable("dictionaryItem", (Parcelable) Parcelable.class.cast(dictionaryItem));
        } else if (Serializable.class.isAssignableFrom(DictionaryItemRes.class)) {
          __result.putSerializable("dictionaryItem", (Serializable) Serializable.class.cast(dictionaryItem));
        } else {
          throw new UnsupportedOperationException(DictionaryItemRes.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PaymentTypeModel[] getPaymentTypes() {
      // Returns the stored array object itself, so changing its elements changes what a later
      // getArguments call writes.
      return (PaymentTypeModel[]) arguments.get("paymentTypes");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public DictionaryItemRes getDictionaryItem() {
      // May return null, either from the factory call or from setDictionaryItem(null).
      return (DictionaryItemRes) arguments.get("dictionaryItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRequisitesScreenNewToCreateRequisiteScreenNew that = (ActionRequisitesScreenNewToCreateRequisiteScreenNew) object;
      if (arguments.containsKey("paymentTypes") != that.arguments.containsKey("paymentTypes")) {
        return false;
      }
      if (getPaymentTypes() != null ? !getPaymentTypes().equals(that.getPaymentTypes()) : that.getPaymentTypes() != null) {
        return false;
      }
      if (arguments.containsKey("dictionaryItem") != that.arguments.containsKey("dictionaryItem")) {
        return false;
      }
      // Two null items count as equal; otherwise the item's own equals decides.
      if (getDictionaryItem() != null ? !getDictionaryItem().equals(that.getDictionaryItem()) : that.getDictionaryItem() != null) {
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
      // Arrays.hashCode folds in the elements' hashes, and a null array gives 0. For a one-element
      // array with hash h it gives 31 + h, so the running result becomes 31 + (31 + h).
      result = 31 * result + Arrays.hashCode(getPaymentTypes());
      result = 31 * result + (getDictionaryItem() != null ? getDictionaryItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The dictionary item prints through its toString, or as "null" when absent.
      return "ActionRequisitesScreenNewToCreateRequisiteScreenNew(actionId=" + getActionId() + "){"
          + "paymentTypes=" + getPaymentTypes()
          + ", dictionaryItem=" + getDictionaryItem()
          + "}";
    }
  }

  /**
   * Request to open the edit-requisite screen; it carries the same two arguments as the create
   * request plus the requisite being edited.
   */
  public static class ActionRequisitesScreenNewToEditRequisiteScreenNew implements NavDirections {
    /**
     * After construction all three keys are present; only "dictionaryItem" can map to null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRequisitesScreenNewToEditRequisiteScreenNew(
        @NonNull PaymentTypeModel[] paymentTypes, @Nullable DictionaryItemRes dictionaryItem,
        @NonNull RequisiteModel requisite) {
      if (paymentTypes == null) {
        throw new IllegalArgumentException("Argument \"paymentTypes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentTypes", paymentTypes);
      this.arguments.put("dictionaryItem", dictionaryItem);
      // Checked after the first two puts; if it throws, the partly filled object is never
      // returned.
      if (requisite == null) {
        throw new IllegalArgumentException("Argument \"requisite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requisite", requisite);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequisitesScreenNewToEditRequisiteScreenNew setPaymentTypes(
        @NonNull PaymentTypeModel[] paymentTypes) {
      if (paymentTypes == null) {
        throw new IllegalArgumentException("Argument \"paymentTypes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentTypes", paymentTypes);
      return this;
    }

    /**
     * Optional argument, so null is accepted and stored as a present key with a null value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequisitesScreenNewToEditRequisiteScreenNew setDictionaryItem(
        @Nullable DictionaryItemRes dictionaryItem) {
      this.arguments.put("dictionaryItem", dictionaryItem);
      return this;
    }

    /**
     * Rejects null like the constructor, keeping getRequisite non-null, and returns the same
     * instance for chaining.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRequisitesScreenNewToEditRequisiteScreenNew setRequisite(
        @NonNull RequisiteModel requisite) {
      if (requisite == null) {
        throw new IllegalArgumentException("Argument \"requisite\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requisite", requisite);
      return this;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the move to the edit screen, distinct in R from the create action's
      // id.
      return R.id.action_requisitesScreenNew_to_editRequisiteScreenNew;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("paymentTypes")) {
        PaymentTypeModel[] paymentTypes = (PaymentTypeModel[]) arguments.get("paymentTypes");
        __result.putParcelableArray("paymentTypes", paymentTypes);
      }
      // Same choice as in the create request: null or Parcelable goes to putParcelable,
      // Serializable-only goes to putSerializable, anything else throws.
      if (arguments.containsKey("dictionaryItem")) {
        DictionaryItemRes dictionaryItem = (DictionaryItemRes) arguments.get("dictionaryItem");
        if (Parcelable.class.isAssignableFrom(DictionaryItemRes.class) || dictionaryItem == null) {
          __result.putParcelable("dictionaryItem", (Parcelable) Parcelable.class.cast(dictionaryItem));
        } else if (Serializable.class.isAssignableFrom(DictionaryItemRes.class)) {
          __result.putSerializable("dictionaryItem", (Serializable) Serializable.class.cast(dictionaryItem));
        } else {
          throw new UnsupportedOperationException(DictionaryItemRes.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requisite")) {
        RequisiteModel requisite = (RequisiteModel) arguments.get("requisite");
        // Same rule for the requisite; since it is never null here, the branch taken depends only
        // on whether RequisiteModel is Parcelable or Serializable.
        if (Parcelable.class.isAssignableFrom(RequisiteModel.class) || requisite == null) {
          __result.putParcelable("requisite", (Parcelable) Parcelable.class.cast(requisite));
        } else if (Serializable.class.isAssignableFrom(RequisiteModel.class)) {
          __result.putSerializable("requisite", (Serializable) Serializable.class.cast(requisite));
        } else {
          throw new UnsupportedOperationException(RequisiteModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PaymentTypeModel[] getPaymentTypes() {
      return (PaymentTypeModel[]) arguments.get("paymentTypes");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public DictionaryItemRes getDictionaryItem() {
      return (DictionaryItemRes) arguments.get("dictionaryItem");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RequisiteModel getRequisite() {
      // Unchecked cast; non-null because both the constructor and setRequisite reject null.
      return (RequisiteModel) arguments.get("requisite");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRequisitesScreenNewToEditRequisiteScreenNew that = (ActionRequisitesScreenNewToEditRequisiteScreenNew) object;
      if (arguments.containsKey("paymentTypes") != that.arguments.containsKey("paymentTypes")) {
        return false;
      }
      if (getPaymentTypes() != null ? !getPaymentTypes().equals(that.getPaymentTypes()) : that.getPaymentTypes() != null) {
        return false;
      }
      if (arguments.containsKey("dictionaryItem") != that.arguments.containsKey("dictionaryItem")) {
        return false;
      }
      if (getDictionaryItem() != null ? !getDictionaryItem().equals(that.getDictionaryItem()) : that.getDictionaryItem() != null) {
        return false;
      }
      // Each argument is checked for key presence first and then by value; the first mismatch
      // returns false.
      if (arguments.containsKey("requisite") != that.arguments.containsKey("requisite")) {
        return false;
      }
      if (getRequisite() != null ? !getRequisite().equals(that.getRequisite()) : that.getRequisite() != null) {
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
      // Parts are folded in this order: payment types, dictionary item, requisite, action id.
      // Changing the order changes every hash value, though equality is unaffected.
      result = 31 * result + Arrays.hashCode(getPaymentTypes());
      result = 31 * result + (getDictionaryItem() != null ? getDictionaryItem().hashCode() : 0);
      result = 31 * result + (getRequisite() != null ? getRequisite().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all three arguments in the same order they are hashed.
      return "ActionRequisitesScreenNewToEditRequisiteScreenNew(actionId=" + getActionId() + "){"
          + "paymentTypes=" + getPaymentTypes()
          + ", dictionaryItem=" + getDictionaryItem()
          + ", requisite=" + getRequisite()
          + "}";
    }
  }
}
