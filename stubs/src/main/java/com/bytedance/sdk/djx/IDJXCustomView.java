// Stand-in for the ByteDance short-drama SDK's IDJXCustomView (com.bytedance.sdk.djx): an app-made view
// for the drama pages (the draw ad view of IDJXDramaAdCustomProvider). The local widgets insert no ad
// pages, so they do not call it.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    interface IDJXNotifyListener {
    }

    void createHolder(int position, int dataIndex);

    View bindHolder(int position, int dataIndex);

    void selectHolder(int position, int dataIndex);

    void onDestroy();

    void notifyListener(IDJXNotifyListener listener);
}
