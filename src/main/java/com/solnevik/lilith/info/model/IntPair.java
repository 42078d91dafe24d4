package com.solnevik.lilith.info.model;

/**
 * Mutable pair of ints; both fields are public and can change after construction.
 */
public class IntPair {

    public int firstValue;
    public int secondValue;

    public IntPair(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
