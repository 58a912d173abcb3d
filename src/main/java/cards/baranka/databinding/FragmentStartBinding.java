/*
 * Binds the fragment_start layout: a title text, an arrow image, a ConstraintLayout section, a
 * list inside a swipe-refresh container, a progress frame and a menu button with its frame, all
 * under a LinearLayout root. Callers inflate the layout or hand an existing view to bind. Bind
 * checks nine views in a fixed order and fails on the first missing one; otherwise it passes them
 * to the private constructor. The root is reachable both through getRoot and through the public
 * mainLinearLayout, which are the same object.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;
import cards.baranka.presentation.custom_views.CustomSwipeRefreshView;

/**
 * A view binding class for the layout "fragment_start.xml".
 */
public final class FragmentStartBinding implements ViewBinding {

    /**
     * Typed as LinearLayout, unlike the other bindings here; bind casts the root view to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with ID "appNameText".
     */
    @NonNull
    public final TextView appNameText;

    /**
     * The view with ID "arrowToSwitch".
     */
    @NonNull
    public final AppCompatImageView arrowToSwitch;

    /**
     * The view with ID "cl_start".
     */
    @NonNull
    public final ConstraintLayout clStart;

    /**
     * The root view of the layout.
     */
    @NonNull
    public final LinearLayout mainLinearLayout;

    /**
     * The view with ID "rv_start".
     */
    @NonNull
    public final RecyclerView rvStart;

    /**
     * The view with ID "srl_start".
     */
    @NonNull
    public final CustomSwipeRefreshView srlStart;

    /**
     * The view with ID "startProgressBar".
     */
    @NonNull
    public final FrameLayout startProgressBar;

    /**
     * The view with ID "startScreenButtonMenuMain".
     */
    @NonNull
    public final ImageButton startScreenButtonMenuMain;

    /**
     * The view with ID "startScreenButtonMenuMainFrame".
     */
    @NonNull
    public final FrameLayout startScreenButtonMenuMainFrame;

    /**
     * Private; bind passes mainLinearLayout for both rootView and mainLinearLayout, so the two
     * fields always reference the same view.
     */
    private FragmentStartBinding(
            @NonNull final LinearLayout rootView,

            @NonNull final TextView appNameText,
            @NonNull final AppCompatImageView arrowToSwitch,
            @NonNull final ConstraintLayout clStart,
            @NonNull final LinearLayout mainLinearLayout,
            @NonNull final RecyclerView rvStart,
            @NonNull final CustomSwipeRefreshView srlStart,
            @NonNull final FrameLayout startProgressBar,
            @NonNull final ImageButton startScreenButtonMenuMain,
            @NonNull final FrameLayout startScreenButtonMenuMainFrame) {

        this.rootView = rootView;

        this.appNameText = appNameText;
        this.arrowToSwitch = arrowToSwitch;
        this.clStart = clStart;
        this.mainLinearLayout = mainLinearLayout;
        this.rvStart = rvStart;
        this.srlStart = srlStart;
        this.startProgressBar = startProgressBar;
        this.startScreenButtonMenuMain = startScreenButtonMenuMain;
        this.startScreenButtonMenuMainFrame = startScreenButtonMenuMainFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout as mainLinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentStartBinding inflate(
            @NonNull final LayoutInflater layoutInflater
    ) {
        // Inflates detached with no container layout parameters; the caller attaches getRoot
        // wherever the fragment needs it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentStartBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent, when given, only shapes the root's layout parameters; the explicit addView
        // below attaches it, and needs a non-null parent when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentStartBinding bind(
            @NonNull final View view
    ) {
        int id;
        final TextView appNameText;
        final AppCompatImageView arrowToSwitch;
        final ConstraintLayout clStart;
        final LinearLayout mainLinearLayout;
        final RecyclerView rvStart;
        final CustomSwipeRefreshView srlStart;
        final FrameLayout startProgressBar;
        final ImageButton startScreenButtonMenuMain;
        final FrameLayout startScreenButtonMenuMainFrame;

        // Breaks out with the id of the first missing view.
        missingId: {
            // Setting id before each lookup lets the exception below report which view was
            // missing; if appNameText is present but arrowToSwitch is not, the loop stops here on
            // the second step with id equal to R.id.arrowToSwitch.
            id = R.id.appNameText;
            appNameText = ViewBindings.findChildViewById(view, id);
            if (appNameText == null) {
                break missingId;
            }
            id = R.id.arrowToSwitch;
            arrowToSwitch = ViewBindings.findChildViewById(view, id);
            if (arrowToSwitch == null) {
                break missingId;
            }
            id = R.id.cl_start;
            clStart = ViewBindings.findChildViewById(view, id);
            if (clStart == null) {
                break missingId;
            }
            // The root is cast between the cl_start and rv_start lookups, so a non-LinearLayout
            // root raises ClassCastException only after the first three views were found; no id is
            // set for this step because a cast failure does not reach the missing-view path.
            mainLinearLayout = (LinearLayout) view;
            id = R.id.rv_start;
            rvStart = ViewBindings.findChildViewById(view, id);
            if (rvStart == null) {
                break missingId;
            }
            id = R.id.srl_start;
            srlStart = ViewBindings.findChildViewById(view, id);
            if (srlStart == null) {
                break missingId;
            }
            id = R.id.startProgressBar;
            startProgressBar = ViewBindings.findChildViewById(view, id);
            if (startProgressBar == null) {
                break missingId;
            }
            id = R.id.startScreenButtonMenuMain;
            startScreenButtonMenuMain = ViewBindings.findChildViewById(view, id);
            if (startScreenButtonMenuMain == null) {
                break missingId;
            }
            // Last of the eight lookups; once it passes, every local is non-null and the
            // constructor below can run.
            id = R.id.startScreenButtonMenuMainFrame;
            startScreenButtonMenuMainFrame = ViewBindings.findChildViewById(view, id);
            if (startScreenButtonMenuMainFrame == null) {
                break missingId;
            }

            // mainLinearLayout is passed twice, filling both the private root and the public
            // field.
            return new FragmentStartBinding(
                    mainLinearLayout,

                    appNameText,
                    arrowToSwitch,
                    clStart,
                    mainLinearLayout,
                    rvStart,
                    srlStart,
                    startProgressBar,
                    startScreenButtonMenuMain,
                    startScreenButtonMenuMainFrame
            );
        }
        // Reached only by a break, never by falling through, since the block ends in a return.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
