package io.openim.android.ouicore.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that binds each item through {@link #onBindView}. Built with a holder class, it
 * creates holders through that class's one-argument (ViewGroup) or (View) constructor, handing it
 * the parent; the holder inflates its own item view. Built without, subclasses override
 * onCreateViewHolder.
 */
public abstract class RecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items = new ArrayList<>();
    private Class<VH> holderClass;

    public RecyclerViewAdapter() {
    }

    public RecyclerViewAdapter(Class<VH> holderClass) {
        this.holderClass = holderClass;
    }

    public abstract void onBindView(@NonNull VH holder, T data, int position);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Constructor<?> c : holderClass.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 1 && p[0].isInstance(parent)) {
                try {
                    return holderClass.cast(c.newInstance(parent));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(holderClass + " has no (ViewGroup) or (View) constructor");
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
