/*
 * Samples device state for a status record: capture stores the given time, the battery fraction
 * and the available memory, and toString writes them in a pipe-separated braced format, escaping
 * the string fields. Call capture before toString, since escape needs non-null strings.
 */
package com.monitor.agent.core.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class DeviceStatus extends LogBase {

	private Long eventTime;

	private String batteryLevel;

	@Deprecated 
	private String extraInfo;
	
	private Long sessionTime;

	private Long availableMemory;

	private Context context;

	public DeviceStatus(Context context) {
		this.context = context;
	}

	/**
	 * Captures the battery level and the available memory.
	 * @param nowTime The time when the record was captured
 	 * @param extraInfo  not used
	 */
	public void capture(Long nowTime, String extraInfo) {
		this.eventTime = nowTime;
		// Passing a null receiver returns the current sticky battery-changed intent without
		// registering anything.
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// The result is a fraction, not a percentage: level 50 with scale 100 gives 0.5, while a
		// missing extra (-1) or a zero scale gives -1.
		double batteryPct = level < 0 || scale <= 0 ? -1 : (level / scale);
		this.batteryLevel = "" + batteryPct;
		this.extraInfo = "";
		ActivityManager.MemoryInfo memoryInfo;
		ActivityManager activityManager = (ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE);
		memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// Rounds to the nearest MiB: 1572864 bytes plus 524288 is 2097152, which divides to 2.
		availableMemory = (memoryInfo.availMem + 512* 1024) / (1024 * 1024);
		if (availableMemory > 0x7FFD) {
			availableMemory = 0x7FFDL;
		}
	}

	/**
	 * Returns the string version.
	 */
	@Override
	public String toString() {
		return "{o:v" +
				"|b:" + this.eventTime +
				"|g:" + escape(this.batteryLevel) +
				"|j:" + escape(this.extraInfo) +
				"|k:" + this.sessionTime +
				"|l:" + this.availableMemory + // Available memory in MBytes
				"}";
	}

}
