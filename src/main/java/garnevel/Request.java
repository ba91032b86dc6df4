/*
 * Base for a request: holds its URL and a cancel flag, and supplies the parse step that turns a
 * fetched body into a result.
 */
package garnevel;

import java.io.InputStream;

public abstract class Request<T> implements Callback<T> {

    private final String url;
    /**
     * Volatile so that a cancel set on one thread is seen by other threads that read it.
     */
    private volatile boolean canceled = false;

    public Request(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected abstract T parse(InputStream body) throws Exception;

}
