/*
 * Runs a low-priority worker thread that takes requests from the queue's network queue, runs them
 * on the queue's stack and parses each response. Results and errors go to the queue's delivery
 * executor, so callbacks run there instead of on this thread. Each request is passed in as its own
 * Callback. The loop stops only when interrupt has set quit before it wakes a blocked take.
 */
package garnevel;

public class RequestDispatcher extends Thread {

    private final RequestQueue queue;
    /**
     * This is volatile so the loop sees the flag that interrupt sets from another thread.
     */
    private volatile boolean quit = false;

    public RequestDispatcher(RequestQueue queue) {
        this.queue = queue;

        setPriority(Thread.MIN_PRIORITY);
    }

    @Override
    public void interrupt() {
        quit = true;
        super.interrupt();
    }

    @Override
    public void run() {
        Request<?> request;

        while (true) {
            try {
                request = queue.networkQueue().take();
            } catch (InterruptedException e) {
                if (quit) return;
                // If the thread is interrupted while quit is unset, it goes back to waiting on the
                // queue.
                continue;
            }

            try {
                // A canceled request is skipped before any network work is done.
                if (request.isCanceled()) continue;

                Response response = queue.stack().execute(request);

                // The request may be canceled while execute runs; the response is then closed and
                // nothing is delivered.
                if (request.isCanceled()) {
                    response.close();
                } else {
                    onResponse(request, response.parseRequest(request));
                }
            } catch (Exception e) {
                // Errors from execute or from parsing reach the request's onFailure.
                onFailure(request, e);
            }
        }
    }

    public void onResponse(final Callback callback, final Response response) {
        queue.executorDelivery().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(response);
                } catch (Exception error) {
                    // If onResponse throws, the exception goes to onFailure on the same delivery
                    // thread.
                    callback.onFailure(error);
                }
            }
        });
    }

    public void onFailure(final Callback<?> callback, final Exception error) {
        queue.executorDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

}
