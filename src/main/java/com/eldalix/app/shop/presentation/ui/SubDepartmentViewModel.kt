/*
 * Drives the Shop menu sub-department screen. It reads the department path from the shared
 * ShopDataStore and publishes the last department's children in one of two forms. The list form
 * goes through departmentList. The grid form goes through gridViewSubDepartmentsMap, a map from
 * each L2 department to its L3 children. Both forms also update title and the loader flag.
 * Separately, construction starts a ContentStack page fetch followed by an SDUI scaffold fetch,
 * which fills adSets with flat top and bottom component lists; later cart and heart events rewrite
 * the product carousels inside them. isErrorLoadingData is recomputed from departmentList and
 * loaderVisibility. The analytics methods add the grid or list toggle read from DataStore, and the
 * sub-category click also hands a breadcrumb map to the category landing helper.
 * getSubDepartmentList only finds data once ShopDataStore.departmentTree has been filled; with an
 * empty tree it just hides the loader.
 */
package com.eldalix.app.shop.presentation.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper
import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.shop.R
import com.eldalix.app.shop.analytics.AnalyticsConstants
import com.eldalix.app.shop.analytics.ShopAnalytics
import com.eldalix.app.shop.data.model.TopAndBottomServices
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.shop.util.MegaMenuAPICallException
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.ShopFeatureUtil
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtil
import com.eldalix.app.shop.util.isEqual
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.baseurl.BaseUrlsInterface
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies every constructor dependency. logger, stringProvider and sdUiUseCase are not
 * private, so code outside this class can reach them as well.
 */
