/*
 * Checks how ChatDataBase stores chat messages, conversation rows, friends and groups under
 * Robolectric, with each test starting from a newly initialized singleton. The message tests
 * insert rows built by message() and read them back through the per-chat query and the
 * conversation list, whose row for a partner carries the last message and an unread count. The
 * friend and group tests insert entities and read them back through their query methods. All data
 * uses the fixed ids "me", "f1" and "g1_group".
 */
package com.chat.chatsdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.MessageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatDataBaseTest {

    private ChatDataBase db;

    @Before
    public void openFreshDatabase() throws Exception {
        // the singleton outlives a test, but each test gets a new app data dir
        Field instance = ChatDataBase.class.getDeclaredField("instance");
        // Nulls the private static field so that getInstance does not hand back the instance from
        // an earlier test.
        instance.setAccessible(true);
        instance.set(null, null);
        ChatDataBase.init(RuntimeEnvironment.getApplication());
        db = ChatDataBase.getInstance();
    }

    @Test
    public void receivedMessagesAreListedWithUnreadCountUntilCleared() {
        // Two received messages (_0) from f1 arrive one minute apart, so m2 is expected first in
        // the chat query and as the conversation's last message, with an unread count of 2.
        assertTrue(db.insertChatMsg(message("m1", "文本_0", "2024-05-01 10:00:00")));
        assertTrue(db.insertChatMsg(message("m2", "文本_0", "2024-05-01 10:01:00")));

        assertEquals("m2", db.queryChatMsg("me", "f1", 0).get(0).getMsgId());
        // The conversation row is keyed by the partner: its receiverId is f1, although each
        // message had f1 as sender and me as receiver.
        List<MessageEntity> conversations = db.queryMessageList("me", null);
        assertEquals(1, conversations.size());
        assertEquals("f1", conversations.get(0).getReceiverId());
        assertEquals("m2", conversations.get(0).getMsgId());
        assertEquals(2, conversations.get(0).getNoReadNum().intValue());

        // After clearing, the single-conversation query must read an unread count of 0.
        assertTrue(db.cleanNoReadNum("me", "f1"));
        assertEquals(0, db.queryMessageListOne("me", "f1").getNoReadNum().intValue());
    }

    @Test
    public void sameMessageIsStoredOnce() {
        db.insertChatMsg(message("m1", "文本_0", "2024-05-01 10:00:00"));
        // The same msgId is inserted twice: the second insert reports false, and neither the
        // message list nor the unread count grows.
        assertFalse(db.insertChatMsg(message("m1", "文本_0", "2024-05-01 10:00:00")));

        assertEquals(1, db.queryChatMsg("me", "f1", 0).size());
        assertEquals(1, db.queryMessageListOne("me", "f1").getNoReadNum().intValue());
    }

    @Test
    public void ownMessageIsNotUnread() {
        // A sent message (_1) still creates the conversation but adds nothing to its unread count.
        db.insertChatMsg(message("m1", "文本_1", "2024-05-01 10:00:00"));
        assertEquals(0, db.queryMessageListOne("me", "f1").getNoReadNum().intValue());
    }

    @Test
    public void friendIsStoredWithItsUserInfo() {
        // Inserting the friend list is expected to make the friend's nickname readable as the
        // user-info name for f1 as well.
        db.insertFriendList("me", Collections.singletonList(friend(false)));

        assertEquals("Ann", db.queryFriend("me", "f1").getNickName());
        assertEquals(1, db.queryFriendsList("me").size());
        assertEquals("Ann", db.queryUserInfo("f1").getName());
    }

    @Test
    public void newConversationTakesTheFriendsMute() {
        // The muted friend is stored first, so the conversation row created by the first message
        // is expected to carry mute true.
        db.insertFriend(friend(true));
        db.insertChatMsg(message("m1", "文本_0", "2024-05-01 10:00:00"));
        assertTrue(db.queryMessageListOne("me", "f1").getMute());
    }

    @Test
    public void groupAndItsMembersAreStored() {
        GroupEntity group = new GroupEntity();
        group.setMyId("me");
        group.setGroupId("g1_group");
        group.setName("Team");
        group.setGroupLeader("me");
        db.insertGroupList("me", Collections.singletonList(group));
        db.insertGroupUserInfoList("g1_group", Arrays.asList(member("me", "Me"), member("a2", "Bob")));

        // A group led by me is listed as created and not as joined; its members are stored under
        // the group id and found by account.
        assertEquals("Team", db.queryGroupsList_Create("me").get(0).getName());
        assertTrue(db.queryGroupsList_Join("me").isEmpty());
        assertEquals(2, db.queryGroupUserInfoEntityList("g1_group").size());
        assertEquals("Bob", db.queryGroupUserInfoEntity("g1_group", "a2").getNickName());
    }

    /** A single-chat message between "me" and "f1"; msgType ends in _0 when received, _1 when sent. */
    private static ChatEntity message(String msgId, String msgType, String sendTime) {
        // Every message goes from f1 to me in a single chat with the same extraId; only msgId,
        // msgType and sendTime vary.
        ChatEntity entity = new ChatEntity();
        entity.setMsgId(msgId);
        entity.setSenderId("f1");
        entity.setReceiverId("me");
        entity.setChatType("单聊");
        entity.setMsgType(msgType);
        entity.setPushData("hello");
        entity.setSendTime(sendTime);
        entity.setExtraId("me-f1");
        return entity;
    }

    private static FriendEntity friend(boolean mute) {
        FriendEntity friend = new FriendEntity();
        friend.setMyId("me");
        friend.setFriendId("f1");
        friend.setNickName("Ann");
        friend.setMute(mute);
        return friend;
    }

    private static GroupUserInfoEntity member(String account, String nickName) {
        // Each member belongs to g1_group and differs only in account and nickname.
        GroupUserInfoEntity member = new GroupUserInfoEntity(nickName);
        member.setGroupId("g1_group");
        member.setAccount(account);
        return member;
    }
}
