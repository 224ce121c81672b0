package app.main.observers;

import g.Unit;
import g.f.a.Function0;
import g.f.b.Lambda;

/**
 * Stateless no-op action; the shared instance lets callers reuse one object.
 */
public final class UnitAction extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}

	public static final UnitAction instance = new UnitAction();

	public UnitAction() {
		super(0);
	}
}
