/*
 * Holds a display name and portrait for the id in userId, next to a separate Long row id.
 * DaoSession registers the class with its own DAO, and the getters, setters and toString do no
 * checking.
 */
package com.chat.chatsdk.db.entity;

/** Name and portrait of a user or group, by its id. */
public class UserInfoEntity {

    private Long id;
    private String userId;
    private String name;
    private String portrait;

    public UserInfoEntity() {
    }

    /**
     * Fills only the three descriptive fields and leaves id null until setId is called.
     */
    public UserInfoEntity(String userId, String name, String portrait) {
        this.userId = userId;
        this.name = name;
        this.portrait = portrait;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{id=" + id
                + ", userId='" + userId + '\''
                + ", name='" + name + '\''
                + ", portrait='" + portrait + '\''
                + '}';
    }
}
