/*
 * Slides a tab indicator image under a four-page ViewPager to the slot of the selected page.
 * InitWidth reads the screen width, splits it into quarter slots and sizes the image to one
 * quarter. onPageSelected takes the old page from the static GiftAminViewFragment.currIndex, which
 * is shared with that fragment, and animates from the old slot to the new one. It then stores the
 * new page there and passes it to the callback. If InitWidth is never called, the slots stay 0 and
 * view stays null, so pages still update currIndex and the callback but nothing moves.
 */
package com.galmeto.lib_giftview.adapter;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galmeto.lib_giftview.fragment.GiftAminViewFragment;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private View view;
    private int bottomLineWidth;//底部线条长度
    private int offset = 0;//图片移动的偏移量

    private int c_width;
    private int position_one;
    private int position_two;
    private int position_the;
    private onPageChangeListener listener;
    private String objName = "";


    public MyOnPageChangeListener(onPageChangeListener onPageChangeListener) {
        listener = onPageChangeListener;
    }

    /**
     * Must run before any page change so that the slot offsets are set. For example, a 1080 px
     * wide screen gives slots at 270, 540 and 810, and each tab is 270 px wide.
     */
    public void InitWidth(ImageView img, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;//获取分辨率宽度
        position_one = screenW / 4;//1/4宽
        position_two = screenW / 4 * 2;//2/4宽
        position_the = screenW / 4 * 3;//3/4宽
        c_width = screenW / 4;
        // the indicator takes its width once c_width is known
        if (img != null) {
            view = img;
            // Keeps the width the image had in layout before it is replaced by one quarter of the
            // screen.
            bottomLineWidth = img.getLayoutParams().width;
            img.getLayoutParams().width = c_width;
            Matrix matrix = new Matrix();
            // Shifts the image content right by one quarter, which only shows when the ImageView
            // uses the matrix scale type.
            matrix.postTranslate(c_width, 0);
            img.setImageMatrix(matrix); }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // The from-X is the old page's slot and the to-X is the new page's slot. Page 0 sits at
        // offset, which is 0. For example, moving from page 1 to page 3 on a 1080 px screen slides
        // from 270 to 810.
        switch (position) {
            case 0:
                if (GiftAminViewFragment.currIndex == 0) {
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 1) {
                    animation = new TranslateAnimation(position_one, 0, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 2) {
                    animation = new TranslateAnimation(position_two, 0, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 3) {
                    animation = new TranslateAnimation(position_the, 0, 0, 0);
                }
                break;
            case 1:
                if (GiftAminViewFragment.currIndex == 0) {
                    animation = new TranslateAnimation(offset, position_one, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 1) {
                    animation = new TranslateAnimation(position_one, position_one, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 2) {
                    animation = new TranslateAnimation(position_two, position_one, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 3) {
                    animation = new TranslateAnimation(position_the, position_one, 0, 0);
                }
                break;
            case 2:
                if (GiftAminViewFragment.currIndex == 0) {
                    animation = new TranslateAnimation(offset, position_two, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 1) {
                    animation = new TranslateAnimation(position_one, position_two, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 2) {
                    animation = new TranslateAnimation(position_two, position_two, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 3) {
                    animation = new TranslateAnimation(position_the, position_two, 0, 0);
                }
                break;
            case 3:
                if (GiftAminViewFragment.currIndex == 0) {
                    animation = new TranslateAnimation(offset, position_the, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 1) {
                    animation = new TranslateAnimation(position_one, position_the, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 2) {
                    animation = new TranslateAnimation(position_two, position_the, 0, 0);
                } else if (GiftAminViewFragment.currIndex == 3) {
                    animation = new TranslateAnimation(position_the, position_the, 0, 0);
                }
                break;
            // A page outside 0–3, or an old currIndex outside 0–3, leaves animation null. Then
            // only currIndex and the callback update.
            default:
                break;
        }
        // Has to come after the switch, because the switch reads the old page from this field.
        GiftAminViewFragment.currIndex = position;
        if (animation != null&&view!=null) {
            // Keeps the image at the end position once it finishes, since a TranslateAnimation
            // does not move the view's layout. Each later animation starts from an absolute slot,
            // so positions do not pile up.
            animation.setFillAfter(true);
            animation.setDuration(500);
            view.startAnimation(animation);
        }
        if(listener!=null){
            // Passes on the selected page, not scroll progress, despite the method name.
            listener.onPageScrolled(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface onPageChangeListener {
        void onPageScrolled(int position);
    }
}
