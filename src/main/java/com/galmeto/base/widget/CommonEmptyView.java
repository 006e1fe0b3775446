/*
 * Full-size overlay that starts hidden. When setErrorType gives it a state code, it shows either a
 * network error picture and text or an empty-content picture with tips. The icon, custom
 * background and tip text are stored by setters and applied on the next setErrorType call, though
 * setEmptyTips also updates the text at once. Taps on the overlay or its picture reach the
 * listener set by setOnLayoutClickListener, except in the network error state. Hiding the view by
 * any route records state 3.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.base.R;

/**
 * 空页面
 *
 */

public class CommonEmptyView extends FrameLayout implements
        View.OnClickListener, IEmptyView {
    private boolean clickEnable=true;
    public void setSupportDark(boolean supportDark) {
        isSupportDark = supportDark;
        // Sets both layers to the standard background color whatever flag is passed.
        setBackgroundColor(getResources().getColor(R.color.color_main_back));
        empty_view.setBackgroundColor(getResources().getColor(R.color.color_main_back));
    }

    boolean isSupportDark = true;

    public CommonEmptyView(Context context) {
        super(context);
        init(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    LinearLayout empty_view;

    private void init(Context context) {
        // Inflates into this view itself, so the lookups below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.view_custom_empty, this);
        setVisibility(View.GONE);
        setOnClickListener(this);

        img = (ImageView) findViewById(R.id.img);
        emptyText = (TextView) findViewById(R.id.empty_text);
        empty_view = (LinearLayout) findViewById(R.id.empty_view);
        img.setOnClickListener(this);

        setBackgroundColor(getResources().getColor(R.color.color_main_back));
        empty_view.setBackgroundColor(getResources().getColor(R.color.color_main_back));
    }

    TextView emptyText;
    ImageView img;
    private int mErrorState;

    private String strNoDataContent = "";
    /**
     * Used for states 2 and 4; state 4 leaves the picture untouched when this is 0.
     */
    private int emptyImgResource=R.drawable.homepage_img_no;
    /**
     * A color value, not a resource id; 0 means keep the standard background, so fully transparent
     * cannot be chosen here.
     */
    private int customBackground =0;

    public void setEmptyIcon(int emptyImgResource){
        this.emptyImgResource = emptyImgResource;
    }

    public void setCustomEmptyBackground(int customBackground){
        this.customBackground = customBackground;
    }

    public void setEmptyTips(String tips) {
        strNoDataContent = tips;
        if (null != emptyText) {
            emptyText.setText(tips);
        }
    }

    public void setEmptyTips(int strId) {
        setEmptyTips(getContext().getString(strId));
    }

    /**
     * colorID is a color resource id and dp a size in dp; passing 0 for either leaves that
     * property as it is.
     */
    public void setEmptyTipTextColor(int colorID,int dp) {
        if (null != emptyText) {
            if(colorID!=0)
            emptyText.setTextColor(getResources().getColor(colorID));
            if(dp!=0)
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    @Override
    public void setErrorType(int i) {
        setVisibility(View.VISIBLE);
        setBackgroundColor(getResources().getColor(R.color.color_main_back));
        empty_view.setBackgroundColor(getResources().getColor(R.color.color_main_back));
        // Applied after the standard color so it overrides it: a nonzero customBackground replaces
        // the main back color on both layers.
        if (customBackground!=0){
            setBackgroundColor(customBackground);
            empty_view.setBackgroundColor(customBackground);
        }

        // A code outside 1 to 4 still makes the view visible and resets the background, but
        // changes neither the picture, the text nor the recorded state.
        switch (i) {
            case 1:
                mErrorState = 1;
                emptyText.setText("网络异常");
                img.setBackgroundResource(R.drawable.pic_empty_network);
                img.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case 2:
                mErrorState = 2;
                img.setBackgroundResource(emptyImgResource);
                img.setVisibility(View.VISIBLE);
                refreshEmptyView();
                clickEnable = true;
                break;
            case 3:
                // The overridden setVisibility records state 3 for this.
                setVisibility(View.GONE);
                break;
            case 4:
                mErrorState = 4;
                if(emptyImgResource!=0){
                    img.setBackgroundResource(emptyImgResource);
                    img.setVisibility(View.VISIBLE);
                }
                refreshEmptyView();
                clickEnable = true;
                break;
        }
    }

    private void refreshEmptyView(){
        // Falls back to the built-in text when no tips were set or they were set to an empty
        // string.
        String tips = TextUtils.isEmpty(strNoDataContent) ? "暂无内容" : strNoDataContent;
        emptyText.setText(tips);
    }

    public int getErrorState() {
        return mErrorState;
    }

    private View.OnClickListener listener;

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            mErrorState = 3;
        }

        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Both the root and the picture route here; in the network error state taps are swallowed.
        if(!clickEnable){
            return;
        }
        if (mErrorState == 1) {
            return;
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
