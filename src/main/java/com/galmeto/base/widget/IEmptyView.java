package com.galmeto.base.widget;

/**
 * State codes passed to setErrorType, which pick the empty-state layout to show.
 */
public interface IEmptyView {

    /**
     * 网络链接错误
     */
    int NETWORK_ERROR = 0x01;

    /**
     * 无数据
     */
    int NODATA = 0x02;

    /**
     * 隐藏布局
     */
    int HIDE_LAYOUT = 0x03;

    /**
     * 无数据,可点击刷新
     */
    int NODATA_ENABLE_CLICK = 0x04;

    /**
     * 设置
     * @param type
     */
    void setErrorType(int type);

}
