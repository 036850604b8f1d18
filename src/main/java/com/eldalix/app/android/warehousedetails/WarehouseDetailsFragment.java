/*
 * Shows one warehouse's details screen. The warehouse number, an optional starting location and an
 * optional gas price travel in the fragment arguments, and onViewCreated fetches the warehouse by
 * number through VolleyManager. A successful answer goes to loadWarehouseInfo, which fills the
 * name, location, phone, hours, holidays, services and special-events cells and wires the pin icon
 * and the home-warehouse button; a null answer or an error leaves the screen with a back press.
 * The pin and the button both branch on hasSetupHomeWarehouse, which is true only when the stored
 * home warehouse has this screen's number. mCurrentWarehouse holds the loaded warehouse for
 * setHomeWarehouse, so that method must only run after loadWarehouseInfo.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.ui.saving.SavingsActivity;
import com.eldalix.app.android.specialevents.SpecialEventsCell;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.specialevents.model.SpecialEventObject;
import com.eldalix.app.android.utils.AnimUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.ServicesUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WarehouseDetailsFragment extends BaseFragment<WarehouseDetailsFragment.ViewHolder> {
  /**
   * Keys under which newInstance writes its inputs into the fragment's arguments Bundle; the
   * protected getters read them back from there.
   */
  private static final String ARG_WAREHOUSE_NUMBER = "WDFWarehouseNumber";
  private static final String ARG_FROM_LOCATION = "WDFFromLocation";
  private static final String GAS_PRICE = "WHDAGasPriceData";
  private static final String SERVICE_KEY_GAS = "gas";
  private static final String SERVICE_KEY_CARWASH = "carwash";
  /**
   * Upper bound on roadshows handed to the events cell; with 14 current roadshows, only the first
   * 10 are shown.
   */
  private static int MAX_EVENTS_TO_DISPLAY = 10;
  /**
   * Created only in loadWarehouseInfo when the warehouse lists at least one service, so it stays
   * null for a warehouse with no services.
   */
  ServiceDetailsAdapter serviceDetailsAdapter;
  /**
   * Set by loadWarehouseInfo and read by setHomeWarehouse; null until the locator answer arrives.
   */
  private Warehouse mCurrentWarehouse;

  /**
   * @return A new instance of fragment WarehouseDetailsFragment.
   */
  public static WarehouseDetailsFragment newInstance(int warehouseNumber, @Nullable LatLng fromLocation, @Nullable String gasPrice) {
    // Each input goes into the arguments Bundle rather than a field, and every later read goes
    // through the getters.
    WarehouseDetailsFragment fragment = new WarehouseDetailsFragment();
    fragment.setWarehouseNumber(warehouseNumber);
    fragment.setFromLocation(fromLocation);
    fragment.setGasPrice(gasPrice);
    return fragment;
  }

  private void setGasPrice(String gasPrice) {
    // A null gas price is stored as is; loadWarehouseInfo then skips the override because
    // getGasPrice returns null.
    this.getArguments().putString(GAS_PRICE, gasPrice);
  }

  private void setWarehouseNumber(int warehouseNumber) {
    getArguments().putInt(ARG_WAREHOUSE_NUMBER, warehouseNumber);
  }

  /**
   * True only when a home warehouse is stored and its number equals this screen's warehouse
   * number; with none stored it is false without comparing numbers.
   */
  private boolean hasSetupHomeWarehouse() {
    //IF HOME WAREHOUSE NOT save return false
    if (GeneralPreferences.getInstance().getStoredHomeWarehouse() == null) {
      return false;
    }

    return GeneralPreferences.getInstance().getHomeWarehouseNumber() == this.getWarehouseNumber();
  }



  protected String getGasPrice() {
    return getArguments().getString(GAS_PRICE);
  }

  protected int getWarehouseNumber() {
    // Returns 0 when the key was never stored, as Bundle.getInt does for a missing key.
    return getArguments().getInt(ARG_WAREHOUSE_NUMBER);
  }

  private void setFromLocation(LatLng latLng) {
    getArguments().putParcelable(ARG_FROM_LOCATION, latLng);
  }

  protected LatLng getFromLocation() {
    // May be null, since newInstance accepts a null location.
    return getArguments().getParcelable(ARG_FROM_LOCATION);
  }

  @Override
  protected ViewHolder createViewHolder() {
    return new ViewHolder();
  }

  private void setHomeWarehouse(View view) {
    // Persists the choice through WarehouseManager first, then switches the pin to the red starred
    // icon with a drop animation and relabels the button to the savings action, the same look
    // loadWarehouseInfo gives a warehouse that is already home.
    WarehouseManager.getSharedInstance().setHomeWarehouse(mCurrentWarehouse);
    //Change MapMarket icon to set up
    getViewHolder().mPinIcon.setImageResource(R.drawable.ic_red_pin_white_star);
    getViewHolder().mPinIcon.setAnimation(AnimUtils.pinDrop());
    //change button text
    getViewHolder().mSetAdHomeWarehouse.setText(R.string.WarehouseDetails_Button_ViewWarehouseSavings);

    // The snackbar is anchored to the clicked view the caller passes in.
    Snackbar.make(view, R.string.WarehouseDetails_SnackBar_HomeWarehouseSet,
            Snackbar.LENGTH_LONG)
            .setActionTextColor(Color.YELLOW)
            .show();
  }

  private void viewWarehouseSavings() {
    // Opens the savings screen only when this warehouse is the stored home warehouse; otherwise
    // the call does nothing.
    if (!hasSetupHomeWarehouse())
      return;
    AnalyticsManager.getInstance().trackNavClick("warehouse offers");
    Intent intent = new Intent(getActivity(), SavingsActivity.class);
    startActivity(intent);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    // The warehouse is looked up by the number from the arguments; both callbacks check
    // getActivity, so a reply arriving after the fragment is detached does nothing.
    VolleyManager.getSharedInstance().callLocatorSingle(getWarehouseNumber(), new Response.Listener<Warehouse>() {
      @Override
      public void onResponse(Warehouse warehouse) {
        // A null warehouse is treated like an error: with an activity attached, the screen is left
        // through a back press.
        if(getActivity()!= null && warehouse != null) {
          loadWarehouseInfo(warehouse);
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
    // The title is set right away and does not wait for the network reply.
    if(getActivity() != null) {
      getSupportActionBar().setTitle(getString(R.string.ActionBar_WarehouseDetails));
    }
  }

  private void loadWarehouseServices(Warehouse warehouse) {
    // Builds the display order of supported services: gas is inserted at index 0, carwash at index
    // min(1, size), and each other service is appended. Input gas, tires, carwash gives [gas],
    // then [gas, tires], then [gas, carwash, tires]. Input tires, carwash, gas gives [tires], then
    // [tires, carwash], then [gas, tires, carwash]. The result therefore depends on the input
    // order.
    List<WarehouseService> services = new ArrayList<>();
    if(warehouse != null && warehouse.getServices() != null) {
      for(WarehouseService service : warehouse.getServices()) {
        // Services that ServicesUtils does not support are dropped before ordering.
        if(ServicesUtils.isSupportedService(service)) {
          if (service.getKey().equals(SERVICE_KEY_GAS))
            services.add(0, service);
          else if (service.getKey().equals(SERVICE_KEY_CARWASH))
            // second after gas, or first when nothing has been added yet
            services.add(Math.min(1, services.size()), service);
          else
            services.add(service);
        }
      }
    }

    // Relies on serviceDetailsAdapter having been created by loadWarehouseInfo just before this
    // call.
    serviceDetailsAdapter.loadItemList(services);
  }

  private void showSetUpHomeWarehouseDialog(View view) {
    // When this warehouse is not yet home, a pin tap sets it directly; when it already is, a
    // dialog offers to find a different warehouse instead.
    if (!hasSetupHomeWarehouse()) {
      this.setHomeWarehouse(view);
      return;
    }
    else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
      builder.setTitle(R.string.WarehouseDetails_Label_SelectAHomeWarehouse);
      builder.setMessage(R.string.WarehouseDetails_Message_SelectDiffWarehouse);
      // Cancel passes a null listener, so it only dismisses the dialog.
      builder.setNegativeButton(R.string.WarehouseDetails_Label_Cancel, null);
      builder.setPositiveButton(R.string.WarehouseDetails_Label_FindWarehouse, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          openMapChangeHomeWarehouse();
        }
      });
      builder.show();
    }
  }

  private void openMapChangeHomeWarehouse() {
    AnalyticsManager.getInstance().trackNavClick("warehouse locator");
    Intent intent = FindAStoreActivity.getMapActivityIntent( getContext() , false, true, false);
    startActivity(intent);
  }

  private void callForSetUpHomeWarehouse(View view, Warehouse warehouse) {
    // The button works in two modes: on the home warehouse it opens savings, otherwise it makes
    // this warehouse home.
    if (this.hasSetupHomeWarehouse()) {
      this.viewWarehouseSavings();
    }
    else {
      // Both country strings fall back to empty, so the equals calls below never run on null; with
      // no home warehouse stored, currentWarehouseCountry stays empty.
      String currentWarehouseCountry = "";
      if (WarehouseManager.getSharedInstance().getHomeWarehouse() != null && !StringExt.isNullOrEmpty(WarehouseManager.getSharedInstance().getHomeWarehouse().getCountry()))
        currentWarehouseCountry = WarehouseManager.getSharedInstance().getHomeWarehouse().getCountry();

      String countryAtDateOfOrderPlacement = !StringExt.isNullOrEmpty(LocaleManager.get().getUserRegion()) ? LocaleManager.get().getUserRegion() : "";

      // The local-update flag is set when the previous home's country differs from the user region
      // (case-sensitive) or from this warehouse's country (case-insensitive). Previous home US,
      // region US and new warehouse CA set it; US, US and us do not.
      if (!currentWarehouseCountry.equals(countryAtDateOfOrderPlacement) || !currentWarehouseCountry.equalsIgnoreCase(warehouse.getCountry())) {
        GeneralPreferences.getInstance().setLocalHasUpdate(true);
      }

      // Runs in both cases, after the flag has been decided.
      this.setHomeWarehouse(view);
    }
  }

  protected void loadWarehouseInfo(final Warehouse warehouse) {
    if(warehouse != null) {
      // A gas price passed in the arguments overrides the fetched warehouse's gas price info; null
      // or empty leaves it untouched.
      if(!StringExt.isNullOrEmpty(getGasPrice())){
        warehouse.setGasPriceInfo(getGasPrice());
      }

      // Stored before the click listeners are wired, since setHomeWarehouse reads
      // mCurrentWarehouse rather than taking the warehouse as a parameter.
      mCurrentWarehouse = warehouse;
      getViewHolder().nameView.setText(warehouse.getName());
      getViewHolder().mSetAdHomeWarehouse.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          callForSetUpHomeWarehouse(v, warehouse);
        }
      });

      // The non-home branch only changes the pin icon and keeps the button's text from the layout.
      if (this.hasSetupHomeWarehouse()) {
        //Change MapIconMarket for Set UP
        getViewHolder().mPinIcon.setImageResource(R.drawable.ic_red_pin_white_star);
        //change button text
        getViewHolder().mSetAdHomeWarehouse.setText(R.string.WarehouseDetails_Button_ViewWarehouseSavings);
      } else {
        getViewHolder().mPinIcon.setImageResource(R.drawable.ic_blue_wire_pin_white_star);
      }

      //Location
      getViewHolder().locationCell.loadWarehouseInfo(warehouse, getFromLocation());
      //Phone
      getViewHolder().phoneCell.loadPhoneInfo(warehouse, null);
      //Hours
      if(warehouse.isUKWarehouse()){
        //Set titles of the hourSetView
        TextView tradeHourList = (TextView) getViewHolder().ukTradeHoursCell.findViewById(R.id.view_warehousehours_cell_hoursList_title);
        // For UK warehouses both hours cells use the same cell layout, so each cell's title view
        // is found inside that cell and given its own label. The trade title is made visible only
        // when the warehouse has UK trade hours, while the individual title is always shown.
        tradeHourList.setText(getString(R.string.WarehouseDetails_Label_UK_Trade_Hours));
        if (warehouse.hasUKTradeHour())
          tradeHourList.setVisibility(View.VISIBLE);

        TextView individualHourList = (TextView) getViewHolder().hoursCell.findViewById(R.id.view_warehousehours_cell_hoursList_title);
        individualHourList.setText(getString(R.string.WarehouseDetails_Label_UK_Individual_Hours));
        individualHourList.setVisibility(View.VISIBLE);

        // The flag picks trade hours (true) or individual hours (false) from the same warehouse.
        getViewHolder().ukTradeHoursCell.loadUKWarehouseInfo(warehouse, true);
        getViewHolder().hoursCell.loadUKWarehouseInfo(warehouse, false);
      }else {
        // Non-UK warehouses fill only hoursCell; ukTradeHoursCell is left unloaded.
        getViewHolder().hoursCell.loadWarehouseInfo(warehouse);
      }
      //Holidays
      getViewHolder().upcomingHolidaysCell.loadWarehouseInfo(warehouse);
      //Services
      if(warehouse.getServices() != null && warehouse.getServices().size() > 0) {
        // A new adapter is built and attached to servicesView on each load, and only when the
        // warehouse lists services, which is the precondition loadWarehouseServices needs.
        serviceDetailsAdapter = new ServiceDetailsAdapter(warehouse);
        UniversalConverterFactory.create(serviceDetailsAdapter, (ViewGroup) getViewHolder().servicesView);
        loadWarehouseServices(warehouse);
      }

      getViewHolder().mPinIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showSetUpHomeWarehouseDialog(v);
        }
      });
      //Special Events
      final SpecialEventsCell eventsCell = getViewHolder().eventCell;
      // Special events are requested only for a warehouse with a non-null region code other than
      // "BD" that is not a UK warehouse; otherwise the cell is hidden. The progress indicator is
      // turned on before the request.
      if(warehouse.getRegionCode() != null && !warehouse.getRegionCode().equals("BD") && !warehouse.isUKWarehouse()) {
        eventsCell.setVisibility(View.VISIBLE);
        eventsCell.displayProgressIndicator(true);
        VolleyManager.getSharedInstance().callSpecialEventForWarehouse(warehouse.getId(), new Response.Listener<SpecialEventObject>() {
          @Override
          public void onResponse(SpecialEventObject res) {
            if(getActivity() != null && res != null) {
              res.updateHelperPropertiesToRoadshowList(getActivity());
              List<Roadshow> roadshows = res.getCurrentRoadshows();
              // With roadshows present, at most MAX_EVENTS_TO_DISPLAY are shown through subList,
              // the subtitle is hidden and, for a US warehouse, openViewAllEventsForUS is called;
              // with none, the none-found subtitle is shown.
              if(roadshows.size() > 0) {
                eventsCell.loadEvents(roadshows.subList(0, Math.min(roadshows.size(), MAX_EVENTS_TO_DISPLAY)));
                eventsCell.setSubTitleInvisible();
                if(warehouse.getCountry().equals(Locale.US.getCountry()))
                   eventsCell.openViewAllEventsForUS();
              } else {
                eventsCell.setSubtitleText(getActivity().getString(R.string.SpecialEvents_Subtitle_NoneFound));
              }
              for(Roadshow s : roadshows) {
                // Requests the image of every current roadshow, including those beyond the display
                // cap, with no listeners attached.
                VolleyManager.getSharedInstance().callImage(s.getImage(), null, null);
              }
              eventsCell.displayProgressIndicator(false);
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            if(getActivity() != null) {
              // On error the indicator is turned off and the error subtitle is shown.
              eventsCell.displayProgressIndicator(false);
              eventsCell.setSubtitleText(getActivity().getString(R.string.SpecialEvents_Subtitle_Error));
            }
          }
        });
      } else {
        eventsCell.setVisibility(View.GONE);
      }
    }
  }

  private static class ServiceDetailsAdapter extends ListBasedAdapter<WarehouseService, WarehouseServiceDetailCellHolder> {
    /**
     * Warehouse handed to every bound row along with that row's service.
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
      // Each row inflates view_warehouse_service_details_cell and wraps it in a
      // WarehouseServiceDetailCellHolder.
      return new WarehouseServiceDetailCellHolder(inflateView(parent, R.layout.view_warehouse_service_details_cell));
    }
  }


  public interface WarehouseDetailsListener {
    void showMap();
    void showAllHours();
    void showAllServices();
  }

  /**
   * Holds the views that createHolder looks up in the layout named by getLayoutResId; each cast
   * expects the matching custom view type at that id in the layout.
   */
  static class ViewHolder implements CostcoViewHolder {
    TextView nameView;
    ImageView mPinIcon;
    WarehouseLocationCell locationCell;
    WarehousePhoneCell phoneCell;
    WarehouseHoursCell hoursCell;
    WarehouseHoursCell ukTradeHoursCell;
    WarehouseUpcomingHolidaysCell upcomingHolidaysCell;
    SpecialEventsCell eventCell;
    ViewGroup servicesView;
    TextView mSetAdHomeWarehouse;

    @Override
    public void createHolder(View rootView) {
      nameView = (TextView) rootView.findViewById(R.id.fragment_warehouseDetails_storeName);
      mPinIcon = (ImageView) rootView.findViewById(R.id.fragment_warehouseDetails_pinIcon);
      locationCell = (WarehouseLocationCell) rootView.findViewById(R.id.fragment_warehouseDetails_location);
      phoneCell = (WarehousePhoneCell) rootView.findViewById(R.id.fragment_warehouseDetails_phone);
      hoursCell = (WarehouseHoursCell) rootView.findViewById(R.id.fragment_warehouseDetails_hoursCell);
      ukTradeHoursCell = (WarehouseHoursCell) rootView.findViewById(R.id.fragment_uk_warehouseDetails_hoursCell);
      upcomingHolidaysCell = (WarehouseUpcomingHolidaysCell) rootView.findViewById(R.id.fragment_warehouseDetails_upcomingHolidaysCell);
      eventCell = (SpecialEventsCell) rootView.findViewById(R.id.fragment_warehouseDetails_events);
      servicesView = (ViewGroup) rootView.findViewById(R.id.fragment_warehouseServices_servicesList);
      mSetAdHomeWarehouse = (TextView) rootView.findViewById(R.id.fragment_warehouseDetails_setHomeWarehouse);

    }

    @Override
    public int getLayoutResId() {
      return R.layout.fragment_warehouse_details;
    }
  }
}
