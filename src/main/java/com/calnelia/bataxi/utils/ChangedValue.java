/*
 * Generic class with no fields whose toString always returns the fixed text ChangedValue(null,
 * false).
 */
package com.calnelia.bataxi.utils;

import org.jetbrains.annotations.NotNull;

public final class ChangedValue<T> {
  @Override
  @NotNull
  public final String toString() {
    return "ChangedValue(" + (Object)null + ", " + "false" + ")";
  }
}
