/*
 * Keeps the app's current AppConfig and the company reference up to date. init loads the cached
 * company reference and the offers. startRemoteUpdate then downloads the remote config, caches its
 * raw JSON, parses it through ConfigParser and hands it to loadAppConfig. loadAppConfig stores it,
 * pushes the offer settings to OfferManager, and starts a company reference download when the
 * remote timestamp differs from the cached one. A failed config download registers a network
 * callback that retries once a connection returns, using the mIsUpdating flag and the retry
 * counter guarded by this instance's monitor.
 */
package com.eldalix.app.android.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.appconfig.AppConfigProvider;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.customerservice.model.CompanyReference;
import com.eldalix.app.android.ui.customerservice.model.CompanyReferenceParser;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.ui.util.NetworkUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class ConfigManagerImpl implements ConfigManager
{

    private static final String TAG = ConfigManagerImpl.class.getSimpleName();
    /**
     * Retry ceiling compared with remoteUpdateRequestCount using <=, so retries run while the
     * count is 0 through 5. That allows six retries before the network callback is dropped.
     */
    private static final int RECURSIVE_LIMIT = 5;
    /**
     * Set by the constructor, so it points at the most recently built instance.
     */
    static ConfigManagerImpl instance;

    private final WarehouseManager warehouseManager;
    private final OfferManager offerManager;
    private final VolleyManager volleyManager;
    private final CompanyReferenceManager companyReferenceManager;
    private final ShoppingListManager shoppingListManager;
    private final ConfigParser configParser;
    private final CompanyReferenceParser companyReferenceParser;
    private final NetworkUtil networkUtil;

    /**
     * True while a config download is in flight. It is read and written inside synchronized blocks
     * so that concurrent startRemoteUpdate calls start only one request.
     */
    private volatile boolean mIsUpdating;
    /**
     * Counts network-triggered retries over the manager's lifetime. The shown code only increments
     * it, so once it passes RECURSIVE_LIMIT no further automatic retries happen.
     */
    private int remoteUpdateRequestCount = 0;

    /**
     * The single registered network callback, if any. It is replaced or cleared under the monitor
     * so that two listeners are never left registered by this class.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Null until loadAppConfig receives a successfully parsed config, so getCurrentAppConfig can
     * return null before then.
     */
    private AppConfig mConfig;
    private Context context;

    private final AppConfigProvider appConfigProvider;

    @Inject
    public ConfigManagerImpl(@ApplicationContext Context context,
            WarehouseManager warehouseManager,
            VolleyManager volleyManager,
            CompanyReferenceManager companyReferenceManager,
            OfferManager offerManager,
            ShoppingListManager reminderManager,
            ConfigParser configParser,
            CompanyReferenceParser companyReferenceParser,
            NetworkUtil networkUtil,
            AppConfigProvider appConfigProvider )
    {
        this.context = context;
        this.warehouseManager = warehouseManager;
        this.volleyManager = volleyManager;
        this.companyReferenceManager = companyReferenceManager;
        this.offerManager = offerManager;
        this.shoppingListManager = reminderManager;
        this.configParser = configParser;
        this.companyReferenceParser = companyReferenceParser;
        this.networkUtil = networkUtil;
        this.appConfigProvider = appConfigProvider;
        instance = this;
    }

    /**
     * Loads the locally cached company reference (if possible) and sets up the offers
     */
    @Override
    public void init()
    {
        // The assignment replaces the stored context with its application context before it is
        // used, so later calls work with the application-wide context.
        loadLocalCompanyReference(context = context.getApplicationContext());
        setUpConfiguration();
    }

    @Override
    @NonNull
    public AppConfig getCurrentAppConfig()
    {
        return mConfig;
    }

    private void loadLocalCompanyReference(Context context)
    {
        // Reads the cached company reference payload, using the bundled raw resource as the
        // fallback source, and parses it before any remote config arrives.
        JSONObject companyReferenceJSON = CachedPayload.getLocalPayloadObject(context, "companyReference", R.raw.company_reference);
        CompanyReference companyReference = companyReferenceParser.parseInputStream(companyReferenceJSON);
        companyReferenceManager.setCompanyReference(companyReference);
    }

    private void setUpConfiguration()
    {
        appConfigProvider.getConfigDto();
        offerManager.loadOffer(shoppingListManager.getClippedOffers());
    }

    @Override
    public void resetConfig()
    {
        // Zeroes the timestamp of the cached company reference row and leaves its content.
        // loadAppConfig only downloads when the remote timestamp is non-zero and differs from the
        // cached one, so the next config load fetches the company reference again. If no row
        // exists, nothing changes.
        CachedPayload config = SQLite.select().from(CachedPayload.class).where(CachedPayload_Table.name.eq("companyReference")).querySingle();
        if(config != null)
        {
            config.setTimestamp(0L);
            config.save();
        }
    }

    /**
     * Starts downloading the remote app config. After an error it retries once the network becomes
     * available again, up to a limited number of times.
     *
     * @param configUrl  the app config url where the file is located
     */
    @Override
    public void startRemoteUpdate(@NonNull String configUrl)
    {
        synchronized(this)
        {
            // A second call during a running download returns at once, and its configUrl is
            // ignored.
            if(mIsUpdating)
            {
                return;
            }
            else
            {
                mIsUpdating = true;
            }
        }

        Timber.tag(TAG).d("start getting remote config %s", configUrl);
        volleyManager.callJsonObject(configUrl, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                Timber.tag(TAG).d("got response for %s", configUrl);

                // The raw response is cached under "appConfig_v3" before parsing, so the stored
                // copy is written even if parsing later yields null.
                CachedPayload cachedConfig = new CachedPayload();
                cachedConfig.setName("appConfig_v3");
                cachedConfig.setContent(response.toString());
                cachedConfig.save();

                // A null parse result makes loadAppConfig do nothing, so the previous mConfig and
                // offer settings stay in place.
                loadAppConfig(parseAppConfig(response, configUrl));

                // The flag is cleared only after the config is applied, which blocks another
                // download from overlapping the update of the offers.
                synchronized(ConfigManagerImpl.this)
                {
                    mIsUpdating = false;
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                synchronized(ConfigManagerImpl.this)
                {
                    Timber.tag(TAG).e(error, "got error for downloading config");
                    // Cleared first so that the retry started from onAvailable passes the
                    // mIsUpdating guard.
                    mIsUpdating = false;
                    // Unregisters a callback left over from an earlier failure before creating a
                    // new one.
                    if(networkCallback != null)
                    {
                        networkUtil.stopListeningToNetworkChange(networkCallback);
                    }
                    networkCallback = networkUtil.setNetworkChangeListener(new NetworkUtil.NetworkChangeListener()
                    {
                        @Override
                        public void onAvailable(Network network)
                        {
                            synchronized(ConfigManagerImpl.this)
                            {
                                // Retries only when a connection is reported and the limit is not
                                // exceeded. For example, with a count of 5 it unregisters, sets
                                // the count to 6 and calls startRemoteUpdate again. That call
                                // re-enters the same monitor, which Java locks allow.
                                if(networkUtil.isNetworkConnected() && remoteUpdateRequestCount <= RECURSIVE_LIMIT)
                                {
                                    networkUtil.stopListeningToNetworkChange(networkCallback);
                                    networkCallback = null;
                                    remoteUpdateRequestCount++;
                                    startRemoteUpdate(configUrl);
                                }
                                else if(remoteUpdateRequestCount > RECURSIVE_LIMIT && networkCallback != null)
                                {
                                    networkUtil.stopListeningToNetworkChange(networkCallback);
                                    networkCallback = null;
                                }
                            }
                        }

                        @Override
                        public void onLost(Network network)
                        {

                        }
                    });
                    // The callback built above only takes effect once it is registered here.
                    networkUtil.listenToNetworkChange(networkCallback);
                }
            }
        });

    }

    @Nullable
    @Override
    public AppConfig parseAppConfig(@NonNull JSONObject appConfigObj, @NonNull final String configUrl)
    {
        return configParser.parseAppConfig(appConfigObj, configUrl);
    }

    /**
     * Sets the current config and updates the offers and the company reference from it.
     */
    public void loadAppConfig(AppConfig config)
    {
        // A null config, for example from a failed parse, leaves all existing state unchanged.
        if(config != null)
        {
            mConfig = config;

            offerManager.setOfferConfig(config.getOfferConfig(), shoppingListManager.getClippedOffers());

            long companyReferenceTimestamp = CachedPayload.getLocalPayloadTimestamp("companyReference");

            // All four checks must pass to trigger a download. For example, a remote timestamp of
            // 42 against a cached timestamp of 42 skips the download. A cached timestamp of 0
            // after resetConfig downloads it, but a remote timestamp of 0 never does.
            if (config.getCompanyReferencePayloadInfo() != null
                    && !StringExt.isNullOrEmpty(config.getCompanyReferencePayloadInfo().getUrl())
                    && config.getCompanyReferencePayloadInfo().getTimestamp() != 0L
                    && config.getCompanyReferencePayloadInfo().getTimestamp() != companyReferenceTimestamp)
            {
                startRemoteCompanyReferenceUpdate(config.getCompanyReferencePayloadInfo().getUrl(),
                        config.getCompanyReferencePayloadInfo().getTimestamp());
            }

            // Offer book alarms are created only after a home warehouse has been chosen.
            if(warehouseManager.getHomeWarehouse() != null)
            {
                OfferBookCover offerBookCover = offerManager.getCurrentOffers();
                offerManager.createAllBookAlarms(offerBookCover);
            }
        }
    }

    private void startRemoteCompanyReferenceUpdate(String companyReferenceUrl, final long companyReferenceTimeStamp)
    {
        volleyManager.callJsonObject(companyReferenceUrl, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                // The parsed reference is applied before it is cached, so the manager reflects the
                // download immediately.
                CompanyReference companyReference = companyReferenceParser.parseInputStream(response);
                companyReferenceManager.setCompanyReference(companyReference);

                CachedPayload cachedCompanyReference = new CachedPayload();
                cachedCompanyReference.setName("companyReference");
                cachedCompanyReference.setContent(response.toString());
                // Stores the timestamp from the config, not from the response. The next
                // loadAppConfig then sees matching timestamps and skips the download.
                cachedCompanyReference.setTimestamp(companyReferenceTimeStamp);
                cachedCompanyReference.save();

            }
        }, null);
    }
}
