/*
 * Binds the fragment_requisites layout: an add button, a list, a swipe-refresh container, and two
 * included layouts for progress and toolbar, all under a ConstraintLayout root. Callers use
 * inflate or bind. Bind finds each child by id and wraps each included layout in its own binding
 * object, so callers reach its inner views through that object. The root is stored twice, as the
 * private rootView and as the public requisitesScreen. A missing view stops bind with a
 * NullPointerException naming that id.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.CustomSwipeRefreshView;

/**
 * A view binding class for the layout "fragment_requisites.xml".
 */
public final class FragmentRequisitesBinding implements ViewBinding {

    /**
     * The same object as requisitesScreen, since bind passes the cast root to both constructor
     * parameters; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with ID "button_add_requisite".
     */
    @NonNull
    public final Button buttonAddRequisite;

    /**
     * The view with ID "layout_requisites_progress".
     */
    @NonNull
    public final LayoutProgressBinding layoutRequisitesProgress;

    /**
     * The view with ID "layout_requisites_toolbar".
     */
    @NonNull
    public final LayoutDrawerToolbarBinding layoutRequisitesToolbar;

    /**
     * The root view of the layout.
     */
    @NonNull
    public final ConstraintLayout requisitesScreen;

    /**
     * The view with ID "rv_requisites".
     */
    @NonNull
    public final RecyclerView rvRequisites;

    /**
     * The view with ID "srv_requisites".
     */
    @NonNull
    public final CustomSwipeRefreshView srvRequisites;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private FragmentRequisitesBinding(
            @NonNull final ConstraintLayout rootView,

            @NonNull final Button buttonAddRequisite,
            @NonNull final LayoutProgressBinding layoutRequisitesProgress,
            @NonNull final LayoutDrawerToolbarBinding layoutRequisitesToolbar,
            @NonNull final ConstraintLayout requisitesScreen,
            @NonNull final RecyclerView rvRequisites,
            @NonNull final CustomSwipeRefreshView srvRequisites) {

        this.rootView = rootView;

        this.buttonAddRequisite = buttonAddRequisite;
        this.layoutRequisitesProgress = layoutRequisitesProgress;
        this.layoutRequisitesToolbar = layoutRequisitesToolbar;
        this.requisitesScreen = requisitesScreen;
        this.rvRequisites = rvRequisites;
        this.srvRequisites = srvRequisites;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequisitesBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // No parent is given, so the inflated root is neither attached nor given container layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentRequisitesBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // false keeps the inflater from attaching; parent only shapes layout parameters, and the
        // explicit addView below attaches when asked, which requires a non-null parent.
        View view = layoutInflater.inflate(R.layout.fragment_requisites, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentRequisitesBinding bind(
            @NonNull final View view
    ) {
        int id;
        final Button buttonAddRequisite;
        // Each included layout has two locals: the raw view found by id, and the binding built
        // from it; only the binding is stored.
        final View layoutRequisitesProgress;
        final LayoutProgressBinding layoutRequisitesProgressBinding;
        final View layoutRequisitesToolbar;
        final LayoutDrawerToolbarBinding layoutRequisitesToolbarBinding;
        final ConstraintLayout requisitesScreen;
        final RecyclerView rvRequisites;
        final CustomSwipeRefreshView srvRequisites;

        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.button_add_requisite;
            buttonAddRequisite = ViewBindings.findChildViewById(view, id);
            if (buttonAddRequisite == null) {
                break missingId;
            }
            id = R.id.layout_requisites_progress;
            layoutRequisitesProgress = ViewBindings.findChildViewById(view, id);
            if (layoutRequisitesProgress == null) {
                break missingId;
            }
            // Runs only after the null check above, so LayoutProgressBinding.bind always receives
            // a found view; the progress binding's own lookups run before the toolbar is searched.
            layoutRequisitesProgressBinding = LayoutProgressBinding.bind(layoutRequisitesProgress);
            id = R.id.layout_requisites_toolbar;
            layoutRequisitesToolbar = ViewBindings.findChildViewById(view, id);
            if (layoutRequisitesToolbar == null) {
                break missingId;
            }
            // As with progress, the toolbar view is found here but only its
            // LayoutDrawerToolbarBinding is kept in the object.
            layoutRequisitesToolbarBinding = LayoutDrawerToolbarBinding.bind(layoutRequisitesToolbar);
            // The root cast comes after the two included layouts, so a root that is not a
            // ConstraintLayout throws ClassCastException only if the button, progress and toolbar
            // were all found.
            requisitesScreen = (ConstraintLayout) view;
            id = R.id.rv_requisites;
            rvRequisites = ViewBindings.findChildViewById(view, id);
            if (rvRequisites == null) {
                break missingId;
            }
            id = R.id.srv_requisites;
            srvRequisites = ViewBindings.findChildViewById(view, id);
            if (srvRequisites == null) {
                break missingId;
            }

            // requisitesScreen appears twice: once as rootView and once as the public field of the
            // same name.
            return new FragmentRequisitesBinding(
                    requisitesScreen,

                    buttonAddRequisite,
                    layoutRequisitesProgressBinding,
                    layoutRequisitesToolbarBinding,
                    requisitesScreen,
                    rvRequisites,
                    srvRequisites
            );
        }
        // id still holds the last id tried, which is the one whose lookup returned null;
        // getResourceName gives its package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
