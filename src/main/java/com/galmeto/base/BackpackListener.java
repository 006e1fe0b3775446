/*
 * Callbacks the backpack fires into its host screen as a prop is used; each method starts one prop
 * effect, such as an animation, danmu or transfer.
 */
package com.galmeto.base;

import com.example.basebean.bean.GiftAnimationModel;

/**
 * What the backpack asks of the screen hosting it when a prop is used.
 */
public interface BackpackListener {

    void showCountdown();

    void loadupToAnim();

    void showGiftAnim(GiftAnimationModel giftAnimationModel);

    /** 平安符 */
    void pinganfu(String pid, String prid);

    /** 弹幕卡 */
    void showDanmu(int num, String prop);

    /** 转让 */
    void showTransfer();

    /** 免费金币 */
    void goldFree();
}
