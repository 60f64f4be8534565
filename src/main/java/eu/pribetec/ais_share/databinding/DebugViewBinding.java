/*
 * Exposes the six check boxes of the debug_view layout together with a bindable view model whose
 * status drives them, plus static inflate and bind entry points. The overloads without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated variants, which pass
 * the debug_view layout id to ViewDataBinding. Concrete subclasses supply setViewModel and store
 * the model in mViewModel.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

public abstract class DebugViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbGPSShare;

  @NonNull
  public final CheckBox cbRTLAisDriver;

  @NonNull
  public final CheckBox cbTCPShare;

  @NonNull
  public final CheckBox cbUDPListener;

  @NonNull
  public final CheckBox cbUDPShare;

  @NonNull
  public final CheckBox cbWorkerThread;

  /**
   * Stays null until setViewModel is called; getViewModel returns whatever was stored last,
   * including null.
   */
  @Bindable
  protected GlobalServiceStatus mViewModel;

  protected DebugViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbGPSShare, CheckBox cbRTLAisDriver, CheckBox cbTCPShare, CheckBox cbUDPListener,
      CheckBox cbUDPShare, CheckBox cbWorkerThread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbGPSShare = cbGPSShare;
    this.cbRTLAisDriver = cbRTLAisDriver;
    this.cbTCPShare = cbTCPShare;
    this.cbUDPListener = cbUDPListener;
    this.cbUDPShare = cbUDPShare;
    this.cbWorkerThread = cbWorkerThread;
  }

  /**
   * Left to the concrete binding, which registers for the model's changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GlobalServiceStatus viewModel);

  @Nullable
  public GlobalServiceStatus getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugViewBinding>inflateInternal(inflater, R.layout.debug_view, root, attachToRoot, component);
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller adds the returned root view itself.
    return ViewDataBinding.<DebugViewBinding>inflateInternal(inflater, R.layout.debug_view, null, false, component);
  }

  @NonNull
  public static DebugViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view by the debug_view layout id and casts it to this
    // type.
    return (DebugViewBinding)bind(component, view, R.layout.debug_view);
  }
}
