/*
 * Checks under Robolectric that resources resolve as generated code expects: every id in the app's
 * and the blur library's R classes must map back to its type and entry name. The blur view's
 * overlay-color attribute must parse from an attribute set or fall back when absent. The manifest
 * must point at the expected label, icon and theme.
 */
package br.com.lanvodor.control;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdResolvesToTheResourceItNames() throws Exception {
    Resources resources = context.getResources();
    for (Class<?> index : new Class<?>[] {R.class, com.eightbitlab.blurview.R.class}) {
      for (Class<?> type : index.getDeclaredClasses()) {
        // Styleable fields hold attribute arrays and indexes rather than resource ids, so they
        // cannot be resolved by name.
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field field : type.getDeclaredFields()) {
          // R fields are static, so no instance is passed.
          int id = field.getInt(null);
          assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
          // Dotted resource names such as Theme.AppCompat become underscored field names like
          // Theme_AppCompat.
          assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        }
      }
    }
  }

  @Test
  public void blurViewReadsItsOverlayColor() {
    int[] attrs = com.eightbitlab.blurview.R.styleable.BlurView;
    int index = com.eightbitlab.blurview.R.styleable.BlurView_blurOverlayColor;
    TypedArray set = context.obtainStyledAttributes(
        Robolectric.buildAttributeSet().addAttribute(com.eightbitlab.blurview.R.attr.blurOverlayColor, "#80FF0000").build(), attrs);
    // "#80FF0000" parses as ARGB with alpha 0x80 and full red.
    assertEquals(0x80FF0000, set.getColor(index, Color.TRANSPARENT));
    TypedArray unset = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), attrs);
    // With no attribute supplied, getColor returns the given default.
    assertEquals(Color.TRANSPARENT, unset.getColor(index, Color.TRANSPARENT));
  }

  @Test
  public void manifestNamesTheAppsLabelIconAndTheme() {
    ApplicationInfo info = context.getApplicationInfo();
    // Ids are compared, not resolved strings, so the test checks the reference itself.
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }
}
