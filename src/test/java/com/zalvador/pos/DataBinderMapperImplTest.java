/*
 * Checks the app's generated data binding against its layouts. The first test collects every
 * layout the mapper knows and inflates each under portrait and landscape qualifiers with AppTheme.
 * It checks the binding class name, that the root maps back to its binding, and that each public
 * View field is the view found by its id. It also checks that every field is set in at least one
 * variant. The second test takes the setContentView path for one activity layout.
 */
package com.zalvador.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Walks every layout the app's DataBinderMapperImpl knows, in portrait and in landscape, through
 * DataBindingUtil as the screens do: each gives the binding class its tag names, every view field
 * is the view with that id in the inflated tree, and each field is set in at least one variant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperImplTest {

  @Test
  public void everyMappedLayoutInflatesToItsBindingWithItsViews() throws Exception {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    Map<String, Integer> layouts = new HashMap<>();
    for (Field f : R.layout.class.getFields()) {
      // getLayoutId returns 0 for a tag the mapper does not know; "layout/<name>_0" is the tag of
      // a layout's root.
      if (mapper.getLayoutId("layout/" + f.getName() + "_0") != 0) {
        layouts.put(f.getName(), f.getInt(null));
      }
    }
    assertEquals(91, layouts.size());

    Set<String> setSomewhere = new HashSet<>();
    Set<String> allFields = new HashSet<>();
    int landVariants = 0;
    for (String qualifiers : new String[] {"port", "land"}) {
      RuntimeEnvironment.setQualifiers(qualifiers);
      // The wrapper is rebuilt after each setQualifiers call, so its resources follow the new
      // qualifiers. AppTheme supplies the theme attributes the layouts use.
      Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
      LayoutInflater inflater = LayoutInflater.from(context);
      for (Map.Entry<String, Integer> e : layouts.entrySet()) {
        String name = e.getKey();
        // The landscape variant applies only on the land pass and only when the mapper knows a
        // "layout-land" tag for that layout. Layouts without one expect the plain Impl in both
        // passes, and the count of land variants must come to 15.
        boolean land = qualifiers.equals("land")
            && mapper.getLayoutId("layout-land/" + name + "_0") != 0;
        if (land) {
          landVariants++;
        }
        // For example, activity_config expects
        // com.zalvador.pos.databinding.ActivityConfigBindingImpl, and
        // ActivityConfigBindingLandImpl for a landscape variant.
        String expected = "com.zalvador.pos.databinding." + camel(name) + "Binding"
            + (land ? "LandImpl" : "Impl");

        // The FrameLayout only supplies layout parameters; attachToParent is false, so the root
        // stays detached.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), new FrameLayout(context), false);
        assertNotNull(name, binding);
        assertEquals(name, expected, binding.getClass().getName());
        View root = binding.getRoot();
        assertSame(name, binding, DataBindingUtil.getBinding(root));

        // The Impl's superclass is the generated binding that declares the view fields. Non-public
        // and non-View fields are skipped.
        for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
          // A TabItem becomes a tab of its TabLayout and is never in the tree, so it stays null.
          if (!Modifier.isPublic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())
              || TabItem.class.isAssignableFrom(f.getType())) {
            continue;
          }
          String key = name + "." + f.getName();
          allFields.add(key);
          View view = (View) f.get(binding);
          // getIdentifier returns 0 when no id has this exact name, and the snake-case form is
          // tried next.
          int id = context.getResources().getIdentifier(f.getName(), "id", context.getPackageName());
          if (id == 0) {
            // Data binding names a field after its id in camel case: actions_layout -> actionsLayout.
            String snake = f.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
            id = context.getResources().getIdentifier(snake, "id", context.getPackageName());
          }
          // When neither name resolves, byId is null, and only whether the field is set can be
          // checked.
          View byId = id == 0 ? null : root.findViewById(id);
          if (view != null) {
            setSomewhere.add(key);
            if (byId != null) {
              assertSame(key, byId, view);
            }
          } else {
            // A field is null only in a variant whose layout lacks the view.
            assertNull(key + " is in the layout but not bound", byId);
            // A null field is allowed only for a layout that has a landscape variant, where the
            // other variant may lack the view.
            assertTrue(key + " is null in the only variant", mapper.getLayoutId("layout-land/" + name + "_0") != 0);
          }
        }

        // bind() on a plainly inflated root gives the same class.
        View plain = inflater.inflate(e.getValue(), new FrameLayout(context), false);
        // The binding must come out the same whether it is created by inflate or attached
        // afterwards by bind.
        assertEquals(name, expected, DataBindingUtil.bind(plain).getClass().getName());
      }
    }
    assertEquals(15, landVariants);
    allFields.removeAll(setSomewhere);
    // Holds the field keys that never held a view in either pass; it must be empty.
    assertEquals("fields set in no variant", new HashSet<String>(), allFields);
  }

  @Test
  public void setContentViewBindsTheActivityLayout() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_config);
    assertEquals("com.zalvador.pos.databinding.ActivityConfigBindingImpl", binding.getClass().getName());
    assertSame(binding.getRoot(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
  }

  /**
   * Turns a snake-case layout name into the class prefix, e.g. "activity_config" becomes
   * "ActivityConfig". Every part between underscores must be non-empty, because charAt(0) is
   * taken.
   */
  private static String camel(String name) {
    StringBuilder sb = new StringBuilder();
    for (String part : name.split("_")) {
      sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return sb.toString();
  }
}
