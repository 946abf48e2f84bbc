/*
 * Resolves the class names of the portrait ad activity, the ad activity and the download service.
 * Each name is taken from CustomPkgConstants when it is non-null; otherwise a built-in name is
 * decoded from bytes.
 */
package app.util2;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdActivityNames {
    public static String getPortraitActivityName() {
        String name = CustomPkgConstants.getPortraitADActivityName();
        if (name != null) {
            return name;
        }
        return ByteXorDecoder.decode(new byte[]{}, 0xF0);
    }

    public static String getAdActivityName() {
        String name = CustomPkgConstants.getADActivityName();
        if (name != null) {
            return name;
        }
        return ByteStringDecoder.decode(new byte[]{}, 0xA6);
    }

    public static String getDownloadServiceName() {
        String name = CustomPkgConstants.getDownLoadServiceName();
        if (name != null) {
            return name;
        }
        return ByteXorDecoder.decode(new byte[]{}, 0xE1);
    }
}
