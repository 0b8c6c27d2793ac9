/*
 * Callback for a list row: one method for an ordinary click with the view and position, and one
 * for its delete button.
 */
package com.jaltara.yumingshi.ui.activity.my.liulanjilu;

import android.view.View;

public interface OnItemClickListener {
        /**
         * 正常点击事件
         */
        void onItemClick(View view, int position);

        /**
         * 点击删除按钮响应事件
         */
        void onDeleteClick(int position);
    }
