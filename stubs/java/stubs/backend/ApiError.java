// Stand-in for the app's REST backend (not the real server): a failed call. The server answers
// it with the given HTTP status and the body {"error":{"message":"..."}} that the app reads.
package stubs.backend;

public class ApiError extends RuntimeException {
    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
