/*
 * Two drawing modes: outline only, or a filled shape.
 */
package com.zenratia.jiotunesetcallertune.Other;

public enum PaintStyle {
    OUTLINE, FILL
}
