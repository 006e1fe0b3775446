// Part of the stand-in for the ByteDance short-drama SDK (com.bytedance.sdk.djx), not an SDK class: the
// Fragment of a drama widget (LocalWidget). Draw and detail are vertical pagers of pages holding the
// app's overlay view (from its listener) over a blank "player" (there is no video); home is a list of
// the drama titles.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;

public class DJXWidgetFragment extends Fragment {
    private static final String ARG_WIDGET = "djx_widget";

    private LocalWidget widget;
    private List<DJXDrama> pages;
    private ViewPager2 pager;

    static DJXWidgetFragment newInstance(int widgetId) {
        DJXWidgetFragment fragment = new DJXWidgetFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WIDGET, widgetId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Moves the pager to the page; false when the pager is not built yet. */
    boolean showPage(int page) {
        if (pager == null) {
            return false;
        }
        pager.setCurrentItem(page, false);
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        widget = getArguments() == null ? null : LocalWidget.find(getArguments().getInt(ARG_WIDGET));
        if (widget == null) {
            return new FrameLayout(inflater.getContext());
        }
        pages = widget.pages();
        if (widget.kind == LocalWidget.KIND_HOME) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(new HomeAdapter());
            return list;
        }
        pager = new ViewPager2(inflater.getContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new PageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (widget != null && position < pages.size()) {
                    widget.onPageShown(position, pages.get(position));
                }
            }
        });
        pager.setCurrentItem(Math.min(widget.currentPage, Math.max(0, pages.size() - 1)), false);
        return pager;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pager != null) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    int page = pager.getCurrentItem();
                    if (widget != null && page < pages.size()) {
                        widget.onPageShown(page, pages.get(page));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager = null;
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.setBackgroundColor(Color.BLACK);
            return new Holder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            page.removeAllViews();
            DJXDrama drama = pages.get(position);
            View overlay = null;
            if (widget.kind == LocalWidget.KIND_DRAW) {
                IDJXDrawListener listener = widget.drawListener();
                overlay = listener == null ? null : listener.createCustomView(page, widget.extra(drama));
            } else {
                IDJXDramaListener listener = widget.dramaListener();
                overlay = listener == null ? null : listener.createCustomView(page, widget.extra(drama));
            }
            if (overlay != null) {
                if (overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                page.addView(overlay);
            }
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    private final class HomeAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DJXDrama drama = pages.get(position);
            ((TextView) holder.itemView).setText(drama.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDJXDramaHomeListener listener = widget.homeParams.getListener();
                    if (listener != null) {
                        listener.onItemClick(drama, widget.extra(drama));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
