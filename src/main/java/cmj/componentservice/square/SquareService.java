/*
 * Exposes the square tab Fragment, so other modules need only this interface.
 */
package cmj.componentservice.square;

import androidx.fragment.app.Fragment;

/**
 * The square module's tab, registered with the Router under this interface's simple name.
 */
public interface SquareService {
    Fragment getSquareFragment();
}
