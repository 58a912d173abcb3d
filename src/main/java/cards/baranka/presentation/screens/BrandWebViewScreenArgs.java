/*
 * Holds the two required arguments of a destination, a title string and an AppPage, in a
 * string-keyed map, and converts them to and from a Bundle or a SavedStateHandle. The static
 * readers fill a fresh instance and throw when either key is missing or null, so an instance they
 * return has both entries. The Builder is the other way to make one, with the same null checks on
 * its constructor and setters. Equality, hashing and text output all read the map through the
 * getters.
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

public class BrandWebViewScreenArgs implements NavArgs {
  /**
   * Keys are "title" and "appPage"; one raw map holds both value types, and the getters cast them
   * back.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which put the entries after construction.
   */
  private BrandWebViewScreenArgs() {
  }

  /**
   * Copies the entries, so later setter calls on the source builder do not reach this instance.
   */
  private BrandWebViewScreenArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads title first, then appPage, so a missing title is reported before appPage is looked at.
   * Each key must be present and non-null, otherwise IllegalArgumentException is thrown.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static BrandWebViewScreenArgs fromBundle(@NonNull Bundle bundle) {
    BrandWebViewScreenArgs __result = new BrandWebViewScreenArgs();
    // Lets the bundle resolve the AppPage class when it unpacks a parcelled or serialized value.
    bundle.setClassLoader(BrandWebViewScreenArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("appPage")) {
      AppPage appPage;
      // Enums are Serializable in Java, so an enum AppPage passes this test; the else branch runs
      // only for a type that is neither.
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
   * Same required-key rules as fromBundle, but no class loader is set and no Parcelable or
   * Serializable test is made, because the handle returns stored objects directly.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static BrandWebViewScreenArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BrandWebViewScreenArgs __result = new BrandWebViewScreenArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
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

  /**
   * Non-null holds for instances from the readers or a Builder; the cast relies on the stored
   * value being a String.
   */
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

  /**
   * Writes only the keys present in the map; the readers and the Builder always set both, so the
   * bundle normally gets both.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("appPage")) {
      AppPage appPage = (AppPage) arguments.get("appPage");
      // A null value is routed to putParcelable, where casting null cannot fail; a non-null value
      // of a type that is not Parcelable goes to the Serializable branch.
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
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, storing the same values in a new handle through set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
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
    BrandWebViewScreenArgs that = (BrandWebViewScreenArgs) object;
    // Key presence is compared before the values, so a missing key and a key mapped to null are
    // not counted as equal.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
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
    // With title "A" and a null page, the first step gives 31*1 + 65 = 96, and the second gives
    // 31*96 + 0 = 2976.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getAppPage() != null ? getAppPage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrandWebViewScreenArgs{"
        + "title=" + getTitle()
        + ", appPage=" + getAppPage()
        + "}";
  }

  /**
   * Collects arguments in its own map; build copies it, so one builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, so single values can then be replaced with the
     * setters.
     */
    public Builder(BrandWebViewScreenArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks and stores title before appPage; a null in either throws, and no builder is returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull AppPage appPage) {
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
    public BrandWebViewScreenArgs build() {
      BrandWebViewScreenArgs result = new BrandWebViewScreenArgs(arguments);
      return result;
    }

    /**
     * Returns this so setter calls can be chained before build.
     */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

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
     * Reads the builder's current value with the same cast as the outer getter.
     */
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
  }
}
