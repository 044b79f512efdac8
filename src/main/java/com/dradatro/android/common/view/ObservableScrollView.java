/*
 * ScrollView that calls reset on a registered Resettable after each scroll position change, once
 * the superclass has handled it. Only one listener is held; setCallbacks replaces it, and null
 * turns notification off.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView{
	private Resettable callbacks;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(callbacks!=null)
        	callbacks.reset();
    }
    
    @Override
    public int computeVerticalScrollRange() {
    	return super.computeVerticalScrollRange();
    }
    
    public void setCallbacks(Resettable callbacks) {
		this.callbacks = callbacks;
	}
}
