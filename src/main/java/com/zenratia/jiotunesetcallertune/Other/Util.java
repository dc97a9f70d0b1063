package com.zenratia.jiotunesetcallertune.Other;

public class Util {
    /**
     * Mutable shared static that starts at 0. Any class can read or change it.
     */
    public static int CURRENT_p = 0;
}
