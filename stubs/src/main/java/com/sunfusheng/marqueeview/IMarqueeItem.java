// Stand-in for MarqueeView (sunfusheng): com.sunfusheng.marqueeview.IMarqueeItem.
package com.sunfusheng.marqueeview;

/** An item that supplies the text a MarqueeView shows for it. */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
