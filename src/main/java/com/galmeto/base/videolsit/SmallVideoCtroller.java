/*
 * Overlay for a list video player that inflates a cover image, cover frame, start button and
 * loading bar, and changes them through the IController callbacks. attach stores the player and
 * builds a CtrollerProgresser over the loading bar, and each state change toggles views and then
 * asks that progresser to check progress. detach drops the player and brings the cover back.
 */
package com.galmeto.base.videolsit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.basebean.bean.PlayAble;
import com.fenrinor.player.video.CoverImgView;
import com.fenrinor.player.video.IVideoPlayer;
import com.fenrinor.player.video.contronller.IController;
import com.galmeto.base.R;
import com.galmeto.base.dialog.FirstChargeDialog;

public class SmallVideoCtroller extends FrameLayout implements IController {
    /**
     * 封面图
     */
    private CoverImgView cover;
    /**
     * 缓冲
     */
    private ProgressBar loading;

    private CtrollerProgresser ctrollerProgresser;

    private IVideoPlayer videoPlayer;


    int    numbers;
    private View flCover,center_start ;
    private FirstChargeDialog firstChargeDialog;

    {
        firstChargeDialog = new FirstChargeDialog();
    }

    public SmallVideoCtroller(Context context) {
        super(context);
        init();
    }

    public SmallVideoCtroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallVideoCtroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching so its children can be looked up first, then added to this
        // frame by hand.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_small_video_croller, this, false);
        flCover = v.findViewById(R.id.flCover);
        center_start = v.findViewById(R.id.center_start);
        addView(v);
        loading = v.findViewById(R.id.loading);
        cover = v.findViewById(R.id.ivCover);
        loading.setProgress(0);
        cover.setCenterCropError(0.15f);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int state) {
        // player state codes: 6 shows the start button, 5 hides the cover and shows loading
        if (state != 6) {
            center_start.setVisibility(GONE);
        } else {
            center_start.setVisibility(VISIBLE);
        }
        if (state == 5) {
            loading.setVisibility(VISIBLE);
            cover.setVisibility(GONE);
            flCover.setVisibility(GONE);
        }
        // The progresser exists only after attach, so state changes that arrive earlier just
        // toggle the views.
        if (ctrollerProgresser != null) {
            ctrollerProgresser.checkProgress();
        }
    }

    @Override
    public void onPlayModeChanged(int mode) {

    }

    @Override
    public void reset() {
        // Only the start button is hidden; cover and loading visibility stay as they were.
        center_start.setVisibility(GONE);
    }

    @Override
    public void attach(IVideoPlayer iVideoPlayer) {
        this.videoPlayer = iVideoPlayer;
        // A new progresser is built on every attach, tied to this player and the loading bar.
        ctrollerProgresser = new CtrollerProgresser(loading, videoPlayer);
    }

    @Override
    public void detach() {
        videoPlayer = null;
        // Restores the cover-shown state, so the next item shows its cover until state 5 hides it
        // again.
        cover.setVisibility(VISIBLE);
        center_start.setVisibility(GONE);
        flCover.setVisibility(View.VISIBLE);
        loading.setVisibility(GONE);
    }

    /**
     * Returns true when the tap toggled playback, and false when no player is attached or it is
     * neither playing nor paused. Resuming leaves the start button visible until a state other
     * than 6 hides it.
     */
    public boolean click() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            center_start.setVisibility(VISIBLE);
            return true;
        } else if (videoPlayer != null && videoPlayer.isPaused()) {
            videoPlayer.resume();
            return true;
        }
        return false;
    }


    public void convet(PlayAble video){

    }

}
