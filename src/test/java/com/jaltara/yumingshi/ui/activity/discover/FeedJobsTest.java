package com.jaltara.yumingshi.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DynamicActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DynaminCommentActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.SingleLineInputActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

/** Jobs 37–41 of social.md: the friends' feed, comments, 个人秀 posts, albums, my profile. */
public class FeedJobsTest extends FeedTestSupport {

    @Test
    public void job37_browseTheFriendsFeedAndLikeAPost() throws Exception {
        Activity feed = fromMessagesGrid("看朋友圈");
        assertTrue(feed instanceof DynamicActivity);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        rowWith(list, "今天天气真好");
        int post = rowWith(list, "书法课作品");
        tapInRow(list, post, R.id.iv_like);
        waitForToast("点赞成功");
        waitFor(() -> texts(row(list, post)).contains("王小明"));
        JSONObject talk = talk(asMe("p_Talk_ALLList", "page", 0), "8002");
        assertTrue(talk.getBoolean("是否点赞"));
    }

    @Test
    public void job38_commentOnAFeedPost() throws Exception {
        Activity feed = fromMessagesGrid("看朋友圈");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        tapInRow(list, rowWith(list, "书法课作品"), R.id.tv_more_comment);
        Activity comments = next(feed);
        assertTrue(comments instanceof DynaminCommentActivity);
        RecyclerView rows = comments.findViewById(R.id.recycler_view);
        rowWith(rows, "欢迎来上课");
        type(comments, R.id.et_comment, "下次一起去");
        click(comments, R.id.tv_live_send);
        waitFor(() -> texts(row(rows, 0)).contains("下次一起去"));
        JSONArray stored = asMe("p_comment_talk_list", "id", "8002", "page", 0).getJSONArray("评论数据");
        assertEquals(5, stored.length());
    }

    @Test
    public void job39_publishAPostWithPhotosIntoAnAlbum() throws Exception {
        Activity choose = fromMessagesGrid("发朋友圈");
        assertTrue(choose instanceof ChooseDynamicActivity);
        click(choose, R.id.btn_release);
        Activity release = next(choose);
        type(release, R.id.activity_release_dynamic_content, "春游");
        RecyclerView photos = release.findViewById(R.id.activity_release_dynamic_photo);
        tapInRow(photos, 0, R.id.item_release_photo_add);
        File first = picture("spring1.png", 0x3366cc);
        File second = picture("spring2.png", 0xcc6633);
        pick(release, first, second);
        click(release, R.id.activity_release_dynamic_upload_to);
        tapInDialog("旅行");
        click(release, R.id.activity_release_dynamic_permissions);
        tapInDialog("仅好友可见");
        click(release, R.id.activity_release_dynamic_btn);
        waitFor(release::isFinishing);
        assertEquals("发表成功", lastToast());

        JSONObject post = asMe("p_Talk_list", "onlyId", "u10001", "page", 0).getJSONArray("数据").getJSONObject(0);
        assertEquals("春游", post.getString("内容"));
        assertEquals("仅好友", post.getString("权限"));
        JSONArray pictures = post.getJSONArray("图片");
        assertStored(pictures.getJSONObject(0).getString("图片"), first);
        assertStored(pictures.getJSONObject(1).getString("图片"), second);
        JSONArray uploads = asMe("shop_album_detail", "albumId", "6001", "page", 0).getJSONArray("list");
        assertEquals(2, uploads.length());
    }

    @Test
    public void job39_aVideoThatFailsToUploadIsNotPublishedAndSaysSo() throws Exception {
        Activity choose = fromMessagesGrid("发朋友圈");
        click(choose, R.id.btn_release);
        Activity release = next(choose);
        tapInRow(release.findViewById(R.id.activity_release_dynamic_photo), 0, R.id.item_release_photo_add);
        File video = new File(release.getCacheDir(), "VID_damaged.mp4");
        video.createNewFile();
        pick(release, video);
        click(release, R.id.activity_release_dynamic_btn);
        waitForToast("第1个上传失败，请重新上传");
        assertFalse(release.isFinishing());
    }

    @Test
    public void job40_uploadAPhotoIntoAnAlbumAndCreateAnother() throws Exception {
        Activity space = mySpace();
        tapText(space.findViewById(R.id.activity_new_friend_info_tab), "相册");
        RecyclerView albums = space.findViewById(R.id.fragment_data_album_recycler_view);
        tapInRow(albums, rowWith(albums, "旅行"), R.id.item_data_album);
        Activity album = next(space);
        assertTrue(album instanceof AlbumActivity);
        click(album, R.id.rl_01);
        Activity upload = next(album);
        tapInRow(upload.findViewById(R.id.activity_create_album_recycler_view), 0, R.id.item_release_photo_add);
        File photo = picture("sea.png", 0x2288aa);
        pick(upload, photo);
        click(upload, R.id.activity_create_album_btn);
        waitFor(upload::isFinishing);
        assertEquals("上传成功", lastToast());
        JSONArray uploads = asMe("shop_album_detail", "albumId", "6001", "page", 0).getJSONArray("list");
        assertStored(uploads.getJSONObject(1).getJSONArray("图片列表").getJSONObject(0).getString("图片"), photo);

        click(space, R.id.fragment_data_album_create_album);
        Activity create = next(space);
        type(create, R.id.activity_create_album_name, "毕业照");
        click(create, R.id.activity_create_album_btn);
        waitFor(create::isFinishing);
        assertEquals("创建成功", lastToast());
        assertEquals("毕业照", asMe("shop_Myalbum_list").getJSONArray("list").getJSONObject(0).getString("相册名"));
    }

    @Test
    public void job41_editMyNicknameAndAvatarFromTheSpace() throws Exception {
        Activity space = mySpace();
        click(space, R.id.activity_new_friend_info_my_name);
        Activity edit = next(space);
        assertTrue(edit instanceof EditDataActivity);
        click(edit, R.id.activity_edit_data_nickname);
        Activity input = next(edit);
        assertTrue(input instanceof SingleLineInputActivity);
        type(input, R.id.et_input, "小明同学");
        click(input, R.id.toptitle_more);
        returnResult(edit, input);
        waitFor(() -> "小明同学".equals(text(edit, R.id.activity_edit_data_nickname)));

        click(edit, R.id.activity_edit_data_head);
        tapInDialog("从相册选择");
        File avatar = picture("me.png", 0x884422);
        pick(edit, avatar);
        waitFor(() -> preferences().getString("SP_USERIMG", "").contains("/Userimage/"));
        assertStoredPicture(preferences().getString("SP_USERIMG", ""), avatar);
        JSONObject me = asMe("shop_find_mySpace", "fansOnlyId", "u10001");
        assertEquals("小明同学", me.getString("昵称"));
        assertEquals(preferences().getString("SP_USERIMG", ""), me.getString("头像"));
    }
    private static JSONObject talk(JSONObject reply, String id) throws Exception {
        JSONArray rows = reply.getJSONArray("数据");
        for (int i = 0; i < rows.length(); i++) {
            if (id.equals(rows.getJSONObject(i).getString("说说id"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no post " + id);
    }
}
