/*
 * Declares a final class with no fields or methods.
 */
package com.dradatro.android.ads;

public final class AdsConstants {
}
