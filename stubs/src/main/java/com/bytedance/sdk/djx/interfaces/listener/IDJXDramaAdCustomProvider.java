// Stand-in for the ByteDance short-drama SDK's IDJXDramaAdCustomProvider (com.bytedance.sdk.djx.interfaces.listener):
// the app's draw ad pages between episodes. The local detail widget inserts no ad pages, so it does
// not ask.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public interface IDJXDramaAdCustomProvider {
    List<Integer> getDetailDrawAdPositions();

    IDJXCustomView getDetailAdDrawView();
}
