/*
 * Plain record for one key and value pair of the RESOURCE_ENTITY table. ResourceEntityDao copies
 * it to and from database rows, and toString prints all three fields.
 */
package com.jaltara.yumingshi.db.entity;

/** A resource value stored under its key. */
public class ResourceEntity {

    /**
     * Stays null until the entity is inserted. The DAO then sets it to the new row id, and
     * updateKeyAfterInsert is where that happens.
     */
    private Long id;
    private String key;
    private String value;

    public ResourceEntity() {
    }

    public ResourceEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ResourceEntity{id=" + id
                + ", key='" + key + '\''
                + ", value='" + value + '\''
                + '}';
    }
}
