/*
 * Callback for the status-pen dialog that makes its ADT view model disassociate and then connect
 * again.
 */
package app.main.dialogs.statuspen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment;

public final class StatusPenCallback extends Lambda<Unit> implements Function0<Unit> {
	public final DialogStatusPenFragment fragment;
	
	public StatusPenCallback(DialogStatusPenFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Unit invoke() {
		// disassociate runs before connect, so the new connection starts from a released state.
		this.fragment.getAdtViewModel().disassociate();
		this.fragment.getAdtViewModel().connect();
		return Unit.INSTANCE;
	}
}
