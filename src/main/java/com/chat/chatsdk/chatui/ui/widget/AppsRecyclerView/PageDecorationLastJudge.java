package com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView;

/**
 * description: RecyclerView的分页item间隔装饰(判断条件接口)
 */
public interface PageDecorationLastJudge {

    /**
     * 是否每一页的最后一项
     *
     * @param itemPos item的位置
     * @return ture or false
     */
    boolean isPageLast(int itemPos);

    /**
     * 是否每一页的最后一列
     *
     * @param itemPos item的位置
     * @return ture or false
     */
    boolean isLastColumn(int itemPos);

    /**
     * 是否每一页的最后一行
     *
     * @param itemPos item的位置
     * @return ture or false
     */
    boolean isLastRow(int itemPos);

}
