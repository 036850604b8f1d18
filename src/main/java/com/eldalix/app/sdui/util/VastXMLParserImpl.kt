/*
 * Fetches a VAST XML document from a tag URL, parses it into a DOM and maps selected nodes into a
 * video content model. fetchVideoDetails first adds a scheme to the URL. fetchAndParseVast then
 * parses on the IO dispatcher and wraps the outcome in a Result. Each success is logged as
 * indented XML and mapped, while a failure emits null. Mapping runs one XPath query per tracking
 * event, keeping the first match, and picks the media file by aspect ratio. Legal and alt texts
 * come from the Rendering, and the only shared state is a lazily created XPathFactory.
 */
package com.eldalix.app.sdui.util

import android.util.Log
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import org.w3c.dom.Document
import org.w3c.dom.NodeList

@Singleton
class VastXMLParserImpl @Inject constructor() : VastXMLParser {

    companion object {
        private const val TAG = "VastXMLParser"
        /**
         * Every expression starts with "//", so it matches at any depth; the extractors keep only
         * the first match in document order, so with several ads or creatives the values come from
         * the first one.
         */
        private const val MediaFile = "//MediaFile"
        private const val IMPRESSION_BEACON_EXP = "//Impression"
        private const val CLICK_BEACON_EXP = "//ClickTracking"
        private const val START_BEACON_EXP = "//Tracking[@event='start']"
        private const val FIRST_QUARTILE_BEACON_EXP = "//Tracking[@event='firstQuartile']"
        private const val MID_POINT_BEACON_EXP = "//Tracking[@event='midpoint']"
        private const val THIRD_QUARTILE_BEACON_EXP = "//Tracking[@event='thirdQuartile']"
        private const val COMPLETE_BEACON_EXP = "//Tracking[@event='complete']"
        private const val MUTE_BEACON_EXP = "//Tracking[@event='mute']"
        private const val UNMUTE_BEACON_EXP = "//Tracking[@event='unmute']"
        private const val PAUSE_BEACON_EXP = "//Tracking[@event='pause']"
        private const val RESUME_BEACON_EXP = "//Tracking[@event='resume']"
        private const val CLOSED_CAPTION_EXP = "//ClosedCaptionFile"
        private const val CLICK_URL = "//ClickThrough"
        private const val ERROR_EXP = "//Error"
        /**
         * Prefix that getCompleteUrl puts in front of a URL with no http or https scheme.
         */
        private const val HTTPS = "https:"
    }

    // Lazy-loaded XPathFactory
    private val xPathFactory: XPathFactory by lazy { XPathFactory.newInstance() }

    // XPath extraction with null safety
    private fun extractByXpath(doc: Document, xpath: String): String? =
        try {
            // A new XPath is taken from the shared factory on each call, and the NODESET result is
            // cast to NodeList so every match is available, though only item 0 is read.
            val nodeList = xPathFactory.newXPath().compile(xpath)
                .evaluate(doc, XPathConstants.NODESET) as NodeList
            // Takes the first match in document order. A whitespace-only first text node trims to
            // "" and falls through to textContent. No match at all gives null.
            nodeList.item(0)?.firstChild?.nodeValue?.trim()?.takeIf { it.isNotEmpty() }
                ?: nodeList.item(0)?.textContent?.trim()
        } catch (e: XPathExpressionException) {
            // Only expression errors are caught here; any other exception propagates out of
            // mapToCriteoVideoContentModel and so out of the flow in fetchVideoDetails.
            Log.e(TAG, "Couldn't extract the data from the given xpath: $xpath", e)
            null
        }

