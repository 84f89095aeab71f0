/*
 * Checked exception type that adds no fields or methods to Exception.
 */
package com.fenmetix.tracker;

public class GcbaException extends Exception {
}
