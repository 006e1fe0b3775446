// Stand-in for the ByteDance short-drama SDK's IDJXAdListener (com.bytedance.sdk.djx.interfaces.listener):
// hears the ads the SDK shows inside its pages. The local widgets show none, so it hears nothing.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
