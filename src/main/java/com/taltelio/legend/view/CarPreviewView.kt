/*
 * Draws a tappable car diagram from a vector XML raw resource, scaled to fit the view width. Each
 * constructor starts a worker thread that parses every path element into a PathModel and measures
 * the drawing's horizontal extent. The results are handed to the UI thread, which fills
 * pathModelList and the name-keyed carePathModelMap and triggers a relayout so onMeasure can
 * derive scaleFactor. A touch goes through the gesture detector to selectPathAt, which maps it
 * back to unscaled coordinates, records selectedKey and reports the part's id and name. onDraw
 * paints all unselected paths with their fills, strokes and labels, then paints the selection on
 * top in highlight colours.
 */
package com.taltelio.legend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.taltelio.legend.R
import com.taltelio.legend.entity.CarDetectInitialItem
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.PathParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class CarPreviewView : View {
    /**
     * Key of the last hit path, which may end in "TextBg". It is null until the first hit. Every
     * comparison strips that suffix, so tapping a label background and tapping its part select the
     * same group.
     */
    private var selectedKey: String? = null

    /**
     * Receives the id and name of the CarDetectInitialItem for the hit part. It is not called when
     * the key, with its suffix removed, has no entry in initialDataMap.
     */
    var pathModelChangedListener: ((Int, String) -> Unit)? = null

    /**
     * Paints shared by every path in onDraw. Each use resets its paint first, so no style, colour
     * or width carries over from the previous path.
     */
    private val fillPaint: Paint by lazy { Paint() }
    private val strokePaint: Paint by lazy { Paint() }
    private val textPaint: Paint by lazy { Paint() }

    /**
     * All parsed paths in document order, which is also their drawing order in the first pass of
     * onDraw. It is filled once, on the UI thread.
     */
    private val pathModelList: ArrayList<PathModel> by lazy { ArrayList<PathModel>() }
    /**
     * Parsed paths that have a non-empty android:name, keyed by that name. Only these can be
     * hit-tested, highlighted or marked damaged. If two paths share a name, the later one wins.
     */
    private val carePathModelMap: HashMap<String, PathModel> by lazy { HashMap<String, PathModel>() }

    /**
     * Maps path keys to label text. Only a path whose key appears here gets a label. The map is
     * built from string resources on first access.
     */
    private val textMap: HashMap<String, String> by lazy {
        HashMap<String, String>().apply { populateTextMap(this) }
    }

    /**
     * Maps part keys, without the "TextBg" suffix, to the id and name reported to
     * pathModelChangedListener.
     */
    private val initialDataMap: HashMap<String, CarDetectInitialItem> by lazy {
        HashMap<String,
                CarDetectInitialItem>().apply { populateInitialData(this) }
    }

    /**
     * Scratch objects reused on every frame. renderPath holds the scaled copy of the path being
     * drawn, and textRect holds its bounds for centring a label.
     */
    private val textRect: RectF by lazy { RectF() }
    private val renderPath: Path by lazy { Path() }
    private val scaleMatrix: Matrix by lazy { Matrix() }

    /**
     * Drawing-to-view scale set in onMeasure. It starts at 1, so drawing or touches before the
     * first measure use raw path coordinates.
     */
    private var scaleFactor: Float = 1F
    /**
     * Horizontal extent of all parsed paths. It stays 1 until parsing finishes, so the division in
     * onMeasure has a nonzero divisor.
     */
    private var drawingWidth = 1F

    /**
     * Every constructor starts loading. The drawing therefore appears some time after
     * construction, once the worker posts its results.
     */
    constructor(context: Context) : super(context) {
        loadInBackground()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadInBackground()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadInBackground()
    }

    /**
     * Created lazily because it needs context. onDown returns true so the detector keeps the
     * gesture, which means selection happens on touch down rather than on tap-up.
     */
    private val gestureDetectorCompat: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean {
                        // Dividing by scaleFactor maps view pixels back to the unscaled path
                        // coordinates that hitTest uses. For example, with scaleFactor 3 a touch
                        // at x 300.7 becomes 300, then 100.
                        selectPathAt((e.x.toInt() / scaleFactor).toInt(), (e.y.toInt() / scaleFactor).toInt())
                        return true
                    }
                })
    }

    /**
     * Scales only the alpha byte and keeps RGB. For example, 0xFF336699 with 0.5 gives 255 * 0.5 =
     * 127.5, truncated to 127 (0x7F), so the result is 0x7F336699.
     */
    private fun withAlpha(color: Int, alphaCoefficient: Float): Int {
        val originalAlpha = Color.alpha(color)
        val newAlpha = (originalAlpha * alphaCoefficient).toInt() shl 24

        return newAlpha or (color and 0x00ffffff)
    }

    /**
     * Walks the keyed paths in HashMap order and stops at the first hit, so which of several
     * overlapping named paths wins is not defined. A miss leaves the previous selection and does
     * not call the listener.
     */
    private fun selectPathAt(x: Int, y: Int) {
        for ((key, value) in carePathModelMap.entries) {
            if (hitTest(value.path, x, y)) {
                selectedKey = key
                // Removing the suffix makes a hit on a label background report the same entry as a
                // hit on the part itself.
                val item = initialDataMap[selectedKey!!.removeSuffix("TextBg")]
                item?.let {
                    pathModelChangedListener?.invoke(it.id, it.name)
                }
                // Redraws so that the highlight moves to the new selection, even when no listener
                // entry exists.
                postInvalidate()
                break
            }
        }
    }

    /**
     * XML parsing and path building run on the worker thread. pathModelList and carePathModelMap
     * are changed only inside post, on the UI thread. requestLayout is needed because parsePaths
     * has changed drawingWidth, and onMeasure must recompute scaleFactor before the repaint.
     */
    private fun loadInBackground() {
        Thread {
            val models = parsePaths()
            val named = HashMap<String, PathModel>()
            for (model in models) {
                // Unnamed paths are still drawn, but they cannot be hit, selected or marked
                // damaged.
                if (!TextUtils.isEmpty(model.key)) named[model.key!!] = model
            }
            post {
                pathModelList.addAll(models)
                carePathModelMap.putAll(named)
                requestLayout()
                postInvalidate()
            }
        }.start()
    }

    /**
     * Adds 22 entries. Each key comes from a name resource, each id from a string resource parsed
     * with toInt (which throws NumberFormatException on non-numeric text), and each name from a
     * text resource. If two name resources resolve to the same string, the later entry overwrites
     * the earlier one.
     */
    private fun populateInitialData(map: HashMap<String, CarDetectInitialItem>) {
        val leftBackBumper = resources.getString(R.string.left_back_bumper)
        map[leftBackBumper] = CarDetectInitialItem(resources.getString(R.string.left_back_bumper_id).toInt(),
                resources.getString(R.string.left_back_bumper_text))

        val rightBackBumper = resources.getString(R.string.right_back_bumper)
        map[rightBackBumper] = CarDetectInitialItem(resources.getString(R.string.right_back_bumper_id).toInt(),
                resources.getString(R.string.right_back_bumper_text))

        val leftFrontBumper = resources.getString(R.string.left_front_bumper)
        map[leftFrontBumper] = CarDetectInitialItem(resources.getString(R.string.left_front_bumper_id).toInt(),
                resources.getString(R.string.left_front_bumper_text))

        val rightFrontBumper = resources.getString(R.string.right_front_bumper)
        map[rightFrontBumper] = CarDetectInitialItem(resources.getString(R.string.right_front_bumper_id).toInt(),
                resources.getString(R.string.right_front_bumper_text))

        val leftFrontFender = resources.getString(R.string.left_front_fender)
        map[leftFrontFender] = CarDetectInitialItem(resources.getString(R.string.left_front_fender_id).toInt(),
                resources.getString(R.string.left_front_fender_text))

        val leftBackFender = resources.getString(R.string.left_back_fender)
        map[leftBackFender] = CarDetectInitialItem(resources.getString(R.string.left_back_fender_id).toInt(),
                resources.getString(R.string.left_back_fender_text))

        val rightFrontFender = resources.getString(R.string.right_front_fender)
        map[rightFrontFender] = CarDetectInitialItem(resources.getString(R.string.right_front_fender_id).toInt(),
                resources.getString(R.string.right_front_fender_text))

        val rightBackFender = resources.getString(R.string.right_back_fender)
        map[rightBackFender] = CarDetectInitialItem(resources.getString(R.string.right_back_fender_id).toInt(),
                resources.getString(R.string.right_back_fender_text))

        val leftReflector = resources.getString(R.string.left_reflector)
        map[leftReflector] = CarDetectInitialItem(resources.getString(R.string.left_reflector_id).toInt(),
                resources.getString(R.string.left_reflector_text))

        val rightReflector = resources.getString(R.string.right_reflector)
        map[rightReflector] = CarDetectInitialItem(resources.getString(R.string.right_reflector_id).toInt(),
                resources.getString(R.string.right_reflector_text))

        val leftEdge = resources.getString(R.string.left_edge)
        map[leftEdge] = CarDetectInitialItem(resources.getString(R.string.left_edge_id).toInt(),
                resources.getString(R.string.left_edge_text))

        val rightEdge = resources.getString(R.string.right_edge)
        map[rightEdge] = CarDetectInitialItem(resources.getString(R.string.right_edge_id).toInt(),
                resources.getString(R.string.right_edge_text))

        val leftFrontDoor = resources.getString(R.string.left_front_door)
        map[leftFrontDoor] = CarDetectInitialItem(resources.getString(R.string.left_front_door_id).toInt(),
                resources.getString(R.string.left_front_door_text))

        val leftBackDoor = resources.getString(R.string.left_back_door)
        map[leftBackDoor] = CarDetectInitialItem(resources.getString(R.string.left_back_door_id).toInt(),
                resources.getString(R.string.left_back_door_text))

        val rightFrontDoor = resources.getString(R.string.right_front_door)
        map[rightFrontDoor] = CarDetectInitialItem(resources.getString(R.string.right_front_door_id).toInt(),
                resources.getString(R.string.right_front_door_text))

        val rightBackDoor = resources.getString(R.string.right_back_door)
        map[rightBackDoor] = CarDetectInitialItem(resources.getString(R.string.right_back_door_id).toInt(),
                resources.getString(R.string.right_back_door_text))

        val frontCover = resources.getString(R.string.front_cover)
        map[frontCover] = CarDetectInitialItem(resources.getString(R.string.front_cover_id).toInt(),
                resources.getString(R.string.front_cover_text))

        val backCover = resources.getString(R.string.back_cover)
        map[backCover] = CarDetectInitialItem(resources.getString(R.string.back_cover_id).toInt(),
                resources.getString(R.string.back_cover_text))

        val frontWindshield = resources.getString(R.string.front_windshield)
        map[frontWindshield] = CarDetectInitialItem(resources.getString(R.string.front_windshield_id).toInt(),
                resources.getString(R.string.front_windshield_text))

        val backWindshield = resources.getString(R.string.back_windshield)
        map[backWindshield] = CarDetectInitialItem(resources.getString(R.string.back_windshield_id).toInt(),
                resources.getString(R.string.back_windshield_text))

        val frontRoof = resources.getString(R.string.front_roof)
        map[frontRoof] = CarDetectInitialItem(resources.getString(R.string.front_roof_id).toInt(),
                resources.getString(R.string.front_roof_text))

        val backRoof = resources.getString(R.string.back_roof)
        map[backRoof] = CarDetectInitialItem(resources.getString(R.string.back_roof_id).toInt(),
                resources.getString(R.string.back_roof_text))

    }

    /**
     * The first twelve entries are keyed by the *_text_bg names, so bumper, fender, reflector and
     * edge labels are drawn on their separate background paths. The last ten use the part key
     * itself, so door, cover, windshield and roof labels are centred on the part.
     */
    private fun populateTextMap(map: HashMap<String, String>) {
        map[resources.getString(R.string.left_back_bumper_text_bg)] = resources.getString(R.string.left_back_bumper_text)
        map[resources.getString(R.string.right_back_bumper_text_bg)] = resources.getString(R.string.right_back_bumper_text)
        map[resources.getString(R.string.left_front_bumper_text_bg)] = resources.getString(R.string.left_front_bumper_text)
        map[resources.getString(R.string.right_front_bumper_text_bg)] = resources.getString(R.string.right_front_bumper_text)
        map[resources.getString(R.string.left_front_fender_text_bg)] = resources.getString(R.string.left_front_fender_text)
        map[resources.getString(R.string.left_back_fender_text_bg)] = resources.getString(R.string.left_back_fender_text)
        map[resources.getString(R.string.right_front_fender_text_bg)] = resources.getString(R.string.right_front_fender_text)
        map[resources.getString(R.string.right_back_fender_text_bg)] = resources.getString(R.string.right_back_fender_text)
        map[resources.getString(R.string.left_reflector_text_bg)] = resources.getString(R.string.left_reflector_text)
        map[resources.getString(R.string.right_reflector_text_bg)] = resources.getString(R.string.right_reflector_text)
        map[resources.getString(R.string.left_edge_text_bg)] = resources.getString(R.string.left_edge_text)
        map[resources.getString(R.string.right_edge_text_bg)] = resources.getString(R.string.right_edge_text)
        map[resources.getString(R.string.left_front_door)] = resources.getString(R.string.left_front_door_text)
        map[resources.getString(R.string.left_back_door)] = resources.getString(R.string.left_back_door_text)
        map[resources.getString(R.string.right_front_door)] = resources.getString(R.string.right_front_door_text)
        map[resources.getString(R.string.right_back_door)] = resources.getString(R.string.right_back_door_text)
        map[resources.getString(R.string.front_cover)] = resources.getString(R.string.front_cover_text)
        map[resources.getString(R.string.back_cover)] = resources.getString(R.string.back_cover_text)
        map[resources.getString(R.string.front_windshield)] = resources.getString(R.string.front_windshield_text)
        map[resources.getString(R.string.back_windshield)] = resources.getString(R.string.back_windshield_text)
        map[resources.getString(R.string.front_roof)] = resources.getString(R.string.front_roof_text)
        map[resources.getString(R.string.back_roof)] = resources.getString(R.string.back_roof_text)
    }

    /**
     * Converts the path into a Region clipped to its bounds and tests the point against it. The
     * bounds are truncated toward zero by toInt. A null path never hits.
     */
    private fun hitTest(path: Path?, x: Int, y: Int): Boolean {
        path?.apply {
            val bounds = RectF()
            computeBounds(bounds, true)
            val region = Region()
            region.setPath(this, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
            return region.contains(x, y)
        }
        return false
    }

    /**
     * Reads every path start tag in the raw resource, at any depth. Attributes are matched by
     * their literal names, including the "android:" prefix, and any other attribute is ignored. A
     * non-numeric fillAlpha throws from toFloat, and pathData is turned into a Path by PathParser.
     */
    private fun parsePaths(): List<PathModel> {
        val inputStream = resources.openRawResource(R.raw.can_vehicle)

        val xmlPullParser = XmlPullParserFactory.newInstance().newPullParser()

        xmlPullParser.setInput(inputStream, "utf-8")

        // -1 marks that no bound has been recorded yet. The first path sets both values directly,
        // and later paths take the min or max.
        var minLeft = -1F
        var maxRight = -1F
        val models = ArrayList<PathModel>()
        var eventType = xmlPullParser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                val name = xmlPullParser.name
                if ("path" == name) {
                    val pathModel = PathModel()
                    val attributeCount = xmlPullParser.attributeCount
                    for (i in 0 until attributeCount) {
                        val attributeName = xmlPullParser.getAttributeName(i)
                        val attributeValue = xmlPullParser.getAttributeValue(i)

                        // When an attribute is repeated, the last value wins, because each case
                        // simply assigns its field.
                        when (attributeName) {
                            "android:name" -> pathModel.key = attributeValue
                            "android:fillColor" -> pathModel.fillColor = attributeValue
                            "android:fillAlpha" -> pathModel.fillAlpha = attributeValue.toFloat()
                            "android:strokeColor" -> pathModel.strokeColor = attributeValue
                            "android:strokeWidth" -> pathModel.strokeWidth = attributeValue
                            "android:pathData" -> pathModel.path = PathParser.createPathFromPathData(attributeValue)
                        }
                    }
                    // A path without pathData is still kept with a null path. Its bounds stay at
                    // RectF's zeros, so it still takes part in the extent. For example, with other
                    // paths spanning 10..368, it pulls minLeft down to 0.
                    models.add(pathModel)
                    val bounds = RectF()
                    if (pathModel.path != null) {
                        pathModel.path!!.computeBounds(bounds, true)
                    }
                    minLeft = if (minLeft == -1F) bounds.left else minOf(bounds.left, minLeft)
                    maxRight = if (maxRight == -1F) bounds.right else maxOf(bounds.right, maxRight)
                }
            }
            xmlPullParser.next()
            eventType = xmlPullParser.eventType
        }
        // For example, paths spanning 10..368 give 358. With no path elements, both values stay -1
        // and drawingWidth becomes 0. This runs on the worker thread, before post hands over the
        // models.
        drawingWidth = maxRight - minLeft
        return models
    }

    /**
     * Draws in two passes. The first pass skips the selected group and draws everything else in
     * file order. The second pass draws that group on top, so the highlight is never covered by
     * neighbouring paths.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // Paths are stored unscaled, and each one is copied into renderPath through this matrix.
        // Stroke widths and label sizes are not affected by the matrix, so strokes are scaled by
        // hand.
        scaleMatrix.setScale(scaleFactor, scaleFactor)
        for (pathModel in pathModelList) {
            // The skip below uses contains rather than equality, so the part and any key
            // containing its name, such as its TextBg background, are all deferred to the second
            // pass.
            renderPath.reset()

            // the selected path is drawn later
            if (!TextUtils.isEmpty(pathModel.key) && !TextUtils.isEmpty(selectedKey) && pathModel.key!!.contains(selectedKey!!.removeSuffix("TextBg"))) continue

            // A model with no path draws nothing at all, not even its label.
            val p = pathModel.path ?: continue
            renderPath.addPath(p, scaleMatrix)

            // A damaged part gets a fixed light fill whatever colour the file gives it. Otherwise
            // the file's fillColor is used, scaled by fillAlpha, unless it is the fully
            // transparent "#00000000". A path matching neither case gets no fill.
            when {
                pathModel.damaged -> {
                    fillPaint.reset()
                    fillPaint.style = Paint.Style.FILL
                    fillPaint.isAntiAlias = true
                    fillPaint.color = Color.parseColor("#ffeddc")

                    p.fillType = Path.FillType.EVEN_ODD
                    canvas.drawPath(renderPath, fillPaint)
                }
                !TextUtils.isEmpty(pathModel.fillColor) && pathModel.fillColor != "#00000000" -> {
                    fillPaint.reset()
                    fillPaint.style = Paint.Style.FILL
                    fillPaint.isAntiAlias = true
                    fillPaint.color = withAlpha(Color.parseColor(pathModel.fillColor), pathModel.fillAlpha)

                    p.fillType = Path.FillType.EVEN_ODD
                    canvas.drawPath(renderPath, fillPaint)
                }
            }

            // The stroke width is multiplied by scaleFactor so lines thicken along with the
            // drawing. With no strokeWidth, the reset paint's default width is used.
            if (!TextUtils.isEmpty(pathModel.strokeColor)) {
                strokePaint.reset()
                strokePaint.style = Paint.Style.STROKE
                strokePaint.isAntiAlias = true
                strokePaint.color = Color.parseColor(pathModel.strokeColor)
                if (!TextUtils.isEmpty(pathModel.strokeWidth))
                    strokePaint.strokeWidth = pathModel.strokeWidth!!.toFloat() * scaleFactor
                canvas.drawPath(renderPath, strokePaint)
            }

            // Labels are drawn only for keyed paths whose key has non-empty text in textMap.
            if (TextUtils.isEmpty(pathModel.key)) continue

            val text = textMap[pathModel.key]

            if (TextUtils.isEmpty(text)) continue

            textPaint.reset()
            textPaint.style = Paint.Style.STROKE
            textPaint.isAntiAlias = true
            // Damaged parts use a darker red label than the others.
            textPaint.color = if (!pathModel.damaged) {
                Color.parseColor("#E1251B")
            } else {
                Color.parseColor("#cc1f16")
            }
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = AppUtil.sp2px(13F)
            // The bounds are taken from the scaled renderPath, so the label lands on the path as
            // it appears on screen.
            renderPath.computeBounds(textRect, true)
            // The label is centred on the scaled path's bounds. The baseline is pushed down by
            // AppUtil.dp2px(4F) so the text sits near the vertical middle.
            canvas.drawText(text!!, (textRect.left + textRect.right) / 2F, AppUtil.dp2px(4F) + (textRect.bottom + textRect.top) / 2F, textPaint)
        }

        // Draws every keyed path whose key contains the selected part key. Each gets a highlight
        // fill, a dark red stroke and a white label. These paths are drawn in HashMap order, so
        // their stacking order is not defined.
        if (!TextUtils.isEmpty(selectedKey)) {
            for ((key, value) in carePathModelMap) {
                if (key.contains(selectedKey!!.removeSuffix("TextBg"))) {

                    renderPath.reset()

                    // A selected entry without path data is skipped entirely.
                    val p = value.path ?: continue

                    renderPath.addPath(p, scaleMatrix)

                    fillPaint.reset()
                    fillPaint.style = Paint.Style.FILL
                    fillPaint.isAntiAlias = true
                    fillPaint.color = Color.parseColor("#ec6a63")

                    p.fillType = Path.FillType.EVEN_ODD
                    canvas.drawPath(renderPath, fillPaint)
                    strokePaint.reset()
                    strokePaint.style = Paint.Style.STROKE
                    strokePaint.isAntiAlias = true
                    strokePaint.color = Color.parseColor("#cc1f16")
                    if (!TextUtils.isEmpty(value.strokeWidth)) {
                        strokePaint.strokeWidth = value.strokeWidth!!.toFloat() * scaleFactor
                    }
                    canvas.drawPath(renderPath, strokePaint)

                    val text = textMap[value.key]
                    // Only the label is skipped here; the highlight fill and stroke have already
                    // been drawn.
                    if (TextUtils.isEmpty(text)) continue

                    textPaint.reset()
                    textPaint.style = Paint.Style.STROKE
                    textPaint.isAntiAlias = true
                    textPaint.color = Color.parseColor("#FFFFFF")

                    textPaint.textAlign = Paint.Align.CENTER
                    textPaint.textSize = AppUtil.sp2px(13F)
                    renderPath.computeBounds(textRect, true)
                    canvas.drawText(text!!, (textRect.left + textRect.right) / 2F, AppUtil.dp2px(4F) + (textRect.bottom + textRect.top) / 2F, textPaint)
                }
            }
        }
        canvas.restore()
    }

    /**
     * Both the height spec and the width mode are ignored. The height is always width * 1.1211268,
     * truncated; for example, a width of 1080 gives 1210.8, so 1210.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        // Fits the full horizontal extent of the drawing into the width, minus a small
        // AppUtil.dp2px(2F) margin. For example, if the margin comes to 6 and drawingWidth is 358, a
        // width of 1080 gives (1080 - 6) / 358 = 3. Before parsing finishes, drawingWidth is still
        // 1.
        scaleFactor = (width - AppUtil.dp2px(2F)) / drawingWidth

        setMeasuredDimension(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((width * 1.1211268F).toInt(), View.MeasureSpec.EXACTLY))
    }

    /**
     * Every touch goes to the gesture detector. Because onDown returns true, the view keeps
     * receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetectorCompat.onTouchEvent(event)
    }

    /**
     * Sets the damaged flag on the selected part's path and on its TextBg path, whichever of them
     * exist. The change does not trigger a redraw here; it appears on the next invalidate.
     */
    fun setCurrentItemDamageDataChanged(hasDamageData: Boolean) {
        val key: String? = selectedKey?.removeSuffix("TextBg")
        carePathModelMap[key]?.apply {
            damaged = hasDamageData
        }
        carePathModelMap[key + "TextBg"]?.apply {
            damaged = hasDamageData
        }
    }
}
