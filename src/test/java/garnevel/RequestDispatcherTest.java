/*
 * Checks delivery end to end: each request reads an integer from a temp file and reports 100
 * divided by it, or its error, into a queue the test drains in order.
 */
package garnevel;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class RequestDispatcherTest {

    /**
     * Shared by the callbacks and the test thread; take() blocks until each delivery arrives.
     */
    private final BlockingQueue<Object> delivered = new LinkedBlockingQueue<>();

    /**
     * The timeout ends the test if an expected delivery never arrives.
     */
    @Test(timeout = 10000)
    public void deliversResultsAndFailures() throws Exception {
        RequestQueue queue = new RequestQueue(Executors.newSingleThreadExecutor());
        RequestDispatcher dispatcher = new RequestDispatcher(queue);
        dispatcher.start();
        Request<Integer> canceled = request("4");
        canceled.cancel();
        // The canceled request should deliver nothing, so the three takes below see 4, x and 0.
        queue.networkQueue().addAll(Arrays.asList(request("4"), canceled, request("x"), request("0")));

        // Body 4 parses to 4, and 100 / 4 = 25.
        assertEquals(25, delivered.take());
        assertTrue(delivered.take() instanceof InputMismatchException);
        // Body 0 parses, but 100 / 0 throws inside onResponse; the test expects that error to
        // reach onFailure.
        assertTrue(delivered.take() instanceof ArithmeticException);
        dispatcher.interrupt();
        dispatcher.join();
    }

    private Request<Integer> request(String body) throws IOException {
        // A file URI lets URL.openStream read the body locally.
        String url = Files.write(Files.createTempFile(null, null), body.getBytes()).toUri().toString();
        return new Request<Integer>(url) {
            protected Integer parse(InputStream body) {
                return new Scanner(body).nextInt();
            }

            public void onResponse(Response<Integer> response) {
                delivered.add(100 / response.result());
            }

            public void onFailure(Exception error) {
                delivered.add(error);
            }
        };
    }

}
