// Stand-in for a hidden platform interface that ACRA 4.9.2 uses and that Android 9 and later
// (and so the SDK 35 host) no longer ship: a test on one value.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
