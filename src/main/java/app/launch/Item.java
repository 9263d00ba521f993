/*
 * Holds one launch entry as public fields mirrored into a string-keyed map, which toString
 * serializes to JSON through org.json. The field constructor copies its arguments, stores each
 * under a key computed by a StringDecoder.decode or StringDecrypt.decrypt2 call, then calls
 * buildLabel. The map constructor adopts a given map as its backing store, reads the fields out of
 * it with casts, and also calls buildLabel. buildLabel sets label only when mode is 0 but always
 * writes label into the map, so setLabel changes the field without touching the map entry until
 * buildLabel runs again.
 */
package app.launch;

import java.util.HashMap;
import java.util.Map;

import app.ad.manager.AdInfo;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import org.json.JSONObject;

public class Item {
    public String title;
    public int index;
    public String subtitle;
    public String url;
    public String path;
    public String type;
    public int mode;
    public int size;
    public int category;
    public String extra;
    /**
     * Defaults to 1, but both constructors overwrite it: the field constructor from the nested
     * flag and the map constructor from the map.
     */
    public int enabled = 1;
    public String label;

    /**
     * Backing store for toString; the map constructor replaces this instance with the caller's
     * map, so buildLabel's later put lands in that caller-owned map.
     */
    public Map<String, Object> data = new HashMap<String, Object>();

    public Item(String title, int index, String subtitle, String url, String path, String type, int mode, int size, int category, String extra, boolean nested) {
        this.title = title;
        this.index = index;
        this.subtitle = subtitle;
        this.url = url;
        this.path = path;
        this.type = type;
        this.mode = mode;
        this.size = size;
        this.category = category;
        this.extra = extra;
        // nested true gives 0 and false gives 1; for example nested=false stores enabled as 1 both
        // here and in the map.
        this.enabled = nested ? 0 : 1;
        // Each value goes in under a key computed at call time; int fields are autoboxed to
        // Integer, so toString emits them as JSON numbers.
        data.put(StringDecrypt.decrypt2(new byte[]{}, 116), this.title);
        data.put(StringDecoder.decode(new byte[]{}, 87), this.index);
        data.put(StringDecoder.decode(new byte[]{}, 94), this.subtitle);
        data.put(StringDecrypt.decrypt2(new byte[]{}, 126), this.url);
        data.put(StringDecoder.decode(new byte[]{}, 187), this.path);
        data.put(StringDecoder.decode(new byte[]{}, 138), this.type);
        data.put(StringDecrypt.decrypt2(new byte[]{}, 208), this.mode);
        data.put(StringDecrypt.decrypt2(new byte[]{}, 113), this.size);
        data.put(StringDecoder.decode(new byte[]{}, 24), this.category);
        data.put(StringDecrypt.decrypt2(new byte[]{}, 223), this.extra);
        data.put(StringDecoder.decode(new byte[]{}, 43), this.enabled);
        // Runs last so mode, category and type are already set when the label is chosen.
        buildLabel();
    }

    /**
     * Updates only the field; the data map keeps the previous label until buildLabel is called.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    // For mode 0, builds the label from the category and wraps it according to the type
    public void buildLabel() {
        // For any mode other than 0 the label is left as it was, which is null on a new object
        // unless setLabel ran first, and that value is still stored below.
        if (mode == 0) {
            // The base text depends only on whether category equals AdInfo.SPECIAL_CATEGORY.
            if (category == AdInfo.SPECIAL_CATEGORY) {
                label = StringDecrypt.decrypt2(new byte[]{}, 30);
            } else {
                label = StringDecrypt.decrypt2(new byte[]{}, 217);
            }
            // type is compared against each computed value in turn and the first match wraps the
            // base in a prefix and suffix; if none match, the base stays unwrapped. type must be
            // non-null here or equals throws NullPointerException.
            if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 205))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 45) + label + StringDecrypt.decrypt2(new byte[]{}, 20);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 51))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 207) + label + StringDecrypt.decrypt2(new byte[]{}, 29);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 15))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 243) + label + StringDecoder.decode(new byte[]{}, 246);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 122))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 137) + label + StringDecrypt.decrypt2(new byte[]{}, 231);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 162))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 202) + label + StringDecrypt.decrypt2(new byte[]{}, 17);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 81))) {
                label = StringDecoder.decode(new byte[]{}, 220) + label + StringDecrypt.decrypt2(new byte[]{}, 172);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 102))) {
                label = StringDecoder.decode(new byte[]{}, 75) + label + StringDecoder.decode(new byte[]{}, 32);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 28))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 177) + label + StringDecoder.decode(new byte[]{}, 194);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 155))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 117) + label + StringDecrypt.decrypt2(new byte[]{}, 138);
            } else if (type.equals(StringDecrypt.decrypt2(new byte[]{}, 115))) {
                label = StringDecrypt.decrypt2(new byte[]{}, 27) + label + StringDecoder.decode(new byte[]{}, 145);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 58))) {
                label = StringDecoder.decode(new byte[]{}, 239) + label + StringDecoder.decode(new byte[]{}, 98);
            }
        }
        // Stored whatever the mode, so this map entry is null when mode is nonzero and setLabel
        // was never called.
        data.put(StringDecoder.decode(new byte[]{}, 255), label);
    }

    public String getExtra() {
        return this.extra;
    }

    public String getPath() {
        return this.path;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getMode() {
        return this.mode;
    }

    public String getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getSize() {
        return this.size;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        // Built from the current map contents, so the label entry reflects the last buildLabel
        // call rather than a later setLabel.
        JSONObject object = new JSONObject(data);
        return object.toString();
    }

    public Item(Map<String, Object> data) {
        // The given map is kept as is rather than copied, and buildLabel then writes its label
        // entry into it.
        this.data = data;
        // String casts yield null for a missing key but throw ClassCastException for a value of
        // another type.
        title = (String) data.get(StringDecoder.decode(new byte[]{}, 67));
        // The int casts unbox, so a missing key throws NullPointerException and a non-Integer
        // value such as a Long throws ClassCastException.
        index = (int) data.get(StringDecoder.decode(new byte[]{}, 42));
        subtitle = (String) data.get(StringDecrypt.decrypt2(new byte[]{}, 33));
        url = (String) data.get(StringDecoder.decode(new byte[]{}, 19));
        path = (String) data.get(StringDecrypt.decrypt2(new byte[]{}, 161));
        type = (String) data.get(StringDecrypt.decrypt2(new byte[]{}, 135));
        mode = (int) data.get(StringDecoder.decode(new byte[]{}, 233));
        size = (int) data.get(StringDecrypt.decrypt2(new byte[]{}, 6));
        category = (int) data.get(StringDecrypt.decrypt2(new byte[]{}, 143));
        extra = (String) data.get(StringDecrypt.decrypt2(new byte[]{}, 117));
        enabled = (int) data.get(StringDecrypt.decrypt2(new byte[]{}, 170));
        // Recomputes label from the restored mode, category and type instead of reading a label
        // from the map.
        buildLabel();
    }
}
