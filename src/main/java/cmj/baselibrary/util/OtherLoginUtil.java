/*
 * Declares the callbacks a third-party sign-in flow reports to.
 */
package cmj.baselibrary.util;

import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * Third-party sign-in.
 */
public class OtherLoginUtil {

    public interface OtherMessageListener {
        void onSuccess(OtherLoginMessage fusionMessage);

        void goBindingPhone();
    }
}
