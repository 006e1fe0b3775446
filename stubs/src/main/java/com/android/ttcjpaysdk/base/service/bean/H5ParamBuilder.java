// Stand-in for the ByteDance pay SDK's H5ParamBuilder (com.android.ttcjpaysdk.base.service.bean): what a
// cashier web page is opened with.
package com.android.ttcjpaysdk.base.service.bean;

import android.content.Context;

import org.json.JSONObject;

public class H5ParamBuilder {
    private Context context;
    private String url;
    private JSONObject hostInfo;

    public H5ParamBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public H5ParamBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public H5ParamBuilder setHostInfo(JSONObject hostInfo) {
        this.hostInfo = hostInfo;
        return this;
    }
}
