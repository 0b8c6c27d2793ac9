package com.jaltara.yumingshi.bean;

import com.chat.chatsdk.db.entity.GroupEntity;

/**
 * A group the user created, with its pick state in the association list.
 */
public class AssociatedGroupBean {
    private GroupEntity groupEntity;
    private boolean choose;

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public void setGroupEntity(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
