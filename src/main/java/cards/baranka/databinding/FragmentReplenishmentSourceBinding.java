/*
 * Holds typed references to the views of the fragment_replenishment_source layout: a list, a
 * cancel text, a title text and a divider under a ConstraintLayout root. Both inflate methods end
 * in bind, which looks up each required child by id and throws if any is absent. When all are
 * found, bind builds the object through the private constructor. The fields are final and set
 * once, so a binding always points at the same views.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

/**
 * A view binding class for the layout "fragment_replenishment_source.xml".
 */
public final class FragmentReplenishmentSourceBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; bind fills it by casting the given view to ConstraintLayout,
     * so a layout with any other root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with ID "rv_replenishment_source".
     */
    @NonNull
    public final RecyclerView rvReplenishmentSource;

    /**
     * The view with ID "tv_replenishment_source_cancel".
     */
    @NonNull
    public final TextView tvReplenishmentSourceCancel;

    /**
     * The view with ID "tv_replenishment_source_title".
     */
    @NonNull
    public final TextView tvReplenishmentSourceTitle;

    /**
     * The view with ID "view_replenishment_source_div".
     */
    @NonNull
    public final View viewReplenishmentSourceDiv;

    /**
     * Private, so bind is the only caller, and every argument has already passed its null check by
     * the time this runs.
     */
    private FragmentReplenishmentSourceBinding(
            @NonNull final ConstraintLayout rootView,

            @NonNull final RecyclerView rvReplenishmentSource,
            @NonNull final TextView tvReplenishmentSourceCancel,
            @NonNull final TextView tvReplenishmentSourceTitle,

            @NonNull final View viewReplenishmentSourceDiv) {

        this.rootView = rootView;

        this.rvReplenishmentSource = rvReplenishmentSource;
        this.tvReplenishmentSourceCancel = tvReplenishmentSourceCancel;
        this.tvReplenishmentSourceTitle = tvReplenishmentSourceTitle;

        this.viewReplenishmentSourceDiv = viewReplenishmentSourceDiv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplenishmentSourceBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // With no parent, the root gets no container layout parameters and is not attached; the
        // caller must place getRoot into a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentReplenishmentSourceBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passes false even when attachToParent is true: the parent only supplies layout
        // parameters here, and attaching is done explicitly below, so view is the layout root and
        // not the parent.
        View view = layoutInflater.inflate(R.layout.fragment_replenishment_source, parent, false);
        // A true attachToParent with a null parent fails at addView, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentReplenishmentSourceBinding bind(
            @NonNull final View view
    ) {
        int id;
        final RecyclerView rvReplenishmentSource;
        final TextView tvReplenishmentSourceCancel;
        final TextView tvReplenishmentSourceTitle;
        final View viewReplenishmentSourceDiv;

        // Breaks out with the id of the first missing view.
        missingId: {
            // Each step stores its id before the lookup, so a break leaves id naming the view that
            // was missing; a layout lacking only the title stops at the third step and reports
            // tv_replenishment_source_title.
            id = R.id.rv_replenishment_source;
            rvReplenishmentSource = ViewBindings.findChildViewById(view, id);
            if (rvReplenishmentSource == null) {
                break missingId;
            }
            id = R.id.tv_replenishment_source_cancel;
            tvReplenishmentSourceCancel = ViewBindings.findChildViewById(view, id);
            if (tvReplenishmentSourceCancel == null) {
                break missingId;
            }
            id = R.id.tv_replenishment_source_title;
            tvReplenishmentSourceTitle = ViewBindings.findChildViewById(view, id);
            if (tvReplenishmentSourceTitle == null) {
                break missingId;
            }

            id = R.id.view_replenishment_source_div;
            viewReplenishmentSourceDiv = ViewBindings.findChildViewById(view, id);
            if (viewReplenishmentSourceDiv == null) {
                break missingId;
            }

            return new FragmentReplenishmentSourceBinding(
                    (ConstraintLayout) view,

                    rvReplenishmentSource,
                    tvReplenishmentSourceCancel,
                    tvReplenishmentSourceTitle,

                    viewReplenishmentSourceDiv
            );
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
