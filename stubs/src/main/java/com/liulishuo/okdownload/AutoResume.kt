// Stand-in for the okdownload extra DownloadTask.Builder.setAutoResumeWhenError (okdownload 1.0.7, served, lacks it).
package com.liulishuo.okdownload

import android.os.Handler
import android.os.Looper
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.util.concurrent.ConcurrentHashMap

/** Tasks of these urls resume by themselves after an error, with the count of resumes left. */
private val autoResumeUrls = ConcurrentHashMap<String, Int>()

private const val MAX_RESUMES = 3

/**
 * With [autoResume], a task this builder makes that ends in an error is enqueued again with its
 * own listener, so that it goes on from its breakpoint, up to [MAX_RESUMES] times.
 */
fun DownloadTask.Builder.setAutoResumeWhenError(autoResume: Boolean): DownloadTask.Builder {
    val key = url ?: uri.toString()
    if (!autoResume) {
        autoResumeUrls.remove(key)
        return this
    }
    autoResumeUrls[key] = MAX_RESUMES
    val downloads = OkDownload.with()
    val previous = downloads.monitor
    if (previous !is AutoResumeMonitor) {
        downloads.setMonitor(AutoResumeMonitor(previous))
    }
    return this
}

private class AutoResumeMonitor(private val next: DownloadMonitor?) : DownloadMonitor {
    override fun taskStart(task: DownloadTask) {
        next?.taskStart(task)
    }

    override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        next?.taskDownloadFromBreakpoint(task, info)
    }

    override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {
        next?.taskDownloadFromBeginning(task, info, cause)
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause?, realCause: Exception?) {
        next?.taskEnd(task, cause, realCause)
        val left = autoResumeUrls[task.url] ?: return
        if (cause == EndCause.COMPLETED) {
            autoResumeUrls.remove(task.url)
        } else if (cause == EndCause.ERROR && left > 0 && task.listener != null) {
            autoResumeUrls[task.url] = left - 1
            val listener = task.listener
            // after this call has left the dispatcher, else the task still counts as busy
            Handler(Looper.getMainLooper()).post { task.enqueue(listener) }
        }
    }
}
