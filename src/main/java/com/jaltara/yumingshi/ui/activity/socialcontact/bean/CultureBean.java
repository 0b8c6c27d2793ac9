/*
 * Holds one culture item's strings plus two flags, collection and open, and carries them across
 * Android parcels. writeToParcel and the parcel constructor must stay in the same order: the
 * fifteen strings, then collection, then open, each flag as a single byte. Adding a field means
 * adding it at the same position in both. The full constructor fills everything except open, which
 * starts false.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltara.yumingshi.bean.BaseRLBean;

/**
 * A culture work (video or picture set) with its author and the reader's state.
 */
public class CultureBean extends BaseRLBean implements Parcelable {
    private String id;
    private String url;
    private String pic;
    private String banner;
    private String type;
    private String dataType;
    private String typeId;
    private String title;
    private String content;
    private String authorName;
    private String authorAccount;
    private String read;
    private String time;
    private String portrait;
    private String onlyId;
    /**
     * Sent through a parcel as byte 1 or 0 and restored as true for any nonzero byte.
     */
    private boolean collection;
    /**
     * Not set by either constructor that takes values from the caller. It changes only through
     * setOpen or through the parcel.
     */
    private boolean open;

    /**
     * Leaves every string null and both flags false, for callers that fill the object through
     * setters.
     */
    public CultureBean() {
    }

    /**
     * Takes every field but open, so an object built here has open false until setOpen is called.
     */
    public CultureBean(String id, String url, String pic, String banner, String type, String dataType, String typeId, String title, String content, String authorName, String authorAccount, String read, String time, String portrait, String onlyId, boolean collection) {
        this.id = id;
        this.url = url;
        this.pic = pic;
        this.banner = banner;
        this.type = type;
        this.dataType = dataType;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.authorName = authorName;
        this.authorAccount = authorAccount;
        this.read = read;
        this.time = time;
        this.portrait = portrait;
        this.onlyId = onlyId;
        this.collection = collection;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Swapping two reads would
     * silently put one field's value into another, because all fifteen are strings.
     */
    protected CultureBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        pic = in.readString();
        banner = in.readString();
        type = in.readString();
        dataType = in.readString();
        typeId = in.readString();
        title = in.readString();
        content = in.readString();
        authorName = in.readString();
        authorAccount = in.readString();
        read = in.readString();
        time = in.readString();
        portrait = in.readString();
        onlyId = in.readString();
        collection = in.readByte() != 0;
        open = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(pic);
        dest.writeString(banner);
        dest.writeString(type);
        dest.writeString(dataType);
        dest.writeString(typeId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(authorName);
        dest.writeString(authorAccount);
        dest.writeString(read);
        dest.writeString(time);
        dest.writeString(portrait);
        dest.writeString(onlyId);
        dest.writeByte((byte) (collection ? 1 : 0));
        dest.writeByte((byte) (open ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling CultureBean instances,
     * for example from an Intent extra.
     */
    public static final Creator<CultureBean> CREATOR = new Creator<CultureBean>() {
        @Override
        public CultureBean createFromParcel(Parcel in) {
            return new CultureBean(in);
        }

        @Override
        public CultureBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable arrays
            // expect.
            return new CultureBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public void setAuthorAccount(String authorAccount) {
        this.authorAccount = authorAccount;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    /**
     * Defaults to false unless set here or restored from a parcel.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
