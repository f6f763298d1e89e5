/*
 * Maps transaction outcomes to one-character status codes and turns a received code back into its
 * constant.
 */
package net.drarimex.sdk.yomani.enums;

public enum TransactionStatus {
	OPERATION_PERFORMED('0'), OPERATION_NOT_PERFORMED('7'), REQUEST_CONSIDERED('9'), NETWORK_ERROR('E');

	private char value;

	private TransactionStatus(char value) {
		this.value = value;
	}

	public char getValue() {
		return value;
	}

	public static TransactionStatus getTransactionStatus(char value) {
		for (TransactionStatus transactionStatus : TransactionStatus.values()) {
			if (transactionStatus.getValue() == value) {
				return transactionStatus;
			}
		}
		// Codes other than '0', '7', '9' and 'E' yield null rather than an exception.
		return null;
	}
}
