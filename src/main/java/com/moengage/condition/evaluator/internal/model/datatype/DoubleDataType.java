/*
 * Wraps one double and offers equality, ordering and range checks on it for the DataType
 * interface.
 */
package com.moengage.condition.evaluator.internal.model.datatype;

public final class DoubleDataType implements DataType {
    private final double value;

    public DoubleDataType(double value) {
        this.value = value;
    }

    public boolean isEqual(double d) {
        return value == d;
    }

    @Override
    public boolean isEqual(Object o) {
        // Accepts any Number, so an Integer 5 compares equal to a stored 5.0.
        return isEqual(((Number) o).doubleValue());
    }

    public final boolean isGreaterThan(double d) {
        return value > d;
    }

    public final boolean isInBetween(double startNumber, double endNumber) {
        // Because && binds before ||, the range includes the start and excludes the end: with
        // bounds 5 and 10, the values 5 and 7 pass but 10 fails.
        return isGreaterThan(startNumber) && isLessThan(endNumber) || isEqual(startNumber);
    }

    public final boolean isLessThan(double d) {
        return value < d;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
