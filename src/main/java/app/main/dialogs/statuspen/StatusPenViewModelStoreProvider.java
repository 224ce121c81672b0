/*
 * Wraps a fragment and, when invoked, returns what FragmentViewModelLazy.createViewModelLazy
 * produces for it.
 */
package app.main.dialogs.statuspen;

import androidx.fragment.app.Fragment;

import app.viewmodel.FragmentViewModelLazy;

import g.f.a.Function0;
import g.f.b.Lambda;

public final class StatusPenViewModelStoreProvider extends Lambda implements Function0 {
	public final Fragment fragment;
	
	public StatusPenViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		// Called anew on every invoke, with nothing cached in this class.
		return FragmentViewModelLazy.createViewModelLazy(
				this.fragment,
				"requireActivity()",
				"requireActivity().viewModelStore"
		);
	}
}
