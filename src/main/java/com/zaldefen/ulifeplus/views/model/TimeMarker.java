/*
 * Value holder pairing a start and an end position, both floats, with a RecordType; the
 * constructor sets all three once, and afterwards they are only read through getters.
 */
package com.zaldefen.ulifeplus.views.model;

/**
 * 起止位置及其录像类型
 */
public class TimeMarker {

    private float startPos;

    private float endPos;

    private RecordType type;

    public TimeMarker(float start, float end, RecordType type) {
        this.startPos = start;
        this.endPos = end;
        this.type = type;
    }

    public float getEndPos() {
        return endPos;
    }

    public RecordType getType() {
        return type;
    }

    public float getStartPos() {
        return startPos;
    }
}
