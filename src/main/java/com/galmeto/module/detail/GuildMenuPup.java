/*
 * Shows a focusable popup of text rows built from a list of strings, and reports which row the
 * user tapped. The constructor inflates the layout through getView and keeps the row container,
 * and setData then rebuilds the rows, each bound to one organize id. A tap first hands the row's
 * text to the registered callback, then relabels the do-not-disturb row from the current IM
 * setting, and finally dismisses the popup.
 */
package com.galmeto.module.detail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmeto.im.IMManager;
import com.galmeto.module.R;

import java.util.List;

public class GuildMenuPup extends PopupWindow {
    public Context mContext;
    public View view;

    LinearLayout llRoot;
    OnClickPupCallback onClickPupCallback;

    public GuildMenuPup(Context context) {
        super(context);
        mContext = context;
        // mContext must be set before this call, because getView reads it to get the inflater.
        view = getView();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        llRoot = view.findViewById(R.id.llRoot);
        // The color has zero alpha, so the popup gets a non-null background that draws nothing.
        setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    public View getView() {
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.guild_menu_pup, null);
        return view;
    }

    public void setOnMenuItemClickListener(OnClickPupCallback callback) {
        onClickPupCallback = callback;
    }


    /**
     * Replaces the rows with one per item, bound to organize_id. An empty list leaves the popup
     * with no rows.
     */
    public void setData(List<String> baseData,String organize_id) {
        llRoot.removeAllViews();
        for (String item:baseData){
         TextView tv =(TextView) LayoutInflater.from(mContext).inflate(R.layout.guild_menu_view,
                    llRoot,false);
            tv.setText(item);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickPupCallback != null) {
                        // The callback gets the text as shown before the relabel below, which may
                        // already carry an on or off suffix.
                        onClickPupCallback.onClickMenu(tv.getText().toString());
                    }
                    if (tv.getText().toString().startsWith("消息免打扰")){
                         // The setting is read after the callback has run, so the new label shows
                         // its state as it stands once the callback returns.
                         if (IMManager.isGuildMsgUnDisturb(organize_id))
                             tv.setText("消息免打扰（已开启）");
                         else
                             tv.setText("消息免打扰（已关闭）");

                    }
                    dismiss();
                }
            });
            llRoot.addView(tv);
        }
    }


    interface OnClickPupCallback {
        void onClickMenu(String title);
    }
}
