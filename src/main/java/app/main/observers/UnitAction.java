/*
 * Function0 that does nothing and returns Unit, kept as one shared instance.
 */
package app.main.observers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda<Unit> implements Function0<Unit> {
	@Override
	public final Unit invoke() {
		return Unit.INSTANCE;
	}

	/**
	 * Created once when the class loads, and callers reuse it as a no-op action.
	 */
	public static final UnitAction instance = new UnitAction();

	public UnitAction() {
		super(0);
	}
}
