/*
 * Fragment that looks up one warehouse by number and lists its supported services, and each
 * service cell also receives the whole warehouse. newInstance stores the number in the arguments.
 * onViewCreated requests the warehouse and, on success, builds ServiceDetailsAdapter, attaches it
 * to the ViewHolder's list container and loads the filtered services. It also sets the action bar
 * title and applies the design-token font to the fragment view.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import androidx.fragment.app.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class WarehouseHoursFragment extends Hilt_WarehouseHoursFragment<WarehouseHoursFragment.ViewHolder> {

  /**
   * Key under which the warehouse number is kept in the arguments bundle, which the fragment keeps
   * across recreation.
   */
  private static final String ARG_WAREHOUSE_NUMBER = "WarehouseServicesFragment:WarehouseNumber";

  /**
   * {@inheritDoc}
   */
  @Override
  protected ViewHolder createViewHolder() {
    return new ViewHolder();
  }

  @Inject
  DesignToken designToken;

  @Inject
  ServicesUtil servicesUtil;

  @Inject
  VolleyManager volleyManager;

  private ServiceDetailsAdapter serviceDetailsAdapter;

  /**
   * Keeps, in their original order, only the services that servicesUtil reports as supported. A
   * null warehouse or a null service list loads an empty list. The method must run after
   * serviceDetailsAdapter is created.
   */
  private void loadWarehouse(Warehouse warehouseInfo) {
    List<Service> services = new ArrayList<>();
    if (warehouseInfo != null && warehouseInfo.getServices() != null) {
      for (Service service : warehouseInfo.getServices()) {
        if (servicesUtil.isSupportedService(service)) {
          services.add(service);
        }
      }
    }
    serviceDetailsAdapter.loadItemList(services);
  }

  public static WarehouseHoursFragment newInstance(int warehouseNumber) {
    WarehouseHoursFragment fragment = new WarehouseHoursFragment();
    fragment.setWarehouseNumber(warehouseNumber);
    return fragment;
  }

  /**
   * Called from newInstance. getWarehouseNumber reads the same key and returns 0 if it was never
   * set.
   */
  private void setWarehouseNumber(int warehouseNumber) {
    getArguments().putInt(ARG_WAREHOUSE_NUMBER, warehouseNumber);
  }

  protected int getWarehouseNumber() {
    return getArguments().getInt(ARG_WAREHOUSE_NUMBER);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter is created only when the lookup yields a warehouse. A null result or an error
    // leaves the screen through the back action. An answer arriving after the view is gone is
    // dropped.
    volleyManager.callLocatorSingle(getWarehouseNumber(), warehouseInfo -> {
      if (getView() == null) return;
      if (warehouseInfo != null) {
        serviceDetailsAdapter = new ServiceDetailsAdapter(warehouseInfo);
        // Connects the adapter to the ViewHolder's ServicesView container before any items are
        // loaded.
        UniversalConverterFactory.create(serviceDetailsAdapter, getViewHolder().ServicesView);
        loadWarehouse(warehouseInfo);
      } else {
        requireActivity().onBackPressed();
      }
    }, error -> {
      if (getView() == null) return;
      requireActivity().onBackPressed();
    });

    // The title is set only while the fragment has an activity.
    if (getActivity() != null) {
      getSupportActionBar().setTitle(getString(R.string.WarehouseDetails_Label_ServiceDetails));
    }

    Typeface typeface = designToken.getTypographySet().getFontTypeface();
    FeatureFlagFonts fonts = new FeatureFlagFonts();
    fonts.defaultFonts(typeface, view);
  }

  /**
   * Holds the one view the fragment needs. createHolder fills it from the layout that
   * getLayoutResId names.
   */
  static class ViewHolder implements CostcoViewHolder {

    @Override
    public void createHolder(View rootView) {
      ServicesView = rootView.findViewById(R.id.fragment_warehouseServices_servicesList);
    }

    /**
     * 获取布局文件ID
     * @return 返回布局文件ID
     */
    @Override
    public int getLayoutResId() {
      return R.layout.fragment_warehouse_hours;
    }

    private ViewGroup ServicesView;

  }

  /**
   * Builds one service detail cell per Service and gives every cell the same Warehouse, which is
   * set once at construction.
   */
  private static class ServiceDetailsAdapter extends ListBasedAdapter<Service, WarehouseServiceDetailCellHolder> {

    private Warehouse mWarehouse;

    @Override
    protected WarehouseServiceDetailCellHolder onCreateViewHolder(ViewGroup root, int itemType) {
      return new WarehouseServiceDetailCellHolder(inflateView(root, R.layout.view_warehouse_service_details_cell));
    }

    @Override
    protected void onBindViewHolder(WarehouseServiceDetailCellHolder holder, Service item, int pos) {
      holder.loadService(item, mWarehouse);
    }

    public ServiceDetailsAdapter(Warehouse warehouseInfo) {
      super();
      mWarehouse = warehouseInfo;
    }
  }
}
