package com.calnelia.bataxi.utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListUtils {
  public ListUtils() {
    throw new IllegalStateException("Utility class");
  }

  public interface Mapper<I, O> {
  }

  /**
   * Given a list of strings, join them all in one string separated by commas and a space char
   *
   * @param items Collection of string to join
   * @return The strings joined
   */
  @NotNull
  public static String joinWithCommas(@Nullable List<String> items) {
    // 128 is only the starting capacity; the builder grows when needed.
    StringBuilder strJoined = new StringBuilder(128);
    if (items == null) {
      return "";
    }
    int itemsSize = items.size();

    for (String item : items) {
      strJoined.append(item);

      // The separator goes only between items, so ["a","b","c"] gives "a, b, c" and an empty list
      // gives "".
      if (--itemsSize > 0) {
        strJoined.append(", ");
      }
    }

    return strJoined.toString();
  }

  /**
   * Checks if this list has the same elements as the one passed by parameter.
   * It doesn't matter the order of the elements.
   * Plus it also considers null cases so if only one of the lists is null the return value is false
   *
   * @param thisListToCheck List to check
   * @param otherList       Other list
   * @param <T>             Type of list
   * @return Whether both lists have the same elements or not
   */
  public static <T> boolean haveSameElements(final @Nullable List<T> thisListToCheck, final @Nullable List<T> otherList) {
    // Covers the same list passed twice, and both arguments being null.
    if (thisListToCheck == otherList) {
      return true;
    }

    if (thisListToCheck == null || otherList == null) {
      return false;
    }

    // The size check lets lists of different sizes fail fast, before any scans.
    if (thisListToCheck.size() != otherList.size()) {
      return false;
    }

    // Membership is checked in both directions using equals. Duplicate counts are not compared, so
    // [a,a,b] and [a,b,b] give true.
    for (T elem : thisListToCheck) {
      if (!otherList.contains(elem)) {
        return false;
      }
    }

    for (T elem : otherList) {
      if (!thisListToCheck.contains(elem)) {
        return false;
      }
    }

    return true;
  }
}
