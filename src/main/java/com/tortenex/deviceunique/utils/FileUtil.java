/*
 * Reads and writes a single persisted UUID string through SharedPerferencesUtil under one fixed
 * key. saveUUID keeps the first non-empty value it stores, and getUUID returns that stored value
 * in preference to generating one.
 */
package com.tortenex.deviceunique.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tortenex.deviceunique.UUIDUtils;

public class FileUtil {

    private static FileUtil fileUtil;

    private FileUtil() {
    }

    public static final String TAG = "UUID";

    /**
     * 保存uuid到sp
     *
     * @param context
     * @param uuid
     */
    public static synchronized String saveUUID(Context context, String uuid) {
        //只存入sp中
        String uuidSp = (String) SharedPerferencesUtil.getInstance(context).getData("com.tortenex.deviceuniquedata1207", "");
        Log.e(TAG, "sp uuid===》" + uuidSp + " -- " + uuid);
        // The first write wins: if a value is already stored, the passed uuid is discarded. For
        // example, with abc stored and xyz passed in, the method returns abc.
        if (TextUtils.isEmpty(uuidSp)) {
            //sp为空 保存
            SharedPerferencesUtil.getInstance(context).putData("com.tortenex.deviceuniquedata1207",
                    uuid);

        } else {
            //sp不为空 sp赋值给uuid
            uuid = uuidSp;
        }
        return uuid;
    }

    /**
     * 获取sp 获取或者生成uuid
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context, String android_id) {

        String uuidSp = (String) SharedPerferencesUtil.getInstance(context).getData("com.tortenex.deviceuniquedata1207", "");
        if (!TextUtils.isEmpty(uuidSp)) {
            return uuidSp;
        }

        // This method does not write the generated ID to storage itself.
        return UUIDUtils.getUniqueID(context, android_id);
    }
}
