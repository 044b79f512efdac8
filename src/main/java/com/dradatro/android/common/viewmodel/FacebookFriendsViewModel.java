/*
 * Holds a list of friend rows, each with its own checked flag, plus two commands. One command
 * hands control to the owning activity's upload method, and the other flips every row's checked
 * state at once. Rows start checked and the shared toggle starts at true, so the first checkAll
 * press unchecks all rows.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.dradatro.android.common.ViewIds;
import com.dradatro.android.altimeter.activities.FacebookFriendsActivity;

import gueei.binding.Command;
import gueei.binding.Observable;
import gueei.binding.collections.ArrayListObservable;

public class FacebookFriendsViewModel {
	
	public ArrayListObservable<FriendViewModel> contacts = new ArrayListObservable<FriendViewModel>(FriendViewModel.class);
	
	boolean allChecked;
	public Command upload; 
	public Command checkAll;
	public Activity activity;
	
	public FacebookFriendsViewModel(Activity activity) {
		this.activity = activity;
		
		allChecked = true;
		
		// The activity given to the constructor must be a FacebookFriendsActivity, or this cast
		// throws ClassCastException.
		upload = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				 ((FacebookFriendsActivity)FacebookFriendsViewModel.this.activity).upload();
			}			
		};
		
		checkAll = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				allChecked = !allChecked;
				
				// The checkbox is looked up inside the view that fired the command, so that view
				// must contain it.
				CheckBox checkBox = (CheckBox)view.findViewById(ViewIds.checkAllCheckbox);
				checkBox.setChecked(allChecked);
				
				for (FriendViewModel model : contacts)
					model.checked.set(allChecked);
			}			
		};
	}

	public static class FriendViewModel implements Comparable<FriendViewModel>{
		public final Observable<CharSequence> id;
		public final Observable<CharSequence> name;
		public final Observable<Boolean> checked;
		public final Observable<Integer> deviceCount;
		
		public final Command check;
		
		public FriendViewModel(String id, String firstName, String lastName, int deviceCount) {
			this.id = new Observable<CharSequence>(CharSequence.class, id);
			this.name = new Observable<CharSequence>(CharSequence.class, firstName + " " + lastName);
			this.checked = new Observable<Boolean>(Boolean.class, true);
			this.deviceCount = new Observable<Integer>(Integer.class, deviceCount);
			
			check = new Command() {
				@Override
				public void Invoke(View view, Object... args) {
					// Toggles only this row and leaves allChecked untouched, so the next checkAll
					// still flips from its own last state.
					checked.set(!checked.get());
				}
			};
		}
		
		@Override
		public String toString() {
			return id.get().toString();
		}

		@Override
		public int compareTo(FriendViewModel another) {
			return name.get().toString().compareTo(another.name.get().toString());
		}
	}
}
