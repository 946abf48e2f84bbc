/*
 * Builds one shared string-to-string map when the class loads, by passing each empty byte array
 * and integer through ByteXorDecoder or ByteStringDecoder and storing the two results as key and
 * value. Callers read the public static map directly once the class has initialized. The puts run
 * once, in source order, so a later put with an equal key overwrites the earlier value. If any
 * decode call throws, class initialization fails and the class cannot be used.
 */
package com.vivo.mobilead.strings;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class StringTable {
	// Pairs of decoded strings, filled once when the class loads
	public static HashMap<String, String> lookup = new HashMap<>();

	static {
		// Java evaluates arguments left to right, so in each put the key is decoded before the
		// value. Every byte array is empty, so only the integer differs between calls to the same
		// decoder.
		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},213
),
			ByteStringDecoder.decode(
new byte[]{},42
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},89
),
			ByteXorDecoder.decode(
new byte[]{},241
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},148
),
			ByteXorDecoder.decode(
new byte[]{},209
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},146
),
			ByteXorDecoder.decode(
new byte[]{},224
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},110
),
			ByteXorDecoder.decode(
new byte[]{},108
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},12
),
			ByteStringDecoder.decode(
new byte[]{},0
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},150
),
			ByteStringDecoder.decode(
new byte[]{},217
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},91
),
			ByteXorDecoder.decode(
new byte[]{},84
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},162
),
			ByteXorDecoder.decode(
new byte[]{},184
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},30
),
			ByteXorDecoder.decode(
new byte[]{},224
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},11
),
			ByteXorDecoder.decode(
new byte[]{},145
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},211
),
			ByteStringDecoder.decode(
new byte[]{},169
)
		);

		// Key and value come from identical calls, ByteStringDecoder with 47. If that decoder
		// returns equal output for equal input, this entry maps a string to itself.
		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},47
),
			ByteStringDecoder.decode(
new byte[]{},47
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},68
),
			ByteStringDecoder.decode(
new byte[]{},138
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},215
),
			ByteStringDecoder.decode(
new byte[]{},98
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},149
),
			ByteXorDecoder.decode(
new byte[]{},101
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},19
),
			ByteXorDecoder.decode(
new byte[]{},197
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},136
),
			ByteStringDecoder.decode(
new byte[]{},249
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},127
),
			ByteStringDecoder.decode(
new byte[]{},216
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},195
),
			ByteStringDecoder.decode(
new byte[]{},74
)
		);

		// ByteStringDecoder with 26 also builds the key of a later pair. If that decoder gives the
		// same result for the same arguments, the later pair replaces this value.
		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},26
),
			ByteXorDecoder.decode(
new byte[]{},105
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},55
),
			ByteStringDecoder.decode(
new byte[]{},120
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},164
),
			ByteStringDecoder.decode(
new byte[]{},49
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},178
),
			ByteXorDecoder.decode(
new byte[]{},108
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},26
),
			ByteStringDecoder.decode(
new byte[]{},138
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},211
),
			ByteStringDecoder.decode(
new byte[]{},127
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},202
),
			ByteStringDecoder.decode(
new byte[]{},240
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},171
),
			ByteStringDecoder.decode(
new byte[]{},136
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},20
),
			ByteStringDecoder.decode(
new byte[]{},139
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},233
),
			ByteStringDecoder.decode(
new byte[]{},127
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},135
),
			ByteXorDecoder.decode(
new byte[]{},54
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},133
),
			ByteStringDecoder.decode(
new byte[]{},4
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},137
),
			ByteXorDecoder.decode(
new byte[]{},108
)
		);

		// The key repeats the earlier ByteXorDecoder call with 162. Given the same output for the
		// same input, this value overwrites the one stored by that earlier put.
		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},162
),
			ByteXorDecoder.decode(
new byte[]{},19
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},167
),
			ByteStringDecoder.decode(
new byte[]{},76
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},182
),
			ByteXorDecoder.decode(
new byte[]{},128
)
		);

		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},118
),
			ByteStringDecoder.decode(
new byte[]{},80
)
		);

		lookup.put(
			ByteXorDecoder.decode(
new byte[]{},242
),
			ByteXorDecoder.decode(
new byte[]{},136
)
		);

		// After this last put the static block ends and the map is complete for readers.
		lookup.put(
			ByteStringDecoder.decode(
new byte[]{},21
),
			ByteStringDecoder.decode(
new byte[]{},182
)
		);

	}
}
