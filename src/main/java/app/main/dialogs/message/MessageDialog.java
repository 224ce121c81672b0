/*
 * Builds and shows a non-cancelable MaterialDialog from the dialog_simple layout, with an icon or
 * a spinner, a title that can be shown in the error color, a description, one required button and
 * an optional second one. The constructor only stores the values and show builds the dialog. show
 * keeps the dialog it built, so dismiss has something to close.
 */
package app.main.dialogs.message;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.R;

import unnamed.DismissClickListener;

public final class MessageDialog {
	public final Context context;
	/**
	 * A value of -1 makes show display the progress bar instead of an image.
	 */
	public final int iconRes;
	public final String title;
	public final boolean isTitleInError;
	public final String description;
	public final String primaryActionTitle;
	public final Function0<Unit> primaryAction;
	/**
	 * May be null, and then show never sets up the secondary button.
	 */
	public final String secondaryActionTitle;
	public final Function0<Unit> secondaryAction;
	public MaterialDialog dialog;

	
	/**
	 * context, title, description, primaryActionTitle and primaryAction must be non-null or the
	 * constructor throws before any field is set, while iconRes, secondaryActionTitle and
	 * secondaryAction are not checked.
	 */
	public MessageDialog(
			Context context,
			int iconRes,
			String title,
			boolean isTitleInError,
			String description,
			String primaryActionTitle,
			Function0<Unit> primaryAction,
			String secondaryActionTitle,
			Function0<Unit> secondaryAction
	) {
		super();
		
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		} 
		if (title == null) {
			Intrinsics.checkParameterIsNotNull(title, "title");
			throw null;
		} 
		if (description == null) {
			Intrinsics.checkParameterIsNotNull(description, "description");
			throw null;
		} 
		if (primaryActionTitle == null) {
			Intrinsics.checkParameterIsNotNull(primaryActionTitle, "primaryActionTitle");
			throw null;
		} else {
			if (primaryAction == null) {
				Intrinsics.checkParameterIsNotNull(primaryAction, "primaryAction");
				throw null;
			} else {
				this.context = context;
				this.iconRes = iconRes;
				this.title = title;
				this.isTitleInError = isTitleInError;
				this.description = description;
				this.primaryActionTitle = primaryActionTitle;
				this.primaryAction = primaryAction;
				this.secondaryActionTitle = secondaryActionTitle;
				this.secondaryAction = secondaryAction;
			}
		}
	}

	
	 /**
	  * Every call builds a fresh dialog and overwrites the stored reference without dismissing the
	  * previous one.
	  */
	 public final MaterialDialog show() {
		 MaterialDialog dialog = new MaterialDialog(this.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
		 
		 DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.dialog_simple), null, false, false, false, false);
		 
		 // -1 means no icon: a progress indicator is shown instead
		 if (this.iconRes == -1) {
			 ImageView imageView = (ImageView) dialog.getView().findViewById(R.id.dialog_icon);
			 Intrinsics.checkExpressionValueIsNotNull(imageView, "view.dialog_icon");
			 // INVISIBLE rather than GONE keeps the view's space in the layout, so the title does
			 // not shift between the two modes.
			 imageView.setVisibility(View.INVISIBLE);
			 ProgressBar progressBar = (ProgressBar) dialog.getView().findViewById(R.id.dialog_progress);
			 Intrinsics.checkExpressionValueIsNotNull(progressBar, "view.dialog_progress");
			 progressBar.setVisibility(View.VISIBLE);
		 } else {
			 ImageView imageView = (ImageView) dialog.getView().findViewById(R.id.dialog_icon);
			 Intrinsics.checkExpressionValueIsNotNull(imageView, "view.dialog_icon");
			 imageView.setVisibility(View.VISIBLE);
			 ProgressBar progressBar = (ProgressBar) dialog.getView().findViewById(R.id.dialog_progress);
			 Intrinsics.checkExpressionValueIsNotNull(progressBar, "view.dialog_progress");
			 progressBar.setVisibility(View.INVISIBLE);
			 ((ImageView) dialog.getView().findViewById(R.id.dialog_icon)).setImageResource(this.iconRes);
		 }
		 TextView titleTextView = (TextView) dialog.getView().findViewById(R.id.dialog_title);
		 Intrinsics.checkExpressionValueIsNotNull(titleTextView, "view.dialog_title");
		 titleTextView.setText(this.title);
		 
		 if (this.isTitleInError) {
			 // Resources.getColor(int, Theme) exists only from API 23, so older devices use the
			 // one-argument form.
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				 ((TextView) dialog.getView().findViewById(R.id.dialog_title)).setTextColor(
						 dialog.getContext().getResources().getColor(R.color.colorError, null));
			 } else {
				 ((TextView) dialog.getView().findViewById(R.id.dialog_title)).setTextColor(
						 dialog.getContext().getResources().getColor(R.color.colorError));
			 }
		 }
		 
		 TextView descriptionTextView = (TextView) dialog.getView().findViewById(R.id.dialog_description);
		 Intrinsics.checkExpressionValueIsNotNull(descriptionTextView, "view.dialog_description");
		 descriptionTextView.setText(this.description);
		 MaterialButton primaryActionButton = (MaterialButton) dialog.getView().findViewById(R.id.dialog_primary_btn);
		 Intrinsics.checkExpressionValueIsNotNull(primaryActionButton, "view.dialog_primary_btn");
		 primaryActionButton.setText(this.primaryActionTitle);
		 ((MaterialButton) dialog.getView().findViewById(R.id.dialog_primary_btn)).setOnClickListener(
				 new DismissClickListener(0, dialog, this)
		 );
		 
		 // With no secondary title the button keeps whatever visibility the layout gives it, and
		 // no listener is attached to it.
		 if (this.secondaryActionTitle != null) {
			 Button secondaryActionButton = (MaterialButton) dialog.getView().findViewById(R.id.dialog_secondary_btn);
			 Intrinsics.checkExpressionValueIsNotNull(secondaryActionButton, "view.dialog_secondary_btn");
			 secondaryActionButton.setVisibility(View.VISIBLE);
			 Button secondaryActionButton2 = (MaterialButton) dialog.getView().findViewById(R.id.dialog_secondary_btn);
			 Intrinsics.checkExpressionValueIsNotNull(secondaryActionButton2, "view.dialog_secondary_btn");
			 secondaryActionButton2.setText(this.secondaryActionTitle);
			 ((MaterialButton) dialog.getView().findViewById(R.id.dialog_secondary_btn)).setOnClickListener(
					 new DismissClickListener(1, dialog, this)
			 );
		 }
		 
		 dialog.show();
		 // Set after show, so the setting is applied to a dialog that is already displayed.
		 dialog.cornerRadius(Float.valueOf(5.0F), null);
		 // The user can leave the dialog only through its buttons or dismiss(), not through back
		 // or an outside tap.
		 dialog.setCancelable(false);
		 // Kept so dismiss() can reach the dialog later.
		 this.dialog = dialog;
		 
		 return this.dialog;
	 }

	/**
	 * Does nothing if show has never been called.
	 */
	public final void dismiss() {
		MaterialDialog dialog = this.dialog;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
