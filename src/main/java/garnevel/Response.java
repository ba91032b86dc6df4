/*
 * Wraps one result; when that result is a body stream, parseRequest turns it into a parsed
 * response.
 */
package garnevel;

import java.io.IOException;
import java.io.InputStream;

public class Response<T> {

    private final T result;

    Response(T result) {
        this.result = result;
    }

    public T result() {
        return result;
    }

    /**
     * The cast only works when the result is an InputStream, as from HttpStack.execute; finally
     * closes the stream even if parse throws.
     */
    public <R> Response<R> parseRequest(Request<R> request) throws Exception {
        try {
            return new Response<>(request.parse((InputStream) result));
        } finally {
            close();
        }
    }

    public void close() throws IOException {
        ((InputStream) result).close();
    }

}
