/*
 * Declares a static logout method whose body performs no action.
 */
package com.ixrinex.utility;

public class UserHelper {
    public static void logout() {
    }
}
