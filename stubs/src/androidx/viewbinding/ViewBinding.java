// Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime, not served
// by any registry here): the interface the generated bindings in cards.baranka.databinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
