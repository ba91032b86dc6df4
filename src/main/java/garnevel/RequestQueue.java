/*
 * Bundles the state that request handling shares: a thread-safe queue of pending requests, one
 * HttpStack for fetching, and the executor that the caller supplies for delivering results.
 */
package garnevel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {

    /**
     * An unbounded LinkedBlockingQueue, so adds never block for capacity and take() waits while it
     * is empty.
     */
    private final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    private final HttpStack stack = new HttpStack();
    private final Executor executorDelivery;

    public RequestQueue(Executor executorDelivery) {
        this.executorDelivery = executorDelivery;
    }

    public BlockingQueue<Request<?>> networkQueue() {
        return networkQueue;
    }

    public HttpStack stack() {
        return stack;
    }

    public Executor executorDelivery() {
        return executorDelivery;
    }

}
