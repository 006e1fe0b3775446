package com.galmeto.module.chat.vh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding logic of one list row, kept apart from the recycled view holder so that it can hold
 * per-item state; the adapter hands it the holder to fill on each bind.
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {

    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position);

    /** The row left the screen. */
    public void onDetachFromWindow() {
    }
}
