package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A simple data object representing a json data structure returned by Facebook
 * that contains a list of contacts.
 * 
 *
 */
public class FacebookContactsResponse
{
	/**
	 * The list of Facebook contacts read from the json "data" array.
	 */
	@SerializedName("data")
	private ArrayList<FacebookContact> contacts;
	
	/**
	 * Null when the json has no "data" array.
	 */
	public ArrayList<FacebookContact> getContacts()
	{
		return contacts;
	}
}
