package net.drarimex.sdk.yomani.enums;

public enum Delay {
	END_OF_TRANSACTION_RESPONSE('0'), IMMEDIATE_RESPONSE('1');

	private char value;

	private Delay(char value) {
		this.value = value;
	}

	// Field tag "A01" followed by the value character
	public String getValue() {
		// Four characters, e.g. "A011" for IMMEDIATE_RESPONSE.
		return "A01" + value;
	}
}
