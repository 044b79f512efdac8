package com.dradatro.android.altimeter.events.ui;

/**
 * Indicates that the user wants to switch to the history view
 */
public class HistoryViewSwitchEvent extends AbstractViewSwitchEvent {

}
