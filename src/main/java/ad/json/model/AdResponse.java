/*
 * Holds an ad response as public lists of string-map wrappers for each ad format, plus URL and
 * error lists, headers and a next-page value; only urls and errors are created with the object, so
 * the other fields start null.
 */
package ad.json.model;

import android.support.util._5IWMJ7;

import java.util.ArrayList;
import java.util.HashMap;

public class AdResponse {
    public final ArrayList<String> urls = new ArrayList<>();

    public ArrayList<StringMapWrapper> banners;
    public ArrayList<StringMapWrapper> interstitials;
    public ArrayList<StringMapWrapper> splashes;
    public ArrayList<StringMapWrapper> nativeAds;
    public ArrayList<StringMapWrapper> videos;
    public String nextPage;
    public final ArrayList<String> errors = new ArrayList<>();
    public HashMap<String, String> headers;

    static {
        _5IWMJ7.classesInit0(382);
    }

    public native void o0ooO0O(String str);
}
