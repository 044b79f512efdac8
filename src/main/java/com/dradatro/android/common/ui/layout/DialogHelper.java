/*
 * Builds and shows the app's dialogs. Message and two-button dialogs go through
 * MessageDialogBuilder. Weight and height pickers are AlertDialogs built from inflated layouts
 * with NumberPicker fields. Each picker dialog clamps the incoming value and preselects it in the
 * pickers. It wires a confirm listener that writes the picked value back to an Observable in
 * kilograms or meters, and to a Preference summary when one is given. The weight dialogs and the
 * imperial height dialog also get change listeners tied to the created dialog. The show and
 * dismiss helpers check the activity state first, and showDialog accepts a null dialog.
 */
package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.android.Facebook.DialogListener;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.Layouts;
import com.dradatro.android.common.ViewIds;

import gueei.binding.Observable;

import java.text.DecimalFormat;

/**
 * provides helper method for dialogs.
 */
public class DialogHelper {

	/**
	 * Returns null for a null activity; otherwise it returns a one-button dialog whose button only
	 * dismisses it.
	 */
	public static final Dialog createMessageDialog(Activity activity,
			String title, String message, String btnText) {
		return activity == null ? null : createCallbackDialog(activity, title,
				message, btnText, new SimpleDialogCallback());
	}

	public static final Dialog createCallbackDialog(Activity activity, String title, 
			String message, String btnText, FirstButtonCallback callback) {
		Dialog dialog = null;
		if (activity != null) {
			MessageDialogBuilder builder = new MessageDialogBuilder(activity);
			// The second button label and second callback are null here, leaving a single button;
			// the dialog is taken from the builder after show is called.
			builder.show(title, message, btnText, null, 0, callback, null);
			dialog = builder.getDialog();
		}
		return dialog;
	}

	/**
	 * Resolves all three resource ids through the activity before delegating, so an invalid id
	 * fails here with a resource lookup error.
	 */
	public static final Dialog createMessageDialogFromResIds(Activity activity,
			int titleResId, int messageResId, int btnTextResId) {
		return activity == null ? null
				: createMessageDialog(activity, activity.getString(titleResId),
						activity.getString(messageResId),
						activity.getString(btnTextResId));
	}

	/**
	 * Configures two labelled buttons, the first and the second, each with its own callback; a
	 * null activity yields null.
	 */
	public static final Dialog createThreeButtonDialog(Activity activity,
			String title, String message, String firstButtonString,
			FirstButtonCallback firstCallback, String secondButtonString,
			SecondButtonCallback secondCallback) {
		Dialog dialog = null;
		if (activity != null) {
			MessageDialogBuilder builder = new MessageDialogBuilder(activity);
			builder.show(title, message, firstButtonString,
					secondButtonString, 0, firstCallback, secondCallback);
			dialog = builder.getDialog();
		}
		return dialog;
	}

	/**
	 * Picks the metric or imperial variant from the flag; in both cases the value and the
	 * Observable hold kilograms, since the imperial variant converts to pounds for display and its
	 * confirm listener converts back.
	 */
	public static AlertDialog createWeightDialog(Context context,
			float weight, Observable<Float> weightObservable,
			boolean metric, Preference summaryElement) {
		if (metric) {
			return createMetricWeightDialog(context, weight,
					weightObservable, metric, summaryElement);
		} else {
			return createImperialWeightDialog(context, weight,
					weightObservable, metric, summaryElement);
		}
	}

