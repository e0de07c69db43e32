package cmj.baselibrary.data.result;

import java.util.ArrayList;

/**
 * A group of services (the plugs); the group opens its own page too.
 */
public class GetServiceBean extends GetServiceListResult {
    public ArrayList<GetServiceListResult> pluglist;

    public ArrayList<GetServiceListResult> getPluglist() {
        return pluglist;
    }
}
