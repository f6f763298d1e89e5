/*
 * Maps payment methods to one-character codes, digits and letters, and looks a method up from its
 * code.
 */
package net.drarimex.sdk.yomani.enums;

public enum PaymentMethod {

	INDIFFERENT('0'), BANKING('1'), AMERICAN_EXPRESS('2'), AURORE('3'), CETELEM('4'), COFINOGA('5'), DINER_CLUB('6'), PASS('7'), FRANFINANCE('8'), JCB('9'), ACCORD('A'), CHECK('C'), FINAREF(
			'F'), MODEUS('M'), MONEO('O'), PINAULT_PRINTEMPS_REDOUTE('P'), MONDEX('X');

	private char value;

	private PaymentMethod(char value) {
		this.value = value;
	}

	public char getValue() {
		return value;
	}

	public static PaymentMethod getPaymentMethod(char value) {
		for (PaymentMethod paymentMethod : PaymentMethod.values()) {
			if (paymentMethod.getValue() == value) {
				return paymentMethod;
			}
		}
		// Any character no constant uses, such as 'B', yields null rather than an exception.
		return null;
	}
}
