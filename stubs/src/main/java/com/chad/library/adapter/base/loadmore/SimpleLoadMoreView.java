// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.loadmore.SimpleLoadMoreView.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The default paging footer: a spinner with a label, a retry label and an end label. */
public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int ID_LOADING = 0x7f0b1001;
    private static final int ID_FAIL = 0x7f0b1002;
    private static final int ID_END = 0x7f0b1003;

    /**
     * Builds the footer in code and finds its three parts by the fixed ids above, where the
     * library's SimpleLoadMoreView inflates it from a layout resource and names the parts by
     * resource ids.
     */
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(ID_LOADING);
        loading.setGravity(Gravity.CENTER);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar bar = new ProgressBar(context);
        int barSize = height / 2;
        loading.addView(bar, new LinearLayout.LayoutParams(barSize, barSize));
        loading.addView(label(context, "正在加载中..."));
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView fail = label(context, "加载失败，请点我重试");
        fail.setId(ID_FAIL);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView end = label(context, "没有更多数据");
        end.setId(ID_END);
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    protected View getLoadingView(View root) {
        return root.findViewById(ID_LOADING);
    }

    @Override
    protected View getLoadFailView(View root) {
        return root.findViewById(ID_FAIL);
    }

    @Override
    protected View getLoadEndView(View root) {
        return root.findViewById(ID_END);
    }
}
