package com.calnelia.bataxi.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtils {
  private StringUtils() {
    throw new IllegalStateException("Utility class");
  }

  public static boolean isEmpty(@Nullable CharSequence text) {
    return text == null || text.length() == 0;
  }

  public static boolean isNullOrEmpty(@Nullable CharSequence text) {
    return isEmpty(text);
  }

  /** True when the text is null or holds only white space. */
  public static boolean isBlank(@Nullable CharSequence text) {
    return text == null || text.toString().trim().isEmpty();
  }

  /** Upper-cases the first character only: "aire, mascotas" gives "Aire, mascotas". */
  @NotNull
  public static String capitalize(@Nullable String text) {
    if (isEmpty(text)) {
      return "";
    }
    return Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }
}
