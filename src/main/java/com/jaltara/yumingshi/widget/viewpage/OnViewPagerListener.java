package com.jaltara.yumingshi.widget.viewpage;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /**
     * A page left the screen.
     *
     * @param isNext true when the list moved on to the following page
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list settled on a page.
     *
     * @param isBottom true for the last page
     */
    void onPageSelected(int position, boolean isBottom);
}
