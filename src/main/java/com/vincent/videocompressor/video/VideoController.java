/*
 * Compresses a video in one blocking call. The extractor feeds the video track's samples to a
 * decoder, the decoder renders each frame into the input surface of an H.264 encoder, and the
 * encoder's output goes into an MP4 muxer. When the video is done, the audio samples are copied
 * into the same muxer untouched. All codec objects live only inside convertVideo and are released
 * in its finally block; after that, the output of a failed run is deleted. The singleton holds no
 * state, so calls share nothing.
 */
package com.vincent.videocompressor.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Re-encodes a video file into a smaller MP4: the video track is decoded and encoded again as
 * H.264 at the same size with a lower bitrate (quality 1 high, 2 medium, 3 low), and the audio
 * track is copied as it is.
 */
public class VideoController {

    private static final String OUTPUT_MIME = "video/avc";
    /**
     * Each dequeue waits up to 10 ms, so the loop keeps moving between decoder and encoder instead
     * of blocking on one of them.
     */
    private static final long TIMEOUT_US = 10000;

    private static volatile VideoController instance;

    /**
     * Double-checked locking: the field is volatile, so a thread that sees it non-null also sees
     * the finished object.
     */
    public static VideoController getInstance() {
        if (instance == null) {
            synchronized (VideoController.class) {
                if (instance == null) {
                    instance = new VideoController();
                }
            }
        }
        return instance;
    }

    public interface CompressProgressListener {
        /** Progress of the video track, 0 to 100. */
        void onProgress(float percent);
    }

    /**
     * Blocks until the whole file is written. Returns false, and removes the partial output, when
     * the source has no video track or any codec step fails.
     */
    public boolean convertVideo(String sourcePath, String destinationPath, int quality,
                                CompressProgressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        boolean ok = false;
        try {
            extractor.setDataSource(sourcePath);
            int videoIndex = findTrack(extractor, "video/");
            int audioIndex = findTrack(extractor, "audio/");
            // Returning here still runs finally, which releases the extractor and deletes any file
            // already at destinationPath.
            if (videoIndex < 0) {
                return false;
            }
            MediaFormat inputFormat = extractor.getTrackFormat(videoIndex);
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            // KEY_DURATION is in microseconds. With no duration, progress is never reported.
            long duration = inputFormat.containsKey(MediaFormat.KEY_DURATION)
                    ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
            // COLOR_FormatSurface makes the encoder take its input from a Surface instead of byte
            // buffers, which createInputSurface requires.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate(inputFormat, width, height, quality));
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface can only be made after configure and before start.
            surface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // Giving the decoder the encoder's surface sends decoded frames straight into the
            // encoder, without copying them through app memory.
            decoder.configure(inputFormat, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(destinationPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // KEY_ROTATION exists from API 23. The hint is stored in the MP4 so players turn the
            // picture, for example by 90 degrees.
            if (Build.VERSION.SDK_INT >= 23 && inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION));
            }
            // Every track must be added before the muxer starts; the video track is known only
            // once the encoder reports its output format.
            int muxerAudio = audioIndex >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioIndex)) : -1;
            // Stays -1 until INFO_OUTPUT_FORMAT_CHANGED; no video sample is written before then.
            int muxerVideo = -1;

            // Only the video track is read in this loop. Audio is read in a second pass after
            // seeking back.
            extractor.selectTrack(videoIndex);
            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            // Each pass does at most one step per stage: feed one sample, take one decoded frame,
            // take one encoded buffer. The loop ends only when the encoder reports end of stream.
            while (!encoderDone) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        // readSampleData returns -1 when the track has no more samples. An empty
                        // buffer flagged end-of-stream passes that on to the decoder.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int out = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (out >= 0) {
                        // A buffer of size 0, such as the bare end-of-stream one, has no frame to
                        // render.
                        boolean render = decoded.size > 0;
                        // Rendering hands the frame, with its timestamp, to the encoder's surface.
                        decoder.releaseOutputBuffer(out, render);
                        if (render && duration > 0 && listener != null) {
                            // For example, a frame at 5,000,000 µs of a 10,000,000 µs video
                            // reports 50. Math.min holds timestamps past the stated duration at
                            // 100.
                            listener.onProgress(Math.min(100f, decoded.presentationTimeUs * 100f / duration));
                        }
                        if ((decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // With surface input the encoder gets no flagged buffer, so end of
                            // stream is signalled on the surface side.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int out = encoder.dequeueOutputBuffer(encoded, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The output format carries the codec config data, so the track can only be
                    // added now. Audio was added earlier, so the muxer can start right away.
                    muxerVideo = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (out >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(out);
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Config buffers are not written because the same data is already in the
                        // format given to addTrack.
                        encoded.size = 0;
                    }
                    // Buffers that arrive before the muxer has started are released without being
                    // written.
                    if (encoded.size > 0 && muxerStarted) {
                        muxer.writeSampleData(muxerVideo, data, encoded);
                    }
                    encoder.releaseOutputBuffer(out, false);
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderDone = true;
                    }
                }
            }
            // With no format change the encoder produced nothing, so the run fails and finally
            // deletes the file.
            if (!muxerStarted) {
                return false;
            }

            if (muxerAudio >= 0) {
                extractor.unselectTrack(videoIndex);
                extractor.selectTrack(audioIndex);
                // The extractor was left at the end of the video pass, so it is moved back to the
                // start.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                MediaFormat audioFormat = extractor.getTrackFormat(audioIndex);
                int capacity = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
                ByteBuffer buffer = ByteBuffer.allocate(capacity);
                MediaCodec.BufferInfo sample = new MediaCodec.BufferInfo();
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    // The extractor's sync flag becomes the muxer's key-frame flag; other sample
                    // flags are not carried over.
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    sample.set(0, size, extractor.getSampleTime(), flags);
                    muxer.writeSampleData(muxerAudio, buffer, sample);
                    extractor.advance();
                }
            }
            // Set only on full success, so the finally block keeps the file.
            ok = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            release(extractor, decoder, encoder, surface, muxer, muxerStarted);
            if (!ok) {
                // Runs after release, so the muxer has finished with the file before it is
                // deleted.
                new File(destinationPath).delete();
            }
        }
    }

    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        // Returns the first track whose MIME type starts with the prefix, for example "video/avc"
        // for "video/"; -1 if there is none.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bits per second for the pixel count: 4, 2 or 1 per pixel for high, medium and low quality,
     * never above the source's own bitrate when that is known.
     */
    private static int bitrate(MediaFormat inputFormat, int width, int height, int quality) {
        // Any quality other than 1 or 2 counts as low.
        int perPixel = quality == 1 ? 4 : (quality == 2 ? 2 : 1);
        // For example, 1280 by 720 at medium is 921,600 pixels times 2, or 1,843,200 bits per
        // second. A source of 1,000,000 bps caps it at 1,000,000.
        int bitrate = width * height * perPixel;
        if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            bitrate = Math.min(bitrate, inputFormat.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        return bitrate;
    }

    private static void release(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder,
                                Surface surface, MediaMuxer muxer, boolean muxerStarted) {
        try {
            // An exception here is printed and not rethrown, so cleanup never makes convertVideo
            // throw.
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            if (muxer != null) {
                // stop is valid only on a started muxer, and it finishes writing the MP4 file.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
