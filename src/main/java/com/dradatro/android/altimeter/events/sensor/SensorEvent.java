package com.dradatro.android.altimeter.events.sensor;

import com.dradatro.android.altimeter.data.SensorData;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.SensorType;
import com.dradatro.android.common.util.event.PrioritizedEvent;

import java.util.List;

/**
 * {@link PrioritizedEvent} implementation for
 * sensor events. It contains additional data which
 * indicate detailed information about the sensor source
 * and the sensor which created this event. 
 * 
 * @param <T> {@link SensorData} implementation
 */
public class SensorEvent<T extends SensorData> extends PrioritizedEvent {
	private SensorSource source;
	private SensorType category;
	protected T data;
	private boolean processed;

    private boolean listMode;
    
    /**
     * only for listmode
     */
    protected List<T> dataList;
    
    public SensorEvent(SensorSource source, SensorType category, T data, Integer priority, boolean processed) {
    	// Delegates to the private constructor first, so listMode is already false when data is
    	// assigned.
    	this(source, category, priority, processed, false);
    	this.data = data;
    }

    public SensorEvent(SensorSource source, SensorType category, List<T> dataList, Integer priority, boolean processed) {
    	// Marks the event as list mode; data stays null and only dataList is filled.
    	this(source, category, priority, processed, true);
    	this.dataList = dataList;
    }
    
    /**
     * The copy takes over the original's processed flag, but always leaves list mode, whatever
     * mode the original was in.
     */
    public SensorEvent(SensorEvent<T> original, T newData) {
    	this(original.source, original.category, original.getPriority(), original.processed, false);
		this.data = newData;
	}
    
    /**
     * Same as the single-item copy, but always in list mode.
     */
    public SensorEvent(SensorEvent<T> original, List<T> newDataList) {
    	this(original.source, original.category, original.getPriority(), original.processed, true);
		this.dataList = newDataList;
	}
    
    /**
     * The only place listMode is set, so it never changes after construction.
     */
    private SensorEvent(SensorSource source, SensorType category, Integer priority, boolean processed, boolean listMode) {
    	super(priority);
    	this.listMode = listMode;
    	this.source = source;
    	this.category = category;
    	this.processed = processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    /**
     * the source of the event, i.e., the implementation
     * of the {@link SensorSource} that issued this event
     * 
     * @return {@link SensorSource}
     */
    public SensorSource getSource() {
        return source;
    }
    
    /**
     * get the event data, subclasses override
     * this to narrow down the
     * return value of this method
     * 
     * @return {@link SensorData}
     */
    public T getData() {
    	return data;
    }
    
    /**
     * set event data
     * 
     * @param data {@link SensorData}
     */
    public void setSensorData(T data) {
    	// Setting data does not change listMode, so a list-mode event still reports list mode.
    	this.data = data;
    }

    /**
     * indicates if this event contains only one or
     * multiple {@link SensorData} elements of the
     * same type, i.e., if the event was created in
     * listmode. In listMode, {@link #getData()} is
     * undefined and one has to use {@link #getDataList()}
     * 
     * @return true, if event was created in listmode
     */
	public boolean isListMode() {
		return listMode;
	}
    
    /**
     * get the list of {@link SensorData} contained
     * by this event
     * 
     * @return list of {@link SensorData} instances
     */
    public List<T> getDataList() {
		return dataList;
	}

    /**
     * set the list of {@link SensorData} contained
     * by this event
     * 
     * @param dataList list of {@link SensorData} instances
     */
	public void setDataList(List<T> dataList) {
		// Does not switch the event into list mode.
		this.dataList = dataList;
	}
}
