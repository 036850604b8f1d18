/*
 * Lists a warehouse's supported services on a separate screen titled with the service-details
 * string. newInstance stores the warehouse number in the arguments, and onViewCreated fetches that
 * warehouse through VolleyManager. The reply builds a ServiceDetailsAdapter, attaches it to the
 * services container and hands the warehouse to loadWarehouse, which filters the services and
 * loads the list. Unlike the details screen, services keep the order the warehouse gives them.
 */
package com.eldalix.app.android.warehousedetails;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.warehouses.ServicesUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.eldalix.app.android.webservices.VolleyManager;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.ArrayList;
import java.util.List;

public class WarehouseHoursFragment extends BaseFragment<WarehouseHoursFragment.ViewHolder> {
  /**
   * Key for the warehouse number in the arguments Bundle; getWarehouseNumber returns 0 if it was
   * never stored.
   */
  private static final String ARG_WAREHOUSE_NUMBER = "WarehouseServicesFragment:WarehouseNumber";
  private ServiceDetailsAdapter serviceDetailsAdapter;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment WarehouseHoursFragment.
   */
  public static WarehouseHoursFragment newInstance(int warehouseNumber) {
    WarehouseHoursFragment fragment = new WarehouseHoursFragment();
    fragment.setWarehouseNumber(warehouseNumber);
    return fragment;
  }

  private void setWarehouseNumber(int warehouseNumber) {
    getArguments().putInt(ARG_WAREHOUSE_NUMBER, warehouseNumber);
  }

  protected int getWarehouseNumber() {
    return getArguments().getInt(ARG_WAREHOUSE_NUMBER);
  }

  @Override
  protected ViewHolder createViewHolder() {
    return new ViewHolder();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final int warehouseNumber = getWarehouseNumber();
    // The adapter is created and bound before loadWarehouse, which fills it. A null result or an
    // error leaves the screen with a back press. An answer arriving after the view is gone is dropped.
    VolleyManager.getSharedInstance().callLocatorSingle(warehouseNumber, new Response.Listener<Warehouse>() {
      @Override
      public void onResponse(Warehouse res) {
        // Because getView is checked first, a reply that arrives after the view is destroyed
        // neither builds the adapter nor triggers a back press.
        if(getView() == null) return;
        if(res != null) {
          serviceDetailsAdapter = new ServiceDetailsAdapter(res);
          UniversalConverterFactory.create(serviceDetailsAdapter, (ViewGroup) getViewHolder().ServicesView);
          loadWarehouse(res);
        } else if(getActivity() != null) {
          getActivity().onBackPressed();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        if(getActivity() != null) {
          getActivity().onBackPressed();
        }
      }
    });
    if(getActivity() != null) {
      // The title is set before the network reply, whenever an activity is attached.
      getSupportActionBar().setTitle(getString(R.string.WarehouseDetails_Label_ServiceDetails));
    }
  }

  /**
   * Keeps only the services that ServicesUtils reports as supported, in their original order; a
   * warehouse with no service list loads an empty list. serviceDetailsAdapter must already exist,
   * which onResponse ensures by creating it just before the call.
   */
  private void loadWarehouse(Warehouse warehouse) {
    List<WarehouseService> services = new ArrayList<>();
    if(warehouse != null && warehouse.getServices() != null) {
      for(WarehouseService service : warehouse.getServices()) {
        if(ServicesUtils.isSupportedService(service)) {
          services.add(service);
        }
      }
    }
    serviceDetailsAdapter.loadItemList(services);
  }

  private static class ServiceDetailsAdapter extends ListBasedAdapter<WarehouseService, WarehouseServiceDetailCellHolder> {
    /**
     * Warehouse passed to each row alongside its service, so loadService receives both.
     */
    private Warehouse mWarehouse;

    public ServiceDetailsAdapter(Warehouse warehouse) {
      mWarehouse = warehouse;
    }

    @Override
    protected void onBindViewHolder(WarehouseServiceDetailCellHolder holder, WarehouseService item, int position) {
      holder.loadService(item, mWarehouse);

    }

    @Override
    protected WarehouseServiceDetailCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Rows use the same cell layout and holder as the services list on the details screen.
      return new WarehouseServiceDetailCellHolder(inflateView(parent, R.layout.view_warehouse_service_details_cell));
    }
  }

  static class ViewHolder implements CostcoViewHolder {
    /**
     * Services container looked up in fragment_warehouse_hours; onResponse attaches the adapter to
     * it.
     */
    private ViewGroup ServicesView;

    @Override
    public void createHolder(View rootView) {
      ServicesView = (ViewGroup)rootView.findViewById(R.id.fragment_warehouseServices_servicesList);
    }

    @Override
    public int getLayoutResId() {
      return R.layout.fragment_warehouse_hours;
    }
  }
}
