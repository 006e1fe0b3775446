/*
 * A RelativeLayout that shows an empty or error state: a message, a state image and up to six
 * live-room tiles loaded from LiveReposity. Construction inflates mk_empty_view, hides the six
 * tiles, starts a first fetch and paints the background for dark mode. Tapping ll_next fetches
 * again and sends the host uids of the previous batch as a comma-joined string. Each fetched model
 * fills the tile at its index and makes it tappable, and a tap is passed to the Callback given to
 * setCallback. setErrorType picks the text and image for a status code, or hides the whole view.
 */
package com.galbezo.sub.widght;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.basebean.ConstantCacha;
import com.example.basebean.bean.LiveModel;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.ut.NetUtil;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.base.utils.ChannelUtil;
import com.galmeto.base.utils.DarkModeManager;
import com.galmeto.base.widget.IEmptyView;
import com.galbezo.sub.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public class MKEmptyView extends RelativeLayout implements IEmptyView {
    /**
     * Host uids of the most recently loaded rooms. Each successful fetch replaces them, and the
     * next getdata call joins them into the id string for randRmListLive.
     */
    List<String> ids = new ArrayList<>();

    public MKEmptyView(Context context) {
        super(context);
        init(context);
    }

    public MKEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MKEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Can be set after construction, since start reads the field at tap time; taps made while it
     * is null do nothing.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    Callback callback;
    LinearLayout empty_view;
    TextView emptyText;
    ImageView ivState;
    ImageView ivRefresh;
    /**
     * Defaults to true and is read by init, so the first paint follows dark mode unless
     * setSupportDark(false) is called later, which repaints.
     */
    boolean isSupportDark = true;

    /**
     * Runs from every constructor. All views are looked up before the ll_next listener and the
     * first getdata call, because getdata's result handler writes to the room tiles.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mk_empty_view, this);
        LinearLayout ll_next = findViewById(R.id.ll_next);
        empty_view = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.emptyText);
        ivState = (ImageView) findViewById(R.id.ivState);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        room1 = findViewById(R.id.room1);
        room2 = findViewById(R.id.room2);
        room3 = findViewById(R.id.room3);
        room4 = findViewById(R.id.room4);
        room5 = findViewById(R.id.room5);
        room6 = findViewById(R.id.room6);
        ll_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getdata();
            }
        });
        // The tiles start INVISIBLE rather than GONE, so hidden tiles keep their layout space.
        // Only tiles that receive a model are made visible later.
        room1.setVisibility(INVISIBLE);
        room2.setVisibility(INVISIBLE);
        room3.setVisibility(INVISIBLE);
        room4.setVisibility(INVISIBLE);
        room5.setVisibility(INVISIBLE);
        room6.setVisibility(INVISIBLE);

        // The first fetch starts during construction, when ids has no entries yet.
        getdata();

        // The same dark-or-white choice is repeated in setSupportDark and setErrorType, so a color
        // change has to be made in all three places.
        if (DarkModeManager.isDarkMode() && isSupportDark) {
            setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(getResources().getColor(R.color.color_dark));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    ItemRoomView room1;
    ItemRoomView room2;
    ItemRoomView room3;
    ItemRoomView room4;
    ItemRoomView room5;
    ItemRoomView room6;

    /**
     * Spins the refresh icon once, then requests rooms through one of two repository calls. The
     * success Consumer replaces ids and fills tiles by index. The error Consumer only prints the
     * stack trace, so ids, tiles and click listeners stay as they were. Tiles beyond the returned
     * count keep whatever visibility, data and listener they had before.
     */
    private void getdata() {
        // One 500 ms accelerating turn from 0 to 359 degrees. The end listener puts the rotation
        // back to 0 so the icon rests at its starting angle.
        ObjectAnimator animation = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 359f);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivRefresh.setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());//AccelerateInterpolator这是一种非线性的动画的时间插值器的，开始时的时间量最少，然后逐步加快
        animation.setRepeatCount(0);//设置次数  -1代表设置动画无限次数 1代表一次 2代表两次，依次类推
        animation.start();
        // Joins ids with commas and no trailing separator. For example, ids ["7","9","12"] becomes
        // "7,9,12".
        StringBuilder notLiveUserIds = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) {
                notLiveUserIds.append("," + ids.get(i));
            } else {
                notLiveUserIds.append((ids.get(i)));
            }
        }
        // When both the audit channel and ConstantCacha.IS_REVIEW_ANCHOR hold, rwLiveList is
        // called with the fixed arguments "tag" and 28 and the joined ids are not used; otherwise
        // randRmListLive receives them. In both branches requireNonNull throws a
        // NullPointerException before any request if there is no login model.
        if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            ReposityManager.get().getRepo(LiveReposity.class).rwLiveList("" + Objects.requireNonNull(UserInfoManager.INSTANCE.getLoginModel()).uid, "tag", 28).subscribe(new Consumer<List<LiveModel>>() {
                @Override
                public void accept(List<LiveModel> liveModels) throws Exception {
                    // ids is rebuilt from this batch before the tiles are filled, so the next
                    // refresh sends these host uids.
                    ids.clear();
                    for (LiveModel model : liveModels) {
                        ids.add(model.getHost().getUid());
                    }
                    if (liveModels != null) {
                        // Each size check fills one tile. With 4 models, room1 to room4 get
                        // indices 0 to 3, and room5 and room6 are left unchanged. Models after the
                        // sixth are added to ids but get no tile.
                        if (liveModels.size() >= 1) {
                            room1.setVisibility(VISIBLE);
                            room1.setData(liveModels.get(0));
                            // The listener is replaced on every fetch, so a tap always opens the
                            // model from the latest batch that reached this tile.
                            room1.setOnClickListener(v -> {
                                start(liveModels.get(0));
                            });
                        }
                        if (liveModels.size() >= 2) {
                            room2.setVisibility(VISIBLE);
                            room2.setData(liveModels.get(1));
                            room2.setOnClickListener(v -> {
                                start(liveModels.get(1));
                            });
                        }
                        if (liveModels.size() >= 3) {
                            room3.setVisibility(VISIBLE);
                            room3.setData(liveModels.get(2));
                            room3.setOnClickListener(v -> {
                                start(liveModels.get(2));
                            });
                        }
                        if (liveModels.size() >= 4) {
                            room4.setVisibility(VISIBLE);
                            room4.setData(liveModels.get(3));
                            room4.setOnClickListener(v -> {
                                start(liveModels.get(3));
                            });
                        }
                        if (liveModels.size() >= 5) {
                            room5.setVisibility(VISIBLE);
                            room5.setData(liveModels.get(4));
                            room5.setOnClickListener(v -> {
                                start(liveModels.get(4));
                            });
                        }
                        if (liveModels.size() >= 6) {
                            room6.setVisibility(VISIBLE);
                            room6.setData(liveModels.get(5));
                            room6.setOnClickListener(v -> {
                                start(liveModels.get(5));
                            });

                        }

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure is only logged. Nothing on screen changes and ids still holds the
                    // previous batch.
                    throwable.printStackTrace();
                }
            });
        } else {
            // Sends the login uid and the joined host uids of the previous batch. The result
            // handling below is the same as in the audit branch.
            ReposityManager.get().getRepo(LiveReposity.class).randRmListLive("" + Objects.requireNonNull(UserInfoManager.INSTANCE.getLoginModel()).uid, notLiveUserIds.toString()).subscribe(

                    new Consumer<List<LiveModel>>() {
                        @Override
                        public void accept(List<LiveModel> liveModels) throws Exception {

                            ids.clear();
                            for (LiveModel model : liveModels) {
                                ids.add(model.getHost().getUid());
                            }

                            if (liveModels != null) {
                                if (liveModels.size() >= 1) {
                                    room1.setVisibility(VISIBLE);
                                    room1.setData(liveModels.get(0));
                                    room1.setOnClickListener(v -> {
                                        start(liveModels.get(0));
                                    });
                                }
                                if (liveModels.size() >= 2) {
                                    room2.setVisibility(VISIBLE);
                                    room2.setData(liveModels.get(1));
                                    room2.setOnClickListener(v -> {
                                        start(liveModels.get(1));
                                    });
                                }
                                if (liveModels.size() >= 3) {
                                    room3.setVisibility(VISIBLE);
                                    room3.setData(liveModels.get(2));
                                    room3.setOnClickListener(v -> {
                                        start(liveModels.get(2));
                                    });
                                }
                                if (liveModels.size() >= 4) {
                                    room4.setVisibility(VISIBLE);
                                    room4.setData(liveModels.get(3));
                                    room4.setOnClickListener(v -> {
                                        start(liveModels.get(3));
                                    });
                                }
                                if (liveModels.size() >= 5) {
                                    room5.setVisibility(VISIBLE);
                                    room5.setData(liveModels.get(4));
                                    room5.setOnClickListener(v -> {
                                        start(liveModels.get(4));
                                    });
                                }
                                if (liveModels.size() >= 6) {
                                    room6.setVisibility(VISIBLE);
                                    room6.setData(liveModels.get(5));
                                    room6.setOnClickListener(v -> {
                                        start(liveModels.get(5));
                                    });

                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    }
            );
        }
    }

    /**
     * Reports a tapped room to the callback if one is set. The view itself opens nothing.
     */
    private void start(LiveModel liveModel) {
        if (callback != null) {
            callback.onStartRoom(liveModel);
        }
    }

    /**
     * Repaints at once, so the dark setting can be switched after construction, when init has
     * already painted using the default of true.
     */
    public void setSupportDark(boolean isSupportDark) {
        this.isSupportDark = isSupportDark;
        if (empty_view != null && DarkModeManager.isDarkMode() && isSupportDark) {
            setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(getResources().getColor(R.color.color_dark));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置页面状态
     */
    @Override
    public void setErrorType(int errorType) {
        // The view is made visible first, so code 3 is the only case that ends hidden. Codes other
        // than 1 to 4 only repaint the background and leave the text and image as they were.
        setVisibility(View.VISIBLE);
        NetUtil.isNetworkAvailable(getContext());
        if (DarkModeManager.isDarkMode() && isSupportDark) {
            setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(getResources().getColor(R.color.color_dark));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Codes 2 and 4 do the same thing: they show emptyImgResource with refreshEmptyView's
        // text. Code 1 shows the network image and its own text.
        switch (errorType) {
            case 2:
                ivState.setBackgroundResource(emptyImgResource);
                ivState.setVisibility(View.VISIBLE);
                refreshEmptyView();
                break;
            case 1:
                emptyText.setText("网络异常");
                ivState.setBackgroundResource(R.drawable.pic_empty_network);
                ivState.setVisibility(View.VISIBLE);
                break;
            case 3:
                setVisibility(View.GONE);
                break;
            case 4:
                ivState.setBackgroundResource(emptyImgResource);
                ivState.setVisibility(View.VISIBLE);
                refreshEmptyView();
                break;
        }
    }

    /**
     * The shared message for codes 2 and 4. It is kept in one place so both codes stay in step.
     */
    private void refreshEmptyView() {
        emptyText.setText("主播正在精心准备中，先去热门逛逛吧~");
    }

    /**
     * Implemented by the host screen to open a room chosen from the tiles.
     */
    public interface Callback {
        void onStartRoom(LiveModel liveModel);
    }

    /**
     * 空布局的图片资源
     */
    private int emptyImgResource = R.drawable.homepage_img_no;

}
