/*
 * Two vertical placements, top or bottom, for positioning an element.
 */
package com.zenratia.jiotunesetcallertune.Other;

public enum PositionGravity {
    TOP, BOTTOM

}
