package app.main.dialogs.statuspen;

import g.Unit;
import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment;

public final class StatusPenCallback extends Lambda implements Function0 {
	public final DialogStatusPenFragment fragment;
	
	public StatusPenCallback(DialogStatusPenFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	/**
	 * Pairing is stopped first, then the status is reset, both through the fragment's ADT view
	 * model.
	 */
	@Override
	public final Object invoke() {
		DialogStatusPenFragment.getAdtViewModel(this.fragment).stopPairing();
		DialogStatusPenFragment.getAdtViewModel(this.fragment).resetStatus();
		return Unit.INSTANCE;
	}
}