    /**
     * Returns null on any exception rather than failing the whole mapping, so the model is still
     * built without a video URL.
     */
    private fun extractMediaFileByXpath(doc: Document): String? = try {
        val xPath = XPathFactory.newInstance().newXPath()
        val nodeList = xPath.evaluate(MediaFile, doc, XPathConstants.NODESET) as NodeList

        // The NodeList is copied to a list so that it can be searched twice, once for a 16:9 node
        // and once for the fallback.
        val nodes = (0 until nodeList.length)
            .asSequence()
            .map { nodeList.item(it) }
            .toList()

        // Find the first node whose width / height ratio is 16 / 9 within 1% (854 x 480 counts),
        // else the first node
        val targetNode = nodes.firstOrNull { node ->
            val attrs = node.attributes
            // A missing or non-numeric width or height counts as 1, so such a node is still
            // compared and not rejected. A height of "0" matches only a width of "0".
            val width = attrs.getNamedItem("width")?.nodeValue?.toIntOrNull() ?: 1
            val height = attrs.getNamedItem("height")?.nodeValue?.toIntOrNull() ?: 1
            // Worked examples: 854x480 gives |7686 - 7680| * 100 = 600 <= 7680, a match; 640x480
            // gives 192000 > 7680, no match; missing attributes give 1x1, so 700 > 16 and the node
            // only wins through the fallback.
            abs(width * 9 - height * 16) * 100 <= height * 16
        } ?: nodes.firstOrNull()

        // Null when there are no MediaFile nodes or the chosen node has no child. A whitespace-only
        // first text node (a CDATA URL on its own line) falls through to textContent.
        targetNode?.firstChild?.nodeValue?.trim()?.takeIf { it.isNotEmpty() }
            ?: targetNode?.firstChild?.let { targetNode.textContent?.trim() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Emits exactly one Result and completes. flowOn moves the blocking parse onto Dispatchers.IO,
     * and any fetch or parse exception becomes a failure value instead of being thrown to the
     * collector.
     */
    private fun fetchAndParseVast(vastUrl: String): Flow<Result<Document>> =
        channelFlow<Result<Document>> {
            try {
                val document = parseVastXml(vastUrl)
                send(Result.success(document))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "printStackTrace = ${Unit}")
                send(Result.failure(e))
            }
        }.flowOn(Dispatchers.IO)

    private fun getCompleteUrl(url: String): String {
        if (url.startsWith(HTTPS, true) || url.startsWith("http:", true)) {
            return url
        } else {
            return HTTPS + url
        }
    }

    /**
     * Emits one value per call: the mapped model on success or null on failure. Logging and
     * mapping run in the collector's context, because flowOn only moves the upstream parse.
     */
    override suspend fun fetchVideoDetails(
        vastTagUrl: String,
        criteoRendering: Rendering?,
    ): Flow<CriteoVideoContentModel?> = channelFlow {
        val tagUrl = getCompleteUrl(vastTagUrl)
        Log.e(TAG, "vastTag url = $tagUrl")
        fetchAndParseVast(tagUrl).collect { result ->
            result.also { result ->
                if (result.isSuccess) {
                    val document = result.getOrThrow()
                    // Serialises the whole document to the log before mapping; a failure there is
                    // caught inside printXmlDocument and does not stop the mapping.
                    printXmlDocument(document)
                    val vastData = mapToCriteoVideoContentModel(document, criteoRendering)
                    send(vastData)
                }
                // A Result is either success or failure, so exactly one of the two sends runs.
                result.exceptionOrNull()?.let { exception ->
                    Log.d(TAG, "Error:: ${exception.message}")
                    send(null)
                }
            }
        }
    }

    /**
     * DocumentBuilder.parse(String) treats its argument as a URI and fetches it, so this call does
     * network I/O and is only reached through fetchAndParseVast on the IO dispatcher.
     */
    private fun parseVastXml(url: String): Document {
        val factory = DocumentBuilderFactory.newInstance()
        // Remote XML: do not resolve external entities
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        val document = factory.newDocumentBuilder().parse(url)
        // Merges adjacent text nodes, so firstChild of a plain-text element carries its full
        // value, which the extractors read before falling back to textContent.
        document.documentElement.normalize()
        return document
    }

    /**
     * Uses an identity transformer to serialise the DOM with indentation for logging; any error is
     * logged and swallowed.
     */
    fun printXmlDocument(document: Document) {
        try {
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.METHOD, "xml")

            val source = DOMSource(document)
            val result = StreamResult(StringWriter())
            transformer.transform(source, result)
            val xmlString = result.writer.toString()
            Log.e(TAG, xmlString)
        } catch (e: Exception) {
            Log.e(TAG, "Error while printing XML", e)
        }
    }

    /**
     * Returns null only for a null document; otherwise it always returns a model, with each field
     * null when its node is absent.
     */
    fun mapToCriteoVideoContentModel(
        document: Document?,
        dataResource: Rendering?,
    ): CriteoVideoContentModel? {
        return document?.let { doc ->
            val videoUrl = extractMediaFileByXpath(doc)
            val startBeaconUrl = extractByXpath(doc, START_BEACON_EXP)
            val firstQuartileBeaconUrl = extractByXpath(doc, FIRST_QUARTILE_BEACON_EXP)
            val midpointBeaconUrl = extractByXpath(doc, MID_POINT_BEACON_EXP)
            val thirdQuartileBeaconUrl = extractByXpath(doc, THIRD_QUARTILE_BEACON_EXP)
            val completeBeaconUrl = extractByXpath(doc, COMPLETE_BEACON_EXP)

            val muteBeaconUrl = extractByXpath(doc, MUTE_BEACON_EXP)
            val unmuteBeaconUrl = extractByXpath(doc, UNMUTE_BEACON_EXP)
            val pauseBeaconUrl = extractByXpath(doc, PAUSE_BEACON_EXP)
            val resumeBeaconUrl = extractByXpath(doc, RESUME_BEACON_EXP)

            val impressionUrl = extractByXpath(doc, IMPRESSION_BEACON_EXP)
            val clickTrackingUrl = extractByXpath(doc, CLICK_BEACON_EXP)
            val closedCaptionUrl = extractByXpath(doc, CLOSED_CAPTION_EXP)
            val errorTrackingUrl = extractByXpath(doc, ERROR_EXP)

            val clickThroughUrl = extractByXpath(doc, CLICK_URL).returnNullIfEmpty()
            // These texts come only from the Rendering, so they are null when no Rendering is
            // given, whatever the document holds.
            val optionalLegalText = dataResource?.optionalLegalText
            val mobileBackgroundVideoAltText = dataResource?.mobileBackgroundVideoAltText
            val backgroundVideoAltText = dataResource?.backgroundVideoAltText

            // The first fourteen arguments are positional, so their order must match the
            // constructor's parameters; note that clickTrackingUrl goes before impressionUrl, the
            // reverse of the order they are extracted in.
            CriteoVideoContentModel(
                videoUrl,
                startBeaconUrl,
                firstQuartileBeaconUrl,
                midpointBeaconUrl,
                thirdQuartileBeaconUrl,
                completeBeaconUrl,
                muteBeaconUrl,
                unmuteBeaconUrl,
                pauseBeaconUrl,
                resumeBeaconUrl,
                clickTrackingUrl,
                impressionUrl,
                closedCaptionUrl,
                errorTrackingUrl,
                clickUrl = clickThroughUrl,
                optionalLegalText = optionalLegalText,
                backgroundAltText = backgroundVideoAltText,
                mobileBackgroundVideoAltText = mobileBackgroundVideoAltText,
            )
        }
    }

}
