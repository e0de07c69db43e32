package cmj.baselibrary.data;

import java.util.ArrayList;

/**
 * A server reply whose data is a list.
 */
public class BaseArrayResult<T> {
    public int state;
    public String msg;
    public String gift;
    public ArrayList<T> data;

    public boolean isSuccessRequest() {
        return state == 1;
    }
}
