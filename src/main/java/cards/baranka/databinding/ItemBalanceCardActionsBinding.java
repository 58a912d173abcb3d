/*
 * Binds item_balance_card_actions: two MaterialButtons, cash-in and cash-out, under a
 * ConstraintLayout root. The inflate methods load the layout and pass it to bind. Bind checks that
 * both buttons exist and then builds the object; if one is absent it throws a NullPointerException
 * with that button's resource name.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout "item_balance_card_actions.xml".
 */
public final class ItemBalanceCardActionsBinding implements ViewBinding {

    /**
     * Returned by getRoot; set by casting the view passed to bind, which must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with ID "btn_balance_card_actions_cash_in".
     */
    @NonNull
    public final MaterialButton btnBalanceCardActionsCashIn;

    /**
     * The view with ID "btn_balance_card_actions_cash_out".
     */
    @NonNull
    public final MaterialButton btnBalanceCardActionsCashOut;

    /**
     * Private; only bind creates instances, after both buttons are found.
     */
    private ItemBalanceCardActionsBinding(
            @NonNull final ConstraintLayout rootView,

            @NonNull final MaterialButton btnBalanceCardActionsCashIn,
            @NonNull final MaterialButton btnBalanceCardActionsCashOut) {

        this.rootView = rootView;

        this.btnBalanceCardActionsCashIn = btnBalanceCardActionsCashIn;
        this.btnBalanceCardActionsCashOut = btnBalanceCardActionsCashOut;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceCardActionsBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemBalanceCardActionsBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent, if any, only gives the root its layout parameters; attaching is done by the
        // addView below, which needs a non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_balance_card_actions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBalanceCardActionsBinding bind(
            @NonNull final View view
    ) {
        int id;
        final MaterialButton btnBalanceCardActionsCashIn;
        final MaterialButton btnBalanceCardActionsCashOut;

        // Breaks out with the id of the first missing view.
        missingId: {
            // id is set before each lookup so that a break leaves it naming the missing button;
            // with cash-in present and cash-out absent, the second check breaks with id equal to
            // R.id.btn_balance_card_actions_cash_out.
            id = R.id.btn_balance_card_actions_cash_in;
            btnBalanceCardActionsCashIn = ViewBindings.findChildViewById(view, id);
            if (btnBalanceCardActionsCashIn == null) {
                break missingId;
            }
            id = R.id.btn_balance_card_actions_cash_out;
            btnBalanceCardActionsCashOut = ViewBindings.findChildViewById(view, id);
            if (btnBalanceCardActionsCashOut == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only once both buttons are found.
            return new ItemBalanceCardActionsBinding(
                    (ConstraintLayout) view,

                    btnBalanceCardActionsCashIn,
                    btnBalanceCardActionsCashOut
            );
        }
        // Only reachable via a break from the block above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
