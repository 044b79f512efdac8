package com.google.ads;

/**
 * Plain stand-in for the old AdMob SDK (an ad service, not rebuilt): an ad that its listener is
 * told about.
 */
public interface Ad
{
}