	/**
	 * creates a dialog with 2 number picker fields for the user's weight
	 * 
	 * @param context
	 *            default context of the current view
	 * @param value
	 *            current value for weight
	 * @param weightObservable
	 *            the observable weight property
	 * @param summaryElement
	 *            the view element to bind the current value
	 * @return AlertDialog ready to show
	 */
	public static AlertDialog createMetricWeightDialog(Context context,
			float value, Observable<Float> weightObservable,
			boolean metric, Preference summaryElement) {

		// The layout supplies a whole-number picker, a tenths picker, a unit label and a separator
		// label shown between the two pickers.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View weightView = inflater.inflate(Layouts.weight_dialog, null);

		NumberPicker pickernum = (NumberPicker) weightView
				.findViewById(ViewIds.NumberPickerWeightNum);
		NumberPicker pickerdeci = (NumberPicker) weightView
				.findViewById(ViewIds.NumberPickerWeightDeci);

		TextView unitTitle = (TextView) weightView
				.findViewById(ViewIds.unitTitle);
		unitTitle.setText(context.getResources().getString(
				CommonResources.weightUnitMetric));

		TextView comma = (TextView) weightView.findViewById(ViewIds.comma);
		// The separator follows the default locale, for example a comma where the locale writes
		// 72,4; this relies on the default NumberFormat instance being a DecimalFormat.
		comma.setText(String.valueOf(((DecimalFormat)DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator()));

		// Clamping keeps the preselected value inside the 30 to 350 kg picker range.
		if (value < 30f) {
			value = 30f;
		} else if (value > 350f) {
			value = 350f;
		}

		// Working in tenths splits the value: 72.36 rounds to 724, giving 72 for the whole picker
		// and 724 - 720 = 4 for the tenths picker.
		int roundvalue = Math.round(value * 10);
		int decimal = roundvalue - ((roundvalue / 10) * 10);

		pickernum.setRange(30, 350,
				roundvalue / 10);
		pickernum.setBigStep(5);
		pickerdeci.setRange(0, 9, decimal);
		pickerdeci.setBigStep(3);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setNegativeButton(android.R.string.cancel, null);
		// The confirm listener holds the picker references, so it reads whatever they show when OK
		// is tapped.
		builder.setPositiveButton(android.R.string.ok,
				new WeightMetricConfirmListener(pickernum, pickerdeci, 
						summaryElement, context, metric,weightObservable));
		AlertDialog dialog = builder.create();
		// Zero spacing on all four sides lets the inflated layout fill the dialog body.
		dialog.setView(weightView, 0, 0, 0, 0);

		// custom dialog title
		LayoutInflater inflatertitle = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated title view replaces the standard AlertDialog title, and all four picker
		// dialogs use this same title layout.
		View dialogTitleView = inflatertitle.inflate(Layouts.dialog_title, null,
				false);
		TextView titleTextView = (TextView) dialogTitleView
				.findViewById(ViewIds.title);
		titleTextView.setText(CommonResources.weightDialogTitle);
		dialog.setCustomTitle(dialogTitleView);

		// One listener instance serves both pickers; it needs the dialog to toggle the OK button,
		// which is why it is created after builder.create().
		MetricWeightPickerListener pickerListener = new MetricWeightPickerListener(pickernum, pickerdeci, dialog);
		pickerdeci.setOnChangeListener(pickerListener);
		pickernum.setOnChangeListener(pickerListener);

		return dialog;
	}

	/**
	 * creates a dialog with 2 number picker fields for the user's weight
	 * 
	 * @param context
	 *            default context of the current view
	 * @param value
	 *            current value for weight
	 * @param weightObservable
	 *            the observable weight property
	 * @param summaryElement
	 *            the view element to bind the current value
	 * @return AlertDialog ready to show
	 */
	public static AlertDialog createImperialWeightDialog(Context context,
			float value, Observable<Float> weightObservable,
			boolean metric, Preference summaryElement) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View weightView = inflater.inflate(Layouts.weight_dialog, null);

		NumberPicker pickernum = (NumberPicker) weightView
				.findViewById(ViewIds.NumberPickerWeightNum);
		NumberPicker pickerdeci = (NumberPicker) weightView
				.findViewById(ViewIds.NumberPickerWeightDeci);

		TextView comma = (TextView) weightView.findViewById(ViewIds.comma);
		comma.setText(String.valueOf(((DecimalFormat)DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator()));

		TextView unitTitle = (TextView) weightView
				.findViewById(ViewIds.unitTitle);

		// The clamp is still in kilograms, the same 30 to 350 as in the metric dialog, and is
		// applied before conversion to pounds.
		if (value < 30f) {
			value = 30f;
		} else if (value > 350f) {
			value = 350f;
		}
		unitTitle.setText(context.getResources().getString(
				CommonResources.weightUnitImperial));

		// Kilograms become tenths of a pound: 70 kg gives 2.2046 * 70 * 10 = 1543.22, rounded to
		// 1543, so the whole picker starts at 154 and the tenths picker at 3.
		int roundvalue = Math.round(2.2046f * value * 10);
		int decimal = roundvalue - ((roundvalue / 10) * 10);

		// The pound range 67 to 771 matches the bounds that the imperial change listener enforces
		// on the OK button.
		pickernum.setRange(67, 771,
				roundvalue / 10);
		pickernum.setBigStep(10);
		pickerdeci.setRange(0, 9, decimal);
		pickerdeci.setBigStep(3);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setNegativeButton(android.R.string.cancel, null);
		// This listener gets no metric flag; it converts pounds back to kilograms itself.
		builder.setPositiveButton(android.R.string.ok,
				new WeightImperialConfirmListener(pickernum, pickerdeci, 
						summaryElement, context,weightObservable));
		AlertDialog dialog = builder.create();
		dialog.setView(weightView, 0, 0, 0, 0);

		// custom dialog title
		LayoutInflater inflatertitle = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogTitleView = inflatertitle.inflate(Layouts.dialog_title, null,
				false);
		TextView titleTextView = (TextView) dialogTitleView
				.findViewById(ViewIds.title);
		titleTextView.setText(CommonResources.weightDialogTitle);
		dialog.setCustomTitle(dialogTitleView);

		// As in the metric dialog, one listener watches both pickers and needs the created dialog.
		ImperialWeightPickerListener pickerListener = new ImperialWeightPickerListener(pickernum, pickerdeci, dialog);
		pickerdeci.setOnChangeListener(pickerListener);
		pickernum.setOnChangeListener(pickerListener);

		return dialog;
	}

	/**
	 * Takes height in meters and hands centimeters on, so 1.8 becomes 180.
	 */
	public static AlertDialog createHeightDialog(Context context,
			float value, Observable<Float> heightObservable, 
			boolean metric, Preference summaryElement) {
		float centimetersValue = value*100;
		if (metric) {
			return createMetricHeightDialog(context, centimetersValue,
					heightObservable,metric, summaryElement);
		} else {
			return createImperialHeightDialog(context, centimetersValue,
					heightObservable, metric, summaryElement);
		}
	}

	/**
	 * creates a dialog with a number picker field for the user's height
	 * 
	 * @param context
	 *            default context of the current view
	 * @param value
	 *            current value for height
	 * @param heightObservable
	 *            the observable height property
	 * @param summaryElement
	 *            the view element to bind the current value
	 * @return AlertDialog ready to show
	 */
	public static AlertDialog createMetricHeightDialog(Context context,
			float value, Observable<Float> heightObservable, 
			boolean metric, Preference summaryElement) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View heightView = inflater.inflate(Layouts.height_dialog, null);

		// A single picker holds whole centimeters from 120 to 220, so 175.4 is preselected as 175.
		NumberPicker pickerheight = (NumberPicker) heightView
				.findViewById(ViewIds.NumberPickerHeight);

		// round to nearest integer
		pickerheight.setRange(120, 220,
				Math.round(value));
		pickerheight.setBigStep(10);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setNegativeButton(android.R.string.cancel, null);
		// No change listener is attached to this picker, unlike the imperial height dialog and
		// both weight dialogs.
		builder.setPositiveButton(android.R.string.ok,
				new HeightMetricConfirmListener(pickerheight, summaryElement,
						heightObservable, metric, context));

		AlertDialog dialog = builder.create();
		dialog.setView(heightView, 0, 0, 0, 0);

		// custom dialog title
		LayoutInflater inflatertitle = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogTitleView = inflatertitle.inflate(Layouts.dialog_title, null,
				false);
		TextView titleTextView = (TextView) dialogTitleView
				.findViewById(ViewIds.title);
		titleTextView.setText(CommonResources.heightDialogTitle);
		dialog.setCustomTitle(dialogTitleView);

		return dialog;
	}

