/*
 * Screen that records a short voice clip, lets the user play it back, and returns the file path
 * and length to the calling activity as its result. RecorderHelper drives the flow: its time
 * callback feeds onTime, and its status callback feeds setRecordView, which redraws the buttons
 * and the spinning indicator. The start button reads the helper's current status to pick the next
 * action (record, stop, play or stop playback). The publish button sends the result and finishes
 * the screen, so callers must launch it through start to receive the result.
 */
package com.galmeto.moudule.user.voice

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionCallback
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.chatinput.voice.RecorderHelper
import com.galmeto.moudule.user.R

class VoiceRecordActivity : SimpleBaseActivity() {
    /**
     * Last time value reported by the recorder's time callback; -1 until the first tick, so a stop
     * attempt before any tick fails the minimum check.
     */
    var recordTime = -1
    /**
     * Compared directly with recordTime, so it is in the same unit as the time callback's value.
     */
    var minTime = 3
    /**
     * The time and status callbacks are registered once, when the activity instance is built, and
     * they route all recorder updates into this screen.
     */
    val mRecorderHelper = RecorderHelper().apply {
        setMinTimeSpan(3000)
        setTimeCall {
            onTime(it)
        }
        setStatusCall {
            setRecordView(it)
        }
    }

    /**
     * Stops an active recording and cancels the animator before super.onDestroy; playback is
     * stopped after super.onDestroy, whatever the status.
     */
    override fun onDestroy() {
        if (mRecorderHelper.getCurruntStatus() == RecorderHelper.RecordStatus.recording) {
            mRecorderHelper.stopRecording()
        }
        playingAnim.cancel()
        super.onDestroy()
        mRecorderHelper.stopPlay()
    }

