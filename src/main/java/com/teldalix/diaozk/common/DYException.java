/*
 * Checked exception that only carries a message, handed to Exception.
 */
package com.teldalix.diaozk.common;

public class DYException extends Exception {
    public DYException(String errMsg) {
        super(errMsg);
    }
}
