/*
 * Checks Setting, a typed value kept under a string key. Setting a value tells subscribed
 * observers and marks the instance dirty, and later instances with the same key read it back.
 * updateSetting changes a stored value by key alone. A mapper lets a Float be kept through its
 * string form. setUp runs initializeSetting with the application before each test, so every
 * Setting made in a test follows it.
 */
package com.dradatro.android.common.util.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradatro.android.ProjectTestRunner;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProjectTestRunner.class)
public class SettingTest {

	@Before
	public void setUp() {
		Setting.initializeSetting(RuntimeEnvironment.getApplication());
	}

	@Test
	public void keepsItsValueAcrossNewInstancesAndTellsObservers() {
		// The third argument, 1, is the default for the key "unitSystem".
		Setting<Integer> unitSystem = new Setting<Integer>(Integer.class, "unitSystem", 1);
		final List<Object> told = new ArrayList<Object>();
		unitSystem.subscribe(new Observer() {
			@Override
			public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
				told.add(prop.get());
			}
		});
		// Changing 1 to 0 calls the single observer once, and prop.get() already gives the new
		// value 0.
		unitSystem.set(0);
		assertEquals(1, told.size());
		assertEquals(0, told.get(0));
		assertTrue(unitSystem.isDirty());
		// A fresh instance with the same key reads the stored 0, not its own default of 1.
		assertEquals(Integer.valueOf(0), new Setting<Integer>(Integer.class, "unitSystem", 1).get());

		// updateSetting needs no instance; the next new instance for the key sees the 1 it wrote.
		Setting.updateSetting("unitSystem", 1);
		assertEquals(Integer.valueOf(1), new Setting<Integer>(Integer.class, "unitSystem", 1).get());
	}

	@Test
	public void aMappedSettingKeepsItsValueThroughItsString() {
		// Both instances need the same mapper, so that the value written as text by one is parsed
		// back to 1.75f by the other, with zero tolerance.
		new Setting<Float>(Float.class, "height", 1.8f, Setting.mapperFloat).set(1.75f);
		assertEquals(1.75f, new Setting<Float>(Float.class, "height", 1.8f, Setting.mapperFloat).get(), 0f);
	}
}
