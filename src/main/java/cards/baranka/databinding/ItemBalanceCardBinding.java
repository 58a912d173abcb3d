/*
 * Binds item_balance_card, a CardView holding an icon, a loading spinner, amount and title texts,
 * a frozen title and value pair, and a separator view. Inflate paths end in bind. Bind looks up
 * the seven children in a fixed order. It stops at the first one missing and throws a
 * NullPointerException with its resource name. Otherwise it casts the root to CardView and passes
 * everything to the private constructor. After construction the fields never change.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.LoadingSpinner;

/**
 * A view binding class for the layout "item_balance_card.xml".
 */
public final class ItemBalanceCardBinding implements ViewBinding {

    /**
     * The CardView root; getRoot returns it with CardView as its declared type, so callers get
     * card-specific methods without a cast.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The view with ID "iv_balance_card_icon".
     */
    @NonNull
    public final ImageView ivBalanceCardIcon;

    /**
     * The view with ID "ls_balance_card".
     */
    @NonNull
    public final LoadingSpinner lsBalanceCard;

    /**
     * The view with ID "tv_balance_card_amount".
     */
    @NonNull
    public final TextView tvBalanceCardAmount;

    /**
     * The view with ID "tv_balance_card_frozen_title".
     */
    @NonNull
    public final TextView tvBalanceCardFrozenTitle;

    /**
     * The view with ID "tv_balance_card_frozen_value".
     */
    @NonNull
    public final TextView tvBalanceCardFrozenValue;

    /**
     * The view with ID "tv_balance_card_title".
     */
    @NonNull
    public final TextView tvBalanceCardTitle;

    /**
     * The view with ID "view_balance_card_separator".
     */
    @NonNull
    public final View viewBalanceCardSeparator;

    /**
     * Private; reached only from bind, so all eight references are non-null when stored.
     */
    private ItemBalanceCardBinding(
            @NonNull final CardView rootView,

            @NonNull final ImageView ivBalanceCardIcon,
            @NonNull final LoadingSpinner lsBalanceCard,
            @NonNull final TextView tvBalanceCardAmount,
            @NonNull final TextView tvBalanceCardFrozenTitle,
            @NonNull final TextView tvBalanceCardFrozenValue,
            @NonNull final TextView tvBalanceCardTitle,
            @NonNull final View viewBalanceCardSeparator) {

        this.rootView = rootView;

        this.ivBalanceCardIcon = ivBalanceCardIcon;
        this.lsBalanceCard = lsBalanceCard;
        this.tvBalanceCardAmount = tvBalanceCardAmount;
        this.tvBalanceCardFrozenTitle = tvBalanceCardFrozenTitle;
        this.tvBalanceCardFrozenValue = tvBalanceCardFrozenValue;
        this.tvBalanceCardTitle = tvBalanceCardTitle;
        this.viewBalanceCardSeparator = viewBalanceCardSeparator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static ItemBalanceCardBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // Inflates detached and without a parent, so the card gets no container layout parameters
        // until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemBalanceCardBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Keeps attachToRoot false so the result is the card itself; the parent only shapes its
        // layout parameters.
        View view = layoutInflater.inflate(R.layout.item_balance_card, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBalanceCardBinding bind(
            @NonNull final View view
    ) {
        int id;
        final ImageView ivBalanceCardIcon;
        final LoadingSpinner lsBalanceCard;
        final TextView tvBalanceCardAmount;
        final TextView tvBalanceCardFrozenTitle;
        final TextView tvBalanceCardFrozenValue;
        final TextView tvBalanceCardTitle;
        final View viewBalanceCardSeparator;

        // Breaks out with the id of the first missing view.
        missingId: {
            // The order of the seven lookups fixes which id is reported when several are missing;
            // if both the spinner and the separator are absent, bind stops at the second step and
            // names ls_balance_card.
            id = R.id.iv_balance_card_icon;
            ivBalanceCardIcon = ViewBindings.findChildViewById(view, id);
            if (ivBalanceCardIcon == null) {
                break missingId;
            }
            id = R.id.ls_balance_card;
            lsBalanceCard = ViewBindings.findChildViewById(view, id);
            if (lsBalanceCard == null) {
                break missingId;
            }
            id = R.id.tv_balance_card_amount;
            tvBalanceCardAmount = ViewBindings.findChildViewById(view, id);
            if (tvBalanceCardAmount == null) {
                break missingId;
            }
            // The frozen title and value are checked as two separate required views, so a layout
            // with only one of them still fails.
            id = R.id.tv_balance_card_frozen_title;
            tvBalanceCardFrozenTitle = ViewBindings.findChildViewById(view, id);
            if (tvBalanceCardFrozenTitle == null) {
                break missingId;
            }
            id = R.id.tv_balance_card_frozen_value;
            tvBalanceCardFrozenValue = ViewBindings.findChildViewById(view, id);
            if (tvBalanceCardFrozenValue == null) {
                break missingId;
            }
            id = R.id.tv_balance_card_title;
            tvBalanceCardTitle = ViewBindings.findChildViewById(view, id);
            if (tvBalanceCardTitle == null) {
                break missingId;
            }
            // The separator is held as a plain View; only its presence is checked, not its type.
            id = R.id.view_balance_card_separator;
            viewBalanceCardSeparator = ViewBindings.findChildViewById(view, id);
            if (viewBalanceCardSeparator == null) {
                break missingId;
            }

            // The cast to CardView happens after all seven lookups; a different root type fails
            // here with ClassCastException rather than the missing-view exception.
            return new ItemBalanceCardBinding(
                    (CardView) view,

                    ivBalanceCardIcon,
                    lsBalanceCard,
                    tvBalanceCardAmount,
                    tvBalanceCardFrozenTitle,
                    tvBalanceCardFrozenValue,
                    tvBalanceCardTitle,
                    viewBalanceCardSeparator
            );
        }
        // id is the last one assigned, which is always the id whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
