/*
 * Text view whose label follows the stored quality code.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.annke.annkelight1.R;

public class VideoQualityView  extends TextView {

    int videoQuality;
    public int getVideoQuality() {
        return videoQuality;
    }

    /**
     * 1 shows the SD string and 0 the HD string; any other value is stored but leaves the text
     * unchanged.
     */
    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;

       if ( 1 == this.videoQuality) {
            setText(R.string.video_quality_sd);
        } else if (0 == this.videoQuality) {
            setText(R.string.video_quality_hd);
        }
    }
    public VideoQualityView(Context context) {
        super(context);
    }

    public VideoQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
