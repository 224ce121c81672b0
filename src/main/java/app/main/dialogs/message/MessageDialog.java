package app.main.dialogs.message;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dossier.binding.ResourceIds;

import b.b.a.C;

import c.a.a.MaterialDialog;

import com.google.android.material.button.MaterialButton;

import g.Unit;
import g.f.a.Function0;
import g.f.b.Intrinsics;

import it.aci.informatica.acisign.R;

import unnamed.DismissClickListener;

/**
 * Builds and shows a non-cancelable message dialog with an icon, title, description and one or two
 * buttons, and keeps the last shown dialog for dismiss.
 */
public final class MessageDialog {
	public final Context context;
	public final int iconRes;
	public final String title;
	public final boolean isTitleInError;
	public final String description;
	public final String primaryActionTitle;
	public final Function0<Unit> primaryAction;
	public final String secondaryActionTitle;
	public final Function0<Unit> secondaryAction;
	public MaterialDialog dialog;

	
	/**
	 * Context, title, description, primary title and primary action must be non-null. The
	 * secondary title and action are optional.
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
			Intrinsics.throwParameterIsNullException("context");
			throw null;
		} 
		if (title == null) {
			Intrinsics.throwParameterIsNullException("title");
			throw null;
		} 
		if (description == null) {
			Intrinsics.throwParameterIsNullException("description");
			throw null;
		} 
		if (primaryActionTitle == null) {
			Intrinsics.throwParameterIsNullException("primaryActionTitle");
			throw null;
		} else {
			if (primaryAction == null) {
				Intrinsics.throwParameterIsNullException("primaryAction");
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
	  * Each call creates a new dialog and overwrites the stored reference, and an earlier dialog
	  * is not dismissed here.
	  */
	 public final MaterialDialog show() {
		 MaterialDialog dialog = new MaterialDialog(this.context, null, 2, null);
		 
		 C.a(dialog, Integer.valueOf(R.layout.dialog_simple), null, false, false, false, 30);
		 
		 // -1 means no icon: a progress indicator is shown instead
		 if (this.iconRes == -1) {
			 ImageView imageView = (ImageView) dialog.view.findViewById(ResourceIds.dialog_icon);
			 Intrinsics.checkExpressionValueIsNotNull(imageView, "view.dialog_icon");
			 imageView.setVisibility(View.INVISIBLE);
			 ProgressBar progressBar = (ProgressBar) dialog.view.findViewById(ResourceIds.dialog_progress);
			 Intrinsics.checkExpressionValueIsNotNull(progressBar, "view.dialog_progress");
			 progressBar.setVisibility(View.VISIBLE);
		 } else {
			 ImageView imageView = (ImageView) dialog.view.findViewById(ResourceIds.dialog_icon);
			 Intrinsics.checkExpressionValueIsNotNull(imageView, "view.dialog_icon");
			 imageView.setVisibility(View.VISIBLE);
			 ProgressBar progressBar = (ProgressBar) dialog.view.findViewById(ResourceIds.dialog_progress);
			 Intrinsics.checkExpressionValueIsNotNull(progressBar, "view.dialog_progress");
			 // INVISIBLE rather than GONE keeps the same layout space in both branches.
			 progressBar.setVisibility(View.INVISIBLE);
			 ((ImageView) dialog.view.findViewById(ResourceIds.dialog_icon)).setImageResource(this.iconRes);
		 }
		 TextView titleTextView = (TextView) dialog.view.findViewById(ResourceIds.dialog_title);
		 Intrinsics.checkExpressionValueIsNotNull(titleTextView, "view.dialog_title");
		 titleTextView.setText(this.title);
		 
		 if (this.isTitleInError) {
			 // getColor with a theme argument exists from API 23; older devices use the
			 // one-argument form.
			 if (Build.VERSION.SDK_INT >= 23) {
				 ((TextView) dialog.view.findViewById(ResourceIds.dialog_title)).setTextColor(
						 dialog.getContext().getResources().getColor(R.color.colorError, null));
			 } else {
				 ((TextView) dialog.view.findViewById(ResourceIds.dialog_title)).setTextColor(
						 dialog.getContext().getResources().getColor(R.color.colorError));
			 }
		 }
		 
		 TextView descriptionTextView = (TextView) dialog.view.findViewById(ResourceIds.dialog_description);
		 Intrinsics.checkExpressionValueIsNotNull(descriptionTextView, "view.dialog_description");
		 descriptionTextView.setText(this.description);
		 MaterialButton primaryActionButton = (MaterialButton) dialog.view.findViewById(ResourceIds.dialog_primary_btn);
		 Intrinsics.checkExpressionValueIsNotNull(primaryActionButton, "view.dialog_primary_btn");
		 primaryActionButton.setText(this.primaryActionTitle);
		 ((MaterialButton) dialog.view.findViewById(ResourceIds.dialog_primary_btn)).setOnClickListener(
				 new DismissClickListener(0, dialog, this)
		 );
		 
		 // Without a secondary title the button stays as the layout defines it and gets no
		 // listener, even if secondaryAction is set.
		 if (this.secondaryActionTitle != null) {
			 Button secondaryActionButton = (MaterialButton) dialog.view.findViewById(ResourceIds.dialog_secondary_btn);
			 Intrinsics.checkExpressionValueIsNotNull(secondaryActionButton, "view.dialog_secondary_btn");
			 secondaryActionButton.setVisibility(View.VISIBLE);
			 Button secondaryActionButton2 = (MaterialButton) dialog.view.findViewById(ResourceIds.dialog_secondary_btn);
			 Intrinsics.checkExpressionValueIsNotNull(secondaryActionButton2, "view.dialog_secondary_btn");
			 secondaryActionButton2.setText(this.secondaryActionTitle);
			 ((MaterialButton) dialog.view.findViewById(ResourceIds.dialog_secondary_btn)).setOnClickListener(
					 new DismissClickListener(1, dialog, this)
			 );
		 }
		 
		 // Corner radius and cancelability are applied after show; with cancelable false, back
		 // press and outside taps do not close the dialog.
		 dialog.show();
		 MaterialDialog.cornerRadius$default(dialog, Float.valueOf(5.0F), null, 2);
		 dialog.setCancelable(false);
		 // The dialog is only stored after show, so dismiss called before the first show does
		 // nothing.
		 this.dialog = dialog;
		 
		 return this.dialog;
	 }

	/**
	 * Does nothing if show was never called; otherwise closes the most recently shown dialog.
	 */
	public final void dismiss() {
		MaterialDialog dialog = this.dialog;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
