/*
 * An empty final class with no fields or methods.
 */
package com.dradatro.android.common;

public final class PlaceholderMarker {

}
