/*
 * Fetches or reads an HLS media playlist and fills one reused M3u8Data with its header values and
 * segments. Each public parse method clears the data and loads the whole text via init. parseM3u8
 * then reads the header tags and splits on EXTINF to build segments with cumulative times.
 * Relative segment URIs get the httpHost prefix, which parseUrl derives from the playlist URL and
 * setHost sets directly; parseFile and parseString use whatever prefix is current. Nothing here
 * locks; HttpProxy guards its use with the parser's monitor.
 */
package com.zaldefen.ulifeplus.entity.m3u8;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class M3u8Parser
{
    private M3u8Data mM3u8Data;
    private String text;
    private String httpHost;

    public M3u8Parser()
    {
        httpHost = "";
        mM3u8Data = new M3u8Data();
    }

    /**
     * Buffers the entire stream before parsing; parseM3u8 still runs when reading failed, using
     * whatever text then holds.
     */
    private void init(InputStream inputStream)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[10240];
        try
        {
            while ((len = inputStream.read(buffer)) != -1)
            {
                bos.write(buffer, 0, len);
            }
            // Decoded with the platform default charset.
            text = new String(bos.toByteArray());
            bos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        parseM3u8();
    }

    private void parseM3u8()
    {
        if (TextUtils.isEmpty(text))
        {
            return;
        }
        // The header pass stops at the first EXTINF line, so header tags after it are ignored. A
        // non-integer value makes Integer.parseInt throw NumberFormatException, which no parse
        // method here catches.
        String[] lineArray = text.split("\n");
        for (String line : lineArray)
        {
            if (line.contains(M3U8Tag.Tag_VERSION))
            {
                mM3u8Data.setVersion(Integer.parseInt(line.replace(M3U8Tag.Tag_VERSION, "").trim()));
            }
            else if (line.contains(M3U8Tag.Tag_MEDIA_SEQUENCE))
            {
                mM3u8Data.setMediaSequence(Integer.parseInt(line.replace(M3U8Tag.Tag_MEDIA_SEQUENCE, "").trim()));
            }
            else if (line.contains(M3U8Tag.Tag_TARGETDURATION))
            {
                mM3u8Data.setTargetDuration(Integer.parseInt(line.replace(M3U8Tag.Tag_TARGETDURATION, "").trim()));
            }
            else if (line.contains(M3U8Tag.Tag_EXTINF))
            {
                break;
            }
        }

        List<SegmentInfo> list = new ArrayList<>();
        text = text.replace(M3U8Tag.Tag_DISCONTINUITY, "");
        text = text.replace(M3U8Tag.Tag_ENDLIST, "");
        text = text.replace("\r", "");
        // With line breaks gone, each EXTINF chunk reads like "9.5,seg0.ts", a duration, a comma,
        // then the URI; chunk 0 holds the header and is skipped.
        text = text.replace("\n", "");

        int position = 0;
        float totalTime = 0;
        String[] segmentArray = text.split(M3U8Tag.Tag_EXTINF);
        for (int i = 1; i < segmentArray.length; i++)
        {
            String str = segmentArray[i];
            if (str.contains(","))
            {
                SegmentInfo info = new SegmentInfo();
                String[] infoArray = str.split(",");
                info.setStartTime(totalTime);
                // Truncated to three decimals, so 9.87654 becomes 9876 then 9.876. Start is the
                // running total before this segment and end the total after, so the segments tile
                // the timeline from 0.
                float segmentTime = (int) (Float.parseFloat(infoArray[0].trim()) * 1000) / 1000.0f;
                info.setSegmentTime(segmentTime);
                totalTime = (totalTime * 1000 + segmentTime * 1000) / 1000.0f;
                info.setEndTime(totalTime);
                // Only a URI not starting with http gets the prefix, which already ends in a slash
                // when parseUrl built it.
                String url = infoArray[1].startsWith("http") ? infoArray[1] : httpHost + infoArray[1];
                info.setUrl(url.trim());
                info.setPosition(position);
                list.add(info);
                position++;
            }
        }
        mM3u8Data.setTotalTime(totalTime);
        mM3u8Data.setSegmentInfoList(list);

        // Dropped so the raw text is not held between parses.
        text = null;
    }

    public M3u8Data getM3u8Data()
    {
        return mM3u8Data;
    }

    public boolean parseFile(File file)
    {
        // Returns true only when at least one segment was parsed; clearing first means a failed
        // parse never returns the previous playlist.
        mM3u8Data.clearData();
        try
        {
            InputStream inputStream = new FileInputStream(file);
            init(inputStream);
            inputStream.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return !mM3u8Data.isEmpty();
    }

    public boolean parseString(String str)
    {
        mM3u8Data.clearData();
        try
        {
            InputStream inputStream = new ByteArrayInputStream(str.getBytes("utf-8"));
            init(inputStream);
            inputStream.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return !mM3u8Data.isEmpty();
    }

    public boolean parseUrl(URL url)
    {
        mM3u8Data.clearData();
        httpHost = url.getProtocol() + "://" + url.getAuthority();
        String path = url.getPath();
        String[] subPaths = path.split("/");
        for (int i = 0; i < subPaths.length; i++)
        {
            if (!subPaths[i].contains("m3u8"))
            {
                httpHost = httpHost + subPaths[i] + "/";
            }
        }
        try
        {
            // Ten-second connect and read timeouts. An HTTP error status or a timeout surfaces as
            // IOException, which is printed and leaves the data empty, so the method returns
            // false.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
            conn.connect();

            InputStream inputStream = conn.getInputStream();
            init(inputStream);
            inputStream.close();
            conn.disconnect();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return !mM3u8Data.isEmpty();
    }

    public void setHost(String host)
    {
        httpHost = host;
    }
}
