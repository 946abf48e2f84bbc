/*
 * Static accessors that read two integers and one string from gdtadv, each passing a fixed numeric
 * key and 1.
 */
package app.util2;

import yaq.gdtadv;

public class AdvConfig {

	public static final int readFlagA() {
		return gdtadv.getIresult(379, 1);
	}

	public static int readFlagB() {
		return gdtadv.getIresult(378, 1);
	}

	public static final String readName() {
		return (String) gdtadv.getobjresult(374, 1);
	}

}
