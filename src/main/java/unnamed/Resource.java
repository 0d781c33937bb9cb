/*
 * Wrapper holding a status, optional data and optional error text. The factories fix the
 * combinations: ERROR with a message and optional data, LOADING with optional data, and SUCCESS
 * with data and no error. No factory creates NOT_MODIFIED, and the error text can only be seen
 * through toString.
 */
package unnamed;

public class Resource<T> {

    private Status status;
    private T data;
    private String error;

    private Resource(Status status, T data, String error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> errorWithoutMessage() {
        // The chain errorWithoutMessage, error and errorWithData gives status ERROR with both the
        // message and the data null.
        return error(null);
    }

    public static <T> Resource<T> error(String error) {
        return errorWithData(error, null);
    }

    public static <T> Resource<T> errorWithData(String error, T newData) {
        return new Resource<>(Status.ERROR, newData, error);
    }

    public static <T> Resource<T> loading() {
        return loadingWithData(null);
    }

    public static <T> Resource<T> loadingWithData(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public T getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    public enum Status {
        LOADING, SUCCESS, ERROR, NOT_MODIFIED
    }
}
