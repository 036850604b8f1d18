/*
 * Holds a rectangle as four public doubles, x, y, width and height, with no accessors.
 */
package com.mivitec.app.models.outputJson;

public class CGRect {
    public double x;
    public double y;
    public double width;
    public double height;
}
