/*
 * Immutable holder made only by Builder; the three values keep different units (bytes, MB, KB),
 * matching how ImageLoader.init uses each.
 */
package com.quararen.imageloader.config;

/**
 * Cache settings of the image loader, given to {@code ImageLoader.init}.
 */
public class GlobalConfig {

    /** disk cache size, bytes */
    final long diskCacheMaxSize;
    /** memory cache size, MB */
    final int memoryCacheSize;
    /** free heap, KB, below which the memory cache is emptied when the system asks to trim */
    final long memoryThreshold;

    private GlobalConfig(Builder builder) {
        diskCacheMaxSize = builder.diskCacheMaxSize;
        memoryCacheSize = builder.memoryCacheSize;
        memoryThreshold = builder.memoryThreshold;
    }

    public long getDiskCacheMaxSize() {
        return diskCacheMaxSize;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public long getMemoryThreshold() {
        return memoryThreshold;
    }

    public static class Builder {
        /**
         * Defaults: 262,144,000 bytes (250 MB) of disk; 0 MB of memory keeps Glide's default
         * cache, and threshold 0 registers no trim callback.
         */
        private long diskCacheMaxSize = 250L * 1024 * 1024;
        private int memoryCacheSize = 0;
        private long memoryThreshold = 0;

        /**
         * Takes bytes, unlike the memory setter, which takes MB.
         */
        public Builder setDCacheMaiSize(long bytes) {
            diskCacheMaxSize = bytes;
            return this;
        }

        public Builder setMemeryCacheSize(int megabytes) {
            memoryCacheSize = megabytes;
            return this;
        }

        public Builder setMemeryThreshold(long kilobytes) {
            memoryThreshold = kilobytes;
            return this;
        }

        public GlobalConfig build() {
            return new GlobalConfig(this);
        }
    }
}