@HiltViewModel
class SubDepartmentViewModel @Inject constructor(
    private val shopAnalytics: ShopAnalytics,
    private val contentStackUseCase: ContentStackUseCase,
    private val shopFeatureUtil: ShopFeatureUtil,
    private val featureFlag: FeatureFlag,
    private val analyticsHelper: AnalyticsHelper,
    private val allDepartmentDataUseCase: AllDepartmentDataUseCase,
    internal val logger: Logger,
    internal val stringProvider: StringResourceProvider,
    private val grsConfigProvider: GrsConfigProvider,
    private val dataStorePref: DataStorePref,
    private val nativeCategoryLandingHelper: NativeCategoryLandingHelper,
    val sdUiUseCase: SdUiUseCase,
    private val maxHeightRowUtil: ShopMenuMaxHeightRowUtil,
    private val baseUrlsInterface: BaseUrlsInterface,
    private val localeUtil: LocaleUtil
) : ViewModel() {

    /**
     * This stays null until the list or grid fetch sees a non-empty tree. Click reporting does
     * nothing until then.
     */
    var departments: List<Department>? = null
    var isClpVisible: Boolean = false

    /**
     * StateFlow that emits a single aggregated [Department] for the Shop menu list.
     */
    internal val _departmentList = MutableStateFlow(Department())

    /**
     * StateFlow that holds each L2 department together with its L3 children for the Grid View,
     * so that both levels are always published in a single update.
     */
    private val _l2AndL3DepartmentsMap = MutableStateFlow(HashMap<Department, List<Department>>())
    /**
     * Key order should not be relied on. assignImageUrls republishes the map as a plain HashMap
     * copy of the LinkedHashMap it builds, so insertion order is not kept.
     */
    val gridViewSubDepartmentsMap: StateFlow<HashMap<Department, List<Department>>> = _l2AndL3DepartmentsMap.asStateFlow()

    /**
     * Starts Idle and becomes Ready only when an SDUI scaffold arrives. updateProductUIState
     * rewrites Ready values only, so cart or heart updates that come earlier leave it untouched.
     */
    private val _adSets = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * Has two writers. getAllDepartments sets it directly when a fetch fails, and the combine in
     * observeDataChanges recomputes it whenever departmentList or loaderVisibility changes. A
     * later combine emission can therefore replace the directly written value.
     */
    internal val _isErrorLoadingData = MutableStateFlow(false)

    /**
     * Starts true, so the screen shows loading until a fetch path finishes. Every branch of both
     * fetch paths ends by setting it to false, including the empty-tree branch.
     */
    internal val _loaderVisibility = MutableStateFlow(true)
    val loaderVisibility: StateFlow<Boolean> = _loaderVisibility

    /**
     * A fixed empty list. getSubDepartmentListForGridView returns it on an API error, an exception
     * or an unknown response, so a failed fetch yields no children instead of throwing.
     */
    internal val subDepartmentCacheList: List<Department> = emptyList()

    /**
     * Set to the name of the last department in the tree by either fetch path, or directly through
     * updateTitle.
     */
    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    /**
     * Breadcrumb map that reportSubCategoryClickEvent replaces on each qualifying click;
     * categoryMap exposes it.
     */
    var shopCategoryMap: Map<String, String> = mapOf()
    /**
     * This block must stay below the declarations of _adSets, _loaderVisibility and
     * loaderVisibility, because property initializers and init blocks run in source order.
     * departmentList is a getter, so it is safe to use here even though it is declared further
     * down. The ContentStack fetch and the error observer each start their own coroutine.
     */
    init {
        fetchAdSets()
        observeDataChanges()
    }

    /**
     * Builds the lookup key by stripping one leading slash and one trailing ".html" from the URL.
     * For example, "/grocery/dairy.html" becomes "grocery/dairy", and a key missing from the map
     * gives an empty imageUrl. The effect comes from setting imageUrl on each Department in place,
     * so the caller's list sees the change.
     */
    internal fun assignImageUrlsForList(
        list: List<Department>,
        imageUrlal: Map<String, String>,
    ) {
        list.map { item ->
            item.imageUrl = imageUrlal[item.url.removePrefix("/").removeSuffix(".html")] ?: ""
            item
        }
    }

    private fun fetchAdSets() {
        // Falls back to the page id "shop_menu_l1" when the GRS config has none.
        val contentstackPageId =
            grsConfigProvider.shopMenuL1ContentStackPageId ?: "shop_menu_l1"
        viewModelScope.launch {
            contentStackUseCase.fetchShopMegaMenuPageRepoModel(contentstackPageId)
                .collectLatest { sdUiRepoModel ->
                    (sdUiRepoModel as? ApiResponse.Success)?.data?.let {
                        fetchSdUiShopMenuScaffoldContentModel(it, contentstackPageId)
                    }
                }
        }
    }

    /**
     * This is the list-mode path. Its only caller passes isGridViewEnabled as false, and that
     * value is forwarded as shouldAddAllItem, so no "All" row is added to fetched children here.
     */
    private fun getAllDepartments(iconMap: Map<String, String> = emptyMap(), isGridViewEnabled: Boolean) {
        if (shopDataStore.departmentTree.isNotEmpty()) {
            departments = shopDataStore.departmentTree
            val lastDepartment = shopDataStore.departmentTree.last()
            _title.value = shopDataStore.departmentTree.last().name
            // A last department that already has children is published unchanged, with no
            // transform and no image URLs. Only a childless one triggers the network fetch.
            if (lastDepartment.children.size == 0) {
                viewModelScope.launch {
                    _loaderVisibility.value = true
                    // Each emission of the flow republishes the department and hides the loader,
                    // on success and on failure alike.
                    allDepartmentDataUseCase.invokeSubDepartments(lastDepartment.categoryId)
                        .collect { response ->
                            when (response) {
                                is Response.Success -> {
                                    val subDepartments = transformChildrenList(
                                        response.data,
                                        lastDepartment,
                                        stringProvider.getString(R.string.all),
                                        isGridViewEnabled
                                    )
                                    assignImageUrlsForList(subDepartments, iconMap)
                                    // Publishes a copy of the last department with its children
                                    // replaced, so the tree entry in ShopDataStore is not
                                    // modified.
                                    _departmentList.value = lastDepartment.copy(children = subDepartments)
                                }

                                else -> {
                                    logger.debug(
                                        this::class.java.name,
                                        "Failed to load sub-departments for: ${lastDepartment.name}"
                                    )
                                    _isErrorLoadingData.value = true
                                }
                            }
                            _loaderVisibility.value = false
                        }
                }
            } else {
                _departmentList.value = lastDepartment
                _loaderVisibility.value = false
            }
        } else {
            _loaderVisibility.value = false
        }
    }

    /**
     * If isEqual matches the name against "Business Delivery" or "Business Centre", the URL gets a
     * COSTID parameter as well as NATAPP. Every other department gets only NATAPP=urlFactor.
     */
    private fun getBusinessDeliveryOrCenterUrl(
        departmentVale: Department,
        urlFactor: String
    ): String {
        return if (departmentVale.name.isEqual(
                "Business Delivery",
                "Business Centre"
            )
        ) {
            shopFeatureUtil.buildURL(
                departmentVale.url,
                mapOf(
                    "COSTID" to "androidapp",
                    "NATAPP" to urlFactor
                )
            )
        } else {
            shopFeatureUtil.buildURL(departmentVale.url, mapOf("NATAPP" to urlFactor))
        }
    }

    /**
     * Launches the orchestration for fetching Department sub-lists.
     * This routes execution to either the standard List View department fetch or the Grid View map fetch.
     */
    fun getSubDepartmentList(iconMap: Map<String, String> = emptyMap(), isGridViewEnabled: Boolean = false) {
        // Neither call suspends. Each launches its own coroutine, and only the one matching
        // isGridViewEnabled runs, so _departmentList, _title and _loaderVisibility have one writer.
        viewModelScope.launch {
            if (isGridViewEnabled) getSubDepartmentListAndChildrenDepartmentsForGridView(iconMap)
            else getAllDepartments(iconMap, isGridViewEnabled)
        }
    }

    /**
     * Fetches and formats the Department tree specifically for the Grid View layout.
     * * It injects an "All [L2 Name]" node at the top of the L2 list to act as a fallback link.
     * When the L2 list has to be loaded, the L3 children of every L2 node except the first one
     * are fetched one after another.
     * * @param iconMap A map of department URLs to their respective image URLs, used to assign images to the new L2 departments.
     */
    private fun getSubDepartmentListAndChildrenDepartmentsForGridView(iconMap: Map<String, String>) {
        // Runs in its own coroutine inside the one started by getSubDepartmentList. The network
        // branch suspends here while the L2 and L3 lists load one after another.
        viewModelScope.launch {
            if (shopDataStore.departmentTree.isNotEmpty()) {
                departments = shopDataStore.departmentTree
                // The LinkedHashMap keeps L2 order while the map is built.
                val resultMap = linkedMapOf<Department, List<Department>>()

                // Grab the mega menu - use L2 (last tree element)
                val megaMenu = shopDataStore.departmentTree.last()

                _title.value = megaMenu.name

                // Grab the "All" name
                val allName = stringProvider.getString(R.string.all)

                // Offline branch. The map keys are the raw children rather than the cleaned rows,
                // so the "All" row from transformChildrenList never appears as a key. Each L2 maps
                // to its own children without filtering.
                if (megaMenu.children.isNotEmpty()) {
                    val rawDepartments = megaMenu.children

                    // Transform children
                    val cleanedDepartments = transformChildrenList(
                        subDepartmentList = rawDepartments,
                        parent = megaMenu,
                        allTxt = allName
                    )
                    assignImageUrlsForList(cleanedDepartments, iconMap)

                    // Wraps the rows in a new Department instead of copying megaMenu, so the
                    // department name reaches the screen only through _title.
                    _departmentList.value = Department(children = cleanedDepartments)

                    rawDepartments.forEach { department ->
                        resultMap.put(department, department.children)
                    }
                    // Published first without images; assignImageUrls then publishes the map again
                    // with imageUrl filled in.
                    _l2AndL3DepartmentsMap.value = resultMap

                    assignImageUrls(iconMap)

                    _loaderVisibility.value = false

                } else {
                    _loaderVisibility.value = true

                    // Fetch the L2 sub-departments for Grid View
                    val subDimension = getSubDepartmentListForGridView(megaMenu)

                    // Transform children
                    val cleanedDepartmentTree = transformChildrenList(
                        subDepartmentList = subDimension,
                        parent = megaMenu,
                        allTxt = allName
                    )
                    assignImageUrlsForList(cleanedDepartmentTree, iconMap)

                    _departmentList.value = Department(children = cleanedDepartmentTree)

                    // With two or more L2 entries, index 0 is the "All" row pointing back at
                    // megaMenu, so skipping it avoids fetching the parent's children again. With a
                    // single entry, that entry is skipped as well and maps to an empty list.
                    subDimension.forEachIndexed { index, department ->
                        // Skip the L3 fetch for the first L2 department
                        val deferredResponse = if (index == 0) {
                            logger.debug(
                                this::class.java.name,
                                "Skipping L3 fetch for first L2 department: ${department.name}"
                            )
                            emptyList<Department>()
                        } else {
                            // Each call suspends until its first response, so n L2 departments
                            // cost up to n-1 sequential network calls while the loader stays
                            // visible.
                            getSubDepartmentListForGridView(department)
                        }

                        resultMap.put(department, deferredResponse)
                    }
                    // Set the value to the combined StateFlow
                    _l2AndL3DepartmentsMap.value = resultMap

                    // Assign urls
                    assignImageUrls(iconMap)

                    // Set the loader view to false
                    _loaderVisibility.value = false
                }
            } else {
                _loaderVisibility.value = false
            }
        }
    }

    /**
     * Reads the "toggle_button_pref_key" preference with false as its default. The callers map
     * true to "grid" and false to "list".
     */
    private fun getToggleState(): Flow<Boolean> {
        return dataStorePref.getValue(
            "toggle_button_pref_key",
            false
        )
    }

    fun isNewBottomNavigationFlagOn(): Boolean {
        return featureFlag.isNewBottomNavigationFlagOn()
    }

    /**
     * init already calls this. Each further call launches another collector that writes the same
     * flag.
     */
    fun observeDataChanges() {
        viewModelScope.launch {
            // combine waits until both flows have a value, then emits on every change of either
            // one. For example, loader false with zero children gives true (error), while loader
            // true always gives false.
            combine(
                departmentList,
                loaderVisibility
            ) { department, isLoaderVisible ->
                !isLoaderVisible && department.children.isEmpty()
            }.collect { isError ->
                _isErrorLoadingData.value = isError
            }
        }
    }

    /**
     * Clears the cached row heights and loads the shop menu SDUI data for the given repo model.
     */
    suspend fun fetchSdUiShopMenuScaffoldContentModel(
        sdUiRepoModel: SdUiRepoModel,
        pageId: String
    ) {
        maxHeightRowUtil.clearMaxRowHeight()
        // A null scaffold model is replaced with a default ShopMenuScaffoldContentModel, so adSets
        // still moves to Ready and holds whatever component lists that default contains.
        sdUiUseCase.fetchSdUiShopMenuScaffoldContentModel(
            sdUiRepoModel,
            pageId
        ).collectLatest { data ->
            invalidateShopMenuPageStatus(
                (data as ShopMenuScaffoldContentModel?) ?: ShopMenuScaffoldContentModel()
            )
        }
    }

    private fun invalidateShopMenuPageStatus(data: ShopMenuScaffoldContentModel) {
        // Each top or bottom item carries its own list of component types, and these are flattened
        // into one list per side. For example, two top items holding 2 and 3 types give five top
        // components.
        updateFeaturedServicesUiState(
            UiState.Ready(
                TopAndBottomServices(
                    topComponents = data.topComponents
                        .flatMap { component -> component.sdUiComponentTypes },
                    bottomComponents =  data.bottomComponents
                        .flatMap { component -> component.sdUiComponentTypes },
                )
            )
        )
    }

    private fun updateFeaturedServicesUiState(state: UiState) {
        // The lambda ignores the previous value, so this simply replaces the state.
        _adSets.update { state }
    }

    /**
     * Builds the department list shown in the menu.
     * When requested and not yet present, an "All [parent.name]" row linking to the parent is
     * inserted at the top. Every other row keeps its children, but their own children are dropped.
     *
     * @param parent The Department whose children are being transformed.
     * @return A list of cleaned [Department] objects.
     */
    fun transformChildrenList(
        subDepartmentList: List<Department>,
        parent: Department,
        allTxt: String,
        shouldAddAllItem: Boolean = true
    ): List<Department> {
        // Works on a copy, so the caller's list is never modified.
        val subDepartments = subDepartmentList.toMutableList()
        // Needs an exact name match. With allTxt "All" and parent "Bakery", only a row named "All
        // Bakery" counts.
        val hasAllItem = subDepartments.any {
            it.name == allTxt + " " + parent.name
        }

        // An empty input returns an empty list with no "All" row.
        if (shouldAddAllItem && subDepartments.isNotEmpty() && !hasAllItem) {
            subDepartments.add(
                0,
                Department(
                    name = allTxt + " " + parent.name,
                    categoryId = parent.categoryId,
                    url = parent.url,
                    leadsToFsaChdi = subDepartments.any { it.leadsToFsaChdi }
                )
            )
        }

        // Index 0 is left untouched. That is the "All" row when one was inserted, but when none
        // was inserted it is the first real department, which keeps its full depth. For example,
        // [All, A→B→C] becomes [All, A→B], since B loses C.
        return subDepartments.mapIndexed { index, department ->
            if (index != 0 && department.children.isNotEmpty()) {
                department.copy(children = department.children.map { it.copy(children = emptyList()) })
            } else {
                department
            }
        }
    }

    /**
     * Returns the sub-departments of a department for the Grid View.
     * Uses the department's own children when present, otherwise fetches them from the API.
     * Children without a category id and duplicates are removed.
     *
     * @param department The Department object to be used as a parameter.
     * @return List of sub-Department objects, or the cached (empty) list if fetching fails.
     */
    @VisibleForTesting
    internal suspend fun getSubDepartmentListForGridView(department: Department): List<Department> {
        try {
            if (department.children.isNotEmpty()) {
                // Drops children with a blank categoryId and keeps the first of each duplicate id.
                // For example, ids ["1", "", "1", "2"] become ["1", "2"].
                val normalizedChildren = department.children
                    .filter { it.categoryId.isNotBlank() }
                    .distinctBy { it.categoryId }
                val allName = stringProvider.getString(R.string.all)
                // Two or more children get an "All" row and have their grandchildren trimmed. Zero
                // or one child is returned as filtered, with no "All" row and no trimming.
                if (normalizedChildren.size > 1) {
                    logger.debug(
                        SubDepartmentViewModel::class.java.name,
                        "Returning normalized children for department: ${department.name}"
                    )
                    return transformChildrenList(normalizedChildren, department, allName)
                }
                logger.debug(
                    SubDepartmentViewModel::class.java.name,
                    "Returning single child or empty list for department: ${department.name}"
                )
                return normalizedChildren
            }

            // first() takes only the first emission and then stops collecting the flow.
            return when (val response = allDepartmentDataUseCase.invokeSubDepartments(department.categoryId).first()) {
                is Response.Success -> {
                    logger.debug(
                        SubDepartmentViewModel::class.java.name,
                        "Department list loaded from network for: ${department.name}"
                    )
                    val normalizedChildren = response.data
                        .filter { it.categoryId.isNotBlank() }
                        .distinctBy { it.categoryId }
                    val allName = stringProvider.getString(R.string.all)
                    if (normalizedChildren.size > 1) {
                        transformChildrenList(normalizedChildren, department, allName)
                    } else {
                        normalizedChildren
                    }
                }

                is Response.Error -> {
                    logger.error(
                        "SubDepartments API",
                        "Error in Sub Departments API for: ${department.name}, ResponseCode: ${response.code}, Message: ${response.message}",
                        MegaMenuAPICallException("ResponseCode: ${response.code} :: Message: ${response.message}")
                    )
                    subDepartmentCacheList
                }

                is Response.Exception -> {
                    logger.error(
                        SubDepartmentViewModel::class.java.name,
                        "Exception while fetching sub-departments for: ${department.name}, Exception: ${response.e.message}",
                        response.e
                    )
                    subDepartmentCacheList
                }

                else -> subDepartmentCacheList
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error(
                SubDepartmentViewModel::class.java.name,
                "Unhandled exception while fetching sub-departments for: ${department.name}, Exception: ${e.message}",
                e
            )
            return subDepartmentCacheList
        }
    }

    /**
     * Launched in a coroutine because reading the grid or list toggle suspends.
     */
    fun reportShopCategoryClickEvent(
        category: String,
        subCategory: String,
        leadsToFsaChdi: Boolean
    ) {
        viewModelScope.launch {
            shopAnalytics.reportShopCategoryClickEvent(
                category,
                subCategory,
                leadsToFsaChdi,
                getToggleState().first()
                    .let { if (it) "grid" else "list" })
        }
    }

    /**
     * Services that ShopAnalytics classifies as fail-safe for the current ShopDataStore are not
     * reported.
     */
    fun reportFeaturedServiceSubCategoryClickEvent(subCategory: String) {
        if (!(shopAnalytics.isFailSafeFeatureService(subCategory, shopDataStore))) {
            shopAnalytics.reportShopFeaturedServiceSubCategoryClickEvent(subCategory)
        }
    }

    fun reportSubCategoryScreenBackNavigation(
        category: String,
        subCategory: String,
        isDelivery: Boolean
    ) {
        shopAnalytics.reportShopSubCategoryScreenBackButtonPressEvent(
            category,
            subCategory,
            isDelivery
        )
    }

    fun reportCategoryScreenBackNavigation(
        category: String,
        isDelivery: Boolean
    ) {
        shopAnalytics.reportShopMainCategoryClickEvent(
            category,
            isDelivery
        )
    }

    fun reportFeaturedServicePageLoad(){
        shopAnalytics.reportShopFeaturedServicePageLoadEvent()
    }

    /**
     * Delivery departments are sorted by their feature field. Pharmacy keeps the raw URL, travel
     * gets the travel query parameters, and all others get a NATAPP code. Non-delivery departments
     * are sorted by name instead. For example, "Bakery" gives "SHOP-SERVALL-BAK" from "SeeAll",
     * "SHOP-D-BAK" from elsewhere when it is a delivery department, and "SHOP-SUB-BAK" when it is
     * not. A name shorter than three letters is used whole, so "TV" gives "SHOP-D-TV".
     */
    fun getAllDepartmentAnalyticUrl(
        department: Department,
        isDelivery: Boolean,
        navigateFrom: String
    ): String {
        if (isDelivery) {
            return when {
                department.feature.equals("pharmacy", true) -> {
                    department.url
                }

                department.feature.equals("travel", true) -> {
                    shopFeatureUtil.buildURL(
                        department.url,
                        if (navigateFrom == "SeeAll") AnalyticsConstants.INSTANCE.`getTRAVEL_QUERY_PARAM_SEE_ALL$discover_release`()
                        else AnalyticsConstants.INSTANCE.`getTRAVEL_QUERY_PARAM_DEPARTMENT$discover_release`()
                    )
                }

                else -> {
                    getBusinessDeliveryOrCenterUrl(
                        department,
                        if (navigateFrom == "SeeAll") "SHOP-SERVALL-".plus(
                            department.name.take(3).uppercase()
                        ) else "SHOP-D-".plus(department.name.take(3).uppercase())
                    )
                }
            }
        } else {
            // This is built even when the travel branch below is returned.
            val subDepartmentUrl = shopFeatureUtil.buildURL(
                department.url,
                mapOf(
                    "NATAPP" to
                            "SHOP-SUB-".plus(
                                department.name.take(3).uppercase()
                            )
                )
            )
            // The match ignores case, so "Travel" and "TRAVEL" both take the travel parameter.
            return if (department.name.equals("travel", true))
                shopFeatureUtil.buildURL(
                    department.url,
                    AnalyticsConstants.INSTANCE.`getTRAVEL_QUERY_PARAM_DEPARTMENT$discover_release`()
                )
            else subDepartmentUrl
        }
    }

    /**
     * Does nothing until a fetch has set departments to a non-empty tree.
     */
    fun reportSubCategoryClickEvent(childIndex: Int) {
        departments?.takeIf { it.isNotEmpty() }?.let { _ ->
            viewModelScope.launch {
                val departmentPathList: MutableList<String> =
                    (departments?.map { it.name } ?: emptyList()).toMutableList()
                val lastDepartments = departments?.lastOrNull()
                // Uses the last tree department's own children when it has any, which contain no
                // "All" row. Otherwise it uses the published list, where an inserted "All" row
                // sits at index 0, so childIndex has to count that row. An out-of-range index
                // gives null.
                val clickedDepartment = (lastDepartments?.children?.takeIf { it.isNotEmpty() }
                    ?: _departmentList.value.children).getOrNull(childIndex)
                var leadsToFsaChdi = false
                // With no clicked department, the path holds only the tree names and
                // leadsToFsaChdi stays false.
                if (clickedDepartment != null) {
                    departmentPathList.add(clickedDepartment.name)
                    leadsToFsaChdi = clickedDepartment.leadsToFsaChdi
                }
                shopAnalytics.reportShopSubCategoryClickEvent(
                    departmentPathList,
                    leadsToFsaChdi,
                    getToggleState().first()
                        .let { if (it) "grid" else "list" },
                    featureFlag.isShopMenuRedesignEnabled()
                )

                // FSA/CHDI clicks are still reported, but they leave the existing breadcrumb map
                // in place.
                if (departmentPathList.isNotEmpty() && !leadsToFsaChdi) {
                    shopCategoryMap = analyticsHelper.getShopAnalyticsBreadcrumb(departmentPathList)
                    nativeCategoryLandingHelper.setCategoryMap(shopCategoryMap)
                }
            }
        }
    }

    /**
     * ShopDataStore is a shared object, so this value outlives the ViewModel and is seen by every
     * other user of it.
     */
    fun setDepartmentName(departmentName: String) {
        shopDataStore.selectedDepartmentName = departmentName
    }

    /**
     * Assigns the image URLs from 'iconMap' to the L2 departments and their L3 children
     * held in the Grid View map.
     */
    fun assignImageUrls(iconMap: Map<String, String>) {

        // 1. Assign the image URLs of the L2 departments
        val existingValue = _l2AndL3DepartmentsMap.value
        val newExistingValue = linkedMapOf<Department, List<Department>>()
        existingValue.forEach { (department, sublist) ->
            val url = department.url.removePrefix("/").removeSuffix(".html")
            department.imageUrl = iconMap[url].orEmpty()
            newExistingValue[department] = sublist
        }
        // 2. Assign the image URLs of their L3 children
        val finalMap = linkedMapOf<Department, List<Department>>()
        newExistingValue.forEach { (department, sublist) ->
            finalMap[department] = sublist.map {
                val itemUrl = it.url.removePrefix("/").removeSuffix(".html")
                it.imageUrl = iconMap[itemUrl].orEmpty()
                it
            }
        }
        _l2AndL3DepartmentsMap.value = HashMap(finalMap)
    }

    fun addCategoryToCategoryHierarchy(category: String) : Boolean {
        return categoryHierarchyList.add(category)
    }

    /**
     * Only a Ready state changes. Each flat top or bottom list is wrapped in a single
     * ScreenSdUiComponentItemModel so that the list extension can be reused, and the result is
     * flattened back into a flat list.
     */
    fun updateProductUIState(productUIState: ProductUIState) {
        val parentPartNumber = productUIState.cartParentPartNumber
        _adSets.update { uiState ->
            if (uiState is UiState.Ready) {
                UiState.Ready(
                    TopAndBottomServices(
                        mutableListOf(
                            ScreenSdUiComponentItemModel(
                                false,
                                sdUiComponentTypes = uiState.featuredServices.topComponents.toMutableList()
                            )
                        ).updateHeartStateInComponentList(
                            parentPartNumber = parentPartNumber,
                            productUIState = productUIState
                        ).flatMap { it.sdUiComponentTypes },
                        mutableListOf(
                            ScreenSdUiComponentItemModel(
                                false,
                                sdUiComponentTypes = uiState.featuredServices.bottomComponents.toMutableList()
                            )
                        ).updateHeartStateInComponentList(
                            parentPartNumber = parentPartNumber,
                            productUIState = productUIState
                        ).flatMap { it.sdUiComponentTypes }
                    )
                )
            } else uiState
        }
    }

    /**
     * Looks for product carousels at the top level and one level down, inside each ScrollableTab
     * entry's components. Every other component type is returned unchanged.
     */
    private fun MutableList<ScreenSdUiComponentItemModel>.updateHeartStateInComponentList(
        parentPartNumber: String?,
        productUIState: ProductUIState
    ): List<ScreenSdUiComponentItemModel> {
        return map { screenSdUiComponentItemModel ->
            screenSdUiComponentItemModel.copy(
                sdUiComponentTypes = screenSdUiComponentItemModel.sdUiComponentTypes.map { sdUiComponentType ->
                    when (sdUiComponentType) {
                        is ProductMultiItemCarouselComponentModel -> {
                            updateHeartStateInCarousel(
                                parentPartNumber = parentPartNumber,
                                productUIState = productUIState,
                                productMultiItemCarouselComponentModel = sdUiComponentType
                            ) ?: sdUiComponentType
                        }

                        is ScrollableTabModel -> {
                            sdUiComponentType.copy(
                                tab_composer = sdUiComponentType.tab_composer.map { sdUiComponentEntry ->
                                    sdUiComponentEntry.copy(
                                        components = sdUiComponentEntry.components.map { sdUiComponentType ->
                                            when (sdUiComponentType) {
                                                is ProductMultiItemCarouselComponentModel -> {
                                                    updateHeartStateInCarousel(
                                                        parentPartNumber = parentPartNumber,
                                                        productUIState = productUIState,
                                                        productMultiItemCarouselComponentModel = sdUiComponentType
                                                    ) ?: sdUiComponentType
                                                }

                                                else -> {
                                                    sdUiComponentType
                                                }
                                            }
                                        }
                                    )
                                }
                            )
                        }

                        else -> sdUiComponentType
                    }
                }.toMutableList()
            )
        }
    }

    private fun updateHeartStateInCarousel(
        parentPartNumber: String?,
        productUIState: ProductUIState,
        productMultiItemCarouselComponentModel: ProductMultiItemCarouselComponentModel?
    ): ProductMultiItemCarouselComponentModel? {
        // Products are matched on productItemNumber equal to parentPartNumber. The result of
        // updateCartData or setHeartState is not used, and the same product object stays in the
        // list.
        return productMultiItemCarouselComponentModel?.copy(
            products = productMultiItemCarouselComponentModel.products?.map {
                if (it.productItemNumber == parentPartNumber) {
                    when (productUIState) {
                        is ProductUIState.CartUpdateState -> {
                            it.updateCartData(productUIState.item)
                        }

                        is ProductUIState.HeartIconState -> {
                            it.setHeartState(productUIState.isFavorite)
                        }
                    }
                }
                it
            }
        )
    }

    /**
     * A product with no item number becomes "", so only products whose number is also "" can match
     * it.
     */
    fun setHeartIconState(saveToListProductModel: SaveToListProductModel, isFavorite: Boolean) {
        updateProductUIState(
            ProductUIState.HeartIconState(
                parentPartNumber = saveToListProductModel.productItemNumber ?: "",
                isFavorite = isFavorite
            )
        )
    }

    /**
     * Read fresh on every access, so a change of locale shows up in the next domainUrl read.
     */
    val currentLocale: Locale
        get() = localeUtil.getUserLocale()

    val domainUrl: String
        get() = if ((currentLocale.toLanguageTag() == Locale.CANADA.toLanguageTag()) ||
            (currentLocale.toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag())
        )
            DOMAIN_URL_CA
        else DOMAIN_URL

    val departmentList: StateFlow<Department> get() = _departmentList.asStateFlow()

    internal val adSets: StateFlow<UiState> get() = _adSets.asStateFlow()

    val categoryMap: Map<String, String>
        get() = shopCategoryMap

    companion object {
        private const val DOMAIN_URL = "https://www.store.example/"
        private const val DOMAIN_URL_CA = "https://www.store-ca.example/"
    }

    /**
     * A later fetch sets the title again from the tree and overwrites this value.
     */
    fun updateTitle(title: String) {
        _title.value = title
    }

    val isErrorLoadingData: StateFlow<Boolean> get() = _isErrorLoadingData

    /**
     * Returns the ShopDataStore object itself rather than a per-ViewModel instance, so every
     * reader shares departmentTree and selectedDepartmentName.
     */
    val shopDataStore: ShopDataStore get() = ShopDataStore
}
