/*
 * Lets the user take or pick a photo, loads it into a CropView and crops it to an avatar file when
 * asked. The chooser opens as soon as the activity is created and again on the select-photo
 * button, and its result comes back to onActivityResult under request code 128. The camera photo
 * and the crop output use fixed file names in the cache path. updateStatus reports each outcome by
 * showing or hiding the error container and by telling the activity when it implements
 * BooleanChangeListener.
 */
package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.R;
import com.dradatro.android.common.ui.layout.CropView;
import com.dradatro.android.common.util.StorageUtil;
import com.dradatro.android.common.util.logging.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that allows the current user to choose image for avatar and cropping the image inside
 * the allowed profile avatar area
 * 
 *
 */
public class ChangeAvatarFragment extends SherlockFragment implements OnClickListener
{
	private CropView cropView;
	private View container;
	private TextView messageView;
	
	private BooleanChangeListener callback;
	
	public ChangeAvatarFragment()
	{
		// required
	}
	
	public static ChangeAvatarFragment newInstance()
	{
		return new ChangeAvatarFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_change_avatar, null);
		rootView.findViewById(R.id.select_photo).setOnClickListener(this);
		cropView = (CropView) rootView.findViewById(R.id.crop_view);
		this.container = rootView.findViewById(R.id.fragment_container);
		messageView = (TextView) rootView.findViewById(R.id.ca_error);
		// The error container starts hidden, and only a failed updateStatus shows it.
		this.container.setVisibility(View.GONE);
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof BooleanChangeListener)
			callback = (BooleanChangeListener) activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		launchImageChooser();
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.select_photo)
		{
			launchImageChooser();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK for request 128, including a cancelled chooser, counts
		// as no photo selected.
		if (requestCode == 128 && resultCode != Activity.RESULT_OK)
		{
			updateStatus(false, CommonResources.no_photo_selected);
		}
		else if (requestCode == 128)
		{
			try
			{
				String image = null;
				File out = new File(StorageUtil.getCachePath(getActivity()), "avatar_photo.jpg");
				// launchImageChooser deletes this file before opening the chooser, so a file here
				// means a camera app has just written the photo.
				if (out.exists())
				{
					image = out.getAbsolutePath();
				}
				else
				{
					// Otherwise the photo came from the gallery picker, and its path is read from
					// the MediaStore DATA column of the returned Uri. A null intent or cursor
					// throws into the catch below, which reports photo_load_failed.
					Uri selectedImage = data.getData();
					
					Cursor cursor = getActivity().getContentResolver().query(selectedImage, null, null, null, null);
					cursor.moveToFirst();
					
					image = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				}
				// Success depends only on whether cropView.setImage accepts the path.
				updateStatus(cropView.setImage(image), CommonResources.photo_loaded);
			}
			catch (Exception e)
			{
				updateStatus(false, CommonResources.photo_load_failed);
				AppLog.warn("ChangeAvatarFragment", "Failed to load photo", e);
			}
		}
	}
	
	/**
	 *  launches an image chooser where users can choose from which app they can select images
	 */
	public void launchImageChooser()
	{
		// Deleting the old camera output first lets onActivityResult tell a new camera photo from
		// a gallery pick by whether the file exists.
		File out = new File(StorageUtil.getCachePath(getActivity()), "avatar_photo.jpg");
		try
		{
			if (out.exists())
				out.delete();
		}
		catch (Exception e)
		{
			// do nothing
		}
		List<Intent> intentList = new ArrayList<Intent>();
		Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		
		// One explicit intent is built for each camera app, each writing to the same output file.
		// They are offered as extra entries next to the gallery picker in the chooser.
		List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(pickIntent, 0);
		for (ResolveInfo res : resInfo)
		{
			String packageName = res.activityInfo.packageName;
			Intent intent = new Intent(pickIntent);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			intent.setPackage(packageName);
			
			intentList.add(intent);
		}
		
		Intent galleryIntent = new Intent();
		galleryIntent.setType("image/*");
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		
		Intent chooserIntent = Intent.createChooser(galleryIntent, getString(CommonResources.choose_photo));
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{ }));
		
		// This request code must match the 128 checked in onActivityResult.
		startActivityForResult(chooserIntent, 128);
	}
	
	/**
	 * Returns the cropped avatar file. If cropping fails or writes no file, it reports
	 * avatar_crop_failed and returns null.
	 */
	public File cropAvatar()
	{
		File result = new File(StorageUtil.getCachePath(getActivity()), "avatar.jpg");
		if (!cropView.crop(result) || !result.exists())
		{
			updateStatus(false, CommonResources.avatar_crop_failed);
			result = null;
		}
		return result;
	}
	
	private void updateStatus(boolean success, int message)
	{
		container.setVisibility(success ? View.GONE : View.VISIBLE);
		// A message of 0 leaves the current error text in place.
		if (message != 0)
			messageView.setText(message);
		if (callback != null)
			callback.onFlagChanged(success);
	}
}
