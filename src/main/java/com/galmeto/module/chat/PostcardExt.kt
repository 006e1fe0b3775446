package com.galmeto.module.chat

import com.alibaba.android.arouter.facade.Postcard
import com.quararen.prouter.PRouter

/**
 * The page opened through PRouter.openUrl is started for a result with this request code.
 */
fun Postcard.withRequestCode(requestCode: Int): Postcard =
    withInt(PRouter.KEY_REQUEST_CODE, requestCode)
