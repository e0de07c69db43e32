/*
 * Wraps a server reply; only state 1 counts as success, and data holds the payload.
 */
package cmj.baselibrary.data;

/**
 * A server reply whose data is one object.
 */
public class BaseResult<T> {
    public int state;
    public String msg;
    public String gift;
    public T data;

    public boolean isSuccessRequest() {
        return state == 1;
    }
}
