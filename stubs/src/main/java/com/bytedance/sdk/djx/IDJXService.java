// Stand-in for the ByteDance short-drama SDK's IDJXService (com.bytedance.sdk.djx): the drama service, here
// served from a small local list (see DJXSdk). Pages are 1-based. Answers come on the main thread;
// a drama in an answer is a fresh copy, with isFavor for the signed-in user and index 1 (or, in the
// history, the last episode watched).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(int code, String msg);
    }

    interface IDJXDramaCallback {
        void onSuccess(List<DJXDrama> dataList, Map<String, Object> info);

        void onError(int code, String msg);
    }

    interface IDJXDramaCategoryCallback {
        void onSuccess(List<String> categoryList);

        void onError(int code, String msg);
    }

    /** The signed string of a login: the params, nonce and timestamp, signed with the app token. */
    String getSignString(String appToken, String nonce, long timestamp, Map<String, String> params);

    /** Signs in the user named by the ouid of a signed string. */
    void login(String signString, IDJXCallback<DJXUser> callback);

    void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback);

    /** orderDesc: newest dramas first, else in the list's order. */
    void requestAllDrama(int page, int count, boolean orderDesc, IDJXDramaCallback callback);

    /** There is no recommender here: the list's order. */
    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback);

    void requestDramaCategoryList(IDJXDramaCategoryCallback callback);

    /** isFuzzy: the title contains the keyword, else equals it. */
    void searchDrama(String keyword, boolean isFuzzy, int page, int count, IDJXDramaCallback callback);

    void getFavorList(int page, int count, IDJXDramaCallback callback);

    void favorDrama(long dramaId, boolean favor, IDJXCallback<Object> callback);

    /** Most recently watched first. */
    void getDramaHistory(int page, int count, IDJXDramaCallback callback);

    /** Every episode of the drama; the first freeSet are free, the rest locked until unlocked. */
    void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback);
}
