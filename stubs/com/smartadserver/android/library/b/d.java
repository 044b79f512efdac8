package com.smartadserver.android.library.b;

/**
 * Plain stand-in for the SmartAdServer SDK's request callback (an ad service, not rebuilt). The
 * project holds the same callback as com.dradatro.android.data.RequestCallback; this name joins it.
 */
public interface d extends com.dradatro.android.data.RequestCallback
{
}
