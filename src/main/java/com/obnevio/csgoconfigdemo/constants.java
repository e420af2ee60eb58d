/*
 * Declares a two-value Type, FREE or PAID, and one fixed constant set to PAID.
 */
package com.obnevio.csgoconfigdemo;

public class constants {
    public enum Type{
        FREE,
        PAID
    }

    public static final Type type = Type.PAID;
}
