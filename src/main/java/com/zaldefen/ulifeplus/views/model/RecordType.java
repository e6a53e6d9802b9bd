/*
 * Four record kinds, each with an int value that starts at -1.
 */
package com.zaldefen.ulifeplus.views.model;

public enum RecordType {
    Normal(-1),
    Motion(-1),
    Sound(-1),
    Temp(-1);

    private int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are shared singletons, so this changes the value seen by every user.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
