/*
 * Creates a dialog fragment by reflection, registers its result listener and shows it. The tag
 * guard keeps the same dialog from opening twice.
 */
package com.zalvador.pos.utilities;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Method;
import java.util.List;

public class ViewsUtils {

    /**
     * Shows the dialog class fClass under tag, created through its public static newInstance whose
     * parameter types are paramTypes, called with paramValues (matched by index); a class without
     * such a method is built with its public no-argument constructor. The listener receives the
     * result the dialog posts under requestKey, for as long as owner lives. While a fragment with
     * the same tag is attached, nothing new is shown.
     */
    public static void showDialogFragment(FragmentManager fragmentManager,
                                          LifecycleOwner owner,
                                          String tag,
                                          String requestKey,
                                          Class<?> fClass,
                                          List<Class> paramTypes,
                                          List<Object> paramValues,
                                          FragmentResultListener listener) {
        // A second call while the tagged fragment is attached, such as from a double tap, returns
        // before any listener is registered.
        if (fragmentManager.findFragmentByTag(tag) != null)
            return;

        Fragment fragment;
        try {
            // getMethod finds only public methods and matches the parameter types exactly. A
            // newInstance(int) needs int.class here, not Integer.class.
            Class<?>[] types = paramTypes.toArray(new Class<?>[0]);
            Method newInstance = null;
            try {
                newInstance = fClass.getMethod("newInstance", types);
            } catch (NoSuchMethodException ignored) {
            }
            if (newInstance != null) {
                // The method is static, so the target is null. A wrong number or type of values
                // throws IllegalArgumentException, which is not caught below and reaches the
                // caller as it is.
                fragment = (Fragment) newInstance.invoke(null, paramValues.toArray());
            } else {
                fragment = (Fragment) fClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // A missing constructor, an inaccessible method or an exception thrown inside
            // newInstance or the constructor comes out as one IllegalArgumentException naming the
            // class.
            throw new IllegalArgumentException("Cannot create " + fClass.getName(), e);
        }

        // The listener is registered before the dialog is shown, so no result is missed, and
        // FragmentManager keeps one listener per request key, replacing any earlier one. The class
        // must be a DialogFragment, or the cast throws.
        fragmentManager.setFragmentResultListener(requestKey, owner, listener);
        ((DialogFragment) fragment).show(fragmentManager, tag);
    }
}
