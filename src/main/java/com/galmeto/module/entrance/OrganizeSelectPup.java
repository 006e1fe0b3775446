/*
 * Shows a focusable popup of five fixed rows, each standing for a guild level, and reports the
 * tapped level as a number and a label. The constructor inflates the layout through getView, finds
 * the five rows and routes all their clicks to this popup's onClick. onClick maps the tapped row
 * to its level, calls the registered callback if one is set, and then dismisses the popup.
 */
package com.galmeto.module.entrance;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmeto.module.R;

public class OrganizeSelectPup extends PopupWindow implements View.OnClickListener {
    public Context mContext;
    public View view;
    TextView tvLevel0,tvLevel1,tvLevel2,tvLevel3,tvLevel4;


    OnClickPupCallback onClickPupCallback;

    public OrganizeSelectPup(Context context) {
        super(context);
        mContext = context;
        // mContext has to be set first, because getView reads it to get the inflater.
        view = getView();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        tvLevel0 = view.findViewById(R.id.tvLevel0);
        tvLevel1 = view.findViewById(R.id.tvLevel1);
        tvLevel2 = view.findViewById(R.id.tvLevel2);
        tvLevel3 = view.findViewById(R.id.tvLevel3);
        tvLevel4 = view.findViewById(R.id.tvLevel4);
        tvLevel0.setOnClickListener(this);
        tvLevel1.setOnClickListener(this);
        tvLevel2.setOnClickListener(this);
        tvLevel3.setOnClickListener(this);
        tvLevel4.setOnClickListener(this);
        // The color has zero alpha, giving a non-null background that draws nothing.
        setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    public View getView() {
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.organize_select_pup, null);

        return view;
    }


    @Override
    public void onClick(View v) {
        // Rows are matched by identity. Level 0 comes with the recommended label, and levels 1 to
        // 4 come with the silver, gold, platinum and diamond labels.
        if (v == tvLevel0) {
            if (onClickPupCallback != null) {
                onClickPupCallback.onClickLevel(0, "推荐公会");
            }

        } else if (v == tvLevel1) {
            if (onClickPupCallback != null) {
                onClickPupCallback.onClickLevel(1, "白银公会");
            }

        } else if (v == tvLevel2) {
            if (onClickPupCallback != null) {
                onClickPupCallback.onClickLevel(2, "黄金公会");
            }

        } else if (v == tvLevel3) {
            if (onClickPupCallback != null) {
                onClickPupCallback.onClickLevel(3, "铂金公会");
            }

        } else if (v == tvLevel4) {
            if (onClickPupCallback != null) {
                onClickPupCallback.onClickLevel(4, "钻石公会");
            }

        }
        // Runs for every row click, so when no callback is set a tap only closes the popup.
        dismiss();
    }

    public void setOnClickPupCallback(OnClickPupCallback callback) {
        onClickPupCallback = callback;
    }


    interface OnClickPupCallback {
        void onClickLevel(int level, String title);

    }


}
