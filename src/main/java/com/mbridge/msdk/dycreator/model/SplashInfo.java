/*
 * Holds a code and a text, copied from a ConfigSource or passed in directly.
 */
package com.mbridge.msdk.dycreator.model;

import strings.StringDecoder;

public final class SplashInfo {

	private int code;

	private String text;

	public SplashInfo(ConfigSource config) {
		// A null config leaves code at 0 and text null.
		if (config != null) {
			code = config.getCode();
			text = config.getText();
		}
	}

	@Override
	public final String toString() {
		// Only the code goes into the string; the text is left out.
		return StringDecoder.decode("") + code + "}";
	}

	public SplashInfo(int code, String text) {
		this.code = code;
		this.text = text;
	}
}
