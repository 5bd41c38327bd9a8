/*
 * Empty holder class that declares no fields or methods.
 */
package com.ixrinex.utility;

public class Constants {
}
