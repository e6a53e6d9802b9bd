/*
 * Holds the HLS tag strings that M3u8Parser matches and M3U8Maker writes. Tags ending in a colon
 * are prefixes with their value written right after; DISCONTINUITY is only stripped by the parser.
 */
package com.zaldefen.ulifeplus.entity.m3u8;

public class M3U8Tag
{

    //抬头
    public static final String Tag_EXTM3U = "#EXTM3U";
    //M3U的版本
    public static final String Tag_VERSION = "#EXT-X-VERSION:";
    //第一个媒体文件所处的序列
    public static final String Tag_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE:";
    //指定整个M3U8文件内最大的时长,所有的时长由EXTINF标签指定，如果还没发生M3U8文件结束标志，则会不断有新的ts视频片段的EXTINF标签
    public static final String Tag_TARGETDURATION = "#EXT-X-TARGETDURATION:";
    //EXTINF表示紧接着的资源（media segment）时长，此标签只对紧接着的资源URI有效
    public static final String Tag_EXTINF = "#EXTINF:";
    //标注文件是一个点播流（vod），它包含所有的视频片段
    public static final String Tag_ENDLIST = "#EXT-X-ENDLIST";
    //标注下一段重新开始
    public static final String Tag_DISCONTINUITY = "#EXT-X-DISCONTINUITY";
}
