/*
 * Shows badges in a GalleryFlow carousel that zooms in when created, with the title, description
 * and award date of the selected badge below it. onCreate reads the badge list, group type and two
 * flags from the fragment arguments. onCreateView builds the adapter over that list, starts at the
 * last awarded badge and may schedule a sound runnable. onItemSelected fills the text views and
 * passes the badge on to the activity when the activity implements BadgeSelectionListener.
 */
package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.R;
import com.dradatro.android.common.model.badges.Badge;
import com.dradatro.android.common.model.badges.BadgeGroupType;
import com.dradatro.android.common.ui.layout.GalleryFlow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment to display badges (e.g. when the user fulfilled the badge) and provide details
 * (title, description, fulfillment date).
 * 
 *
 */
public class BadgeFragment extends SherlockFragment implements OnItemSelectedListener
{
	private List<Badge> badges;
	
	private BadgeAdapter adapter;
	
	private GalleryFlow gallery;
	private TextView titleView;
	private TextView descriptionView;
	private TextView dateView;
	
	private boolean playSound;
	
	/**
	 * The badge group type. Default if not set is Normal
	 */
	BadgeGroupType groupType;

	private BadgeSelectionListener listener;

	private boolean displayAwarded;
	
	public BadgeFragment()
	{
		
	}
	
	public static BadgeFragment newInstance()
	{
		return new BadgeFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		badges = new ArrayList<Badge>();
		// getArguments() must not be null, so the fragment needs an arguments bundle even though
		// newInstance sets none.
		if (getArguments().containsKey("badgeList"))
		{
			// Unchecked cast: the "badgeList" extra has to be a serializable List of Badge.
			badges.addAll((List<Badge>) getArguments().getSerializable("badgeList"));
		}
		
		if (getArguments().containsKey("groupType"))
		{
			groupType = (BadgeGroupType) getArguments().getSerializable("groupType");
		}
		else
		{
			groupType = BadgeGroupType.Normal;
		}
		playSound = getArguments().getBoolean("playSound", false);
		displayAwarded = getArguments().getBoolean("displayAwarded", true);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The listener stays null when the activity does not implement BadgeSelectionListener, and
		// selections are then not forwarded.
		if (activity instanceof BadgeSelectionListener) listener = (BadgeSelectionListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_badge_celebration, container, false);
		gallery = (GalleryFlow) rootView.findViewById(R.id.badge_gallery);
		titleView = (TextView) rootView.findViewById(R.id.badge_title);
		descriptionView = (TextView) rootView.findViewById(R.id.badge_description);
		dateView = (TextView) rootView.findViewById(R.id.badge_date);
		
		adapter = new BadgeAdapter(this, getActivity(), 0, 0, badges);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(this);	
		gallery.setSelection(adapter.getLastAwardedPosition());

		// The text views stay hidden until onItemSelected has a badge to show.
		titleView.setVisibility(View.INVISIBLE);
		descriptionView.setVisibility(View.INVISIBLE);
		dateView.setVisibility(View.INVISIBLE);
		descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		final Typeface font = ApplicationStatus.getInstance().getProjectConfiguration().getDefaultTypeface();
		if (font != null)
		{
			titleView.setTypeface(font);
		}
		
		// "playSound" defaults to false; when it is true, a BadgeFireRunnable runs 350 ms after
		// the view is built.
		if (playSound)
		{
			new Handler().postDelayed(new BadgeFireRunnable(BadgeFragment.this), 350);
		}
		
		// add animation to the gallery
		gallery.setScale(0.2f);
		// Animates the gallery's "scale" property from 0.2 to full size over 800 ms after a 300 ms
		// delay. This needs GalleryFlow to have a setScale setter, and the setScale(0.2f) call
		// above keeps the gallery small during the delay.
		ObjectAnimator galleryAnim = ObjectAnimator.ofFloat(gallery, "scale", 0.2f, 1f);
		galleryAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		galleryAnim.setDuration(800);
		galleryAnim.setStartDelay(300);
		galleryAnim.start();
		
		return rootView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		Badge current = adapter.getItem(position);
		if (current != null)
		{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(current.getTitle());
			descriptionView.setVisibility(View.VISIBLE);
			// An unfulfilled badge shows its identifier in place of the description, and the date
			// text is left as it was while hidden.
			if (current.isFulfilled())
			{
				descriptionView.setText(current.getDescription());
				DateFormat sdfDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT);
				// getAwardedTime is taken as milliseconds since the epoch and is formatted in the
				// default locale's short date style.
				String date = sdfDate.format(new Date(current.getAwardedTime()));
				dateView.setText(getString(CommonResources.badge_awarded_date, date));
			}
			else
			{
				descriptionView.setText(current.getIdentifier());
			}
			
			// The date is visible only for fulfilled badges, and only when displayAwarded is true;
			// that flag defaults to true.
			if (displayAwarded && current.isFulfilled())
			{
				dateView.setVisibility(View.VISIBLE);
			}
			else
			{
				dateView.setVisibility(View.INVISIBLE);
			}
			
			if (listener != null) listener.onBadgeSelected(current);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

}
