/*
 * Shows a picture message as a rounded thumbnail inside a chat bubble, and opens a full-screen
 * viewer when it is tapped. bindContentView picks how to show the picture from the send status.
 * While the message is sending or has failed, the local file is shown in a fixed square. Once it
 * is sent, the IM message operator supplies the width, height, url and a second string through a
 * callback. The callback then sizes the view and loads either the local file or the remote url.
 */
package com.galmeto.module.chat.vh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.ImgWatchWrap;
import com.example.basebean.bean.im.msg.PicMessage;
import com.im.libim.IMManagerUser;
import com.quararen.prouter.PRouter;
import com.quararen.ut.ViewUtil;
import com.quararen.widget.GlideImageView;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class MsgViewHolderPic extends MsgViewHolderBase<PicMessage> {

    protected GlideImageView picImageView;
    /**
     * Corner radius, in pixels, for every thumbnail's RoundedCorners transform. It is computed
     * once when the class loads.
     */
    private static int picCorner = ViewUtil.dip2px(6f);
    /**
     * Pixels for 150dp. This is the side of the square used while sending, the fallback for an
     * unknown dimension, and the minimum width of a sent picture.
     */
    private static int defaultSize = ViewUtil.dip2px(150f);

    public MsgViewHolderPic(ChatAdapter adapter) {
        super(adapter);
    }


    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_pic;
    }

    @Override
    protected void fillContentView() {
        picImageView = (GlideImageView) findViewById(R.id.message_item_pic_body);
    }

    @Override
    protected void bindContentView() {
        ViewGroup.LayoutParams params = picImageView.getLayoutParams();
        // Only Sending, SendFail and SendSucc are handled. Any other status leaves the view
        // exactly as the previous bind left it.
        switch (getSendStatus()) {
            case Sending:
            case SendFail: {
                params.width = defaultSize;
                params.height = defaultSize;
                picImageView.setLayoutParams(params);
                // Loads the local path with a 0.2 thumbnail pass, so a quick low-resolution
                // preview appears before the full decode.
                Glide.with(mContext).load(baseIMMiddleBean.getPath()).thumbnail(0.2f).apply(new RequestOptions().transform(new RoundedCorners(picCorner))).into(picImageView);
                picImageView.setScaleType(ImageView.ScaleType.FIT_END);
                picImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigPic(baseIMMiddleBean.getPath(), baseIMMiddleBean.getPath());
                    }
                });
                break;
            }
            case SendSucc: {
                // The view is sized and loaded inside this callback, not right after the call.
                // Both the size and the source come from the callback's arguments.
                IMManagerUser.INSTANCE.getIMMessageOperator().setPicMessageContent(((PicMessage) baseIMMiddleBean).baseIMMessageBean, new Function4<Integer, Integer, String, String, Unit>() {
                    @Override
                    public Unit invoke(Integer width, Integer height, String url, String t) {
                        // Both strings empty means there is no remote copy to use. The size is
                        // then read from the local file's header and the picture is loaded from
                        // the local path.
                        if (url.isEmpty() && t.isEmpty()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, decodeFile returns null and only fills
                            // options, so the size is read from options and stays at defaultSize
                            // if the file cannot be decoded.
                            options.inJustDecodeBounds = true;
                            Bitmap bitmap = BitmapFactory.decodeFile(baseIMMiddleBean.getPath(), options);
                            int _width = defaultSize;
                            int _height = defaultSize;
                            if (options.outWidth > 0 && options.outHeight > 0) {
                                _width = options.outWidth;
                                _height = options.outHeight;
                            }
                            if (_height == 0) {
                                _height = defaultSize;
                            }
                            if (_width == 0) {
                                _width = defaultSize;
                            }
                            // Pictures narrower than defaultSize are scaled up to that width,
                            // keeping their aspect ratio. For example, with defaultSize 300 a
                            // 100x200 picture gives height 300/100*200 = 600, so the view is
                            // 300x600. Wider pictures keep their natural pixel size.
                            if (_width < defaultSize) {
                                _height = (int) (defaultSize / (_width * 1.0f) * _height);
                                _width = defaultSize;
                            }
                            params.width = _width;
                            params.height = _height;
                            picImageView.setLayoutParams(params);
                            // override() decodes at the same size as the view, so Glide does not
                            // measure the view itself.
                            picImageView.loadUrl(baseIMMiddleBean.getPath(), new RequestOptions().override(_width, _height).transform(new RoundedCorners(picCorner)));
                            picImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBigPic(baseIMMiddleBean.getPath(), baseIMMiddleBean.getPath());
                                }
                            });
                        } else {
                            // Remote case: the reported width and height go through the same zero
                            // fallback and minimum-width scaling as the local branch.
                            int _width = width;
                            int _height = height;
                            if (height == 0) {
                                _height = defaultSize;
                            }
                            if (width == 0) {
                                _width = defaultSize;
                            }
                            if (_width < defaultSize) {
                                _height = (int) (defaultSize / (_width * 1.0f) * _height);
                                _width = defaultSize;
                            }
                            params.width = _width;
                            params.height = _height;
                            picImageView.loadUrl(url, new RequestOptions().override(_width, _height).transform(new RoundedCorners(picCorner)));
                            picImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Here the viewer receives the url and the second string,
                                    // whereas the local branch passes the local path for both.
                                    showBigPic(url, t);
                                }
                            });
                        }
                        return null;
                    }
                });
                break;
            }
        }
    }

    /**
     * Builds a one-item list for the image-list screen. Only the thumbnail field of the wrapper is
     * set, from t, and it is routed to "/ImgList/photoList" under the key "img_lists".
     */
    private void showBigPic(String url, String t) {
        ImgWatchWrap imgWatchWrap = new ImgWatchWrap();
        imgWatchWrap.setThumbnail(t);
        ArrayList<ImgWatchWrap> showImgs = new ArrayList<>(1);
        showImgs.add(imgWatchWrap);
        Postcard postcard = ARouter.getInstance().build("/ImgList/photoList").withParcelableArrayList("img_lists", showImgs);
        PRouter.openUrl(mContext, postcard);
    }

}