	/**
	 * creates a dialog with 2 number picker fields for the user's height
	 * 
	 * @param context
	 *            default context of the current view
	 * @param value
	 *            current value for height
	 * @param heightObservable
	 *            the observable height property
	 * @param summaryElement
	 *            the view element to bind the current value
	 * @return AlertDialog ready to show
	 */
	public static AlertDialog createImperialHeightDialog(Context context,
			float value, Observable<Float> heightObservable, 
			boolean metric,Preference summaryElement) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View heightView = inflater.inflate(Layouts.height_dialog_imperial, null);

		NumberPicker pickerFeet = (NumberPicker) heightView
				.findViewById(ViewIds.height_imperial_feet);
		NumberPicker pickerIn = (NumberPicker) heightView
				.findViewById(ViewIds.height_imperial_inches);

		// The height bounds of 48 and 86 inches expressed in whole centimeters: 121.92 rounds to
		// 122 and 218.44 to 218.
		int lower = Math.round(48 * 2.54f);
		int upper = Math.round(86 * 2.54f);

		// The centimeter value is clamped to those bounds before it is split into feet and inches.
		if (value < lower) {
			value = lower;
		} else if (value > upper) {
			value = upper;
		}

		// convert value to inches and separate into feet and inches
		value = value * (1 / 2.54f);
		// The cast truncates to whole inches before dividing, and the inches keep only the integer
		// part: 175 cm is 68.9 inches, giving 5 feet and 8 inches.
		int feet = (int)value / 12;
		int inches = (int)Math.floor(value % 12);

		// round to nearest integer
		pickerFeet.setRange(
				Math.round((lower / 2.54f) / 12), 
				Math.round((upper / 2.54f) / 12),
				feet);

