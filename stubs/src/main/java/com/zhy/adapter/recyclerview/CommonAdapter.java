// Stand-in for hongyang baseAdapter (base-rvadapter): com.zhy.adapter.recyclerview.CommonAdapter.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/** A MultiItemTypeAdapter with a single row layout for every item. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
