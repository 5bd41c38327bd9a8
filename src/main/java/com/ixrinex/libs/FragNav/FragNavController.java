package com.ixrinex.libs.FragNav;

/**
 * Placeholder for MainActivity's unused navigation controller field; tabs push through
 * BaseFragment instead.
 */
public class FragNavController {
}
