/*
 * Declares an empty final class with no members.
 */
package com.dradatro.android.altimeter;

public final class AttrIds {
}
