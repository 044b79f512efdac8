package com.yoc.sdk.util;

/**
 * Plain stand-in for the YOC ad SDK (an ad service, not rebuilt): the banner sizes.
 */
public enum AdSize
{
	BANNER_SMARTPHONE_320x53
}
