/*
 * Maps this app's seven data-binding layouts to their binding classes, and maps them back again.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local index. getDataBinder
 * switches on that index and checks the root view's tag before it constructs the matching binding.
 * getLayoutId goes the other way, from a root tag string to a resource id, and convertBrIdToString
 * gives names to BR ids. collectDependencies supplies the library mappers that are used alongside
 * this one.
 */
package com.quamedex.dealplanet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamedex.dealplanet.databinding.ActivityChat2BindingImpl;
import com.quamedex.dealplanet.databinding.ActivityNotificationBindingImpl;
import com.quamedex.dealplanet.databinding.ActivityPreviewBindingImpl;
import com.quamedex.dealplanet.databinding.ActivityShootBindingImpl;
import com.quamedex.dealplanet.databinding.ActivityWebViewBindingImpl;
import com.quamedex.dealplanet.databinding.LayoutChatTitleBindingImpl;
import com.quamedex.dealplanet.databinding.LayoutInputCoteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYCHAT2 = 1;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 2;

  private static final int LAYOUT_ACTIVITYPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYSHOOT = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_LAYOUTCHATTITLE = 6;

  private static final int LAYOUT_LAYOUTINPUTCOTE = 7;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants, sized for seven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.activity_chat2, LAYOUT_ACTIVITYCHAT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.activity_shoot, LAYOUT_ACTIVITYSHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.layout_chat_title, LAYOUT_LAYOUTCHATTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamedex.dealplanet.R.layout.layout_input_cote, LAYOUT_LAYOUTINPUTCOTE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_preview yields 3 and selects the LAYOUT_ACTIVITYPREVIEW case;
    // any unregistered layout id yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag, of the form layout/<name>_0, confirms the root was inflated from the expected
      // layout, so views are never bound against the wrong tree.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag string for its own layout and otherwise throws
        // IllegalArgumentException quoting the tag it received.
        case  LAYOUT_ACTIVITYCHAT2: {
          if ("layout/activity_chat2_0".equals(tag)) {
            return new ActivityChat2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOOT: {
          if ("layout/activity_shoot_0".equals(tag)) {
            return new ActivityShootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shoot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATTITLE: {
          if ("layout/layout_chat_title_0".equals(tag)) {
            return new LayoutChatTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUTCOTE: {
          if ("layout/layout_input_cote_0".equals(tag)) {
            return new LayoutInputCoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_cote is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout with an untagged first view throws; otherwise no binding is built from a view
    // array and the result is null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag gives 0; for example, layout/activity_shoot_0 gives
    // R.layout.activity_shoot.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper and the com.wynsbin.vciv mapper, so that layouts and BR ids
    // from those libraries can be resolved too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access to sKeys, following the JVM's class
   * initialisation rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ChatVM");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares against, so the two tables must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_chat2_0", com.quamedex.dealplanet.R.layout.activity_chat2);
      sKeys.put("layout/activity_notification_0", com.quamedex.dealplanet.R.layout.activity_notification);
      sKeys.put("layout/activity_preview_0", com.quamedex.dealplanet.R.layout.activity_preview);
      sKeys.put("layout/activity_shoot_0", com.quamedex.dealplanet.R.layout.activity_shoot);
      sKeys.put("layout/activity_web_view_0", com.quamedex.dealplanet.R.layout.activity_web_view);
      sKeys.put("layout/layout_chat_title_0", com.quamedex.dealplanet.R.layout.layout_chat_title);
      sKeys.put("layout/layout_input_cote_0", com.quamedex.dealplanet.R.layout.layout_input_cote);
    }
  }
}
