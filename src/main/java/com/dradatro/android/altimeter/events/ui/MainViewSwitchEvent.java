package com.dradatro.android.altimeter.events.ui;

/**
 * Indicates that the user wants to switch to the main view
 */
public class MainViewSwitchEvent extends AbstractViewSwitchEvent {

}
