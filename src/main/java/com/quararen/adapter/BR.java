package com.quararen.adapter;

/**
 * Ids of the data-binding variables the list item layouts declare (the data-binding compiler
 * would generate this class; 0 is kept for "all variables").
 */
public class BR {

    /** The row's item, set by {@link BindingViewHolder#bindViewData}. */
    public static final int item = 1;
}
