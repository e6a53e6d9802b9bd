/*
 * Zoom levels for a time span: each fixes a duration in seconds and how many divisions it is split
 * into, and the constructor derives the seconds per division from the two. zoom moves one level
 * narrower or wider along a fixed chain from FortySecond to FourHour.
 */
package com.zaldefen.ulifeplus.views.model;

public enum TimeScale {
    /**
     * 10 s over 10 divisions gives 1 s steps; zoom never returns this level, and it returns it
     * unchanged when given it.
     */
    TenSecond(10, 10, 1),
    FortySecond(40, 4, 1),
    TwoMinute(120, 4, 1),
    FourMinute(240, 4, 1),
    TwentyMinute(1200, 4, 1),
    FortyMinute(2400, 4, 1),
    TwoHour(7200, 4, 1),
    FourHour(14400, 4, 1);

    private int stepSeconds;
    private int durationSeconds;
    private int divisions;
    private int unit;

    TimeScale(int durationSeconds, int divisions, int unit) {
        this.durationSeconds = durationSeconds;
        this.divisions = divisions;
        // Integer division; each constant here divides evenly, e.g. 7200 / 4 = 1800.
        this.stepSeconds = durationSeconds / divisions;
        this.unit = unit;
    }

    public int getDivisions() {
        return divisions;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getStepSeconds() {
        // unit is 1 for every constant, so this equals stepSeconds.
        return stepSeconds / unit;
    }

    /**
     * mode 为 0 时返回小一级的时间跨度，为 1 时返回大一级的时间跨度
     */
    public static TimeScale zoom(TimeScale timeScale, int mode) {
        // Both switches clamp at the ends: FortySecond stays FortySecond going narrower, and
        // FourHour stays FourHour going wider; mode values other than 0 and 1 fall through to
        // return the input.
        if (mode == 0) {
            switch (timeScale) {
                case FortySecond:
                    return FortySecond;
                case TwoMinute:
                    return FortySecond;
                case FourMinute:
                    return TwoMinute;
                case TwentyMinute:
                    return FourMinute;
                case FortyMinute:
                    return TwentyMinute;
                case TwoHour:
                    return FortyMinute;
                case FourHour:
                    return TwoHour;
            }
        } else if (mode == 1) {
            switch (timeScale) {
                case FortySecond:
                    return TwoMinute;
                case TwoMinute:
                    return FourMinute;
                case FourMinute:
                    return TwentyMinute;
                case TwentyMinute:
                    return FortyMinute;
                case FortyMinute:
                    return TwoHour;
                case TwoHour:
                    return FourHour;
                case FourHour:
                    return FourHour;
            }
        }
        return timeScale;
    }
}
