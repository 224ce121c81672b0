/*
 * Zero-argument function that returns the Bundle obtained from the fragment and throws when that
 * Bundle is null.
 */
package app.pdfsign.ui.sign;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import common.outline.OutlineSupport;

import g.f.a.Function0;
import g.f.b.Lambda;

/**
 * Supplies the fragment's arguments, failing when there are none.
 */
public final class FragmentArgumentsLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = fragment.m();
        if (bundle != null) {
            return bundle;
        }
        // The message embeds the fragment's toString, giving "Fragment <fragment> has null
        // arguments"; no default Bundle is ever substituted.
        throw new IllegalStateException(OutlineSupport.appendToString(OutlineSupport.newBuilder("Fragment "), fragment, " has null arguments"));
    }

    public FragmentArgumentsLambda(Fragment fragment) {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}
