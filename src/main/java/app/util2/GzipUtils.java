/*
 * Inflates gzip data fully in memory, reading 1024-byte chunks from a GZIPInputStream into a
 * growing ByteArrayOutputStream.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

@SuppressWarnings("WeakerAccess")
public class GzipUtils {

	public static byte[] gunzip(byte[] body) {
		// Null and empty input are returned as given, without any decompression attempt.
		if (body == null || body.length == 0) {
			return body;
		}
		byte[] out = null;
		ByteArrayInputStream in = new ByteArrayInputStream(body);
		ByteArrayOutputStream outs = new ByteArrayOutputStream();
		byte[] bs = new byte[1024];
		int readone;
		GZIPInputStream gin = null;
		try {
			gin = new GZIPInputStream(in);
			while ((readone = gin.read(bs)) != -1) {
				outs.write(bs, 0, readone);
			}
			outs.flush();
			out = outs.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// All three streams are closed in finally, whether or not inflation succeeded.
			try {
				if (gin != null) {
					gin.close();
				}
				in.close();
				outs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return out;
	}
}
