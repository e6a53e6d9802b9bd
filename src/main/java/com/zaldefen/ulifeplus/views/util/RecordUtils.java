/*
 * Finds time records by binary search over a list ordered by time with non-overlapping entries;
 * each comparator ignores the search key and tests the probed record against a captured instant or
 * range. findRecordAt returns the record covering an instant, or null. getRecordsBetween finds one
 * overlapping record, widens outward through collectInRange, and returns the collected clones
 * sorted by start time.
 */
package com.zaldefen.ulifeplus.views.util;

import com.zaldefen.ulifeplus.views.model.TimeRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 录像时间工具类
 */
public class RecordUtils {

    /**
     * 录像与 [start, end) 重叠时将其副本加入 list 并返回 0；
     * 在区间之前返回 -1，在区间之后返回 1
     */
    static int collectInRange(List<TimeRecord> list, TimeRecord record, long start, long end) {
        // Intervals are end-exclusive: a record [100, 200) with start 200 returns -1, and a record
        // starting exactly at end returns 1.
        if (record.getEndTime() <= start) {
            return -1;
        }
        if (record.getStartTime() >= end) {
            return 1;
        }
        list.add(record.clone());
        return 0;
    }

    public static TimeRecord findRecordAt(List<TimeRecord> records, final long time) {
        TimeRecord record = null;
        if (records != null) {
            int index = Collections.binarySearch(records,
                    new TimeRecord(), new Comparator<TimeRecord>() {

                        @Override
                        public int compare(TimeRecord lhs, TimeRecord rhs) {
                            // Matches when start <= time < end, so [100, 200) covers 100 and 199
                            // but not 200; lhs is the probed list element.
                            if (lhs.getEndTime() <= time) {
                                return -1;
                            }
                            if (lhs.getStartTime() > time) {
                                return 1;
                            }
                            return 0;
                        }
                    });
            // A negative index, or a null list, leaves the result null.
            if (index >= 0) {
                record = records.get(index);
            }
        }
        return record;
    }

    public static List<TimeRecord> getRecordsBetween(final long start, final long end, List<TimeRecord> records) {
        List<TimeRecord> list = new ArrayList<>();
        int index = Collections.binarySearch(records, new TimeRecord(), new Comparator<TimeRecord>() {
            @Override
            public int compare(TimeRecord lhs, TimeRecord rhs) {
                if (lhs.getEndTime() <= start) {
                    return -1;
                }
                if (lhs.getStartTime() >= end) {
                    return 1;
                }
                return 0;
            }
        });

        /**
         * 先找到与区间重叠的一条录像在records中的position，然后依次往前和往后找到所有与区间重叠的录像
         */
        if (index >= 0) {
            int i = index;
            // Walks back from the hit until a record ends at or before start; the forward walk
            // below stops at the first record starting at or after end. With [0,10), [10,20),
            // [20,30) and range 5 to 25, all three are collected.
            while (i >= 0) {
                if (0 != collectInRange(list, records.get(i), start, end)) {
                    break;
                }
                --i;
            }
            i = index + 1;
            while (i < records.size()) {
                if (0 != collectInRange(list, records.get(i), start, end)) {
                    break;
                }
                ++i;
            }
        }
        // The backward walk adds records in descending order, so this sorts them ascending by
        // start; explicit comparisons avoid casting a long difference to int.
        Collections.sort(list, new Comparator<TimeRecord>() {

            @Override
            public int compare(TimeRecord lhs, TimeRecord rhs) {
                if (lhs.getStartTime() < rhs.getStartTime()) {
                    return -1;
                }
                if (lhs.getStartTime() > rhs.getStartTime()) {
                    return 1;
                }
                return 0;
            }
        });
        return list;
    }
}
