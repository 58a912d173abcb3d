/*
 * Carries the two required inputs of the replenishment screen, a BalanceCardModel under "balance"
 * and a String under "requestKey", in a map keyed by argument name. Instances come from a Bundle,
 * from a SavedStateHandle or from the Builder, and each path rejects a missing or null value with
 * IllegalArgumentException. toBundle and toSavedStateHandle write the same keys back, so reading
 * the result with the matching factory gives back equal args. equals and hashCode compare both
 * values, so two args with the same balance and key are interchangeable.
 */
package cards.baranka.features.replenishment.presentation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ReplenishmentFragmentArgs implements NavArgs {
  /**
   * Holds "balance" and "requestKey". Every public factory fills both before it returns, and the
   * getters' non-null promise rests on those checks.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static factories, which fill the map themselves after construction.
   */
  private ReplenishmentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ReplenishmentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReplenishmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReplenishmentFragmentArgs __result = new ReplenishmentFragmentArgs();
    // The Bundle needs the app's class loader to unmarshal BalanceCardModel, which is an app class
    // rather than a platform one.
    bundle.setClassLoader(ReplenishmentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("balance")) {
      BalanceCardModel balance;
      // The check runs against the class at run time. If BalanceCardModel implements neither
      // Parcelable nor Serializable, reading stops with UnsupportedOperationException before any
      // cast.
      if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
        balance = (BalanceCardModel) bundle.get("balance");
      } else {
        throw new UnsupportedOperationException(BalanceCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key; both end in
      // IllegalArgumentException.
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("balance", balance);
    } else {
      throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
    }
    // requestKey follows the same rule. With a bundle that has balance but no requestKey, balance
    // is read first and then the call throws, so no half-filled args are returned.
    if (bundle.containsKey("requestKey")) {
      String requestKey;
      requestKey = bundle.getString("requestKey");
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ReplenishmentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ReplenishmentFragmentArgs __result = new ReplenishmentFragmentArgs();
    // Unlike fromBundle, no class loader or interface check is done here; the stored object is
    // read with an unchecked cast to the target type.
    if (savedStateHandle.contains("balance")) {
      BalanceCardModel balance;
      balance = savedStateHandle.get("balance");
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("balance", balance);
    } else {
      throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("requestKey")) {
      String requestKey;
      requestKey = savedStateHandle.get("requestKey");
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public BalanceCardModel getBalance() {
    // Unchecked cast. Whichever factory built this object already checked the value is non-null.
    return (BalanceCardModel) arguments.get("balance");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestKey() {
    return (String) arguments.get("requestKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if the map has it; objects from the factories always have both.
    if (arguments.containsKey("balance")) {
      BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
      // Parcelable is preferred when the model implements it, and Serializable is the fallback.
      if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
        __result.putParcelable("balance", Parcelable.class.cast(balance));
      } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
        __result.putSerializable("balance", Serializable.class.cast(balance));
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, but stores the values into a fresh SavedStateHandle in the form
    // fromSavedStateHandle reads back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("balance")) {
      BalanceCardModel balance = (BalanceCardModel) arguments.get("balance");
      if (Parcelable.class.isAssignableFrom(BalanceCardModel.class) || balance == null) {
        __result.set("balance", Parcelable.class.cast(balance));
      } else if (Serializable.class.isAssignableFrom(BalanceCardModel.class)) {
        __result.set("balance", Serializable.class.cast(balance));
      } else {
        throw new UnsupportedOperationException(BalanceCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.set("requestKey", requestKey);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ReplenishmentFragmentArgs that = (ReplenishmentFragmentArgs) object;
    // Key presence is compared first, then the values with null-safe equals; the same two steps
    // repeat for requestKey.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Each value's hash, or 0 for null, goes into Arrays.hashCode, so args that are equal by
    // equals get the same hash.
    int result = Arrays.hashCode(new Object[]{getBalance() != null ? getBalance().hashCode() : 0, getRequestKey() != null ? getRequestKey().hashCode() : 0});
    return result;
  }

  @Override
  public String toString() {
    return "ReplenishmentFragmentArgs{"
        + "balance=" + getBalance()
        + ", requestKey=" + getRequestKey()
        + "}";
  }

  /**
   * Starts either from existing args or from both required values, changes them through setters
   * that reject null, and build() copies the map into new args, so the builder can be reused
   * afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so later setter calls on the builder leave the original args
     * unchanged.
     */
    public Builder(ReplenishmentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BalanceCardModel balance, @NonNull String requestKey) {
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
    public ReplenishmentFragmentArgs build() {
      ReplenishmentFragmentArgs result = new ReplenishmentFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setBalance(@NonNull BalanceCardModel balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setRequestKey(@NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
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
  }
}
