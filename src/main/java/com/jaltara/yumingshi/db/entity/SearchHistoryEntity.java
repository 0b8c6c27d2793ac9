/*
 * Plain record for one search keyword tied to an account, stored in SEARCH_HISTORY_ENTITY through
 * SearchHistoryEntityDao. The id stays null until the entity has been inserted.
 */
package com.jaltara.yumingshi.db.entity;

/** A search keyword entered by an account. */
public class SearchHistoryEntity {

    private Long id;
    private String content;
    private String account;

    public SearchHistoryEntity() {
    }

    /**
     * Leaves id null, so inserting the object creates a new row instead of replacing an existing
     * one.
     */
    public SearchHistoryEntity(String content, String account) {
        this.content = content;
        this.account = account;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "SearchHistoryEntity{id=" + id
                + ", content='" + content + '\''
                + ", account='" + account + '\''
                + '}';
    }
}
