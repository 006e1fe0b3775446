// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.constant.SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled: Translate slides it in with the content; FixedBehind stays put under it. */
public enum SpinnerStyle {
    /**
     * The library also has Scale, FixedFront and MatchLayout.
     */
    Translate,
    FixedBehind
}
