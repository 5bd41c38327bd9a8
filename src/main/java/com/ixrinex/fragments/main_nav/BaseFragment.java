package com.ixrinex.fragments.main_nav;

import android.support.v4.app.Fragment;

/**
 * Base of the five main tabs. MainActivity pushes pages onto the selected tab and pops them
 * through it; each tab overrides both to use its own container and back-stack name.
 */
public class BaseFragment extends Fragment {

    public void push(Fragment fragment) {
    }

    public void back() {
    }
}
