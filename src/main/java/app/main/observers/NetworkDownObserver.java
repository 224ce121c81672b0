/*
 * Shows a "server not reachable" MessageDialog when the observed network-down flag turns true, at
 * most one at a time. The dialog is stored on the activity through setState, so a later change can
 * check whether it is still open. A false value does nothing.
 */
package app.main.observers;

import android.app.Dialog;

import app.main.dialogs.message.MessageDialog;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.ui.MainActivity;

public final class NetworkDownObserver implements Observer<Object> {
	public final MainActivity activity;
	
	public NetworkDownObserver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onChanged(Object t) {
		Boolean isNetworkDown = (Boolean) t;
		if (isNetworkDown.booleanValue()) {
			// If the activity already holds a MessageDialog that is showing, return early so
			// dialogs do not stack. A stored dialog that was never shown or has closed does not
			// block a new one.
			if (this.activity.getState() != null) {
				MessageDialog state = this.activity.getState();
				if (state == null) {
					Intrinsics.throwNpe();
					throw null;
				}
	
				Dialog dialog = state.dialog;
				boolean isShowing = ((dialog != null) ? dialog.isShowing() : false)
						&& true;
	
				if (isShowing) {
					return;
				}
			}
	
			MainActivity activity = this.activity;
	
			String title = this.activity.getString(R.string.server_not_reachable);
			Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.server_not_reachable)");
			String description = this.activity.getString(R.string.retry_in_few_minutes);
			Intrinsics.checkExpressionValueIsNotNull(description, "getString(R.string.retry_in_few_minutes)");
			String primaryActionTitle = this.activity.getString(R.string.close_btn);
			Intrinsics.checkExpressionValueIsNotNull(primaryActionTitle, "getString(R.string.close_btn)");
			// The close button's action is a no-op.
			Function0 primaryAction = UnitAction.instance;
	
	
			// Replaces the activity's stored dialog before showing, so the next network-down event
			// checks this new one.
			this.activity.setState(new MessageDialog(
					activity,
					R.drawable.ic_result_failure,
					title,
					true,
					description,
					primaryActionTitle,
					primaryAction,
					null,
					null)
			);
	
			MessageDialog state = this.activity.getState();
			if (state != null) {
				state.show();
			}
		}
	}
}
