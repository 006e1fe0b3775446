/*
 * Wraps a row view with its data binding and pushes each item into the binding's item variable.
 */
package com.quararen.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BindingViewHolder<T, B extends ViewDataBinding> extends BaseViewHolder {

    protected B mBinding;

    public BindingViewHolder(View view) {
        super(view);
        // If binding fails, the exception is swallowed and mBinding stays null, so bindViewData
        // then does nothing.
        try {
            mBinding = DataBindingUtil.bind(view);
        } catch (Exception e) {
        }

    }

    public void bindViewData(T item) {
        if (mBinding != null) {
            mBinding.setVariable(BR.item,item);
            mBinding.executePendingBindings();
        }
    }

}
