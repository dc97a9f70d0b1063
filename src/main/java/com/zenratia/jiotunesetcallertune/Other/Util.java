package com.zenratia.jiotunesetcallertune.Other;

public class Util {
    /**
     * Position of the tune last played or paused in the list. It starts at 0.
     */
    public static int CURRENT_POSITION = 0;
}
