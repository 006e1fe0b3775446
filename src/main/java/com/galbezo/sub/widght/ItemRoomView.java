/*
 * Compound view for one room tile. Every constructor inflates the same layout into this
 * RelativeLayout, looks up its child views and hides the lock icon. setData then fills the tile
 * from a LiveModel, and the cover image shows the host's avatar.
 */
package com.galbezo.sub.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.basebean.bean.LiveModel;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.widget.SquareRoundImageView;
import com.galbezo.sub.R;

public class ItemRoomView extends RelativeLayout {
    SquareRoundImageView ivCover;
    TextView tvAnchorName;
    TextView tvAnchorLocation;
    TextView tvOnlineNumber;
    public ItemRoomView(Context context) {
        super(context);
        init(context);
    }

    public ItemRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout as a child of the view, so the
        // findViewById calls that follow can find its children.
        LayoutInflater.from(context).inflate(R.layout.item_mkf_room, this);
        ivCover = findViewById(com.djs.tv.chat.R.id.ivCover);
        tvAnchorName = findViewById(R.id.tvAnchorName);
        tvAnchorLocation = findViewById(R.id.tvAnchorLocation);
        tvOnlineNumber = findViewById(R.id.tvOnlineNumber);
        ImageView ivLock = findViewById(R.id.ivLock);
        // The lock icon is hidden every time and is never shown again in this class.
        ivLock.setVisibility(GONE);
    }

    /**
     * liveModel, its host and its lbs must all be non-null, because each is dereferenced with no
     * check.
     */
    public void setData(LiveModel liveModel) {
        tvAnchorName.setText(liveModel.getHost().getUsername());
        tvAnchorLocation.setText(liveModel.getLbs().getAddress());
        tvOnlineNumber.setText(liveModel.getWatchCount());
        // The placeholder drawable shows until the avatar URL finishes loading into the cover
        // view.
        ImageLoader.with(ivCover)
            .placeHolder(R.drawable.default_square_middle)
            .url(liveModel.getHost().getAvatar())
            .into(ivCover);
    }
}
