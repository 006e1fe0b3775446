/*
 * BaseQuickAdapter that hands all item binding to the view holder: convert just passes each item
 * to bindViewData. The one-argument constructor starts with an empty mutable ArrayList.
 */
package com.quararen.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<T, V extends BindingViewHolder<T,? extends ViewDataBinding>> extends BaseQuickAdapter<T, V> {


    public BindingListAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<T>());
    }

    public BindingListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(V helper, T item) {
        helper.bindViewData(item);
    }
}
