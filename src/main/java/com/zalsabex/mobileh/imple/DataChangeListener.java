/*
 * Declares a single no-argument callback, onChange, that implementers receive.
 */
package com.zalsabex.mobileh.imple;

public interface DataChangeListener {
    public void onChange();
}
