/*
 * Finds the folder of compiled binding classes by locating AutocompleteRowBinding.class on the
 * class path. It then loads every class there whose file name ends in "Binding.class" and inflates
 * each one through reflection, with the app theme applied. Failures are collected rather than
 * thrown, so one run reports every broken binding at once. This only works when the classes sit as
 * files in a folder; a class inside a jar has no File to list.
 */
package com.prirero.android.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.bayer.ph.bayerspotme.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates every binding in the build through its own inflate(LayoutInflater) with the app theme and takes its root. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.MainApplication.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the context in R.style.AppTheme lets theme attributes in the layouts resolve
        // while they inflate.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The folder is the parent of one known binding's class file, so every binding next to it
        // is found.
        File dir = new File(BindingLayoutsTest.class.getClassLoader()
                .getResource("com/prirero/android/databinding/AutocompleteRowBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Any file that does not end in "Binding.class" is skipped.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // A file name such as "AutocompleteRowBinding.class" becomes the class
            // com.prirero.android.databinding.AutocompleteRowBinding.
            Class<?> binding = Class.forName("com.prirero.android.databinding." + name.replace(".class", ""));
            count++;
            try {
                Object inflated;
                try {
                    // A binding with the one-argument static inflate is used directly; when that
                    // method is missing, the binding is inflated into a new FrameLayout instead.
                    inflated = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout's binding only inflates into a parent.
                    inflated = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, new android.widget.FrameLayout(inflater.getContext()));
                }
                // getRoot is called on the result to confirm it returns its root view.
                binding.getMethod("getRoot").invoke(inflated);
            } catch (InvocationTargetException e) {
                // Only errors thrown inside inflate or getRoot are collected. Other reflection
                // errors end the test at once.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // A count of zero fails here, so an empty or wrong folder can never pass by testing
        // nothing.
        assertTrue("no bindings found in " + dir, count > 0);
        assertTrue(failures.size() + " of " + count + " bindings failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
