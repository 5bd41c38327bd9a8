/*
 * Exposes one custom permission name as a string constant that other code can reference.
 */
package com.ixrinex;

	public final class Manifest {
		public static final class permission {
			public static final String C2D_MESSAGE="com.ixrinex.permission.C2D_MESSAGE";
		}
	}
