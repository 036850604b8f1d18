/*
 * Abstract data binding for the department list layout, exposing its ListView as deptListView. The
 * short inflate and bind overloads fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_dept_list so the library can create the concrete binding for that layout.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public abstract class FragmentDeptListBinding extends ViewDataBinding {
  @NonNull
  public final ListView deptListView;

  protected FragmentDeptListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deptListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptListView = deptListView;
  }

  @NonNull
  public static FragmentDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed on unchanged, so attachToRoot set to true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeptListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeptListBinding>inflateInternal(inflater, R.layout.fragment_dept_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no layout params from a container and is never attached; the
    // single-argument inflate takes this path.
    return ViewDataBinding.<FragmentDeptListBinding>inflateInternal(inflater, R.layout.fragment_dept_list, null, false, component);
  }

  @Deprecated
  public static FragmentDeptListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a subclass of this type for
    // R.layout.fragment_dept_list.
    return (FragmentDeptListBinding)bind(component, view, R.layout.fragment_dept_list);
  }
}
