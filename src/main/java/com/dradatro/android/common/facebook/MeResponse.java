/*
 * Holds the user's profile as Gson reads it from the Graph "me" JSON answer; only getters are
 * shown.
 */
package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * The user's Facebook profile as the Graph answers "me".
 */
public class MeResponse
{
	/**
	 * The fields are filled by Gson reflection. SerializedName maps the snake_case keys, and the
	 * boxed id stays null when the key is missing.
	 */
	private Long id;
	private String email;
	@SerializedName("first_name")
	private String firstName;
	@SerializedName("last_name")
	private String lastName;
	private String gender;
	private Calendar birthday;

	public Long getId()
	{
		return id;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public String getGender()
	{
		return gender;
	}

	public Calendar getBirthday()
	{
		return birthday;
	}
}
