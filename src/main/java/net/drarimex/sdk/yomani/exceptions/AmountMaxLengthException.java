/*
 * Checked exception with no members beyond its serialization id.
 */
package net.drarimex.sdk.yomani.exceptions;

public class AmountMaxLengthException extends Exception {

	private static final long serialVersionUID = 1L;

}
