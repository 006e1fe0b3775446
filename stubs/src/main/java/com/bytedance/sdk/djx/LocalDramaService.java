// Part of the stand-in for the ByteDance short-drama SDK (com.bytedance.sdk.djx), not an SDK class: the
// drama service over the local list local_dramas.json, with favorites, history and unlocked episodes
// kept per signed-in user in the process (before a sign-in, under the device's anonymous user "").
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class LocalDramaService implements IDJXService {
    static final int ERR_NOT_STARTED = -1;
    static final int ERR_INVALID_PARAMS = -2;
    static final int ERR_NOT_FOUND = -3;
    static final int ERR_BAD_SIGN = -4;

    private static final class Entry {
        long id;
        String title;
        String coverImage;
        String desc;
        String type;
        String icpNumber;
        int total;
    }

    private static final class UserData {
        final Set<Long> favors = new LinkedHashSet<>();
        /** drama id to last episode watched, oldest first. */
        final LinkedHashMap<Long, Integer> history = new LinkedHashMap<>();
        final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    }

    private List<Entry> entries;
    private final Map<String, UserData> users = new HashMap<>();
    private String user = "";

    private synchronized List<Entry> entries() {
        if (entries != null) {
            return entries;
        }
        List<Entry> list = new ArrayList<>();
        try (InputStream in = LocalDramaService.class.getResourceAsStream("local_dramas.json")) {
            if (in == null) {
                throw new IllegalStateException("local_dramas.json is missing beside " + LocalDramaService.class.getName());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Entry e = new Entry();
                e.id = o.getLong("id");
                e.title = o.getString("title");
                e.coverImage = o.optString("cover_image", "");
                e.desc = o.optString("desc", "");
                e.type = o.getString("type");
                e.icpNumber = o.optString("icp_number", "");
                e.total = o.getInt("total");
                list.add(e);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read local_dramas.json", e);
        }
        entries = Collections.unmodifiableList(list);
        return entries;
    }

    private UserData data() {
        UserData data = users.get(user);
        if (data == null) {
            data = new UserData();
            users.put(user, data);
        }
        return data;
    }

    private Entry entry(long id) {
        for (Entry e : entries()) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    private DJXDrama copy(Entry e, int index) {
        DJXDrama d = new DJXDrama();
        d.id = e.id;
        d.title = e.title;
        d.coverImage = e.coverImage;
        d.desc = e.desc;
        d.type = e.type;
        d.icpNumber = e.icpNumber;
        d.total = e.total;
        d.index = index;
        d.isFavor = data().favors.contains(e.id);
        return d;
    }

    /** A copy of the drama at the episode, or null for an unknown drama. */
    synchronized DJXDrama drama(long id, int index) {
        Entry e = entry(id);
        return e == null ? null : copy(e, index);
    }

    synchronized List<DJXDrama> all() {
        List<DJXDrama> list = new ArrayList<>();
        if (!DJXSdk.teenagerMode()) {
            for (Entry e : entries()) {
                list.add(copy(e, 1));
            }
        }
        return list;
    }

    /** What the widgets hand the app's listeners about a drama at its index. */
    static Map<String, Object> extra(DJXDrama d) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", d.id);
        map.put("title", d.title);
        map.put("desc", d.desc);
        map.put("type", d.type);
        map.put("index", d.index);
        map.put("total", d.total);
        map.put("cover_image", d.coverImage);
        map.put("icp_number", d.icpNumber);
        return map;
    }

    synchronized boolean locked(long dramaId, int index, int freeSet) {
        if (index <= freeSet) {
            return false;
        }
        Set<Integer> open = data().unlocked.get(dramaId);
        return open == null || !open.contains(index);
    }

    /** Unlocks count episodes from index (within the drama). */
    synchronized void unlock(long dramaId, int index, int count) {
        Entry e = entry(dramaId);
        if (e == null) {
            return;
        }
        Set<Integer> open = data().unlocked.get(dramaId);
        if (open == null) {
            open = new LinkedHashSet<>();
            data().unlocked.put(dramaId, open);
        }
        for (int i = index; i < index + Math.max(1, count) && i <= e.total; i++) {
            open.add(i);
        }
    }

    synchronized void watched(long dramaId, int index) {
        data().history.remove(dramaId);
        data().history.put(dramaId, index);
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        if (page < 1 || count <= 0) {
            return new ArrayList<>();
        }
        long from = (long) (page - 1) * count;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + count)));
    }

    private static boolean notStarted(IDJXDramaCallback callback) {
        if (DJXSdk.isStartSuccess()) {
            return false;
        }
        error(callback, ERR_NOT_STARTED, "DJXSdk has not started");
        return true;
    }

    private static void answer(final IDJXDramaCallback callback, final List<DJXDrama> list) {
        if (callback == null) {
            return;
        }
        DJXSdk.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list, new HashMap<String, Object>());
            }
        });
    }

    private static void error(final IDJXDramaCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        DJXSdk.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }

    private static <T> void answer(final IDJXCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        DJXSdk.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value, null);
            }
        });
    }

    private static void error(final IDJXCallback<?> callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        DJXSdk.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getSignString(String appToken, String nonce, long timestamp, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> p : new TreeMap<>(params == null ? new HashMap<String, String>() : params).entrySet()) {
            query.append(encode(p.getKey())).append('=').append(encode(p.getValue())).append('&');
        }
        query.append("nonce=").append(encode(nonce)).append("&timestamp=").append(timestamp);
        return query + "&sign=" + sha256(query + (appToken == null ? "" : appToken));
    }

    @Override
    public void login(String signString, IDJXCallback<DJXUser> callback) {
        Map<String, String> fields = new HashMap<>();
        if (signString != null) {
            for (String pair : signString.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        fields.clear();
                        break;
                    }
                }
            }
        }
        String ouid = fields.get("ouid");
        String sign = fields.get("sign");
        if (ouid == null || ouid.isEmpty() || sign == null || sign.isEmpty()) {
            error(callback, ERR_BAD_SIGN, "the sign string names no signed ouid");
            return;
        }
        synchronized (this) {
            user = ouid;
        }
        DJXSdk.log("login " + ouid);
        answer(callback, new DJXUser(ouid));
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        List<DJXDrama> list = new ArrayList<>();
        if (dramaIds != null && !DJXSdk.teenagerMode()) {
            for (Long id : dramaIds) {
                DJXDrama d = id == null ? null : drama(id, 1);
                if (d != null) {
                    list.add(d);
                }
            }
        }
        answer(callback, list);
    }

    @Override
    public void requestAllDrama(int page, int count, boolean orderDesc, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        List<DJXDrama> list = all();
        if (orderDesc) {
            Collections.reverse(list);
        }
        answer(callback, page(list, page, count));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        answer(callback, page(all(), page, count));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        List<DJXDrama> list = new ArrayList<>();
        for (DJXDrama d : all()) {
            if (d.type.equals(category)) {
                list.add(d);
            }
        }
        answer(callback, page(list, page, count));
    }

    @Override
    public void requestDramaCategoryList(final IDJXDramaCategoryCallback callback) {
        if (callback == null) {
            return;
        }
        if (!DJXSdk.isStartSuccess()) {
            DJXSdk.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_NOT_STARTED, "DJXSdk has not started");
                }
            });
            return;
        }
        final Set<String> categories = new LinkedHashSet<>();
        for (DJXDrama d : all()) {
            categories.add(d.type);
        }
        DJXSdk.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ArrayList<>(categories));
            }
        });
    }

    @Override
    public void searchDrama(String keyword, boolean isFuzzy, int page, int count, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        String key = keyword == null ? "" : keyword;
        List<DJXDrama> list = new ArrayList<>();
        for (DJXDrama d : all()) {
            if (isFuzzy ? d.title.contains(key) : d.title.equals(key)) {
                list.add(d);
            }
        }
        answer(callback, page(list, page, count));
    }

    @Override
    public void getFavorList(int page, int count, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        List<DJXDrama> list = new ArrayList<>();
        synchronized (this) {
            if (!DJXSdk.teenagerMode()) {
                for (Long id : data().favors) {
                    Entry e = entry(id);
                    if (e != null) {
                        list.add(copy(e, 1));
                    }
                }
            }
        }
        answer(callback, page(list, page, count));
    }

    @Override
    public void favorDrama(long dramaId, boolean favor, IDJXCallback<Object> callback) {
        if (!DJXSdk.isStartSuccess()) {
            error(callback, ERR_NOT_STARTED, "DJXSdk has not started");
            return;
        }
        synchronized (this) {
            if (entry(dramaId) == null) {
                error(callback, ERR_NOT_FOUND, "no drama " + dramaId);
                return;
            }
            if (favor) {
                data().favors.add(dramaId);
            } else {
                data().favors.remove(dramaId);
            }
        }
        answer(callback, (Object) favor);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXDramaCallback callback) {
        if (notStarted(callback)) {
            return;
        }
        List<DJXDrama> list = new ArrayList<>();
        synchronized (this) {
            if (!DJXSdk.teenagerMode()) {
                for (Map.Entry<Long, Integer> h : data().history.entrySet()) {
                    Entry e = entry(h.getKey());
                    if (e != null) {
                        list.add(0, copy(e, h.getValue()));
                    }
                }
            }
        }
        answer(callback, page(list, page, count));
    }

    @Override
    public void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback) {
        if (!DJXSdk.isStartSuccess()) {
            error(callback, ERR_NOT_STARTED, "DJXSdk has not started");
            return;
        }
        List<DJXEpisodeStatus> list = new ArrayList<>();
        synchronized (this) {
            Entry e = entry(dramaId);
            if (e == null) {
                error(callback, ERR_NOT_FOUND, "no drama " + dramaId);
                return;
            }
            for (int i = 1; i <= e.total; i++) {
                list.add(new DJXEpisodeStatus(i, locked(dramaId, i, freeSet)));
            }
        }
        answer(callback, list);
    }
}
