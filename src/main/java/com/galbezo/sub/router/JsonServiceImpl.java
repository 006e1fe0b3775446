/*
 * Connects ARouter's SerializationService to JsonUtil, so the router converts objects to and from
 * JSON text; init does nothing and each other method hands its arguments straight to JsonUtil.
 */
package com.galbezo.sub.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.quararen.json.JsonUtil;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JsonUtil.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtil.toJson(instance);
    }

    /**
     * The Type overload lets callers parse into generic types that a Class cannot express.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JsonUtil.fromJson(input, clazz);
    }
}
