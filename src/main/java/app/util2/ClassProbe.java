/*
 * Reports whether a class, named by a decoded string, can be loaded through Class.forName.
 */
package app.util2;

import app.codec.ByteStringDecoder;

public class ClassProbe {
	public static boolean hasClass() {
		try {
			Class.forName(ByteStringDecoder.decode(new byte[]{}, 18));
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
