/*
 * Hands the Mine tab to other modules through MineService; each call builds a new MineFragment.
 */
package cmj.app_mine;

import androidx.fragment.app.Fragment;

import cmj.componentservice.mine.MineService;

/**
 * The mine module's service: its tab.
 */
public class MineServiceImpl implements MineService {
    @Override
    public Fragment getMineFragment() {
        return new MineFragment();
    }
}
