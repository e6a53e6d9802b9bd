/*
 * Lists the decoder's cache modes; StreamCache is the only one.
 */
package support.core.player.types;

/**
 * 解码器的缓存方式
 */
public enum CacheType {
    StreamCache
}
