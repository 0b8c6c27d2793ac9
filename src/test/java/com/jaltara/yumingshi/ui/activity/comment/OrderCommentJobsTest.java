/*
 * Covers rating a finished order as 10001: the 我的 tab's 待评价 entry opens the order screen, and the
 * 评价 button on its 待评价 page opens CommentActivity. One test writes words for both goods rows, adds
 * a photo to the first row and checks the server's first review of goods 303. The other leaves the
 * second row empty and checks that the server stores no review at all.
 */
package com.jaltara.yumingshi.ui.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.discover.FeedTestSupport;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

/** Job 56 of social.md: rating a finished order, and what a rating needs. */
public class OrderCommentJobsTest extends FeedTestSupport {

    @Test
    public void job56_rateAFinishedOrderWithAPhoto() throws Exception {
        Activity comment = commentScreen();
        ListView goods = comment.findViewById(R.id.lv_comment);
        View row = goods.getChildAt(0);
        assertEquals("小学数学练习册", ((android.widget.TextView) row.findViewById(R.id.tv_item_goods_name)).getText().toString());
        ((android.widget.EditText) row.findViewById(R.id.et_item_comment_context)).setText("印刷清楚，孩子喜欢");
        ((android.widget.EditText) goods.getChildAt(1).findViewById(R.id.et_item_comment_context)).setText("笔很好写");
        android.widget.GridView pictures = row.findViewById(R.id.gv_comment_pic);
        tap(pictures.getChildAt(0).findViewById(R.id.id_item_image));
        tapInDialog("从相册选择");
        pick(comment, picture("book.png", 0x3377bb));
        // Once the first row's picture grid holds two cells, the picked picture has been added;
        // submitting before that would send no photo.
        waitFor(() -> ((android.widget.GridView) goods.getChildAt(0).findViewById(R.id.gv_comment_pic)).getCount() == 2);
        click(comment, R.id.btn_comment);
        waitForToast("评论成功");
        assertTrue(comment.isFinishing());

        // Reads goods 303 back under the app's session: its first 评价 must carry the words and a
        // stored copy of the picture picked from the cache directory.
        JSONObject review = asMe("shop_goods_detail", "id", "303").getJSONArray("评价").getJSONObject(0);
        assertEquals("印刷清楚，孩子喜欢", review.getString("内容"));
        assertStoredPicture(review.getJSONArray("图片").getString(0), new File(
                org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "book.png"));
    }

    @Test
    public void everyItemNeedsWordsOrAPhoto() throws Exception {
        Activity comment = commentScreen();
        ListView goods = comment.findViewById(R.id.lv_comment);
        ((android.widget.EditText) goods.getChildAt(0).findViewById(R.id.et_item_comment_context)).setText("不错");
        click(comment, R.id.btn_comment);
        waitForToast("请填写评论内容");
        assertTrue(!comment.isFinishing());
        // No review is stored for 303, so the first row is not saved on its own either.
        assertEquals(0, asMe("shop_goods_detail", "id", "303").getJSONArray("评价").length());
    }

    /** 我的 → 待评价 → the finished order's 评价 button. */
    private Activity commentScreen() {
        MainActivity main = signedInAt("我的");
        tapText(main.findViewById(R.id.tl_bottom).getRootView(), "待评价");
        Activity orders = next(main);
        waitFor(() -> page(orders) != null && texts(page(orders)).contains("评价"));
        tapText(page(orders), "评价");
        Activity comment = next(orders);
        assertTrue(comment instanceof CommentActivity);
        return comment;
    }

    /** The 待评价 page of the order screen. */
    private static View page(Activity orders) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so position
        // 4 is the 待评价 page. It is null until the pager has created it, which is why the caller
        // keeps polling.
        android.support.v4.app.Fragment fragment = ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_order + ":4");
        return fragment == null ? null : fragment.getView();
    }
}
