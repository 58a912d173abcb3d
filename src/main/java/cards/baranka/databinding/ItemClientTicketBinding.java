/*
 * Binds the item_client_ticket layout, a CardView root with five text views. bind looks up
 * clientTicketIdTv, then takes the root itself as cvTicket. It then finds dateTv, sumTv,
 * taxiNameTv and ticketStatusTv, throwing with the resource name of the first view it cannot find.
 */
package cards.baranka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cards.baranka.R;

public final class ItemClientTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clientTicketIdTv;

  /**
   * Refers to the same CardView as rootView, so changes through either affect one view.
   */
  @NonNull
  public final CardView cvTicket;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView sumTv;

  @NonNull
  public final TextView taxiNameTv;

  @NonNull
  public final TextView ticketStatusTv;

  private ItemClientTicketBinding(@NonNull CardView rootView, @NonNull TextView clientTicketIdTv,
      @NonNull CardView cvTicket, @NonNull TextView dateTv, @NonNull TextView sumTv,
      @NonNull TextView taxiNameTv, @NonNull TextView ticketStatusTv) {
    this.rootView = rootView;
    this.clientTicketIdTv = clientTicketIdTv;
    this.cvTicket = cvTicket;
    this.dateTv = dateTv;
    this.sumTv = sumTv;
    this.taxiNameTv = taxiNameTv;
    this.ticketStatusTv = ticketStatusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_client_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientTicketBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at that view's id; e.g. if sumTv is
    // missing, the exception names sumTv and the last two lookups never run.
    missingId: {
      id = R.id.clientTicketIdTv;
      TextView clientTicketIdTv = ViewBindings.findChildViewById(rootView, id);
      if (clientTicketIdTv == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so this step has no id and no break; it
      // sits between lookups and does not change id.
      CardView cvTicket = (CardView) rootView;

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.sumTv;
      TextView sumTv = ViewBindings.findChildViewById(rootView, id);
      if (sumTv == null) {
        break missingId;
      }

      id = R.id.taxiNameTv;
      TextView taxiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taxiNameTv == null) {
        break missingId;
      }

      id = R.id.ticketStatusTv;
      TextView ticketStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView is cast again here for the root
      // field, giving the same object as cvTicket.
      return new ItemClientTicketBinding((CardView) rootView, clientTicketIdTv, cvTicket, dateTv, sumTv,
          taxiNameTv, ticketStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
