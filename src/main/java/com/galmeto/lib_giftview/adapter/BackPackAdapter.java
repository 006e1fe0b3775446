/*
 * Binds backpack items into the cells of a paged grid. Each item either wraps a rucksack grab,
 * whose name, count, expiry, image and mark are used, or carries those fields itself. The cell
 * shows a "name*count" label, an expiry row only when an expiry string exists, and the item image
 * loaded by Glide with placeholder and error pictures. A selected item, where selectNum > 0, gets
 * a highlighted background, and a count badge only for grab items with a cid. The optional mark
 * icon shows only when a mark URL exists. Each visible part is set on every bind, because holders
 * are reused.
 */
package com.galmeto.lib_giftview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.basebean.bean.PackbackPropModel;
import com.galmeto.lib_giftview.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BackPackAdapter extends CommonAdapter<PackbackPropModel> {
    /**
     * The page index and page size are kept from the constructor. convert does not read them.
     */
    private int curIndex;
    private int pageSize;

    public BackPackAdapter(Context context, int layoutId, List<PackbackPropModel> datas, int curIndex, int pageSize) {
        super(context, layoutId, datas);
        mDatas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }


    @Override
    protected void convert(ViewHolder holder, PackbackPropModel packbackPropModel, int position) {


        if (packbackPropModel.getRucksackGrab() != null) {
            // The expiry row is hidden first so a reused holder does not keep the row from an
            // earlier item. It is shown again only when an expiry string exists.
            holder.setVisible(R.id.ll_expired_time,false);
            // Example: grab name "Rose" and num 3 give the label "Rose*3".
            String propName = packbackPropModel.getRucksackGrab().getGrab_name() + "*" + packbackPropModel.getRucksackGrab().getNum();
            if(!TextUtils.isEmpty(packbackPropModel.getRucksackGrab().getExpired())){
                holder.setVisible(R.id.ll_expired_time,true);
                holder.setText(R.id.tv_expired_time,packbackPropModel.getRucksackGrab().getExpired());
            }
            holder.setText(R.id.tv_prop_name, propName);
            Glide.with(mContext)
                    .load(packbackPropModel.getRucksackGrab().getImg())
                    .fitCenter()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.default_square_middle)
                    .into((ImageView) holder.getView(R.id.iv_prop_img));
        } else {
            holder.setVisible(R.id.ll_expired_time,false);
            // Without a grab, the item's own prop and num form the label in the same "name*count"
            // shape.
            String propName = packbackPropModel.getProp() + "*" + packbackPropModel.getNum();
            if(!TextUtils.isEmpty(packbackPropModel.getExpired())){
                holder.setVisible(R.id.ll_expired_time,true);
                holder.setText(R.id.tv_expired_time,packbackPropModel.getExpired());
            }
            holder.setText(R.id.tv_prop_name, propName);
            Glide.with(mContext)
                    .load(packbackPropModel.getImg())
                    .fitCenter()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.default_square_middle)
                    .into((ImageView) holder.getView(R.id.iv_prop_img));
        }

        // The count badge is allowed only for grab items with a non-empty cid. Plain props never
        // show it.
        boolean hasCidFlag = packbackPropModel.getRucksackGrab() != null && !TextUtils.isEmpty(packbackPropModel.getRucksackGrab().getCid());
        // Example: selectNum 2 on a grab with a cid shows "x2" and the selected background.
        // selectNum 0 clears both to transparent and hidden.
        if(packbackPropModel.selectNum > 0 ){
            if(hasCidFlag) {
                holder.setVisible(R.id.tv_prop_count,true);
                holder.setText(R.id.tv_prop_count, "x" + packbackPropModel.selectNum);
            }else{
                holder.setVisible(R.id.tv_prop_count,false);
            }
            holder.setBackgroundRes(R.id.root_prop_view,R.drawable.shape_gift_item_s);
        }else{
            holder.setVisible(R.id.tv_prop_count,false);
            holder.setBackgroundRes(R.id.root_prop_view,R.color.transparent);
        }

        // The mark icon is hidden up front so recycled cells start clean. Both branches below then
        // set it explicitly.
        holder.setVisible(R.id.img_prop_type,false);
        if(packbackPropModel.getRucksackGrab() != null ){
            if(!TextUtils.isEmpty(packbackPropModel.getRucksackGrab().getImg_mark())){
                holder.setVisible(R.id.img_prop_type,true);
                Glide.with(mContext)
                        .load(packbackPropModel.getRucksackGrab().getImg_mark())
                        .into((ImageView) holder.getView(R.id.img_prop_type));
            }else{
                holder.setVisible(R.id.img_prop_type,false);
            }

         }else{
            if(!TextUtils.isEmpty(packbackPropModel.getImg_mark())){
                holder.setVisible(R.id.img_prop_type,true);
                Glide.with(mContext)
                        .load(packbackPropModel.getImg_mark())
                        .into((ImageView) holder.getView(R.id.img_prop_type));
            }else{
                holder.setVisible(R.id.img_prop_type,false);
            }
         }
    }



}
