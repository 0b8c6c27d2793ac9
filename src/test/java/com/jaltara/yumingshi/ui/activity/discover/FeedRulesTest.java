package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;

/** Rules of the feed and albums: what a post and an album need, who may delete, how replies read. */
public class FeedRulesTest extends FeedTestSupport {

    @Test
    public void anEmptyPostAndANamelessAlbumAreRefused() throws Exception {
        Activity choose = fromMessagesGrid("发朋友圈");
        click(choose, R.id.btn_release);
        Activity release = next(choose);
        click(release, R.id.activity_release_dynamic_btn);
        waitForToast("请输入内容或选择视频图片");
        assertFalse(release.isFinishing());

        click(choose, R.id.btn_1);
        Activity create = next(choose);
        click(create, R.id.activity_create_album_btn);
        waitForToast("请填写相册名称");
        assertFalse(create.isFinishing());
        assertEquals(2, asMe("p_Talk_ALLList", "page", 0).getJSONArray("数据").length());
        assertEquals(1, asMe("shop_Myalbum_list").getJSONArray("list").length());
    }

    @Test
    public void onlyMyOwnPostOffersDeleteAndOthersCannotBeDeleted() throws Exception {
        MainActivity main = signedInAt("消息");
        tapText(main.findViewById(R.id.fragment_chat_menu), "发朋友圈");
        Activity choose = next(main);
        click(choose, R.id.btn_release);
        Activity release = next(choose);
        type(release, R.id.activity_release_dynamic_content, "只有文字");
        click(release, R.id.activity_release_dynamic_btn);
        waitForToast("发表成功");

        tapText(main.findViewById(R.id.fragment_chat_menu), "看朋友圈");
        Activity feed = next(main);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        int mine = rowWith(list, "只有文字");
        assertEquals(View.GONE, row(list, rowWith(list, "今天天气真好")).findViewById(R.id.tv_del).getVisibility());
        tapInRow(list, mine, R.id.tv_del);
        tapInDialog("确定");
        waitFor(() -> !shows(list, "只有文字"));
        assertEquals("只能删除自己的说说", asMe("p_del_Talk", "id", "8001").getString("状态"));
        assertEquals(2, asMe("p_Talk_ALLList", "page", 0).getJSONArray("数据").length());
    }

    @Test
    public void aReplyNamesTheCommenterAndBlankOrSelfRepliesAreRefused() throws Exception {
        Activity feed = fromMessagesGrid("看朋友圈");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        tapInRow(list, rowWith(list, "书法课作品"), R.id.tv_more_comment);
        Activity comments = next(feed);
        RecyclerView rows = comments.findViewById(R.id.recycler_view);
        click(comments, R.id.tv_live_send);
        waitForToast("请输入评论内容!!!");
        tapInRow(rows, rowWith(rows, "学习了"), R.id.tv_content);
        waitForToast("不能回复自己的评论!!!");

        tapInRow(rows, rowWith(rows, "写得真好"), R.id.tv_content);
        type(comments, R.id.et_comment, "谢谢");
        click(comments, R.id.tv_live_send);
        waitFor(() -> texts(row(rows, 0)).contains("回复 李小红:谢谢"));
        JSONArray stored = asMe("p_comment_talk_list", "id", "8002", "page", 0).getJSONArray("评论数据");
        assertEquals("回复 李小红:谢谢", stored.getJSONObject(4).getString("评论内容"));
    }
}
