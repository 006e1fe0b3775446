/*
 * Renders chat messages of several kinds by mapping each view type to a layout resource and a
 * RecyclerViewHolder class, which subclasses register through addItemType. On bind, it looks in a
 * per-type cache keyed by message id. If no helper is found, it builds a RecyclerViewHolder by
 * reflection, passing this adapter as the only argument, and delegates binding to it with the
 * adapter position. When a row leaves the window, the cached helper for that message gets
 * onDetachFromWindow. Every view type must be registered before rows of it are created or bound.
 */
package com.galmeto.module.chat;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.im.msg.IMMessage;
import com.galmeto.module.chat.vh.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMsgMultiTypeAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {


    //获取listdata的size
    public int getDataSize(){
        // Reports 0 instead of failing when the data list is null.
        return null == mData ? 0 : mData.size();
    }


    //layout——type枚举类型标志
    private SparseArray<Integer> layouts;
    //layout类型对应viewholder类
    private SparseArray<Class<? extends RecyclerViewHolder>> holderClasses;
    //layout类型对应消息对应viewholder集合（以消息id为字段）
    private Map<Integer, Map<String, RecyclerViewHolder>> multiTypeViewHolders;



    public BaseMsgMultiTypeAdapter(List<IMMessage> data) {
        super(data);
    }


    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolder) {
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);

        if (holderClasses == null) {
            holderClasses = new SparseArray<>();
        }
        holderClasses.put(type, viewHolder);

        if (multiTypeViewHolders == null) {
            multiTypeViewHolders = new HashMap<>();
        }
        // Registering a type again replaces its cache with an empty map, so helpers already built
        // for that type are dropped.
        multiTypeViewHolders.put(type, new HashMap<>());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }


    private int getLayoutId(int viewType) {
        // The stored Integer is unboxed, so an unregistered view type cannot yield a layout id
        // here.
        return layouts.get(viewType);
    }


    /**
     * 获取消息标志
     */
    private String getItemKey(IMMessage message) {
        return message.getMsgId();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage message) {

        String itemKey = getItemKey(message);
        int viewType = holder.getItemViewType();

        // One helper is kept per message id within each view type, so rebinding the same message
        // reuses its helper and any state in it.
        RecyclerViewHolder recyclerViewHolder = multiTypeViewHolders.get(viewType).get(itemKey);

        if (recyclerViewHolder == null) {
            try {
                // The argument array holds only this adapter, so the first declared constructor
                // must take exactly one parameter that this adapter fits; setAccessible allows a
                // non-public constructor.
                Constructor class1 = holderClasses.get(viewType).getDeclaredConstructors()[0];
                class1.setAccessible(true);
                Object[] ob = new Object[]{this};
                recyclerViewHolder = (RecyclerViewHolder) class1.newInstance(ob);
                multiTypeViewHolders.get(viewType).put(itemKey, recyclerViewHolder);
            } catch (Exception e) {
                // On failure nothing is cached and the row is left unbound; the next bind of that
                // message tries again.
                e.printStackTrace();
            }
        }

        if (recyclerViewHolder != null) {
            recyclerViewHolder.convert(holder, message, holder.getAdapterPosition());
        }

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        // A negative position means the holder no longer maps to an item, so there is no message
        // to look up.
        if (position < 0) return;
        IMMessage message = getItem(position);
        String itemKey = getItemKey(message);
        int viewType = holder.getItemViewType();

        RecyclerViewHolder recyclerViewHolder = multiTypeViewHolders.get(viewType).get(itemKey);
        if (recyclerViewHolder != null) {
            recyclerViewHolder.onDetachFromWindow();
        }
    }


}
