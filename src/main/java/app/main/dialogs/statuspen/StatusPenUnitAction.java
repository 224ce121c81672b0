/*
 * Function0 that does nothing and returns Unit, shared as one static instance.
 */
package app.main.dialogs.statuspen;

import g.Unit;
import g.f.a.Function0;
import g.f.b.Lambda;

public final class StatusPenUnitAction extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}

	public static final StatusPenUnitAction instance;
	
	public StatusPenUnitAction() {
		super(0);
	}

	static {
		// Created once when the class loads, so callers can reuse instance instead of allocating.
		instance = new StatusPenUnitAction();
	}
}