    companion object {
        /**
         * Uses startActivityForResult so that reqCode comes back with the "path" and "voice_time"
         * extras set by the publish button.
         */
        fun start(context: Activity, reqCode: Int) {
            val intent = Intent(context, VoiceRecordActivity::class.java)
            context.startActivityForResult(intent, reqCode)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_voice_record
    }

    /**
     * Shows the raw tick value in the status text in the highlight colour and keeps it in
     * recordTime for the stop check.
     */
    private fun onTime(time: Int) {
        findViewById<TextView>(R.id.tvStatus).text = time.toString()
        recordTime = time
        findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#F3455B"))
    }

    /**
     * Sets button visibility, start icon and status text for each status; reset and publish are
     * shown only once a recording exists (recorded or playing), and any other status leaves these
     * views unchanged.
     */
    private fun setRecordView(curruntStatus: RecorderHelper.RecordStatus) {
        when (curruntStatus) {
            RecorderHelper.RecordStatus.waiting -> {
                findViewById<ImageView>(R.id.ivReset).visibility = View.GONE
                findViewById<TextView>(R.id.ivResetTip).visibility = View.GONE
                findViewById<ImageView>(R.id.ivPub).visibility = View.GONE
                findViewById<TextView>(R.id.ivPubTip).visibility = View.GONE
                findViewById<ImageView>(R.id.ivStart)
                        .setImageResource(R.drawable.recording_btn_recording_n)
                findViewById<TextView>(R.id.tvStatus).text = "点击一下开始录制"
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#191919"))
            }
            RecorderHelper.RecordStatus.recording -> {
                findViewById<ImageView>(R.id.ivReset).visibility = View.GONE
                findViewById<TextView>(R.id.ivResetTip).visibility = View.GONE
                findViewById<ImageView>(R.id.ivPub).visibility = View.GONE
                findViewById<TextView>(R.id.ivPubTip).visibility = View.GONE
                findViewById<ImageView>(R.id.ivStart)
                        .setImageResource(R.drawable.recording_btn_recording_a)
                findViewById<TextView>(R.id.tvStatus).text = "点击一下开始录制"
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#191919"))
            }
            RecorderHelper.RecordStatus.recorded -> {
                findViewById<ImageView>(R.id.ivReset).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ivResetTip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPub).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ivPubTip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivStart).setImageResource(R.drawable.recording_btn_recording_a_n)
                findViewById<TextView>(R.id.tvStatus).text = "试听"
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#F3455B"))
            }
            RecorderHelper.RecordStatus.playing -> {
                findViewById<ImageView>(R.id.ivReset).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ivResetTip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPub).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ivPubTip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivStart).setImageResource(R.drawable.recording_btn_recording_a)
                findViewById<TextView>(R.id.tvStatus).text = "试听"
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#F3455B"))
            }
            else -> {
            }
        }

        // The rotating indicator is visible and animating only while recording or playing; for any
        // other status it is cancelled and hidden.
        if (curruntStatus == RecorderHelper.RecordStatus.recording || curruntStatus == RecorderHelper.RecordStatus.playing) {
            findViewById<ImageView>(R.id.ivPlaying).visibility = View.VISIBLE
            playingAnim.start()
        } else {
            if (playingAnim.isRunning) {
                playingAnim.cancel()
            }
            findViewById<ImageView>(R.id.ivPlaying).visibility = View.GONE
        }

    }

    /**
     * Created on first use, which is the initial setRecordView call in setViewData; it rotates
     * ivPlaying from 0 to 360 degrees every 1000 ms and repeats without end until cancelled.
     */
    private val playingAnim: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivPlaying), "rotation", 0f, 360f)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.duration = 1000
        animator
    }

    private var permissions = setOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    override fun setViewData(savedInstanceState: Bundle?) {
        // Syncs the views with the helper's status before any callback has fired.
        setRecordView(mRecorderHelper.getCurruntStatus())

        setTitle("录制语音")
        // Storage permission is asked for once on open; a grant does nothing here, and a denial
        // shows the tip only when one is given.
        permissionHelper.request(permissions, object : PermissionCallback {
            override fun onGranted() {
            }

            override fun onDenied(permission: String?, tips: String?) {
                if (!TextUtils.isEmpty(tips)) {
                    Toast.makeText(this@VoiceRecordActivity, tips!!, Toast.LENGTH_SHORT).show()
                }
            }

        })
        findViewById<ImageView>(R.id.ivReset).setOnClickListener {
            // Hands the discard to the helper; this listener changes no views itself.
            mRecorderHelper.resetRecorded()
        }
        findViewById<ImageView>(R.id.ivPub).setOnClickListener {
            val intent = Intent()
            // The caller reads the recorded file location from the "path" extra.
            intent.putExtra("path", mRecorderHelper.getFilePath())
            // The helper's duration divided by 1000 is sent as a string, not a number.
            intent.putExtra("voice_time", "${mRecorderHelper.getDurInterval() / 1000}")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<ImageView>(R.id.ivStart).setOnClickListener {
            // In the waiting status, recording starts only after the storage request is granted
            // and the audio check also passes; otherwise a toast asks the user to enable recording
            // permission.
            if (mRecorderHelper.getCurruntStatus() == RecorderHelper.RecordStatus.waiting) {
                permissionHelper.request(permissions, object : PermissionCallback {
                    override fun onGranted() {
                        if(AudioPermissionCheckUtils.checkAudioPermission(this@VoiceRecordActivity)) {
                            mRecorderHelper.startRecording()
                        }else{
                            Toast.makeText(this@VoiceRecordActivity, "请先开启录音权限！！", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onDenied(permission: String?, tips: String?) {
                        super.onDenied(permission, tips)
                        LogUtil.d("onDenied")
                        Toast.makeText(this@VoiceRecordActivity, "请先开启录音权限！！", Toast.LENGTH_SHORT).show()

                    }
                })
            } else if (mRecorderHelper.getCurruntStatus() == RecorderHelper.RecordStatus.recording) {
                //录制结束
                if (recordTime < minTime) {
                    // Example: with minTime 3, a stop at recordTime 2 shows this toast and
                    // recording goes on; the helper is stopped only from recordTime 3 onward.
                    Toast.makeText(this@VoiceRecordActivity, "录制时间不能少于3秒", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                mRecorderHelper.stopRecording()
            } else if (mRecorderHelper.getCurruntStatus() == RecorderHelper.RecordStatus.recorded) {
                //开始播放
                mRecorderHelper.tryPlay()
            } else if (mRecorderHelper.getCurruntStatus() == RecorderHelper.RecordStatus.playing) {
                //停止播放
                mRecorderHelper.stopPlay()
            }

        }
    }
}
