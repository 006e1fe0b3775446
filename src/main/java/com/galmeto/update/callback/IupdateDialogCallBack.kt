/*
 * UpdateDownloader calls onDownStart, then progress, then onComplete or onCancel. A stored package
 * goes straight to onIsComplete and onComplete.
 */
package com.galmeto.update.callback

/**
 * What the update dialog hears about the download of a new version.
 */
interface IupdateDialogCallBack {
    /** The download could not start or failed. */
    fun onCancel()

    /** The download has started. */
    fun onDownStart()

    /** The package of this version was already downloaded earlier; nothing is fetched again. */
    fun onIsComplete()

    /**
     * Gives the bytes written so far and the full length, and is sent only when the length is
     * known.
     */
    fun onUpdateProgress(current: Long, total: Long)

    /** The download ended; [isFinish] is true when the whole package arrived. */
    fun onComplete(isFinish: Boolean)
}
