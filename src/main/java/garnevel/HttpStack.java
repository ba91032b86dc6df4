/*
 * Opens a stream on the request's URL and returns that unread body stream inside a Response.
 */
package garnevel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpStack {

    public Response<InputStream> execute(Request<?> request) throws IOException {
        return new Response<>(new URL(request.url()).openStream());
    }

}
