/*
 * Plain data holder for one ad entry that can travel between components as a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and that order differs from
 * the declaration order, so both must be edited together.
 */
package app.sdk.model;

import app.util.crypto.StringDecrypt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告项数据模型
 * 
 * 封装广告项信息，支持 Parcelable 序列化
 */
public class AdItem implements Parcelable {

    /**
     * 广告标题
     */
    public String adTitle;

    /**
     * 自定义数值字段
     */
    public int mode;

    /**
     * 自定义数值字段
     */
    public int visible;

    /**
     * 自定义数值字段
     */
    public int state;

    /**
     * 自定义数值字段
     */
    public int enabled;

    /**
     * 自定义数值字段
     */
    public int count;

    /**
     * 广告链接 URL
     */
    public String adUrl;

    /**
     * 标签信息
     */
    public String label;

    /**
     * 描述信息
     */
    public String description;

    /**
     * 图标路径
     */
    public String iconPath;

    /**
     * 附加信息
     */
    public String extra;

    /**
     * 位图图标
     */
    public Bitmap icon;

    /**
     * 目标 URL
     */
    public String targetUrl;

    /**
     * 自定义数值字段
     */
    public int level;

    /**
     * 获取内容描述
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将对象序列化写入 Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: count goes before enabled and the Bitmap after targetUrl,
        // mirroring the reads in AdItem(Parcel); a mismatch shifts every later value.
        dest.writeString(adTitle);
        dest.writeString(adUrl);
        dest.writeInt(mode);
        dest.writeInt(visible);
        dest.writeInt(state);
        dest.writeInt(count);
        dest.writeInt(enabled);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(iconPath);
        dest.writeString(extra);
        dest.writeString(targetUrl);
        // The whole Bitmap is written into the parcel; a null icon is allowed and reads back as
        // null.
        dest.writeParcelable(icon, 0);
        dest.writeInt(level);
    }

    /**
     * Parcelable 创建器，用于从 Parcel 反序列化对象
     */
    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel source) {
            // Rebuilds through the Parcel constructor, so it follows the same read order.
            return new AdItem(source);
        }

        @Override
        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };

    /**
     * 默认构造函数，设置默认值
     */
    public AdItem() {
        // Defaults: visible, enabled, count and level start at 1, mode and state at 0, label and
        // description empty, and extra stays null because it is not set here.
        adTitle = StringDecrypt.decrypt2(new byte[] {}, 79);
        mode = 0;
        visible = 1;
        state = 0;
        enabled = 1;
        count = 1;
        adUrl = StringDecrypt.decrypt2(new byte[] {}, 246);
        label = "";
        description = "";
        iconPath = null;
        icon = null;
        targetUrl = null;
        level = 1;
    }

    /**
     * 从 Parcel 构造对象，恢复广告项数据
     */
    public AdItem(Parcel source) {
        adTitle = source.readString();
        adUrl = source.readString();
        mode = source.readInt();
        visible = source.readInt();
        state = source.readInt();
        count = source.readInt();
        enabled = source.readInt();
        label = source.readString();
        description = source.readString();
        iconPath = source.readString();
        extra = source.readString();
        targetUrl = source.readString();
        // Bitmap's class loader is passed so the nested Parcelable can be rebuilt.
        icon = source.readParcelable(Bitmap.class.getClassLoader());
        level = source.readInt();
    }
}
