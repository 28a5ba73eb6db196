/*
 * Defines one permission name constant, C2D_MESSAGE, under this app's package.
 */
package com.ralvotra.satariyaoffline;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralvotra.satariyaoffline.permission.C2D_MESSAGE";
    }
}
