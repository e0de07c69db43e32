/*
 * Hands the Square tab to other modules; each call builds a new SquareFragment.
 */
package cmj.app_square;

import androidx.fragment.app.Fragment;

import cmj.componentservice.square.SquareService;

public class SquareServiceImpl implements SquareService {
    @Override
    public Fragment getSquareFragment() {
        return new SquareFragment();
    }
}
