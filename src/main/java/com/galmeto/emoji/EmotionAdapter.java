/*
 * Supplies the cells of one picker page: one image per face in the given slice, then a final
 * delete cell. Each cell's background is picked from the dark-mode state and two static flags,
 * which every adapter instance shares.
 */
package com.galmeto.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.galmeto.base.utils.DarkModeManager;
import com.galmeto.emoji.bean.FaceModel;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {

    private Context context;
    private List<FaceModel> emojiList;

    public static boolean isForceDark = false;
    public static boolean isInRoom;

    public EmotionAdapter(Context context, List<FaceModel> emojis) {
        this.context = context;
        this.emojiList = emojis;
    }

    @Override
    public int getCount() {
        // One extra slot is added for the delete cell, so an empty slice still yields a single
        // delete cell.
        return this.emojiList.size() + 1;
    }

    @Override
    public FaceModel getItem(int i) {
        // The last slot has no face behind it.
        if (i == getCount() - 1) {
            return null;
        }
        return emojiList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new item layout is inflated on every call. The view passed in for recycling is not
        // reused.
        view = LayoutInflater.from(context).inflate(R.layout.emoji_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgEmoji);
        RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rlRoot);
        // In-room dark mode takes priority over force-dark. Otherwise the day background applies.
        if (DarkModeManager.isDarkMode() && isInRoom){
            rl_root.setBackgroundResource(R.color.white);
        }else if (isForceDark) {
            rl_root.setBackgroundResource(R.color.color_four_back_night);
        } else {
            rl_root.setBackgroundResource(R.color.color_four_back);
        }
        if (i == getCount() - 1) {
            imageView.setImageResource(R.drawable.btn_room_face_del);
            return view;
        }
        int res = EmotionHelper.getInstance().getEmojiResId(getItem(i).getName());

        // Glide loads the raw resource id resolved from the face name.
        Glide.with(imageView.getContext())
                .load(res)
                .into(imageView);
        return view;
    }
}