		// The feet picker above spans 4 to 7, from 122 / 2.54 / 12 = 4.0 and 218 / 2.54 / 12 =
		// 7.15 after rounding; inches run 0 to 11.
		pickerIn.setRange(0, 11, inches);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setPositiveButton(android.R.string.ok,
				new HeightImperialConfirmListener(pickerFeet, pickerIn, summaryElement,
						heightObservable, metric, context));
		AlertDialog dialog = builder.create();
		
		// Each picker gets its own watcher, and both watchers are given the two pickers and the
		// created dialog.
		pickerFeet.setOnChangeListener(new ImperialHeightWatcher(pickerFeet, pickerIn, dialog));
		pickerIn.setOnChangeListener(new ImperialHeightWatcherAlt(pickerFeet, pickerIn, dialog));

		dialog.setView(heightView, 0, 0, 0, 0);

		// custom dialog title
		LayoutInflater inflatertitle = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogTitleView = inflatertitle.inflate(Layouts.dialog_title, null,
				false);
		TextView titleTextView = (TextView) dialogTitleView
				.findViewById(ViewIds.title);
		titleTextView.setText(CommonResources.heightDialogTitle);
		dialog.setCustomTitle(dialogTitleView);

		return dialog;
	}

	/**
	 * Builds a three-button dialog with the third button passed as the neutral choice; its title
	 * and message are formatted with the user agent from the project configuration. The activity
	 * is dereferenced directly, so it must not be null.
	 */
	public static Dialog createThreeChoiceDialog(
			Activity activity,
			FirstButtonCallback signUpCallback,
			SecondButtonCallback signUpWithFacebookCallback,
			ThirdButtonCallback alreadyHaveAccountCallback) {
		MessageDialogBuilder builder = new MessageDialogBuilder(activity);
		builder.showWithNeutral(activity.getString(CommonResources.threeChoiceTitle, ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(activity)),
				activity.getString(CommonResources.threeChoiceMessage, ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(activity)),
				activity.getString(CommonResources.threeChoiceFirstButton),
				activity.getString(CommonResources.threeChoiceSecondButton),
				activity.getString(CommonResources.threeChoiceThirdButton), 0, signUpCallback,
				signUpWithFacebookCallback, alreadyHaveAccountCallback);
		Dialog dialog = builder.getDialog();
		// With cancel disabled, the back key and outside touches do not close the dialog, so it
		// stays open until code such as a button callback dismisses it.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Two-button confirmation whose message is formatted with the user agent; it is made
	 * non-cancelable so back and outside touches cannot close it.
	 */
	public static Dialog createConfirmDialog(Activity activity, FirstButtonCallback callback, SecondButtonCallback callback2){
		Dialog resetDialog = DialogHelper.createThreeButtonDialog(activity, activity.getString(CommonResources.confirmTitle),
				activity.getString(CommonResources.confirmMessage, ApplicationStatus.getInstance().getProjectConfiguration().getUserAgent(activity)),
				activity.getString(CommonResources.confirmFirstButton),
				callback, activity.getString(CommonResources.confirmSecondButton),
				callback2);
		resetDialog.setCancelable(false);
		return resetDialog;
	}

	public static void showDialog(Activity activity, Dialog dialog) {
		// Skipping a finishing activity avoids attaching a window to an activity that is being
		// torn down; a null dialog, as returned for a null activity, is ignored.
		if (dialog != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Shows a one-button dialog whose message is the alert message resource formatted with the
	 * alert argument string.
	 */
	public static void showAlertDialog(Activity activity) {
		String message = activity.getString(CommonResources.alertMessage,
				activity.getString(CommonResources.alertMessageArgument));
		Dialog dialog = DialogHelper
				.createMessageDialog(activity,
						activity.getString(CommonResources.alertTitle),
						message,
						activity.getString(CommonResources.dialogButton));
		DialogHelper.showDialog(activity, dialog);
	}

	public static void showFacebookDialog(Activity activity, String message, int title,
			DialogListener listener, boolean cancelable) {
		String titleText = activity.getString(title);
		// The single button dismisses the dialog and then starts Facebook authorization, while a
		// cancel is reported to the listener's onCancel.
		FirstButtonCallback callback = new FacebookDialogCallback(activity, listener);
		Dialog dialog = DialogHelper.createCallbackDialog(activity, titleText,
				message, activity.getString(CommonResources.dialogButton), callback);
		dialog.setOnCancelListener(new FacebookCancelListener(listener));
		// The cancelable flag decides whether back or an outside touch can reach that cancel path.
		dialog.setCancelable(cancelable);
		showDialog(activity, dialog);
	}

	public static void dismissDialog(Activity activity, Dialog dialog) {
		if (activity != null) {
			// Dismisses only a dialog that is showing for an activity that is not finishing; a
			// null activity makes this a no-op.
			if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}


}
