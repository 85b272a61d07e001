package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moneyserver.TransferBook;
import unnamed.ApiClient;
import unnamed.OperationResult;
import unnamed.OperationResultCallback;
import unnamed.ProductDetailCallback;
import unnamed.ProductInfo;

/** The fund SDK's transfer channel (JSON, zipped, encrypted) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransferChannelTest {
    private static final String PHONE = "13800000035";
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    /** Runs one channel call and returns what its callback completed with. */
    private static final class Outcome extends OperationResultCallback {
        Boolean success;
        OperationResult result;

        @Override
        public void onComplete(boolean started, boolean success, OperationResult result, String errorMessage) {
            this.result = result;
            this.success = success;
        }

        Outcome await() throws InterruptedException {
            LiveServer.await(() -> success != null);
            assertNotNull("no answer", success);
            return this;
        }
    }

    private static final class Product extends ProductDetailCallback {
        Boolean success;
        ProductInfo product;
        String error;

        @Override
        public void onProductResult(boolean completed, boolean success, ProductInfo value, String errorMessage) {
            this.product = value;
            this.error = errorMessage;
            this.success = success;
        }
    }

    @Test
    public void phoneIsBoundWithTheCodeSentToIt() throws Exception {
        Outcome sent = new Outcome();
        ApiClient.getInstance().queryMessage(PHONE, sent);
        assertTrue(sent.await().result.success);
        String code = TransferBook.of(live.state).codeSentTo(PHONE);
        assertNotNull(code);

        Outcome wrong = new Outcome();
        ApiClient.getInstance().queryWithCodes(PHONE, code.equals("000000") ? "111111" : "000000", wrong);
        assertFalse(wrong.await().result.success);
        assertEquals("Wrong check code", wrong.result.tip);

        Outcome bound = new Outcome();
        ApiClient.getInstance().queryWithCodes(PHONE, code, bound);
        assertTrue(bound.await().result.success);
        assertNull(TransferBook.of(live.state).codeSentTo(PHONE));
    }

    @Test
    public void badPhoneIsRefusedByTheServer() throws Exception {
        Outcome sent = new Outcome();
        ApiClient.getInstance().queryMessage("12345", sent);
        assertFalse(sent.await().result.success);
        assertEquals("Invalid mobile number", sent.result.tip);
        assertNull(TransferBook.of(live.state).codeSentTo("12345"));
    }

    @Test
    public void recommendedProductIsTheBestRateOnSale() throws Exception {
        TransferBook book = TransferBook.of(live.state);
        book.addProduct("R2", "F001", "Steady", "3.5", 1000, true);
        book.addProduct("R2", "F002", "Better", "4.1", 5000, true);
        book.addProduct("R2", "F003", "Closed", "9.9", 100, false);
        Product found = new Product();
        ApiClient.getInstance().findRecommendedByRisk("R2", found);
        LiveServer.await(() -> found.success != null);
        assertTrue(found.success);
        assertEquals("F002", found.product.productCode);
        assertEquals(5000, found.product.minimumInvestment);

        Product none = new Product();
        ApiClient.getInstance().findRecommendedByRisk("R5", none);
        LiveServer.await(() -> none.success != null);
        assertFalse(none.success);
    }

    @Test
    public void fundAccountOpensOnlyWithAValidIdNumber() throws Exception {
        Outcome bad = new Outcome();
        ApiClient.getInstance().registerUser("Li Lei", PHONE, "11010519900307", "li@example.com", null, bad);
        assertFalse(bad.await().result.success);
        assertEquals("Invalid ID number", bad.result.tip);

        Outcome good = new Outcome();
        ApiClient.getInstance().registerUser("Li Lei", PHONE, "110105199003071239", "li@example.com", null, good);
        assertTrue(good.await().result.success);
    }
}
