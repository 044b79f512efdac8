package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One friend of the "data" list that the Graph answers for me/friends: id, names and devices.
 */
public class FacebookContact
{
	private String id;
	@SerializedName("first_name")
	private String firstName;
	@SerializedName("last_name")
	private String lastName;
	private List<Object> devices;

	public String getId()
	{
		return id;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public int getDeviceCount()
	{
		// If the devices field is absent it stays null and counts as 0.
		return devices == null ? 0 : devices.size();
	}
}
