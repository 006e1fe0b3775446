/*
 * Builds one selectable pay tile in code. It is a vertical LinearLayout holding a first-recharge
 * tag, a title and, for coin packages, a price line. Its state-list background changes outline
 * with the selected state. The wrapped bean is kept and returned by getGoldBean, so a selection
 * handler can tell which package a tile stands for. Sizes are converted from dp using the display
 * density.
 */
package com.galmeto.base.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.basebean.bean.RechargeListBean;
import com.example.basebean.bean.RechargeListBeanWrap;
import com.galmeto.base.R;

/**
 * One tile of the pay sheet. A coin package (type 0) shows its coins and price, and is marked
 * "首充" when firstRecharge is set; type 1 is the star-card promotion and type 2 the gift
 * recharge page. The tile is outlined when selected.
 */
public class AmountButtonView extends LinearLayout {

    private final RechargeListBeanWrap goldBean;

    public AmountButtonView(Context context, boolean firstRecharge, RechargeListBeanWrap goldBean) {
        super(context);
        this.goldBean = goldBean;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 10dp in pixels; e.g. density 3.0 gives 30px of padding on each side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackground(background());

        TextView tag = text(12, Color.RED);
        tag.setText("首充");
        // GONE rather than INVISIBLE, so without firstRecharge the tag takes no space and the
        // title moves to the top.
        tag.setVisibility(firstRecharge ? View.VISIBLE : View.GONE);
        addView(tag);

        TextView title = text(16, Color.BLACK);
        addView(title);
        RechargeListBean bean = goldBean.getRechargeListBean();
        // Type 0 with a null bean falls to the last branch, which shows the recharge string title
        // and no price line.
        if (goldBean.getType() == 0 && bean != null) {
            title.setText(bean.getCoins() + "金币");
            TextView price = text(12, Color.GRAY);
            price.setText("¥" + bean.getRmb());
            addView(price);
        } else if (goldBean.getType() == 1) {
            title.setText("星卡");
        } else {
            title.setText(R.string.title_str_recharge);
        }
    }

    public RechargeListBeanWrap getGoldBean() {
        return goldBean;
    }

    private TextView text(int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private StateListDrawable background() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(8 * density);
        // The cast truncates the stroke width; e.g. density 1.5 gives a 1px normal outline, and
        // the 2dp selected outline becomes 3px.
        normal.setStroke((int) density, Color.LTGRAY);
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(8 * density);
        selected.setStroke((int) (2 * density), Color.parseColor("#FF8A00"));
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the selected entry must be added before the normal one.
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }
}
