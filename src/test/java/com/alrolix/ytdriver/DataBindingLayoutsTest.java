/*
 * Walks every field of R.layout and keeps those the generated DataBinderMapperImpl maps, under the
 * tag layout/<name>_0, to that same id. Each kept layout is inflated through DataBindingUtil and
 * has its pending bindings run, and problems are collected rather than stopping at the first. The
 * count of mapped layouts is pinned, so a layout that gains or loses data binding changes the
 * result.
 */
package com.alrolix.ytdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the app's mapper knows inflates through DataBindingUtil into its own binding class,
 * with each view its binding casts and reads in place.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    @Test
    public void eachBoundLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            int id = f.getInt(null);
            // A layout without data binding yields a different id for its tag and is skipped, so
            // it neither counts nor gets inflated.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) continue;
            bound++;
            StringBuilder camel = new StringBuilder();
            // Turns the layout name into the binding class stem: activity_main gives ActivityMain,
            // so the expected class is ActivityMainBindingImpl.
            for (String part : name.split("_")) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                assertNotNull(name, binding);
                binding.executePendingBindings();
                if (!binding.getClass().getSimpleName().equals(camel + "BindingImpl")) {
                    failures.add(name + " -> " + binding.getClass().getSimpleName());
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        assertEquals(95, bound);
        // The message joins all failures one per line, so the report shows each broken layout.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
