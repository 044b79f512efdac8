/*
 * Returns View.VISIBLE when the screen's second dimension, as reported by
 * ScreenSize.getScreenSize, is at least the minimum height for the size class named in args[0],
 * and View.GONE otherwise. The name match is exact and case-sensitive. An unknown name leaves the
 * minimum at 0, so the view is hidden only if that dimension is negative.
 */
package com.dradatro.android.common.viewmodel.converter;

import android.view.View;

import com.dradatro.android.common.util.ScreenSize;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class MINHEIGHTVISIBILITYCONVERTER extends Converter<Integer> {


    public MINHEIGHTVISIBILITYCONVERTER(IObservable<?>[] obs) {
        super(Integer.class, obs);
    }
    
    /**
     * Size-class names accepted in args[0], mapped to minimum heights of 1000, 800, 480 and 320.
     */
    private static final String XLARGE = "xlarge";
    private static final String LARGE = "large";
    private static final String NORMAL = "normal";
    private static final String SMALL = "small";

    @Override
    public Integer calculateValue(Object... args) {
        
        //Check Screen Size
        int [] screenSize = ScreenSize.getScreenSize(getContext());
        
        String minSize = args[0].toString();
        
        int minHeight = 0;
        
        if (minSize.equals(XLARGE)) {
            minHeight = 1000;
        } else if (minSize.equals(LARGE)) {
            minHeight = 800;
        } else if (minSize.equals(NORMAL)) {
            minHeight = 480;
        } else if (minSize.equals(SMALL)) {
            minHeight = 320;
        }
        
        // Index 1 of the array returned by ScreenSize.getScreenSize is taken as the height.
        if (screenSize[1] >= minHeight) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
