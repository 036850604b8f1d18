package com.eldalix.app.shop.util

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.collection.ArrayMap
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.R
import com.eldalix.app.shop.data.model.ConfigUrlItem
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Department lists passed in here are changed in place, and the same instances are returned.
 */
@Singleton
internal class ShopFeatureUtilImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val featureFlagImpl: FeatureFlagImpl,
    private val json: Json
) : ShopFeatureUtil {

    /**
     * @param departmentList List of Department fetched from API.
     * @param addImageUrl boolean value that represent whether imageUrl is added to dept obj or not
     * add ImageUrl to Department.
     */
    override fun addImageUrlToDepartments(departmentList: List<Department>, addImageUrl: Boolean): List<Department> {
        // Departments named "Services" always get a fixed image, even when addImageUrl is false.
        // For other departments the URL is derived only when addImageUrl is true.
        departmentList.forEach {
            when {
                it.name.equals("Services", ignoreCase = true) ->
                    it.imageUrl = "https://content.shop.example/live/assets/shop_catalog/ancillary-services.png"
                addImageUrl -> {
                    // For example, "/Appliances.html" becomes "appliances.png". All slashes are
                    // removed, and every occurrence of "html" is replaced.
                    val imageUrlDepartment = it.url.lowercase()
                        .replace("/", "")
                        .replace("html", "png")
                    it.imageUrl = "https://content.shop.example/live/assets/shop_catalog/$imageUrlDepartment"
                }
            }
        }
        return departmentList
    }

    /**
     * @param allTxt "All" text from string resources.
     *
     * This method is to add "All (dept.name)" as first element and is created as separate method so that it can
     * be called recursively to add to children elements
     */
    fun transformChildrenList(
        subDepartmentList: MutableList<Department>,
        parent: Department,
        allTxt: String
    ): List<Department> {
        // Computed before the "All" entry is inserted, so that entry does not count toward its own
        // flag.
        val hasLeadsToFsaChdi = subDepartmentList.any { it.leadsToFsaChdi }

        // Children must be a MutableList at runtime because they are edited in place. Each call
        // adds another "All" entry, so the method is not idempotent.
        if(subDepartmentList.isNotEmpty()) {
            subDepartmentList.add(
                index = 0,
                element = Department(
                    name = "$allTxt ${parent.name}",
                    parent = parent.name,
                    url = parent.url,
                    leadsToFsaChdi = hasLeadsToFsaChdi
                )
            )
        }

        // Starts at 1 to skip the "All" entry that was just inserted, since it has no children.
        for (i in 1 until subDepartmentList.size) {
            if (subDepartmentList[i].children.isNotEmpty()) {
                transformChildrenList(subDepartmentList[i].children as MutableList<Department>, subDepartmentList[i], allTxt)
            }
        }

        return subDepartmentList
    }

    @Suppress("MaxLineLength")
    override fun getAllDepartmentList(
        departmentList: List<Department>,
        addImageUrl: Boolean
    ): List<Department> {
        val allText = appContext.getString(R.string.all)
        departmentList.forEach {
            if(it.children.isNotEmpty()) {
                transformChildrenList(
                    subDepartmentList = it.children as MutableList<Department>,
                    parent = it,
                    allTxt = allText
                )
            }
        }
        // With the redesign, the API order is kept. Otherwise departments are sorted by name,
        // case-sensitively.
        if(featureFlagImpl.isShopMenuRedesignEnabled()) {
             return addImageUrlToDepartments(departmentList, addImageUrl)
        } else if (departmentList.size > 1){
            // Sorts the list in place by department name
            (departmentList as MutableList<Department>).sortBy { it.name }
        }
        return addImageUrlToDepartments(
            departmentList,
            addImageUrl
        )
    }

    /**
     * @param region country code of the selected region. US is default region
     * The country code is used to check for languageCode and locale name
     * In US (en) Locale  is fetched
     * In CA (en/fr) Locale is fetched
     *
     * @return Returns localised default departmentList from raw resources: (en-US) for US,
     * (en-CA) for english locale in Canada
     * (fr-CA) for french locale in Canada
     */
    override fun getDefaultDepartmentList(context: Context, region: String): String {
        // Only "CA" gets the Canadian lists. "US" and any other region fall back to the US list.
        val id = when (region) {
            "CA" -> {
                // A system locale of fr-FR is not an exact match for fr-CA, so it yields the
                // English Canadian list.
                val locale = getLocale(context, region)
                when (locale.language) {
                    Locale.CANADA_FRENCH.language -> R.raw.dept_list_frca
                    else -> R.raw.dept_list_ca
                }
            }
            else -> R.raw.dept_list_us
        }
        return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    /**
     * @param context context used to read the system locale.
     *
     * @param region country code of the selected region. US is default region
     *
     * In US, english Locale is fetched (en-US)
     * In CA, Locale based on system settings is fetched and it will be (en-CA) or (fr-CA)
     */
    override fun getLocale(context: Context, region: String): Locale {
        // Every region except "US" is treated as Canada. The first configured system locale
        // decides the language.
        return when (region) {
            "US" -> Locale.US
            else -> {
                val locale = context.resources.configuration.locales[0]
                when (locale) {
                    Locale.CANADA_FRENCH -> Locale.CANADA_FRENCH
                    else -> Locale.CANADA
                }
            }
        }
    }

    /**
     * @param configurationUrl serialized string from configuration response
     * the result is filtered based on key=lucidDeptListSearch
     *
     * @return the item containing the link for lucidDepartmentList
     */
    override fun getLucidDepartmentObject(configurationUrl: String?): ConfigUrlItem {
        // A null input or malformed JSON yields an empty ConfigUrlItem rather than an exception.
        val arrayUrls = configurationUrl?.let {
            try {
                json.decodeFromString<List<ConfigUrlItem>>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
        // The key match ignores case. If the key appears more than once, the first match wins.
        val filterUrls = arrayUrls?.filter { it.key.equals("lucidDeptListSearch", ignoreCase = true) }?.firstOrNull()

        return filterUrls ?: ConfigUrlItem()
    }

    @Suppress("MaxLineLength")
    override fun getMegaMenuHeaders(username: String, password: String): Map<String, String> {
        return ArrayMap<String, String>().apply {
            val concat = "$username:$password"
            // NO_WRAP keeps the header on one line. For example, "u:p" becomes "Basic dTpw".
            val base64loginCredentials = "Basic " + Base64.encodeToString(concat.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            put("Authorization", base64loginCredentials)
        }
    }

    override fun getValidURL(url: String): String {
        // An empty string becomes "/".
        return if (!url.endsWith("/")) {
            "$url/"
        } else {
            url
        }
    }

    override fun sortedFeatureServices(list: List<Department>, maxItem: Int): List<Department> {
        // A featureDepartment of 0 marks an item as excluded. For example, ranks [3, 1, 2] with
        // maxItem 2 give [1, 2]. maxItem must not be negative.
        val mutableList = list.filter { it.featureDepartment != 0 }.sortedBy { it.featureDepartment }
        return if (mutableList.isNotEmpty() && mutableList.size >= maxItem) mutableList.subList(0, maxItem) else mutableList
    }

    override fun splitUrl(url: String): Pair<String, String> {
        val uri = Uri.parse(url)
        val baseUrl = uri.scheme + "://" + uri.authority + "/"
        val fileSegment = uri.pathSegments.joinToString("/")
        return Pair(baseUrl, fileSegment)
    }

    override fun filterFeatureServices(list: List<Department>): List<Department> {
        // Only entries named exactly "separator" are removed, case-sensitively.
        return list.filterNot { it.name == "separator" }.sortedBy { it.name }
    }

    override fun buildURL(url: String, queryParam: Map<String, String>): String {
        val uriBuilder: Uri.Builder = Uri.parse(url).buildUpon()
        // Keys and values are encoded and appended after any existing query. Existing keys are not
        // replaced.
        queryParam.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        return uriBuilder.build().toString()
    }

}
