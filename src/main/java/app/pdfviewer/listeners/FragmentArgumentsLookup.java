/*
 * On each invoke, takes the Bundle returned by fragment.m() and returns it, or throws
 * IllegalStateException naming the fragment by its string form when that Bundle is null.
 */
package app.pdfviewer.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.a.Function0;
import g.f.b.Lambda;

public final class FragmentArgumentsLookup extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      Bundle arguments = this.fragment.m();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      }
      return arguments;
   }

   public FragmentArgumentsLookup(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
