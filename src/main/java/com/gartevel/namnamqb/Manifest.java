/*
 * Exposes the app-specific C2D_MESSAGE permission name as a string constant.
 */
package com.gartevel.namnamqb;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.gartevel.namnamqb.permission.C2D_MESSAGE";
    }
}
