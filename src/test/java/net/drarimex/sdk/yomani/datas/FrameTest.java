/*
 * Checks the PaymentRequest and PaymentResponse frame layouts directly, with no socket. It covers
 * the request string built from fixed fields, and how the response indicator shifts where the
 * reply's later fields are read.
 */
package net.drarimex.sdk.yomani.datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import net.drarimex.sdk.yomani.enums.AuthorizationCall;
import net.drarimex.sdk.yomani.enums.Delay;
import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionType;

public class FrameTest {

    @Test
    public void requestWithoutPrivateDataCarriesTenSpaces() throws Exception {
        // Amount 2 becomes 00000200 at characters 2 to 9, and null private data fills its ten
        // characters with spaces, giving 36 characters in all.
        PaymentRequest request = new PaymentRequest(1, 2, ResponseIndicatorField.NO_FIELD, PaymentMethod.INDIFFERENT,
                TransactionType.DEBIT, "978", null, Delay.END_OF_TRANSACTION_RESPONSE, AuthorizationCall.TPE_DECISION);
        assertEquals("0100000200000978          A010B010..", request.getFrame());
    }

    @Test
    public void dataResponseIsReadOnlyWhenTheIndicatorAsksForIt() {
        PaymentResponse withoutField = new PaymentResponse();
        withoutField.setReponseIndicatorField(ResponseIndicatorField.NO_FIELD);
        // With NO_FIELD, the currency sits right after the 12-character header, at 12 to 14, with
        // the private data after it, and no data response is read.
        withoutField.setFrame("010000002000978PRIVATE-01");
        assertNull(withoutField.getDataResponse());
        assertEquals("978", withoutField.getCurrencyCode());
        assertEquals("PRIVATE-01", withoutField.getPrivateData());

        String data = String.format("%-55s", "APPROVED");
        PaymentResponse withField = new PaymentResponse();
        withField.setReponseIndicatorField(ResponseIndicatorField.REP_FIELD);
        // With REP_FIELD, the 55-character block comes first, which pushes the currency to 67 to
        // 69.
        withField.setFrame("010000002000" + data + "978PRIVATE-01");
        assertEquals(data, withField.getDataResponse());
        assertEquals("978", withField.getCurrencyCode());
        assertEquals("PRIVATE-01", withField.getPrivateData());
    }
}
