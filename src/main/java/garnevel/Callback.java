/*
 * Receives the result of a request, either as a response or as a failure.
 */
package garnevel;

public interface Callback<T> {

    void onResponse(Response<T> response) throws Exception;

    void onFailure(Exception error);

}
