package com.google.ads.internal;

/**
 * Plain stand-in for the old AdMob SDK's internal ad controller (an ad service, not rebuilt); no
 * member of it is called.
 */
public class d
{
}
