/*
 * Turns an M3u8Data back into playlist text: header tags, then one EXTINF line and URL per segment
 * in list order, then the end-list tag.
 */
package com.zaldefen.ulifeplus.entity.m3u8;

public class M3U8Maker
{

    public static String createM3u8Text(M3u8Data mM3u8Data)
    {
        StringBuilder m3u8Text = new StringBuilder();

        try
        {
            /* 添加头部标签 */
            m3u8Text.append(M3U8Tag.Tag_EXTM3U);
            m3u8Text.append("\n");
            m3u8Text.append(M3U8Tag.Tag_VERSION);
            m3u8Text.append(String.valueOf(mM3u8Data.getVersion()));
            m3u8Text.append("\n");
            m3u8Text.append(M3U8Tag.Tag_MEDIA_SEQUENCE);
            m3u8Text.append(String.valueOf(mM3u8Data.getMediaSequence()));
            m3u8Text.append("\n");
            m3u8Text.append(M3U8Tag.Tag_TARGETDURATION);
            m3u8Text.append(String.valueOf(mM3u8Data.getTargetDuration()));
            m3u8Text.append("\n");

            /* 添加片段标签 */
            for (SegmentInfo info : mM3u8Data.getSegmentInfoList())
            {
                m3u8Text.append(M3U8Tag.Tag_EXTINF);
                // String.valueOf writes the float 9.5 as "9.5" and 10 as "10.0"; the comma after
                // it leaves the segment title empty.
                m3u8Text.append(String.valueOf(info.getSegmentTime()));
                m3u8Text.append(",");
                m3u8Text.append("\n");
                m3u8Text.append(info.getUrl());
                m3u8Text.append("\n");
            }

            /* 添加尾部标签 */
            m3u8Text.append(M3U8Tag.Tag_ENDLIST);
            m3u8Text.append("\n");
        }
        catch (Exception e)
        {
            // On any exception, such as null data, the text built so far is returned instead of
            // throwing.
            e.printStackTrace();
        }
        return m3u8Text.toString();
    }

}
