/*
 * Models an ad configuration response as groups of ads, item templates and extras, each nested
 * type having native methods that take a JSONObject or JSONArray. The top-level native methods
 * take JSON arrays or a string, and static factories build an instance from a JSON string or a
 * Context. The nested list types are plain ArrayList subclasses that give the collections their
 * own names. Those lists are final fields created with the object, so they can be filled but never
 * replaced.
 */
package ad.json.model;

import android.content.Context;
import android.support.util._5IWMJ7;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.codec.ByteXorDecoder;

public class ResponseData {

    public String label;
    public String summary;
    public final AdGroupList adGroups = new AdGroupList();
    public final AdItemList templates = new AdItemList();
    public final AdExtraList extras = new AdExtraList();
    public boolean enabled;
    public String configToken;
    public String region;

    public static class AdGroup {
        public String groupId;
        public String groupName;
        public String groupType;
        /**
         * Created empty with each group and never reassigned; it holds that group's Ad entries.
         */
        public final ArrayList<Ad> ads = new ArrayList<>();

        static {
            _5IWMJ7.classesInit0(503);
        }

        public native boolean O0OO0oo(JSONObject obj);
        public native void OOOooOO(JSONArray ads);
        public native ArrayList<Ad> oo0o0O0();
        /**
         * Reads the field directly with no check, so a null group throws NullPointerException.
         */
        public static String getGroupName(AdGroup group) {
            return group.groupName;
        }
        public native Ad OO0Oo0(String adId);
    }

    public static class Ad {
        public String adSign;
        public String adName;
        public String adTitle;
        public String adUrl;
        public String adDesc;
        public String adImage;
        public int adWidth;
        public int adType;

        static {
            _5IWMJ7.classesInit0(528);
        }

        public native int oo0o0O0();
        public native String O0OO0oo();
        public native String O0ooooO();
        public native String OO0Oo0();
        public native String oOo0O0();
        /**
         * Returns the stored value, because a Java assignment expression evaluates to the value
         * assigned.
         */
        public static String setAdDesc(Ad ad, String value) {
            return ad.adDesc = value;
        }
        public native String oo0o0OO();
        public static String getAdImage(Ad ad) {
            return ad.adImage;
        }
        public native boolean OOOOO0O0(JSONObject obj);
    }

    public static class AdExtra {
        public final ArrayList<Integer> extraIds = new ArrayList<>();
        public String extraKey;
        public final ArrayList<String> extraNames = new ArrayList<>();

        static {
            _5IWMJ7.classesInit0(326);
        }

        public native boolean o0ooO0O(JSONObject obj);
    }

    /**
     * Unlike the other list types this one is not static, so each instance belongs to an enclosing
     * ResponseData and can only be created through one, as the templates field does.
     */
    public class AdItemList extends ArrayList<AdItem> {
    }

    public static class AdItem {
        public final HashMap<String, String> params = new HashMap<>();
        public int position;
        public String caller;
        /**
         * Unlike params, these two start as null and must be checked before use.
         */
        public HashMap<String, String> extraParams = null;
        public String clickUrl;
        public String deepLink;
        public String[] tags = null;

        static {
            _5IWMJ7.classesInit0(476);
        }

        public native boolean o0ooO0O(JSONObject obj);
    }

    public static class AdExtraList extends ArrayList<AdExtra> {
    }

    public static class AdGroupList extends ArrayList<AdGroup> {
    }

    public static String defaultSessionTag;

    static {
        // Static blocks run in textual order, so this assignment finishes before the
        // initialization call in the next block.
        defaultSessionTag = "";
    }

    static {
        _5IWMJ7.classesInit0(683);
    }

    public ResponseData() {
        // Decodes the same fixed three-byte array with key argument 15 on every construction, so
        // every new instance starts with the same token; region starts empty rather than null.
        this.configToken = ByteXorDecoder.decode(new byte[]{0x6e, 0x02, 0x6e}, 15);
        this.region = "";
    }

    public final native boolean O0OO0oo(JSONArray groups);
    public final native boolean O0ooooO(JSONArray array);
    public final native boolean OO0Oo0(JSONArray array);
    public final native boolean OOOooOO(String json);

    public static native ResponseData oOo0O0(String json);
    public static native ResponseData oO0o0O0(Context context);

    public native String oo0o0OO();
    public native AdGroupList oo0O0O0();
    public static native String o0ooO0O(Context context);
    public native Ad OOOOO0O0(String adId, String groupId);
    public static native String oo0o0O0(Context context);
    public native String ooOOo0o();
}
