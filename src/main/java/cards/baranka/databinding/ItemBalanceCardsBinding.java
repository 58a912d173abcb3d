/*
 * Binds item_balance_cards: a list of balance cards and a SpringDotsIndicator under a
 * ConstraintLayout root. The root is also exposed as the public clMainBalanceCards. Callers
 * inflate or call bind directly. Bind casts the root first, then looks up the list and the
 * indicator. It throws on the first that is missing; otherwise it builds the object through the
 * private constructor.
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
import cards.baranka.presentation.custom_views.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * A view binding class for the layout "item_balance_cards.xml".
 */
public final class ItemBalanceCardsBinding implements ViewBinding {

    /**
     * The same object as clMainBalanceCards; bind passes one reference to both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view of the layout.
     */
    @NonNull
    public final ConstraintLayout clMainBalanceCards;

    /**
     * The view with ID "rv_main_balance_cards".
     */
    @NonNull
    public final RecyclerView rvMainBalanceCards;

    /**
     * The view with ID "sdi_main_balance_cards".
     */
    @NonNull
    public final SpringDotsIndicator sdiMainBalanceCards;

    /**
     * Private; bind supplies clMainBalanceCards for both rootView and clMainBalanceCards.
     */
    private ItemBalanceCardsBinding(
            @NonNull final ConstraintLayout rootView,

            @NonNull final ConstraintLayout clMainBalanceCards,
            @NonNull final RecyclerView rvMainBalanceCards,
            @NonNull final SpringDotsIndicator sdiMainBalanceCards) {

        this.rootView = rootView;

        this.clMainBalanceCards = clMainBalanceCards;
        this.rvMainBalanceCards = rvMainBalanceCards;
        this.sdiMainBalanceCards = sdiMainBalanceCards;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceCardsBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // No parent, so the root is returned unattached and without container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemBalanceCardsBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent, if given, only shapes layout parameters; the addView below attaches, which
        // requires a non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_balance_cards, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBalanceCardsBinding bind(
            @NonNull final View view
    ) {
        int id;
        final ConstraintLayout clMainBalanceCards;
        final RecyclerView rvMainBalanceCards;
        final SpringDotsIndicator sdiMainBalanceCards;

        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before either child is searched.
        clMainBalanceCards = (ConstraintLayout) view;

        // Breaks out with the id of the first missing view.
        missingId: {
            // Only the two children are checked inside the block, as the root is already set; if
            // the list is present but the indicator is absent, id ends as
            // R.id.sdi_main_balance_cards.
            id = R.id.rv_main_balance_cards;
            rvMainBalanceCards = ViewBindings.findChildViewById(view, id);
            if (rvMainBalanceCards == null) {
                break missingId;
            }
            id = R.id.sdi_main_balance_cards;
            sdiMainBalanceCards = ViewBindings.findChildViewById(view, id);
            if (sdiMainBalanceCards == null) {
                break missingId;
            }

            // clMainBalanceCards fills both the private root and the public field, so getRoot and
            // clMainBalanceCards return the same view.
            return new ItemBalanceCardsBinding(
                    clMainBalanceCards,

                    clMainBalanceCards,
                    rvMainBalanceCards,
                    sdiMainBalanceCards
            );
        }
        // Reached only by a break; the message carries the package:type/entry name of the missing
        // child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
