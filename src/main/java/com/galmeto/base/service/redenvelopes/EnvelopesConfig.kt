/*
 * Carries the recipient id, red-envelope texts and visibility flags as one Serializable object, so
 * all the settings travel together.
 */
package com.galmeto.base.service.redenvelopes

import java.io.Serializable

class EnvelopesConfig(
    var targetId: String //接收红包的用户id
) : Serializable {
    //红包留言
    var defaultMarkWord = "恭喜发财，大吉大利"

    //单个红包描述
    var des1 = "每人抽到的金币数量随机，最低1000金币"

    //给指定用户红包描述
    var des2: String? = null

    //是否展示红包留言
    var isShowMarkWord = false

    //是否显示底部布局
    var isShowBottonLayout = false
}
