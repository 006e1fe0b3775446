// Part of the stand-in for the ByteDance short-drama SDK (com.bytedance.sdk.djx), not an SDK class: one
// drama widget and what happens on its pages. Draw: a page per local drama (episode 1); showing a page
// "plays" it (onDJXVideoPlay) and records it in the history. Detail: a page per episode of one drama;
// showing a page reports it (onDJXPageChange), then plays it if it is free or unlocked, or else starts
// the unlock flow (IDJXDramaUnlockListener): the app confirms, shows its rewarded ad for METHOD_AD,
// and a verified reward unlocks lockSet episodes from the locked one and plays it. Home: the list of
// dramas; a tap goes to onItemClick.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each widget takes its id from a shared counter and stays in a static id-to-widget map until
 * destroy, so the fragment made in getFragment, which holds only that id, can find the widget
 * again. onPageShown ignores a repeat of the last reported page. On a new detail page it ends any
 * open unlock flow as USER_LEFT. A reward that arrives later unlocks the episodes but plays the
 * episode only if its page is still the current one.
 */
final class LocalWidget implements IDJXWidget {
    static final int KIND_DRAW = 1;
    static final int KIND_HOME = 2;
    static final int KIND_DETAIL = 3;

    private static final Map<Integer, LocalWidget> WIDGETS = new HashMap<>();
    private static int lastId;

    final int id;
    final int kind;
    final DJXWidgetDrawParams drawParams;
    final DJXWidgetDramaHomeParams homeParams;
    final DJXWidgetDramaDetailParams detailParams;
    private DJXWidgetFragment fragment;
    /** The page (0-based) to show, and the one last reported as shown (-1: none yet). */
    int currentPage;
    private int reportedPage = -1;
    private UnlockFlow flow;

    LocalWidget(int kind, DJXWidgetDrawParams drawParams, DJXWidgetDramaHomeParams homeParams,
                DJXWidgetDramaDetailParams detailParams) {
        synchronized (WIDGETS) {
            this.id = ++lastId;
        }
        this.kind = kind;
        this.drawParams = drawParams;
        this.homeParams = homeParams;
        this.detailParams = detailParams;
        this.currentPage = detailParams == null ? 0 : Math.max(0, detailParams.getIndex() - 1);
    }

    static LocalWidget register(LocalWidget widget) {
        synchronized (WIDGETS) {
            WIDGETS.put(widget.id, widget);
        }
        return widget;
    }

    static LocalWidget find(int id) {
        synchronized (WIDGETS) {
            return WIDGETS.get(id);
        }
    }

    private static LocalDramaService service() {
        return (LocalDramaService) DJXSdk.service();
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = DJXWidgetFragment.newInstance(id);
        }
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (kind != KIND_DETAIL) {
            return;
        }
        int page = Math.max(0, Math.min(index, pageCount()) - 1);
        if (fragment != null && fragment.showPage(page)) {
            return;
        }
        currentPage = page;
    }

    @Override
    public void destroy() {
        synchronized (WIDGETS) {
            WIDGETS.remove(id);
        }
        flow = null;
    }

    /** The dramas of the pages: draw and home, every drama; detail, the drama at each episode. */
    List<DJXDrama> pages() {
        List<DJXDrama> pages = new ArrayList<>();
        if (kind != KIND_DETAIL) {
            return service().all();
        }
        DJXDrama drama = DJXSdk.teenagerMode() ? null : service().drama(detailParams.getDramaId(), 1);
        for (int i = 1; drama != null && i <= drama.total; i++) {
            pages.add(service().drama(drama.id, i));
        }
        return pages;
    }

    private int pageCount() {
        return pages().size();
    }

    Map<String, Object> extra(DJXDrama drama) {
        return LocalDramaService.extra(drama);
    }

    IDJXDrawListener drawListener() {
        return drawParams == null ? null : drawParams.getListener();
    }

    IDJXDramaListener dramaListener() {
        DJXDramaDetailConfig config = detailParams == null ? null : detailParams.getConfig();
        return config == null ? null : config.getListener();
    }

    /** Called when a page is on screen. */
    void onPageShown(int page, DJXDrama drama) {
        if (page == reportedPage) {
            return;
        }
        reportedPage = page;
        currentPage = page;
        Map<String, Object> map = extra(drama);
        if (kind == KIND_DRAW) {
            service().watched(drama.id, drama.index);
            IDJXDrawListener listener = drawListener();
            if (listener != null) {
                listener.onDJXVideoPlay(map);
            }
            return;
        }
        if (kind != KIND_DETAIL) {
            return;
        }
        if (flow != null && !flow.finished) {
            flow.end(IDJXDramaUnlockListener.UnlockErrorStatus.USER_LEFT);
        }
        IDJXDramaListener listener = dramaListener();
        if (listener != null) {
            listener.onDJXPageChange(page, map);
        }
        DJXDramaDetailConfig config = detailParams.getConfig();
        int freeSet = config == null ? Integer.MAX_VALUE : config.getFreeSet();
        if (!service().locked(drama.id, drama.index, freeSet)) {
            play(drama);
        } else if (config.getUnlockListener() != null) {
            flow = new UnlockFlow(drama, config.getUnlockListener());
            config.getUnlockListener().unlockFlowStart(drama, flow, map);
        }
    }

    private void play(DJXDrama drama) {
        service().watched(drama.id, drama.index);
        IDJXDramaListener listener = dramaListener();
        if (listener != null) {
            listener.onDJXVideoPlay(extra(drama));
        }
    }

    private final class UnlockFlow implements IDJXDramaUnlockListener.UnlockCallback {
        final DJXDrama drama;
        final IDJXDramaUnlockListener listener;
        boolean finished;
        boolean adShown;

        UnlockFlow(DJXDrama drama, IDJXDramaUnlockListener listener) {
            this.drama = drama;
            this.listener = listener;
        }

        void end(IDJXDramaUnlockListener.UnlockErrorStatus status) {
            finished = true;
            listener.unlockFlowEnd(drama, status, extra(drama));
        }

        @Override
        public void onConfirm(final DJXDramaUnlockInfo info) {
            if (finished || info == null) {
                return;
            }
            if (info.isCancelUnlock()) {
                end(IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCELLED);
                return;
            }
            if (info.isLeaveFlow()) {
                end(IDJXDramaUnlockListener.UnlockErrorStatus.USER_LEFT);
                return;
            }
            if (adShown) {
                return;
            }
            adShown = true;
            listener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String adId) {
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (finished) {
                        return;
                    }
                    if (result == null || !result.isRewardVerify()) {
                        end(IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED);
                        return;
                    }
                    service().unlock(drama.id, drama.index, info.getLockSet());
                    end(null);
                    if (currentPage == drama.index - 1) {
                        play(drama);
                    }
                }
            });
        }
    }
}
