/*
 * Lets other modules get the mine tab's Fragment without depending on its implementation.
 */
package cmj.componentservice.mine;

import androidx.fragment.app.Fragment;

/**
 * The mine module's tab, registered with the Router under this interface's simple name.
 */
public interface MineService {
    Fragment getMineFragment();
}
