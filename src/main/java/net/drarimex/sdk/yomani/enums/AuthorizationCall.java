package net.drarimex.sdk.yomani.enums;

public enum AuthorizationCall {
	TPE_DECISION('0'), IMPERATIVE_FNCI('1'), IMPERATIVE_GARANT('2');

	private char value;

	private AuthorizationCall(char value) {
		this.value = value;
	}

	// Field tag "B01" followed by the value character
	public String getValue() {
		// Four characters, e.g. "B010" for TPE_DECISION.
		return "B01" + value;
	}
}
