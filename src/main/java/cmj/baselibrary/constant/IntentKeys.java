/*
 * Shared string keys, so the sender and the receiver of an extra agree on its name.
 */
package cmj.baselibrary.constant;

/**
 * Keys of the extras and arguments that pages hand on.
 */
public class IntentKeys {
    public static final String KEY_JSON_DATA = "KEY_JSON_DATA";
    public static final String IMAGE_RES_ID = "IMAGE_RES_ID";
}
