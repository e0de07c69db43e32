/*
 * Exposes the news and video tab Fragments to other modules through the router's service lookup.
 */
package cmj.componentservice.news;

import androidx.fragment.app.Fragment;

/**
 * The news module's tabs, registered with the Router under this interface's simple name.
 */
public interface NewsService {
    Fragment getNewsFragment();

    Fragment getVideoFragment();
}
