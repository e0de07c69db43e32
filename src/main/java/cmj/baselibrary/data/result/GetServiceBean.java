/*
 * A service entry that also carries its child entries in pluglist.
 */
package cmj.baselibrary.data.result;

import java.util.ArrayList;

public class GetServiceBean extends GetServiceListResult {
    public ArrayList<GetServiceListResult> pluglist;

    public ArrayList<GetServiceListResult> getPluglist() {
        return pluglist;
    }
}
