package com.eldalix.app.sdui.util

import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** A pretty-printed VAST answer: its widescreen file is the video played, and a URL on its own CDATA line is read. */
class VastXMLParserImplTest {

    private val vast = """
        <VAST version="3.0"><Ad><InLine><Creatives><Creative><Linear>
          <TrackingEvents>
            <Tracking event="start">
              <![CDATA[http://localhost:8080/beacon/start]]>
            </Tracking>
          </TrackingEvents>
          <MediaFiles>
            <MediaFile width="640" height="480">
              <![CDATA[http://localhost:8080/video/standard.mp4]]>
            </MediaFile>
            <MediaFile width="854" height="480">
              <![CDATA[http://localhost:8080/video/wide.mp4]]>
            </MediaFile>
          </MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>
    """.trimIndent()

    @Test
    fun theWidescreenFileAndACdataUrlOnItsOwnLineAreRead() {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(vast.byteInputStream())
        document.documentElement.normalize()

        val model = VastXMLParserImpl().mapToCriteoVideoContentModel(document, null)!!

        assertEquals("http://localhost:8080/video/wide.mp4", model.videoUrl)
        assertEquals("http://localhost:8080/beacon/start", model.startBeacon)
    }
}
