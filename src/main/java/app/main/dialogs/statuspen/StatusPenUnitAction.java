package app.main.dialogs.statuspen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op action; the static instance lets callers reuse one object.
 */
public final class StatusPenUnitAction extends Lambda<Unit> implements Function0<Unit> {
	@Override
	public final Unit invoke() {
		return Unit.INSTANCE;
	}

	public static final StatusPenUnitAction instance;
	
	public StatusPenUnitAction() {
		super(0);
	}

	static {
		instance = new StatusPenUnitAction();
	}
}
