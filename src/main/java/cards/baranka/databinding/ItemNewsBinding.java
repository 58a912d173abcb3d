/*
 * Holds the news row's root LinearLayout and its date, text and title TextViews, which are found
 * once by id so that an adapter can reuse them.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

/**
 * Binding for item_news: a news row with its date, title and text.
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsText;

  @NonNull
  public final TextView tvNewsTitle;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewsDate,
      @NonNull TextView tvNewsText, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsText = tvNewsText;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so bind always gets the row's own
    // root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so the first view that is missing leaves the
    // labelled block, and the exception names exactly that resource; for example, a layout without
    // tv_news_text fails with tv_news_text's name.
    missingId: {
      id = R.id.tv_news_date;
      TextView tvNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDate == null) {
        break missingId;
      }

      id = R.id.tv_news_text;
      TextView tvNewsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsText == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The cast expects item_news to have a LinearLayout root; any other root type throws
      // ClassCastException.
      return new ItemNewsBinding((LinearLayout) rootView, tvNewsDate, tvNewsText, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
