/*
 * Makes a Lazy that runs initializer once, synchronized, on first access.
 */
@file:JvmMultifileClass
@file:JvmName("LazyKt")

package kotlin

fun <T> a(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
