package net.drarimex.sdk.yomani.enums;

public enum Delay {
	END_OF_TRANSACTION_RESPONSE('0'), IMMEDIATE_RESPONSE('1');

	private char value;

	private Delay(char value) {
		this.value = value;
	}

	// Field tag "A01" followed by the value character
	public String getValue() {
		// Yields four characters, e.g. "A011" for IMMEDIATE_RESPONSE, as a new string each call.
		return new StringBuilder("A01").append(value).toString();
	}
}
