/*
 * Turns an inflated layout into its generated binding class and translates between binding ids and
 * names. A layout resource id is first reduced to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag, which names the resource folder variant, then picks
 * the concrete binding class, and getLayoutId runs the reverse, from tag to resource id. The
 * nested lookup holders are static classes, so their tables are built only when first used.
 * Unknown layouts give null or 0 rather than an error, while a known layout with a missing or
 * foreign tag throws.
 */
package eu.pribetec.ais_share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.databinding.ActivityCalibrateActivityBindingImpl;
import eu.pribetec.ais_share.databinding.ActivityMainBindingImpl;
import eu.pribetec.ais_share.databinding.ContentCalibrateActivityBindingImpl;
import eu.pribetec.ais_share.databinding.ContentMainBindingImpl;
import eu.pribetec.ais_share.databinding.DebugViewBindingImpl;
import eu.pribetec.ais_share.databinding.DebugViewBindingW500dpImpl;
import eu.pribetec.ais_share.databinding.NetworkShareGpsViewBindingImpl;
import eu.pribetec.ais_share.databinding.NetworkShareGpsViewBindingXlargeImpl;
import eu.pribetec.ais_share.databinding.NetworkShareTcpViewBindingImpl;
import eu.pribetec.ais_share.databinding.NetworkShareTcpViewBindingXlargeImpl;
import eu.pribetec.ais_share.databinding.NeworkShareViewBindingImpl;
import eu.pribetec.ais_share.databinding.NeworkShareViewBindingXlargeImpl;
import eu.pribetec.ais_share.databinding.VdmStatViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because a SparseIntArray returns 0 for absent keys, so 0
   * stays free to mean "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYCALIBRATEACTIVITY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_CONTENTCALIBRATEACTIVITY = 3;

  private static final int LAYOUT_CONTENTMAIN = 4;

  private static final int LAYOUT_DEBUGVIEW = 5;

  private static final int LAYOUT_NETWORKSHAREGPSVIEW = 6;

  private static final int LAYOUT_NETWORKSHARETCPVIEW = 7;

  private static final int LAYOUT_NEWORKSHAREVIEW = 8;

  private static final int LAYOUT_VDMSTATVIEW = 9;

  /**
   * Maps R.layout ids to the local constants above; the capacity of 9 matches the nine puts in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calibrate_activity, LAYOUT_ACTIVITYCALIBRATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_calibrate_activity, LAYOUT_CONTENTCALIBRATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_view, LAYOUT_DEBUGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_share_gps_view, LAYOUT_NETWORKSHAREGPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_share_tcp_view, LAYOUT_NETWORKSHARETCPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nework_share_view, LAYOUT_NEWORKSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vdm_stat_view, LAYOUT_VDMSTATVIEW);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in the lookup. For a
   * known layout the tag is required: a null tag throws RuntimeException and an unexpected tag
   * throws IllegalArgumentException, so a view inflated from a layout without data binding cannot
   * pass through as the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 comes from the SparseIntArray default for a missing key, so any layout not in
    // the table falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALIBRATEACTIVITY: {
          if("layout/activity_calibrate_activity_0".equals(tag)) {
            return new ActivityCalibrateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calibrate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCALIBRATEACTIVITY: {
          if("layout/content_calibrate_activity_0".equals(tag)) {
            return new ContentCalibrateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_calibrate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGVIEW: {
          if("layout/debug_view_0".equals(tag)) {
            return new DebugViewBindingImpl(component, view);
          }
          // Two variants share debug_view: the plain folder tag yields DebugViewBindingImpl, while
          // a view inflated from the w500dp folder carries the layout-w500dp tag and gets
          // DebugViewBindingW500dpImpl.
          if("layout-w500dp/debug_view_0".equals(tag)) {
            return new DebugViewBindingW500dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_view is invalid. Received: " + tag);
        }
        // The xlarge and default folders each have their own binding class; the order of the
        // checks does not matter because the two tags are distinct strings.
        case  LAYOUT_NETWORKSHAREGPSVIEW: {
          if("layout-xlarge/network_share_gps_view_0".equals(tag)) {
            return new NetworkShareGpsViewBindingXlargeImpl(component, view);
          }
          if("layout/network_share_gps_view_0".equals(tag)) {
            return new NetworkShareGpsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_share_gps_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKSHARETCPVIEW: {
          if("layout/network_share_tcp_view_0".equals(tag)) {
            return new NetworkShareTcpViewBindingImpl(component, view);
          }
          if("layout-xlarge/network_share_tcp_view_0".equals(tag)) {
            return new NetworkShareTcpViewBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_share_tcp_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWORKSHAREVIEW: {
          if("layout-xlarge/nework_share_view_0".equals(tag)) {
            return new NeworkShareViewBindingXlargeImpl(component, view);
          }
          if("layout/nework_share_view_0".equals(tag)) {
            return new NeworkShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nework_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VDMSTATVIEW: {
          if("layout/vdm_stat_view_0".equals(tag)) {
            return new VdmStatViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vdm_stat_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant: null for a null or empty array or an unknown layout, otherwise the first
   * view's tag must be present. The switch has no cases, so even a known layout returns null after
   * the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id; null or unrecognised tags give 0. Both
   * variant tags of a layout, e.g. "layout-xlarge/nework_share_view_0" and
   * "layout/nework_share_view_0", map to the same R.layout.nework_share_view.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, or null when the id has no entry, since SparseArray.get
   * yields null for absent keys; for example 14 gives "port".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the library's base-adapters mapper as the one dependency, so bindings defined there are
   * resolved alongside the ones here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table; its keys 0 to 20 must stay equal to the constants in BR, and
   * the capacity of 21 matches the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "_AllServicesRunning");
      sKeys.put(2, "_CalibrateTaskRunning");
      sKeys.put(3, "_EnableFAB");
      sKeys.put(4, "_IsGPSShareServiceRunning");
      sKeys.put(5, "_IsMyBackgroundThreadRunning");
      sKeys.put(6, "_IsRTLSDRAISDriverRunning");
      sKeys.put(7, "_IsTCPShareServiceRunning");
      sKeys.put(8, "_IsUDPListnerServiceRunning");
      sKeys.put(9, "_IsUDPShareServiceRunning");
      sKeys.put(10, "cntSend");
      sKeys.put(11, "inetAddress");
      sKeys.put(12, "info");
      sKeys.put(13, "isInUse");
      sKeys.put(14, "port");
      sKeys.put(15, "vdmMsg123");
      sKeys.put(16, "vdmMsg1819");
      sKeys.put(17, "vdmMsg24");
      sKeys.put(18, "vdmMsg5");
      sKeys.put(19, "vdmMsgOther");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table: 13 tags for 9 layouts, because debug_view,
   * network_share_gps_view, network_share_tcp_view and nework_share_view each appear under two
   * folder tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_calibrate_activity_0", R.layout.activity_calibrate_activity);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/content_calibrate_activity_0", R.layout.content_calibrate_activity);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/debug_view_0", R.layout.debug_view);
      sKeys.put("layout-w500dp/debug_view_0", R.layout.debug_view);
      sKeys.put("layout-xlarge/network_share_gps_view_0", R.layout.network_share_gps_view);
      sKeys.put("layout/network_share_gps_view_0", R.layout.network_share_gps_view);
      sKeys.put("layout/network_share_tcp_view_0", R.layout.network_share_tcp_view);
      sKeys.put("layout-xlarge/network_share_tcp_view_0", R.layout.network_share_tcp_view);
      sKeys.put("layout-xlarge/nework_share_view_0", R.layout.nework_share_view);
      sKeys.put("layout/nework_share_view_0", R.layout.nework_share_view);
      sKeys.put("layout/vdm_stat_view_0", R.layout.vdm_stat_view);
    }
  }
}
