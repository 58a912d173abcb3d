/*
 * Holds the single required AppPage argument of a destination in a string-keyed map, moving it
 * between a Bundle, a SavedStateHandle and typed access. The readers throw
 * IllegalArgumentException when "appPage" is absent or null, and the Builder rejects null, so an
 * instance built by either holds one non-null entry. equals, hashCode and toString all go through
 * getAppPage.
 */
package cards.baranka.presentation.screens;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import cards.baranka.data.local.AppPage;

import java.io.Serializable;
import java.util.HashMap;

public class ContactsWebViewScreenArgs implements NavArgs {
  /**
   * Only the "appPage" key is used; the getter casts its value back to AppPage.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the static readers, which put the entry after construction.
   */
  private ContactsWebViewScreenArgs() {
  }

  /**
   * Takes a copy of the builder's entries, so later builder setter calls leave this instance
   * unchanged.
   */
  private ContactsWebViewScreenArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Needs the "appPage" key with a non-null value; a missing key and a stored null both throw
   * IllegalArgumentException, each with its own message.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactsWebViewScreenArgs fromBundle(@NonNull Bundle bundle) {
    ContactsWebViewScreenArgs __result = new ContactsWebViewScreenArgs();
    // Sets the class loader so an AppPage stored as a Parcelable or Serializable can be rebuilt
    // from the bundle.
    bundle.setClassLoader(ContactsWebViewScreenArgs.class.getClassLoader());
    if (bundle.containsKey("appPage")) {
      AppPage appPage;
      // An enum AppPage satisfies the Serializable test, so only a type that is neither reaches
      // the UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AppPage.class) || Serializable.class.isAssignableFrom(AppPage.class)) {
        appPage = (AppPage) bundle.get("appPage");
      } else {
        throw new UnsupportedOperationException(AppPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appPage", appPage);
    } else {
      throw new IllegalArgumentException("Required argument \"appPage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and null checks as fromBundle but reads the object straight from the
   * handle, without the class-loader step or the type test.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactsWebViewScreenArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ContactsWebViewScreenArgs __result = new ContactsWebViewScreenArgs();
    if (savedStateHandle.contains("appPage")) {
      AppPage appPage;
      appPage = savedStateHandle.get("appPage");
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appPage", appPage);
    } else {
      throw new IllegalArgumentException("Required argument \"appPage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AppPage getAppPage() {
    return (AppPage) arguments.get("appPage");
  }

  /**
   * A map without the key yields an empty bundle; otherwise the value goes in as a Parcelable when
   * AppPage is one, else as a Serializable.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appPage")) {
      AppPage appPage = (AppPage) arguments.get("appPage");
      // The null case falls to putParcelable because casting null to Parcelable cannot fail.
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

  /**
   * Same branch order as toBundle, writing through set on a fresh handle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("appPage")) {
      AppPage appPage = (AppPage) arguments.get("appPage");
      if (Parcelable.class.isAssignableFrom(AppPage.class) || appPage == null) {
        __result.set("appPage", (Parcelable) Parcelable.class.cast(appPage));
      } else if (Serializable.class.isAssignableFrom(AppPage.class)) {
        __result.set("appPage", (Serializable) Serializable.class.cast(appPage));
      } else {
        throw new UnsupportedOperationException(AppPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ContactsWebViewScreenArgs that = (ContactsWebViewScreenArgs) object;
    // Presence is compared first, so an instance lacking the key never equals one whose key maps
    // to null.
    if (arguments.containsKey("appPage") != that.arguments.containsKey("appPage")) {
      return false;
    }
    if (getAppPage() != null ? !getAppPage().equals(that.getAppPage()) : that.getAppPage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With one field, the result is 31 plus the page's hash, or exactly 31 when the page is null.
    int result = 1;
    result = 31 * result + (getAppPage() != null ? getAppPage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ContactsWebViewScreenArgs{"
        + "appPage=" + getAppPage()
        + "}";
  }

  /**
   * Keeps its own map and hands a copy to each built instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null page before storing it, so build always has a value on this path.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
    }

    /**
     * Copies an existing instance's entry so it can then be replaced through setAppPage.
     */
    public Builder(ContactsWebViewScreenArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call wraps a fresh copy of the current map, so later setter calls do not change earlier
     * results.
     */
    @NonNull
    public ContactsWebViewScreenArgs build() {
      ContactsWebViewScreenArgs result = new ContactsWebViewScreenArgs(arguments);
      return result;
    }

    /**
     * Returns this to allow chaining; a null argument throws and leaves the old value in place.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setAppPage(@NonNull AppPage appPage) {
      if (appPage == null) {
        throw new IllegalArgumentException("Argument \"appPage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appPage", appPage);
      return this;
    }

    /**
     * Returns whatever the builder currently holds, cast to AppPage.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public AppPage getAppPage() {
      return (AppPage) arguments.get("appPage");
    }
  }
}
