package com.fenterex.video.base

/**
 * Names of the coin tasks the server pays for, as sent with a finished task.
 */
object TaskName {
    /** The new-user reward. */
    const val NEW_USER = "new_user"

    /** The daily sign-in. */
    const val SIGN = "sign"

    /** The treasure chest. */
    const val BOX = "box"

    /** Episodes of a drama unlocked by watching an ad. */
    const val SHORT_VIDEO = "short_video"

    /** The reward after a withdrawal. */
    const val GET_CASH_OUT = "get_cash_out"
}
