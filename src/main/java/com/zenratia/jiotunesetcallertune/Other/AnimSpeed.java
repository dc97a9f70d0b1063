/*
 * Three speed levels, slow to fast, for choosing an animation rate.
 */
package com.zenratia.jiotunesetcallertune.Other;

public enum AnimSpeed {
    SLOW, MEDIUM, FAST
}
