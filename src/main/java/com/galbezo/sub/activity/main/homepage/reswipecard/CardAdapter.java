/*
 * Binds a list of UserInfoSubBean profiles to rows inflated from item_home_sub, one row per list
 * entry. Each row shows the avatar, name with state, body stats and age, popularity, and one
 * preference line. Tapping the avatar hands that row's bean to an optional CallBack. The list is
 * held by reference, and setCardBeanList only swaps it, so callers must notify the adapter
 * afterwards.
 */
package com.galbezo.sub.activity.main.homepage.reswipecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.UserInfoSubBean;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.galmeto.base.utils.Utility;
import com.galbezo.sub.R;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    /**
     * Read by position when binding and by size in getItemCount, so it must not be null.
     */
    private List<UserInfoSubBean> mCardBeanList;

    private RequestOptions mRequestOptions;

    public CardAdapter(List<UserInfoSubBean> cardBeanList) {
        mCardBeanList = cardBeanList;
    }

    /**
     * Package-private; while null, avatar taps do nothing.
     */
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCardBeanList(List<UserInfoSubBean> cardBeanList) {
        mCardBeanList = cardBeanList;
    }

    public interface CallBack {
        void onClick(UserInfoSubBean bean);
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sub, parent, false);
        CardHolder cardHolder = new CardHolder(view);
        return cardHolder;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        UserInfoSubBean bean = mCardBeanList.get(position);
        ImageLoader.with(holder.itemView).url(bean.getAvatar()).placeHolder(R.mipmap.demo).thumbnail(0.1f).into(holder.ivCover);
        holder.tvName.setText(bean.getNickName() + ",当前状态：" + bean.getCurrState());
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // item, so a tap reports the bean now shown.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClick(bean);
                }
            }
        });
        // userId must parse as a long, or parseLong throws NumberFormatException; ids divisible by
        // 3 show the badge, so 9 shows it and 10 hides it.
        holder.tvOnline.setVisibility(Long.parseLong(bean.getUserId()) % 3 == 0 ? View.VISIBLE : View.GONE);
        // The birthday string goes through Utility.formatTime and must come out as digits for
        // Long.valueOf, which throws otherwise; a height of 170 and weight of 55 give
        // "170/55·age·sex".
        holder.tvHeight.setText(String.format("%s/%s·%s·%s", bean.getHeight(), bean.getWeight(), Utility.getAge(Long.valueOf(Utility.formatTime(bean.getBirthday()))), bean.getSex()));
        holder.tvHotValue.setText(bean.getHotValue() + "人气");
        // The same divisible-by-3 test as the badge picks the sport line; other ids get the
        // looking-for line.
        if (Long.parseLong(bean.getUserId()) % 3 == 0) {
            holder.tvTime.setText("擅长的运动：" + bean.getPreference());
        } else {
            holder.tvTime.setText("中意：" + bean.getLookFor());
        }
        LogUtil.d("position-->" + position);
    }

    @Override
    public int getItemCount() {
        return mCardBeanList.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvName;
        TextView tvOnline;
        TextView tvHeight;
        TextView tvHotValue;

        TextView tvTime;



        /**
         * Child views are looked up once per holder; ids come from com.djs.tv.chat.R, and any id
         * missing from the layout leaves its field null.
         */
        public CardHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(com.djs.tv.chat.R.id.ivCover);
            tvName = itemView.findViewById(com.djs.tv.chat.R.id.tvName);
            tvOnline = itemView.findViewById(com.djs.tv.chat.R.id.tvOnline);
            tvHeight = itemView.findViewById(com.djs.tv.chat.R.id.tvHeight);
            tvHotValue = itemView.findViewById(com.djs.tv.chat.R.id.tvHotValue);
            tvTime = itemView.findViewById(com.djs.tv.chat.R.id.tvTime);
        }
    }
}
