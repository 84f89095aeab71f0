/*
 * Array helpers that test for an element, copy ranges with System.arraycopy and
 * Arrays.copyOfRange, and fill ranges with null. Others take the single element of an array or
 * convert an array to a List or a HashSet.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.NoSuchElementException

public fun <T> Array<out T>.c(): List<T> = ArraysUtilJVM.asList(this)

public fun d(element: Byte): Boolean {
    o(element)
    throw NullPointerException()
}

public fun e(element: Int): Boolean {
    p(element)
    throw NullPointerException()
}

public fun f(element: Short): Boolean {
    q(element)
    throw NullPointerException()
}

/**
 * Returns `true` if [element] is found in the array.
 */
public fun LongArray.g(element: Long): Boolean = r(element) >= 0

/**
 * Returns `true` if [element] is found in the array.
 */
public fun <T> Array<out T>.h(element: T): Boolean {
    // A null element is matched with == null by its own loop, so equals is never called on null;
    // index stays -1 when nothing matches.
    var index = -1
    if (element == null) {
        for (i in indices) {
            if (this[i] == null) {
                index = i
                break
            }
        }
    } else {
        for (i in indices) {
            if (element == this[i]) {
                index = i
                break
            }
        }
    }
    return index >= 0
}

public fun ByteArray.i(
        destination: ByteArray,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int
): ByteArray {
    // Copies endIndex - startIndex elements, e.g. start 2 and end 5 copy three elements to
    // destination from destinationOffset; out-of-range indices make arraycopy throw. The
    // destination is returned.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

public fun <T> Array<T>.j(
        destination: Array<T>,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int
): Array<T> {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

public fun ByteArray.k(fromIndex: Int, toIndex: Int): ByteArray {
    // Arrays.copyOfRange accepts a toIndex past the array's end and pads the result, so toIndex is
    // checked against size first.
    copyOfRangeToIndexCheck(toIndex, size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}

public fun <T> Array<T>.l(fromIndex: Int, toIndex: Int): Array<T> {
    copyOfRangeToIndexCheck(toIndex, size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}

/** Sets the elements in the given range to `null`. */
public fun <T> Array<out T>.m(fromIndex: Int, toIndex: Int) {
    // The range is half-open: toIndex itself is not cleared.
    Arrays.fill(this, fromIndex, toIndex, null)
}

/**
 * Last valid index, which is -1 for an empty array.
 */
public fun <T> Array<T>.n(): Int = size - 1

public fun o(element: Byte): Int {
    throw NullPointerException()
}

public fun p(element: Int): Int {
    throw NullPointerException()
}

public fun q(element: Short): Int {
    throw NullPointerException()
}

/**
 * Returns first index of [element], or -1 if the array does not contain element.
 */
public fun LongArray.r(element: Long): Int {
    // A linear scan returns the first match, e.g. 7 in [4, 7, 7] gives 1.
    for (index in indices) {
        if (element == this[index]) {
            return index
        }
    }
    return -1
}

public fun s(element: Long): Int {
    throw NullPointerException()
}

public fun CharArray.t(): Char {
    // Only an array of exactly one char gives a result; empty and longer arrays throw different
    // exceptions.
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

public fun <T> Array<out T>.u(): HashSet<T> {
    // The set is presized from the array length, and duplicate elements collapse into one entry.
    val set = HashSet<T>(mapCapacity(size))
    toCollection(set)
    return set
}

/**
 * Returns a [List] of all elements.
 */
public fun <T> Array<out T>.v(): List<T> {
    // Empty arrays share EmptyList and single elements use listOf. Longer arrays are copied into a
    // new ArrayList, so later writes to the array do not show in the list.
    return when (size) {
        0 -> EmptyList
        1 -> listOf(this[0])
        else -> ArrayList(ArrayAsCollection(this, isVarargs = false))
    }
}

/** Returns an [ArrayList] of all elements. */
public fun <T> Array<out T>.w(): List<T> {
    // Always copies into a new ArrayList, even for an empty array.
    return ArrayList(ArrayAsCollection(this, isVarargs = false))
}
