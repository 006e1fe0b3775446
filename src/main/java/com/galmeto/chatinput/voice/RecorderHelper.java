/*
 * One instance drives a MediaRecorder and a MediaPlayer through the status field. Status changes
 * only through changeStatus, so every change reaches the status callback. startRecording writes a
 * time-stamped .m4a file under the cache's voice folder and starts a ticker. stopRecording
 * measures the clip and keeps it or deletes it. tryPlay and stopPlay move between recorded and
 * playing, and resetRecorded deletes the file and returns to waiting.
 */
package com.galmeto.chatinput.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.quararen.ut.AppCache;

import java.io.File;

/**
 * Records a voice clip into the app's cache and plays it back. Goes waiting → recording →
 * recorded (→ playing → recorded), reporting each status and, while recording, each whole second.
 * A clip shorter than the minimum time span is thrown away and the helper goes back to waiting.
 */
public class RecorderHelper {

    private static final String TAG = "RecorderHelper";

    public enum RecordStatus {
        waiting, recording, recorded, playing
    }

    public interface TimeCall {
        void onTime(int seconds);
    }

    public interface StatusCall {
        void onStatus(RecordStatus status);
    }

    /**
     * Bound to the main looper, so the ticker and its TimeCall run on the UI thread whichever
     * thread started the recording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaPlayer player;
    private RecordStatus status = RecordStatus.waiting;
    private String filePath;
    private long startTime;
    private long durInterval;
    /**
     * 0 by default, so unless it is set only a clip whose stop failed is dropped.
     */
    private long minTimeSpan = 0;
    private TimeCall timeCall;
    private StatusCall statusCall;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once recording stops, even if one post is still pending.
            if (status != RecordStatus.recording) return;
            // elapsedRealtime is monotonic, so a change of the wall clock cannot distort the
            // count.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (timeCall != null) timeCall.onTime((int) (elapsed / 1000));
            // Waits until the next whole second rather than a flat 1000 ms, so delays don't add
            // up. At 2350 ms elapsed it reports 2 and waits 650 ms.
            handler.postDelayed(this, 1000 - elapsed % 1000);
        }
    };

    public void setMinTimeSpan(long minTimeSpanMs) {
        this.minTimeSpan = minTimeSpanMs;
    }

    public void setTimeCall(TimeCall timeCall) {
        this.timeCall = timeCall;
    }

    public void setStatusCall(StatusCall statusCall) {
        this.statusCall = statusCall;
    }

    public RecordStatus getCurruntStatus() {
        return status;
    }

    public boolean isRecording() {
        return status == RecordStatus.recording;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Length of the last clip in ms. */
    public long getDurInterval() {
        return durInterval;
    }

    /** Length of the last clip in whole seconds. */
    public long getTimeInterval() {
        // Truncates, so 2999 ms gives 2.
        return durInterval / 1000;
    }

    private void changeStatus(RecordStatus newStatus) {
        status = newStatus;
        if (statusCall != null) statusCall.onStatus(newStatus);
    }

    public void startRecording() {
        // A second start while recording is ignored. Starting from recorded or playing stops
        // playback first, and filePath then moves to the new file.
        if (status == RecordStatus.recording) return;
        stopPlay();
        Context context = AppCache.getContext();
        File dir = new File(context.getCacheDir(), "voice");
        if (!dir.exists()) dir.mkdirs();
        // The name carries the wall-clock milliseconds, so successive clips get different names.
        File file = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            releaseRecorder();
            file.delete();
            return;
        }
        filePath = file.getAbsolutePath();
        durInterval = 0;
        startTime = SystemClock.elapsedRealtime();
        changeStatus(RecordStatus.recording);
        handler.post(ticker);
    }

    public void stopRecording() {
        if (status != RecordStatus.recording) return;
        handler.removeCallbacks(ticker);
        // Measured before stop, from the same start time the ticker uses.
        durInterval = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid clip.
            durInterval = 0;
        }
        releaseRecorder();
        // Example with minTimeSpan 1000: a 700 ms hold gives durInterval 700, so the file is
        // deleted and the status returns to waiting; a 1500 ms hold moves to recorded.
        if (durInterval < minTimeSpan || durInterval == 0) {
            resetRecorded();
            return;
        }
        changeStatus(RecordStatus.recorded);
    }

    /** Plays the recorded clip. */
    public void tryPlay() {
        // Only works from recorded; during playback the status is playing, so a second tryPlay is
        // ignored.
        if (status != RecordStatus.recorded || filePath == null) return;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> stopPlay());
            // prepare blocks until the local file is ready, so start can follow at once.
            player.prepare();
            player.start();
            changeStatus(RecordStatus.playing);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + filePath, e);
            // The status stays recorded, so playback can be tried again.
            releasePlayer();
        }
    }

    public void stopPlay() {
        // Read before the release, so the recorded callback fires only when real playback stops;
        // from any other status this only clears the player.
        boolean wasPlaying = status == RecordStatus.playing;
        releasePlayer();
        if (wasPlaying) changeStatus(RecordStatus.recorded);
    }

    /** Throws the recorded clip away and waits for a new one. */
    public void resetRecorded() {
        releasePlayer();
        if (filePath != null) new File(filePath).delete();
        filePath = null;
        durInterval = 0;
        changeStatus(RecordStatus.waiting);
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                // stop throws IllegalStateException on a player that is in the wrong state for it;
                // release runs either way.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
