package com.zenromex.CurvyCut.drawer;

import android.view.ViewGroup;

/**
 * One row of the side menu: it makes and fills its own view holder and carries its checked state.
 */
public abstract class DrawerItem<T extends DrawerAdapter.ViewHolder> {

    /**
     * The checked state lives on the item rather than the holder, so it survives rebinding.
     */
    private boolean checked;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);

    /**
     * Returns this so an item can be created and checked in one expression.
     */
    public DrawerItem<T> setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }
}
