/*
 * Holds typed references to the views and included sub-bindings of the content_main layout, and
 * offers static entry points that either inflate that layout or attach to a view that is already
 * inflated. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component and delegates to its deprecated counterpart. That counterpart hands the
 * content_main layout id to ViewDataBinding, which builds the concrete binding. The constructor
 * only stores the references it is given, so a subclass must pass them in the order the parameters
 * are declared.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import eu.pribetec.ais_share.R;

public abstract class ContentMainBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart1;

  @NonNull
  public final CardView cvVdmStatChart1;

  /**
   * Included layouts are exposed as their own binding objects rather than as raw views, so callers
   * reach the inner widgets through these fields.
   */
  @NonNull
  public final DebugViewBinding debugView1;

  @NonNull
  public final NetworkShareGpsViewBinding gpsShare1;

  @NonNull
  public final TextView headerStat;

  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final NetworkShareTcpViewBinding tcpUdpShare1;

  /**
   * The three udpAisShare fields share one binding type, so each refers to a separate instance of
   * the same layout's binding.
   */
  @NonNull
  public final NeworkShareViewBinding udpAisShare1;

  @NonNull
  public final NeworkShareViewBinding udpAisShare2;

  @NonNull
  public final NeworkShareViewBinding udpAisShare3;

  @NonNull
  public final VdmStatViewBinding vdmStat1;

  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart1, CardView cvVdmStatChart1, DebugViewBinding debugView1,
      NetworkShareGpsViewBinding gpsShare1, TextView headerStat, RelativeLayout mainRelativeLayout,
      NetworkShareTcpViewBinding tcpUdpShare1, NeworkShareViewBinding udpAisShare1,
      NeworkShareViewBinding udpAisShare2, NeworkShareViewBinding udpAisShare3,
      VdmStatViewBinding vdmStat1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart1 = chart1;
    this.cvVdmStatChart1 = cvVdmStatChart1;
    this.debugView1 = debugView1;
    this.gpsShare1 = gpsShare1;
    this.headerStat = headerStat;
    this.mainRelativeLayout = mainRelativeLayout;
    this.tcpUdpShare1 = tcpUdpShare1;
    this.udpAisShare1 = udpAisShare1;
    this.udpAisShare2 = udpAisShare2;
    this.udpAisShare3 = udpAisShare3;
    this.vdmStat1 = vdmStat1;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, null, false, component);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by the content_main layout id and casts the result
    // to this type.
    return (ContentMainBinding)bind(component, view, R.layout.content_main);
  }
}
