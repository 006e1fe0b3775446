/*
 * Binds gift cells for one page of a paged gift grid and keeps the selection in the adapter
 * itself. The caller calls setSelectedPosition with a global index and a gift id, then rebinds.
 * convert works out each cell's global index from curIndex and pageSize and highlights the cell
 * whose index equals clickTemp while isOnClick is true. Binding the selected cell calls the
 * listener with a quantity. For cid "1" gifts, that quantity cycles through the gift's multiplier
 * list, one step per repeat selection of the same gift. A selected gift with a webp URL also swaps
 * its still image for the animated view and scales it up.
 */
package com.galmeto.lib_giftview.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.basebean.bean.GrabValueBean;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.widget.SimpleWebpView;
import com.galmeto.lib_giftview.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GiftViewAdapter extends CommonAdapter<GrabValueBean> {

    public GiftViewAdapter(Context context, int layoutId, List<GrabValueBean> datas, int curIndex, int pageSize, GiftViewAdapter.OnClickItemListener mli) {
        super(context, layoutId, datas);
        mDatas = datas;
        mListener = mli;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * 点击监听器
     */
    public interface OnClickItemListener {
        void onSelected(String num, GrabValueBean bean);
    }

    private OnClickItemListener mListener;
    private int pos;
    private boolean isOnClick;
    /**
     * Global index of the selected cell, matched against pos in convert. clearSelected sets it to
     * -1.
     */
    private int clickTemp;
    private int curIndex;
    private int pageSize;
    SimpleWebpView simpleWebpView;

    private String giftid = "";

    /**
     * Counts repeat selections of the same gift. It indexes newMultiLick and wraps to zero in
     * convert when it runs past the end.
     */
    private int clickTimes = 0;
    /**
     * Shared across all cells. Each bind replaces it only when that item's own list is non-empty.
     */
    private List<String> newMultiLick = new ArrayList<>();

    /**
     * Scales the view on both axes from 1.0 to 1.2 over 500 ms, starting after 200 ms. The scale
     * stays at 1.2 when the animation ends.
     */
    public void setAnimator(View v) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.2f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(v, "ScaleY", 1.0f, 1.2f);
        animatorSet.play(objectAnimator).with(objectAnimator1);
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(200);
        animatorSet.start();
    }

    @Override
    protected void convert(ViewHolder holder, GrabValueBean grabValueBean, int position) {
        // Example: page 2 with pageSize 8 and position 3 gives pos 19, so clickTemp must be a
        // global index too, not a position within the page.
        pos = position + curIndex * pageSize;
        simpleWebpView = holder.getView(R.id.webpGiftView);
        // The animated view is hidden and the still image shown on every bind. Only the selected
        // branches below swap them, so recycled cells never keep the animation.
        simpleWebpView.setVisibility(View.GONE);
        holder.setVisible(R.id.giftView, true);


        //被选中后的背景色修改
        if (clickTemp == pos && isOnClick) {
            holder.setBackgroundRes(R.id.rootGiftView, R.drawable.gift_on_back);
            holder.setText(R.id.strName, grabValueBean.getGrab_name());
            holder.getView(R.id.strName).setSelected(true);
        } else {
            holder.setBackgroundRes(R.id.rootGiftView, R.color.transparent);
            holder.setText(R.id.strName, grabValueBean.getGrab_name());
            holder.getView(R.id.strName).setSelected(false);
        }

        if (grabValueBean.getNewMultiLick() != null && !grabValueBean.getNewMultiLick().isEmpty()) {
            newMultiLick = grabValueBean.getNewMultiLick();
        }
        //选中状态下展示
        if (grabValueBean.getCid() != null && grabValueBean.getCid().equals("1")) {
            if (clickTemp == pos && isOnClick) {
                holder.setVisible(R.id.strNum, true);

                // Example: list ["1","10","66"] and clickTimes 3 reset to 0 and show "x1". An
                // empty list also resets to 0, and "1" is used.
                if (clickTimes >= newMultiLick.size()) {
                    clickTimes = 0;
                }

                String newMultiLickItem = "1";
                if (!newMultiLick.isEmpty()) {
                    newMultiLickItem = newMultiLick.get(clickTimes);
                }

                holder.setText(R.id.strNum, String.format("x%s", newMultiLickItem));

                if (mListener != null) {
                    String mcritClickItem = "1";
                    if (!newMultiLick.isEmpty()) {
                        mcritClickItem = newMultiLick.get(clickTimes);
                    }
                    // The listener is called while binding, so each rebind of the selected cell
                    // reports the selection again with the current multiplier.
                    mListener.onSelected(mcritClickItem, grabValueBean);

                    if (!TextUtils.isEmpty(grabValueBean.getWebp())) {
                        holder.setVisible(R.id.giftView, false);
                        holder.setVisible(R.id.webpGiftView, true);
                        setAnimator(holder.getView(R.id.webpGiftView));
                    }
                }

            } else {
                holder.setVisible(R.id.strNum, false);
            }
        } else {
            holder.setVisible(R.id.strNum, false);
            if (clickTemp == pos && isOnClick) {
                if (mListener != null) {
                    // Gifts without cid "1" are always reported with quantity "1" and show no
                    // multiplier label.
                    mListener.onSelected("1", grabValueBean);
                    if (!TextUtils.isEmpty(grabValueBean.getWebp())) {
                        holder.setVisible(R.id.giftView, false);
                        holder.setVisible(R.id.webpGiftView, true);
                        setAnimator(holder.getView(R.id.webpGiftView));
                    }


                }
            }
        }
        // The extra label is shown only for cid "2" and hidden otherwise, so reused cells are
        // reset.
        if ("2".equals(grabValueBean.getCid())) {
            holder.setVisible(R.id.tvbig, true);
        } else {
            holder.setVisible(R.id.tvbig, false);
        }

        ((TextView) holder.getView(R.id.strPic)).setText(mContext.getString(R.string.gift_price, grabValueBean.getGrab_price()));

        ImageLoader.with(mContext)
                .url(grabValueBean.getImg())
                .override(120, 120)
                .placeHolder(R.drawable.default_icon_gift_pic)
                .into(holder.getView(R.id.giftView));

        // The webp is loaded with autoplay on every cell, including cells where the animated view
        // stays hidden.
        simpleWebpView.loadNet(grabValueBean.getWebp());
        simpleWebpView.setAutoPlay(true);


    }

    /**
     * The same gift id with position not equal to -1 counts as a repeat and advances clickTimes.
     * Any other id, or -1, restarts at 0 and remembers the new id. Example: picking gift "7" three
     * times in a row gives 0, 1 and 2. giftid must not be null, because equals is called on it.
     */
    public void setSelectedPosition(int position, int clickTemp, boolean isOnClick, String giftid) {
        if (giftid.equals(this.giftid) && position != -1) {
            clickTimes++;
        } else {
            clickTimes = 0;
            this.giftid = giftid;
        }
        this.clickTemp = clickTemp;
        this.isOnClick = isOnClick;
    }

    /**
     * Bounds-checked lookup that returns null outside 0..size-1 rather than throwing.
     */
    public GrabValueBean getItem(int position) {
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        } else {
            return null;
        }
    }

    /**
     * Drops the selection so no cell matches, and resets the repeat counter and remembered gift so
     * the next selection counts from zero.
     */
    public void clearSelected() {
        clickTemp = -1;
        isOnClick = false;
        pos = 0;
        clickTimes = 0;
        giftid = "";
    }

    /**
     * Builds a classpath path from the number and decodes it. For example, 3 gives
     * "/assets/vip/dice3.png".
     */
    private Bitmap getImageFromAssets2(int fileName) {
        Bitmap bitmap = null;

        InputStream inputStream;

        // 通过IO流的方式来加载assets文件夹下的图片
        inputStream = getClass().getResourceAsStream("/assets/vip/" + "dice" + String.valueOf(fileName) + ".png");

        // 解析图片
        bitmap = BitmapFactory.decodeStream(inputStream);

        return bitmap;
    }

}
