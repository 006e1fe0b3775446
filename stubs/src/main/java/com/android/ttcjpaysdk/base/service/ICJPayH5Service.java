// Stand-in for the ByteDance pay SDK's ICJPayH5Service (com.android.ttcjpaysdk.base.service): the
// service that opens a cashier web page.
package com.android.ttcjpaysdk.base.service;

import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder;

public interface ICJPayH5Service {
    void startH5(H5ParamBuilder param);
}
