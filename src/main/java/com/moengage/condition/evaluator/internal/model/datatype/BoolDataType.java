/*
 * Wraps one boolean for comparison through the DataType interface and returns it boxed from
 * getValue.
 */
package com.moengage.condition.evaluator.internal.model.datatype;

public final class BoolDataType implements DataType {
    private final boolean value;

    public BoolDataType(boolean value) {
        this.value = value;
    }

    public boolean isEqual(boolean b) {
        return value == b;
    }

    @Override
    public boolean isEqual(Object o) {
        // Casts, then unboxes, so a non-Boolean argument throws ClassCastException and null throws
        // NullPointerException.
        return isEqual(((Boolean) o).booleanValue());
    }

    @Override
    public Boolean getValue() {
        return value;
    }
}
