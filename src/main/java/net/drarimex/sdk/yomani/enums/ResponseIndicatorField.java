/*
 * Gives each response indicator choice an int code from 0 to 2, read through getValue.
 */
package net.drarimex.sdk.yomani.enums;

public enum ResponseIndicatorField {
	NO_FIELD(0), REP_FIELD(1), NO_FIELD_TLV_FORMAT(2);

	private int value;

	private ResponseIndicatorField(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
