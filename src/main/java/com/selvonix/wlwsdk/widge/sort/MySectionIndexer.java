package com.selvonix.wlwsdk.widge.sort;

import android.widget.SectionIndexer;

/**
 * Sections of a list sorted by section: sections[i] holds counts[i] rows, in order, so section i
 * starts after the rows of all sections before it. A section without rows has no position (-1).
 */
public class MySectionIndexer implements SectionIndexer {

    private final String[] mSections;
    private final int[] mCounts;
    private final int[] mPositions;
    private final int mCount;

    public MySectionIndexer(String[] sections, int[] counts) {
        if (sections == null || counts == null) {
            throw new NullPointerException("sections and counts are required");
        }
        if (sections.length != counts.length) {
            throw new IllegalArgumentException("sections and counts differ in length: "
                    + sections.length + " vs " + counts.length);
        }
        mSections = sections;
        mCounts = counts;
        mPositions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            mPositions[i] = position;
            position += counts[i];
        }
        mCount = position;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /** First row of the section, or -1 when the section is out of range or has no rows. */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= mSections.length || mCounts[section] <= 0) {
            return -1;
        }
        return mPositions[section];
    }

    /**
     * Section holding the row. Rows out of range are clamped to the first or last row, as
     * SectionIndexer asks; with no rows at all the answer is 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (mCount == 0) {
            return 0;
        }
        int row = Math.max(0, Math.min(mCount - 1, position));
        for (int i = mPositions.length - 1; i >= 0; i--) {
            if (mCounts[i] > 0 && mPositions[i] <= row) {
                return i;
            }
        }
        return 0;
    }
}
