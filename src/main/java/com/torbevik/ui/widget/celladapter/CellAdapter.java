/*
 * Keeps three parallel lists (model class, cell class, listener) in registration order, and a
 * registration's index doubles as its view type. getItemViewType maps each item's runtime class to
 * that index. onCreateViewHolder inflates the binding named by the cell's constructor and builds
 * the cell by reflection. onBindViewHolder stores the item in the cell before binding it. A model
 * class must be registered before items of that class are shown, or layout throws.
 */
package com.torbevik.ui.widget.celladapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of plain models. Each model class is registered with the
 * {@link Cell} class that shows it (and an optional listener); the cell's view binding is
 * inflated from the type of the cell's constructor parameter.
 */
public class CellAdapter extends RecyclerView.Adapter<Cell<?, ?, ?>> {

    /**
     * These three lists always have the same length and share indices, and only registerCell
     * changes them.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends Cell>> cellClasses = new ArrayList<>();
    private final List<Cell.Listener> listeners = new ArrayList<>();
    private List<Object> items = new ArrayList<>();

    public void registerCell(Class<?> itemClass, Class<? extends Cell> cellClass) {
        registerCell(itemClass, cellClass, null);
    }

    /**
     * Registering the same model class again replaces its cell and listener.
     */
    public void registerCell(Class<?> itemClass, Class<? extends Cell> cellClass, Cell.Listener listener) {
        // indexOf compares with equals, so only the very same class replaces an entry and keeps
        // its view type. A subclass gets a new index.
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            cellClasses.set(index, cellClass);
            listeners.set(index, listener);
        } else {
            itemClasses.add(itemClass);
            cellClasses.add(cellClass);
            listeners.add(listener);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * The list is copied, so the adapter can add and remove items later.
     */
    public void setItems(List<Object> items) {
        // A null list is treated as empty.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItem(Object item) {
        items.add(item);
        // The appended item sits at the last index. With 3 items before the add, position 3 is
        // reported.
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addItems(List<?> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // start is the old size, so the reported range begins right after the previous last item.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(Object item) {
        // Only the first equal item is removed, and the whole list is refreshed because its
        // position is not worked out here.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * View type of a model class: the index of its registration, or of the first registered
     * superclass or interface.
     */
    public int getClassItemViewType(Class<?> itemClass) {
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        // An unregistered model class fails here, during layout.
        throw new IllegalStateException("No cell registered for " + itemClass.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return getClassItemViewType(items.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Cell<?, ?, ?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends Cell> cellClass = cellClasses.get(viewType);
        try {
            Constructor<?> constructor = null;
            // The first declared constructor with a single ViewBinding-typed parameter is chosen.
            // That parameter's type names the binding class to inflate.
            for (Constructor<?> candidate : cellClass.getDeclaredConstructors()) {
                Class<?>[] types = candidate.getParameterTypes();
                if (types.length == 1 && ViewBinding.class.isAssignableFrom(types[0])) {
                    constructor = candidate;
                    break;
                }
            }
            if (constructor == null) {
                throw new IllegalStateException(cellClass.getName() + " has no (ViewBinding) constructor");
            }
            Class<?> bindingClass = constructor.getParameterTypes()[0];
            // Generated view binding classes have a static inflate(LayoutInflater, ViewGroup,
            // boolean). Invoking it with a null receiver calls that static method.
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Passing the parent with false gives the view layout params from the parent without
            // attaching it, because RecyclerView attaches rows itself.
            Object binding = inflate.invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            // Lets non-public constructors, such as those of private nested cell classes, be
            // called.
            constructor.setAccessible(true);
            Cell cell = (Cell) constructor.newInstance(binding);
            // The listener is null for cells registered without one, and the cell's click handler
            // checks for that.
            cell.setListener(listeners.get(viewType));
            return cell;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including exceptions thrown inside inflate or the constructor,
            // surface as IllegalStateException carrying the cause.
            throw new IllegalStateException("Cannot create " + cellClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull Cell<?, ?, ?> holder, int position) {
        ((Cell<Object, ?, ?>) holder).setItem(items.get(position));
        // The item is set first because bindView reads it.
        holder.bindViewInternal();
    }

    @Override
    public void onViewRecycled(@NonNull Cell<?, ?, ?> holder) {
        super.onViewRecycled(holder);
        // Gives the cell a chance to release what it holds once its view is recycled.
        holder.onRecycled();
    }
}
