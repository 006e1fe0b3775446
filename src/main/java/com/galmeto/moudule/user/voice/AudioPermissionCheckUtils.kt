/*
 * Makes one blocking check. It confirms the RECORD_AUDIO grant, then opens, starts and reads a
 * mono 16-bit microphone recording at 44.1 kHz. Any failed step answers false, and the recorder is
 * always stopped and released.
 */
package com.galmeto.moudule.user.voice

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat

/**
 * Whether the app can really record: the microphone permission must be granted and a short test
 * recording must start (some systems grant the permission yet give silence).
 */
object AudioPermissionCheckUtils {
    private const val SAMPLE_RATE = 44100

    @JvmStatic
    fun checkAudioPermission(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val bufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        // A non-positive size is an error code for a format the device cannot record.
        if (bufferSize <= 0) return false
        var record: AudioRecord? = null
        return try {
            record = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            // These early returns still pass through finally, so the recorder is released.
            if (record.state != AudioRecord.STATE_INITIALIZED) return false
            record.startRecording()
            if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) return false
            val buffer = ShortArray(bufferSize)
            // read gives a negative error code on failure, so zero or more samples counts as a
            // working recording.
            record.read(buffer, 0, bufferSize) >= 0
        } catch (e: Exception) {
            false
        } finally {
            try {
                // stop throws IllegalStateException on a recorder that never started; ignoring it
                // lets release still run.
                record?.stop()
            } catch (ignored: IllegalStateException) {
            }
            record?.release()
        }
    }
}
