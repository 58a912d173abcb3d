// Stand-in for Groupie's adapter (com.xwray.groupie, not served by any registry here): a RecyclerView
// adapter over BindableItems, one view type a layout; each row is bound by its item.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.viewbinding.BindableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BindableItem<?>> items = new ArrayList<>();

    /** Shows these items in place of the ones shown. */
    public void update(@NonNull Collection<? extends BindableItem<?>> newItems) {
        // Replaces every row and redraws them all, where Groupie's own adapter diffs the old and
        // new items.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(items.get(position), holder.itemView, position);
    }

    private static <T extends androidx.viewbinding.ViewBinding> void bind(BindableItem<T> item, View view, int position) {
        item.bind(item.initializeViewBinding(view), position);
    }
}
