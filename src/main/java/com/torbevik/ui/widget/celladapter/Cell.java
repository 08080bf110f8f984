package com.torbevik.ui.widget.celladapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row of a {@link CellAdapter}: holds the view binding, the bound item and the listener that
 * the adapter registered for the cell type. The adapter sets the item and calls
 * {@link #bindViewInternal()} on every bind.
 */
public abstract class Cell<ITEM, VIEW_BINDING extends ViewBinding, LISTENER extends Cell.Listener<ITEM>> extends RecyclerView.ViewHolder {

    private ITEM item;
    private LISTENER listener;

    public Cell(@NonNull VIEW_BINDING binding) {
        super(binding.getRoot());
        itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCellClicked(item);
        });
    }

    public ITEM getItem() {
        return item;
    }

    public void setItem(ITEM item) {
        this.item = item;
    }

    public LISTENER getListener() {
        return listener;
    }

    public void setListener(LISTENER listener) {
        this.listener = listener;
    }

    public final void bindViewInternal() {
        bindView();
    }

    protected abstract void bindView();

    /**
     * Called when the adapter recycles this cell's view.
     */
    public void onRecycled() {
    }

    public interface Listener<T> {
        void onCellClicked(T item);
    }
}
