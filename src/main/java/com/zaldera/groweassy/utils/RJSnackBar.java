package com.zaldera.groweassy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zaldera.groweassy.R;
import com.google.android.material.snackbar.Snackbar;

public class RJSnackBar {

	/**
	 * Show short time snack bar
	 */
	public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;

	/**
	 * Show long time snack bar
	 */
	public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

	/**
	 *
	 * @param context pass context.
	 * @param resId pass string resource.
	 * @param duration avalable options : RJSnackBar.LENGTH_SHORT and RJSnackBar.LENGTH_LONG
	 * */
	@NonNull
	public static Snackbar makeText(Context context, @StringRes int resId, int duration){
		Snackbar snackbar = Snackbar.make(((Activity)context).findViewById(android.R.id.content), context.getResources()
				.getText(resId), duration);
		View snackBarView = snackbar.getView();
		snackBarView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
		TextView textView = snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
		return snackbar;
	}

	/**
	 *
	 * @param context pass context.
	 * @param text pass text to show in snack bar.
	 * @param duration avalable options : RJSnackBar.LENGTH_SHORT and RJSnackBar.LENGTH_LONG
	 * */
	@NonNull
	public static Snackbar makeText(Context context, String text, int duration){
		Snackbar snackbar = Snackbar.make(((Activity)context).findViewById(android.R.id.content), text, duration);
		View snackBarView = snackbar.getView();
		snackBarView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
		TextView textView = snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
		return snackbar;
	}

	/**
	 *
	 * @param context pass context.
	 * @param view pass view like coordinate layout or framelayaout.
	 * @param text pass text to show in snack bar.
	 * @param duration avalable options : RJSnackBar.LENGTH_SHORT and RJSnackBar.LENGTH_LONG
	 * */
	@NonNull
	public static Snackbar makeText(Context context, View view, String text, int duration){
		Snackbar snackbar = Snackbar.make(view, text, duration);
		View snackBarView = snackbar.getView();
		snackBarView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
		TextView textView = snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
		return snackbar;
	}

	/**
	 *
	 * @param context pass context.
	 * @param view pass view like coordinate layout or framelayaout.
	 * @param resId pass string resource.
	 * @param duration avalable options : RJSnackBar.LENGTH_SHORT and RJSnackBar.LENGTH_LONG
	 * */
	@NonNull
	public static Snackbar makeText(Context context, View view, @StringRes int resId, int duration){
		Snackbar snackbar = Snackbar.make(view, context.getResources()
				.getText(resId), duration);
		View snackBarView = snackbar.getView();
		snackBarView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
		TextView textView = snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
		return snackbar;
	}
}
