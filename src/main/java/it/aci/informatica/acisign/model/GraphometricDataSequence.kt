/*
 * Mutable Jackson-mapped record of signature-capture metadata: device and screen sizes, page
 * position, anchors, sign box, stroke, pressure and the IsoBlob bytes. Every property is a var
 * filled in after construction, and each JSON key comes from its @JsonProperty name. All are
 * nullable except the three software and version strings, which get defaults.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import app.network.live.StringResources
import com.fasterxml.jackson.annotation.JsonProperty
import it.aci.informatica.acisign.R

@Keep
class GraphometricDataSequence {
    @JsonProperty("Bottom")
    var bottom: Int? = null

    @JsonProperty("DeviceModel")
    var deviceModel: String? = null

    @JsonProperty("ExtraInfo")
    var extraInfo: ExtraInfo? = null

    @JsonProperty("HostTimeStamp")
    var hostTimeStamp: String? = null

    /**
     * Jackson writes a ByteArray as a Base64 string by default.
     */
    @JsonProperty("IsoBlob")
    var isoBlob: ByteArray? = null

    @JsonProperty("Left")
    var left: Int? = null

    @JsonProperty("LeftAnchor")
    var leftAnchor: Anchor? = null

    @JsonProperty("MaxPressure")
    var maxPressure: Int? = null

    @JsonProperty("MaxX")
    var maxX: Int? = null

    @JsonProperty("MaxY")
    var maxY: Int? = null

    @JsonProperty("Page")
    var page: Int? = null

    @JsonProperty("RevisionHash")
    var revisionHash: String? = null

    @JsonProperty("RightAnchor")
    var rightAnchor: Anchor? = null

    @JsonProperty("ScreenHeight")
    var screenHeight: Int? = null

    /**
     * Physical size as a Float, next to the pixel sizes in ScreenHeight and ScreenWidth.
     */
    @JsonProperty("ScreenHeightCm")
    var screenHeightCm: Float? = null

    @JsonProperty("ScreenWidth")
    var screenWidth: Int? = null

    @JsonProperty("ScreenWidthCm")
    var screenWidthCm: Float? = null

    @JsonProperty("SignBox")
    var signBox: SignBox? = null

    @JsonProperty("Stroke")
    var stroke: Int? = null

    /**
     * Resolved through StringResources.INSTANCE each time an instance is constructed, not once per
     * class.
     */
    @JsonProperty("Software_Id")
    var softwareId: String = StringResources.INSTANCE.getString(R.string.app_name)

    @JsonProperty("Software_Version")
    var softwareVersion: String = "1.4.1.44"

    /**
     * Defaults to "3.0" but stays writable, since it is a var.
     */
    @JsonProperty("Version")
    var version: String = "3.0"
}
