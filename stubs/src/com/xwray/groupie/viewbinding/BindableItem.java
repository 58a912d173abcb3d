// Stand-in for Groupie's view-binding item (com.xwray.groupie.viewbinding, not served by any registry
// here): a list row that names its layout, binds that layout's view and fills it; GroupieAdapter shows it.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class BindableItem<T extends ViewBinding> {

    public abstract int getLayout();

    /**
     * Abstract here, where Groupie supplies a default id.
     */
    public abstract long getId();

    public abstract T initializeViewBinding(View view);

    public abstract void bind(T viewBinding, int position);
}
