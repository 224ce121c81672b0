package app.pdfviewer.listeners;

import androidx.fragment.app.Fragment;

import c.c.a.a.a_2;

import g.f.a.Function0;
import g.f.b.Lambda;

/**
 * Supplies the ViewModelStore of the activity that hosts the fragment.
 */
public final class ActivityViewModelStoreLazy extends Lambda implements Function0 {
   /**
    * View models taken from this store are shared across the hosting activity and outlive this
    * fragment.
    */
   public final Fragment fragment;

   @Override
   public Object invoke() {
      return a_2.a(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
   }

   public ActivityViewModelStoreLazy(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
