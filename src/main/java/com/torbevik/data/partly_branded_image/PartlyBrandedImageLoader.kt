/*
 * Turns an SVG from the app's assets svg folder into a Bitmap, optionally swapping one hex color
 * for another first, and builds the URL strings and normalized color values that name such an
 * image. The bitmap path reads the asset text, applies the swap as a plain text replace, then
 * draws the XML with AndroidSVG onto a new ARGB_8888 bitmap. The URL built here has the same
 * prefix/svg/start/end layout that the Glide fetcher parses.
 */
package com.torbevik.data.partly_branded_image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.math.ceil
import org.w3c.dom.Node
import org.xml.sax.InputSource

const val PARTLY_COLORED_IMAGE_URI_PREFIX = "partly_colored_image://"
private const val ASSETS_SVG_FOLDER = "svg"
private const val SVG_FORMAT_ENDING = ".svg"
private const val COLOR_HEX_LENGTH = 6
private const val COLOR_HEX_PREFIX = "#"

object PartlyBrandedImageLoader {

    /**
     * changeAttrsColor matches these by contains, so attribute names such as stroke-width or
     * fill-opacity also count.
     */
    private val colorTags = arrayListOf("stroke", "fill")

    fun generatePartlyBrandedImageBitmap(context: Context, svgName: String, startColorHex: String, endColorHex: String, width: Int?, height: Int?): Bitmap? {
        val svgXml = getSvgXml(context, svgName) ?: return null
        // The comparison is case-sensitive, so #ff0000 against #FF0000 still runs the replace,
        // which then only changes the letter case of the matches.
        val coloredSvgXml = if (startColorHex == endColorHex) {
            svgXml
        } else {
            getUpdatedXml(svgXml, startColorHex, endColorHex)
        }
        return getBitmapFromSvgXml(coloredSvgXml, width, height)
    }

    fun generatePartlyBrandedImageUrl(svg: String, startColorHex: String, endColorHex: String): String {
        return PARTLY_COLORED_IMAGE_URI_PREFIX + svg + "/" + normalizeColorHex(startColorHex) + "/" + normalizeColorHex(endColorHex)
    }

    fun isSvgExist(context: Context, svg: String): Boolean {
        val svgName = normalizeSvgName(svg)
        // A null listing yields false, and the name gains .svg before the comparison.
        val fileNames = context.assets.list(ASSETS_SVG_FOLDER)
        return fileNames?.toList()?.contains(svgName) == true
    }

    fun normalizeSvgName(svg: String): String {
        return if (svg.isEmpty() || svg.endsWith(SVG_FORMAT_ENDING)) {
            svg
        } else {
            svg + SVG_FORMAT_ENDING
        }
    }

    fun normalizeColorHex(colorHex: String): String {
        if (colorHex.isEmpty()) {
            return colorHex
        }
        // Keep only the last six hex digits (drops alpha or a leading '#')
        val n = if (colorHex.length > COLOR_HEX_LENGTH) {
            colorHex.substring(colorHex.length - COLOR_HEX_LENGTH)
        } else {
            colorHex
        }
        // FF1A2B3C becomes #1A2B3C, #1A2B3C is cut to 1A2B3C and regains the prefix, and ABC
        // becomes #ABC with no padding.
        return if (n.startsWith(COLOR_HEX_PREFIX)) {
            n
        } else {
            COLOR_HEX_PREFIX + n
        }
    }

    fun colorIntToHex(colorInt: Int): String {
        // Drops the alpha byte and pads to six upper-case digits, so 0xFF336699 gives #336699.
        return String.format("#%06X", 0xFFFFFF and colorInt)
    }

    private fun getSvgXml(context: Context, svg: String): String? {
        val manager = context.assets
        val inputStream = manager.open(ASSETS_SVG_FOLDER + "/" + svg)
        // An IOException while reading is logged and turns into null.
        try {
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            TytoLogger.e(TytoModule.PartlyBrandedImage, "getSvgXml failed", ex)
            return null
        }
    }

    private fun getUpdatedXml(xml: String, startColorHex: String, endColorHex: String): String {
        // Replaces every case-insensitive occurrence of the start string anywhere in the text, not
        // only in color attributes.
        return xml.replace(startColorHex, endColorHex, ignoreCase = true)
    }

    private fun getUpdatedXmlViaDoc(xml: String, startColorHex: String, endColorHex: String): String {
        val builderFactory = DocumentBuilderFactory.newInstance()
        val builder = builderFactory.newDocumentBuilder()
        val doc = builder.parse(InputSource(StringReader(xml)))

        // Only the direct children of the document's first node are visited, so deeper elements
        // keep their colors.
        val nodes = doc.firstChild.childNodes
        val length = nodes.length
        for (i in 0 until length) {
            val node = nodes.item(i)
            changeAttrsColor(node, startColorHex, endColorHex)
        }

        val sw = StringWriter()
        val transformerFactory = TransformerFactory.newInstance()
        val transformer = transformerFactory.newTransformer()
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no")
        transformer.setOutputProperty(OutputKeys.METHOD, "xml")
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
        transformer.transform(DOMSource(doc), StreamResult(sw))

        return sw.toString()
    }

    private fun changeAttrsColor(node: Node, startColorHex: String, endColorHex: String) {
        val attrs = node.attributes

        if (attrs != null) {
            val length = attrs.length
            for (i in 0 until length) {
                val item = attrs.item(i)
                val attrName = item.nodeName
                if (attrName.isNullOrEmpty()) {
                    continue
                }
                for (colorTag in colorTags) {
                    // An attribute matches when its name contains stroke or fill and its value
                    // equals the start color ignoring case; the new value is upper-cased, and
                    // break stops after the first matching tag.
                    if (attrName.contains(colorTag) && item.nodeValue.equals(startColorHex, ignoreCase = true)) {
                        item.nodeValue = endColorHex.uppercase(Locale.ROOT)
                        break
                    }
                }
            }
        }
    }

    private fun getBitmapFromSvgXml(xml: String, width: Int?, height: Int?): Bitmap? {
        val svg = SVG.getFromString(xml)
        // AndroidSVG reports -1 when the root declares no width, which leaves no size to derive.
        if (svg.documentWidth == -1F) {
            TytoLogger.e(TytoModule.PartlyBrandedImage, "getBitmapFromSvgXml bitmap null")
            return null
        }
        val bitmap = Bitmap.createBitmap(
            width ?: ceil(svg.documentWidth.toDouble()).toInt(),
            height ?: ceil(svg.documentHeight.toDouble()).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Matching the document size to the bitmap makes the rendering fill the bitmap instead of
        // drawing at the SVG's own size.
        svg.documentWidth = bitmap.width.toFloat()
        svg.documentHeight = bitmap.height.toFloat()
        svg.renderToCanvas(canvas)
        return bitmap
    }

}
