/*
 * Binds the fragment_withdrawal layout under a ConstraintLayout root: two included layouts, a
 * money-loader and a solid toolbar, plus a MoneyErrorView, a list and a swipe-refresh container.
 * Inflate paths feed into bind. Bind finds each child by id and replaces each included layout's
 * view with its own binding. It then builds the object through the private constructor. Any
 * missing child stops bind with a NullPointerException naming it, and no partial binding is
 * returned.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.CustomSwipeRefreshView;
import cards.baranka.presentation.custom_views.MoneyErrorView;

/**
 * A view binding class for the layout "fragment_withdrawal.xml".
 */
public final class FragmentWithdrawalBinding implements ViewBinding {

    /**
     * Filled by casting the view given to bind; there is no separate public field for the root in
     * this class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with ID "layout_withdrawal_money_loader".
     */
    @NonNull
    public final LayoutMoneyLoaderBinding layoutWithdrawalMoneyLoader;

    /**
     * The view with ID "layout_withdrawal_toolbar".
     */
    @NonNull
    public final LayoutSolidDrawerToolbarBinding layoutWithdrawalToolbar;

    /**
     * The view with ID "mev_withdrawal".
     */
    @NonNull
    public final MoneyErrorView mevWithdrawal;

    /**
     * The view with ID "rv_withdrawal".
     */
    @NonNull
    public final RecyclerView rvWithdrawal;

    /**
     * The view with ID "srv_withdrawal".
     */
    @NonNull
    public final CustomSwipeRefreshView srvWithdrawal;

    /**
     * Private; takes the included layouts as bindings rather than raw views, so callers reach
     * their inner views through those objects.
     */
    private FragmentWithdrawalBinding(
            @NonNull final ConstraintLayout rootView,

            @NonNull final LayoutMoneyLoaderBinding layoutWithdrawalMoneyLoader,
            @NonNull final LayoutSolidDrawerToolbarBinding layoutWithdrawalToolbar,
            @NonNull final MoneyErrorView mevWithdrawal,
            @NonNull final RecyclerView rvWithdrawal,
            @NonNull final CustomSwipeRefreshView srvWithdrawal) {

        this.rootView = rootView;

        this.layoutWithdrawalMoneyLoader = layoutWithdrawalMoneyLoader;
        this.layoutWithdrawalToolbar = layoutWithdrawalToolbar;
        this.mevWithdrawal = mevWithdrawal;
        this.rvWithdrawal = rvWithdrawal;
        this.srvWithdrawal = srvWithdrawal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // Inflates without a parent, so nothing is attached and the root lacks container layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is kept false so the returned view is the layout root; attaching happens
        // below only when requested, and then parent must not be null.
        View view = layoutInflater.inflate(R.layout.fragment_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentWithdrawalBinding bind(
            @NonNull final View view
    ) {
        int id;
        // Each included layout is tracked as the found view plus the binding built from it; only
        // the binding reaches the constructor.
        final View layoutWithdrawalMoneyLoader;
        final LayoutMoneyLoaderBinding layoutWithdrawalMoneyLoaderBinding;
        final View layoutWithdrawalToolbar;
        final LayoutSolidDrawerToolbarBinding layoutWithdrawalToolbarBinding;
        final MoneyErrorView mevWithdrawal;
        final RecyclerView rvWithdrawal;
        final CustomSwipeRefreshView srvWithdrawal;

        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.layout_withdrawal_money_loader;
            layoutWithdrawalMoneyLoader = ViewBindings.findChildViewById(view, id);
            if (layoutWithdrawalMoneyLoader == null) {
                break missingId;
            }
            // The loader's own binding is created before the toolbar lookup, so its bind runs even
            // if a later view turns out to be missing.
            layoutWithdrawalMoneyLoaderBinding = LayoutMoneyLoaderBinding.bind(layoutWithdrawalMoneyLoader);
            id = R.id.layout_withdrawal_toolbar;
            layoutWithdrawalToolbar = ViewBindings.findChildViewById(view, id);
            if (layoutWithdrawalToolbar == null) {
                break missingId;
            }
            // Same pattern as the loader: the toolbar view is converted to
            // LayoutSolidDrawerToolbarBinding right after its null check.
            layoutWithdrawalToolbarBinding = LayoutSolidDrawerToolbarBinding.bind(layoutWithdrawalToolbar);
            id = R.id.mev_withdrawal;
            mevWithdrawal = ViewBindings.findChildViewById(view, id);
            if (mevWithdrawal == null) {
                break missingId;
            }
            id = R.id.rv_withdrawal;
            rvWithdrawal = ViewBindings.findChildViewById(view, id);
            if (rvWithdrawal == null) {
                break missingId;
            }
            id = R.id.srv_withdrawal;
            srvWithdrawal = ViewBindings.findChildViewById(view, id);
            if (srvWithdrawal == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups succeed; a root that is not a
            // ConstraintLayout raises ClassCastException instead of the missing-view exception.
            return new FragmentWithdrawalBinding(
                    (ConstraintLayout) view,

                    layoutWithdrawalMoneyLoaderBinding,
                    layoutWithdrawalToolbarBinding,
                    mevWithdrawal,
                    rvWithdrawal,
                    srvWithdrawal
            );
        }
        // id holds the id of the lookup that returned null; getResourceName turns it into a
        // package:type/entry string for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
