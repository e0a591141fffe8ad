/*
 * Two string constants, each ending in an underscore so a suffix can follow.
 */
package com.gartevel.namnamqb.util;

public class Const {
    public static final String DULCES = "dulces_";
    public static final String SALADOS = "salados_";
}
