/*
 * Backs a cross-promotion screen with six slots, two pro and four lite. Each slot binds its
 * description text and icon through observables and its clicks through a command. A subclass
 * supplies each slot's contents through the six info getters and reacts to taps through the six
 * click handlers. The constructor only creates empty observables and commands that forward to
 * those handlers. The caller must then run initialize, which resolves each slot's info into the
 * observables and finally sets the two shared row titles.
 */
package com.dradatro.android.common.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.dradatro.android.common.CommonResources;

import gueei.binding.Command;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

public abstract class AbstractCrossPromoViewModel {

	/**
	 * first pro app to promote
	 */
	public abstract CrossPromoAppInfo getPro1AppInfo();
	
	/**
	 * second pro app to promote
	 */
	public abstract CrossPromoAppInfo getPro2AppInfo();
	
	/**
	 * first lite app to promote
	 */
	public abstract CrossPromoAppInfo getLite1AppInfo();
		
	/**
	 * second lite app to promote
	 */
	public abstract CrossPromoAppInfo getLite2AppInfo();
	
	/**
	 * third lite app to promote
	 */
	public abstract CrossPromoAppInfo getLite3AppInfo();
	
	/**
	 * fourth lite app to promote
	 */
	public abstract CrossPromoAppInfo getLite4AppInfo();
	
	public abstract void onPro1Clicked();
	
	public abstract void onPro2Clicked();
	
	public abstract void onLite1Clicked();
	
	public abstract void onLite2Clicked();
	
	public abstract void onLite3Clicked();
	
	public abstract void onLite4Clicked();
		
	/**
	 * Description texts per slot; each keeps its initial state when the matching getter returns
	 * null.
	 */
	public StringObservable descriptionPro1;
	public StringObservable descriptionPro2;
	public StringObservable descriptionLite1;
	public StringObservable descriptionLite2;
	public StringObservable descriptionLite3;
	public StringObservable descriptionLite4;
	
	/**
	 * Icon drawable resource ids, copied as-is from imageResource and not resolved here.
	 */
	public IntegerObservable iconPro1;
	public IntegerObservable iconPro2;
	public IntegerObservable iconLite1;
	public IntegerObservable iconLite2;
	public IntegerObservable iconLite3;
	public IntegerObservable iconLite4;
	
	public StringObservable titleRow1;
	public StringObservable titleRow2;
	
	/**
	 * Click commands for layout binding; each ignores the view and arguments it gets and calls
	 * only its matching abstract handler.
	 */
	public Command pro1;
	public Command pro2;
	public Command lite1;
	public Command lite2;
	public Command lite3;
	public Command lite4;
	
	public AbstractCrossPromoViewModel() {
		descriptionPro1 = new StringObservable();
		descriptionPro2 = new StringObservable();
		descriptionLite1 = new StringObservable();
		descriptionLite2 = new StringObservable();
		descriptionLite3 = new StringObservable();
		descriptionLite4 = new StringObservable();
		
		iconPro1 = new IntegerObservable();
		iconPro2 = new IntegerObservable();
		iconLite1 = new IntegerObservable();
		iconLite2 = new IntegerObservable();
		iconLite3 = new IntegerObservable();
		iconLite4 = new IntegerObservable();
		
		titleRow1 = new StringObservable();
		titleRow2 = new StringObservable();
		
		pro1 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onPro1Clicked();
			}
		};
		
		pro2 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onPro2Clicked();
			}
		};
		
		lite1 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onLite1Clicked();
			}
		};
		
		lite2 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onLite2Clicked();
			}
		};
		
		lite3 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onLite3Clicked();
			}
		};
		
		lite4 = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				onLite4Clicked();
			}
		};
	}
	
	/**
	 * Slot info is read here rather than in the constructor, so a subclass's own fields are
	 * already set when its getters run. Each slot is filled on its own: if getLite3AppInfo returns
	 * null, only descriptionLite3 and iconLite3 keep their old values while the other slots are
	 * set.
	 */
	public void initialize(Context context) {
		Resources res = context.getResources();
		
		CrossPromoAppInfo app = getPro1AppInfo();
		if(app != null) {			
			// getString throws Resources.NotFoundException if descriptionResource is not a valid
			// string id, which stops the remaining slots and the titles from being set.
			descriptionPro1.set(res.getString(app.descriptionResource));
			iconPro1.set(app.imageResource);
		}
		
		app = getPro2AppInfo();
		if(app != null) {
			descriptionPro2.set(res.getString(app.descriptionResource));
			iconPro2.set(app.imageResource);
		}
		
		app = getLite1AppInfo();
		if(app != null) {
			descriptionLite1.set(res.getString(app.descriptionResource));
			iconLite1.set(app.imageResource);
		}
		
		app = getLite2AppInfo();
		if(app != null) {
			descriptionLite2.set(res.getString(app.descriptionResource));
			iconLite2.set(app.imageResource);
		}
		
		app = getLite3AppInfo();
		if(app != null) {
			descriptionLite3.set(res.getString(app.descriptionResource));
			iconLite3.set(app.imageResource);
		}
		
		app = getLite4AppInfo();
		if(app != null) {
			descriptionLite4.set(res.getString(app.descriptionResource));
			iconLite4.set(app.imageResource);
		}
		
		// Row titles come from shared resources and are set whichever slots are filled.
		titleRow1.set(res.getString(CommonResources.crossPromoTitleRow1));
		titleRow2.set(res.getString(CommonResources.crossPromoTitleRow2));
	}

	/**
	 * Resource ids for one promoted app; the two-argument constructor leaves url null, and
	 * initialize never reads url.
	 */
	public static class CrossPromoAppInfo {

		public int descriptionResource;
		public int imageResource;
		public String url;
		
		public CrossPromoAppInfo(int descriptionResource, int imageResource) {
			this.descriptionResource = descriptionResource;
			this.imageResource = imageResource;
		}
		
		public CrossPromoAppInfo(int descriptionResource, int imageResource, String url) {
			this.descriptionResource = descriptionResource;
			this.imageResource = imageResource;
			this.url = url;
		}
	}
}
