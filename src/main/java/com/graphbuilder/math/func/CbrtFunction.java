/*
 * Computes the cube root of x[0], ignores rad, and accepts exactly one parameter.
 */
package com.graphbuilder.math.func;

public class CbrtFunction implements Function {
    public double of(double x[], int rad) {
        return Math.cbrt(x[0]);
    }

    public boolean acceptNumParam(int n) {
        return n == 1;
    }

    public String toString() {
        return "cbrt(x)";
    }
}
