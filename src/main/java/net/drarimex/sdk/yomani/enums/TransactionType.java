/*
 * Assigns each transaction type a one-character code, from '0' to '4' plus 'A'.
 */
package net.drarimex.sdk.yomani.enums;

public enum TransactionType {

	DEBIT('0'), CREDIT('1'), CANCEL('2'), DUPLICATA('3'), RFU('4'), ISO2_READ('A');

	private char value;

	private TransactionType(char value) {
		this.value = value;
	}

	public char getValue() {
		return value;
	}

}
