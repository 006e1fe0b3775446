/*
 * An overlay that stays hidden until setErrorType picks a state: no network, no data, login, or
 * content, which hides it again. Each shown state sets the picture, whether the tip text is
 * visible, and whether clicks pass on. Clicks on the overlay or on its image go through onClick.
 * There they reach the listener set by setOnLayoutClickListener only when clickEnable is true.
 * Hiding the overlay through setVisibility(GONE) always resets the state to CONTENT, which also
 * happens during init, so a new view starts in CONTENT.
 */
package com.galmeto.imglist.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quararen.ut.AppCache;
import com.quararen.ut.NetUtil;
import com.galmeto.base.widget.IEmptyView;
import com.galmeto.imglist.R;

public class AlbumEmptyView extends FrameLayout implements View.OnClickListener, IEmptyView {

    private boolean clickEnable = true;

    /**
     * Holds one of the four constants below. getErrorState reports it.
     */
    private int mErrorState;

    /**
     * Keeps the last tip given to setEmptyTips, whether or not the text view exists yet.
     */
    private String strNoDataContent = "";

    //控件
    ImageView img;
    TextView emptyText;

    private static final int NO_INTERNET = 0x01;

    private static final int NO_DATA = 0x02;

    private static final int CONTENT = 0x03;

    private static final int LOGIN = 0x04;

    public AlbumEmptyView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AlbumEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_album_empty, this);
        setVisibility(GONE);
        setBackgroundColor(0xffffffff);
        setOnClickListener(this);//捕获点击事件，做分发



        // The image also gets this view as its click listener, so the outer listener may receive
        // either the overlay or the image as v.
        img = findViewById(R.id.iv_empty_img);
        emptyText = findViewById(R.id.tv_empty_tips);

        img.setOnClickListener(this);
    }




    public void setEmptyIcon(int resId) {
        img.setImageResource(resId);
    }

    /**
     * The null check covers calls made before the tip view has been found.
     */
    public void setEmptyTips(String tips) {
        strNoDataContent = tips;
        if (emptyText != null) {
            emptyText.setText(tips);
        }
    }

    public void setEmptyTips(@StringRes int msgId) {
        setEmptyTips(getContext().getString(msgId));
    }

    @Override
    public void setErrorType(int errorType) {
        // Made visible before the switch. Case 3 then hides it again, which resets the state to
        // CONTENT.
        setVisibility(VISIBLE);
        NetUtil.isNetworkAvailable(getContext());
        switch (errorType) {
            case 1:
                mErrorState = NO_INTERNET;
                emptyText.setVisibility(GONE);
                // The state picture is set as the image background, so an icon from setEmptyIcon,
                // which sets the image source, is drawn over it.
                img.setBackgroundResource(com.galmeto.base.R.drawable.pic_empty_network);
                img.setVisibility(VISIBLE);
                // Clicks are off in the no-network state. Cases 2 and 4 turn them back on. Case 3
                // and hiding the view leave the flag as it was.
                clickEnable = false;
                break;
            case 2:
                mErrorState = NO_DATA;
                img.setBackgroundResource(R.drawable.ic_no_photo_inner);
                img.setVisibility(VISIBLE);
                emptyText.setVisibility(VISIBLE);
                refreshEmptyView();
                clickEnable = true;
                break;
            case 3:
                setVisibility(GONE);
                break;
            case 4:
                mErrorState = LOGIN;
                img.setBackgroundResource(R.drawable.ic_no_photo_inner);
                img.setVisibility(VISIBLE);
                emptyText.setVisibility(VISIBLE);
                refreshEmptyView();
                clickEnable = true;
                break;
            default:
                break;
        }
    }


    private void refreshEmptyView() {
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * Kept apart from the view's own click listener, which is this view itself, so that onClick
     * can filter by clickEnable before forwarding.
     */
    private OnClickListener listener;

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE) {
            //上一个状态是正常态，界面Visible->Gone，证明错误界面已经隐藏，应复位错误状态，完成一次闭环
            mErrorState = CONTENT;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (clickEnable) {
            if (mErrorState == NO_INTERNET) {//无网状态
                Toast.makeText(AppCache.getContext(), "TODO, Network Settings", Toast.LENGTH_LONG);
            } else if (listener != null) {//其他状态
                listener.onClick(v);
            }
        }
    }


}
