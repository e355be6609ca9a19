package com.jingchen.pulltorefresh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets callers reach the RecyclerView adapter inside a wrapping adapter.
 */
public interface WrapperAdapter {

    /**
     * Returns the adapter wrapped by this adapter.
     * 
     * @return The adapter that was wrapped.
     */
    RecyclerView.Adapter getWrappedAdapter();
}
