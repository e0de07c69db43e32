package cmj.baselibrary.data.result;

/**
 * What a third-party sign-in hands back to OtherLoginUtil's listener.
 */
public class OtherLoginMessage {
}
