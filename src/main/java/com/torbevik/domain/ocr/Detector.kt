/*
 * Runs a TensorFlow Lite detection model on bitmaps and reports labelled boxes through
 * DetectorListener. setup must run first: it builds the Interpreter, with a GPU delegate when
 * requested and supported, and reads the input size and output shape from the model. Until then
 * detect returns without output. Each frame is scaled to the input size, normalized to floats and
 * run. bestBox then decodes the output, filters it by confidence and range, and passes the boxes
 * to applyNMS for per-class suppression. close releases the interpreter and delegate, and setup
 * calls it itself when run again.
 */
package com.torbevik.domain.ocr

import android.content.Context
import android.graphics.Bitmap
import com.torbevik.ui.ocr.OcrHelperImpl
import java.io.File
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.CompatibilityList
import org.tensorflow.lite.gpu.GpuDelegate
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class Detector(
    private val context: Context,
    private val modelPath: String,
    private val detectorListener: DetectorListener,
) {

    /**
     * Null before setup and after close; detect checks it first, so a detector that is not set up
     * does nothing.
     */
    private var interpreter: Interpreter? = null
    /**
     * Kept so close can release the GPU delegate together with the interpreter that uses it.
     */
    private var gpuDelegate: GpuDelegate? = null
    /**
     * Input size and output layout are read from the model in setup; a zero in any of these four
     * fields makes detect return early.
     */
    private var tensorWidth = 0
    private var tensorHeight = 0
    private var numChannel = 0
    private var numElements = 0

    /**
     * NormalizeOp with mean 0 and deviation 255 maps pixel values 0..255 to 0..1 before the cast
     * to FLOAT32; for example 51 becomes 0.2.
     */
    private val imageProcessor = ImageProcessor.Builder()
        .add(NormalizeOp(INPUT_MEAN, INPUT_STANDARD_DEVIATION))
        .add(CastOp(INPUT_IMAGE_TYPE))
        .build()

    fun setup(isGpu: Boolean = true) {
        // Running setup again releases the previous interpreter and delegate before building new
        // ones.
        if (interpreter != null) {
            close()
        }

        val options = if (isGpu) {
            val compatList = CompatibilityList()

            Interpreter.Options().apply {
                // Without GPU support this uses the same four-thread CPU setting as the non-GPU
                // branch.
                if (compatList.isDelegateSupportedOnThisDevice) {
                    // if the device has a supported GPU, add the GPU delegate
                    val delegateOptions = compatList.bestOptionsForThisDevice
                    val gpuDelegate = GpuDelegate(delegateOptions)
                    this@Detector.gpuDelegate = gpuDelegate
                    addDelegate(gpuDelegate)
                } else {
                    // if the GPU is not supported, run on 4 threads
                    setNumThreads(4)
                }
            }
        } else {
            Interpreter.Options().apply {
                setNumThreads(4)
            }
        }

        interpreter = Interpreter(File(modelPath), options)

        // On a missing shape setup stops here and the size fields keep whatever values they had
        // before.
        val inputShape = interpreter?.getInputTensor(0)?.shape() ?: return
        val outputShape = interpreter?.getOutputTensor(0)?.shape() ?: return

        tensorWidth = inputShape[1]
        tensorHeight = inputShape[2]

        // A second dimension of 3 is read as a channels-first shape [1, 3, a, b], so the two
        // dimensions after it are used as width and height.
        if (tensorWidth == 3) {
            tensorWidth = inputShape[2]
            tensorHeight = inputShape[3]
        }

        // The output is read as [1, numChannel, numElements]: channels 0 to 3 hold box geometry
        // and every further channel holds one class score.
        numChannel = outputShape[1]
        numElements = outputShape[2]

    }

    fun close() {
        interpreter?.close()
        interpreter = null
        gpuDelegate?.close()
        gpuDelegate = null
    }

    fun detect(frame: Bitmap) {
        if (interpreter == null) return
        if (tensorWidth == 0 || tensorHeight == 0 || numChannel == 0 || numElements == 0) return

        // Scaling ignores the aspect ratio of the frame and uses no filtering.
        val bitmap = Bitmap.createScaledBitmap(frame, tensorWidth, tensorHeight, false)
        val image = TensorImage(INPUT_IMAGE_TYPE)
        image.load(bitmap)
        val imageBuffer = imageProcessor.process(image).buffer
        val output = TensorBuffer.createFixedSize(
            intArrayOf(
                1,
                numChannel,
                numElements,
            ), OUTPUT_IMAGE_TYPE
        )
        // The output buffer is filled in place, and bestBox reads its floatArray in channel-major
        // order.
        interpreter?.run(imageBuffer, output.buffer)

        val bestBoxes = bestBox(output.floatArray)
        // Null from bestBox means that no box passed the confidence and range checks.
        if (bestBoxes == null) {
            detectorListener.onEmptyDetect()
            return
        }

        detectorListener.onDetect(bestBoxes)
    }

    /**
     * Decodes the channel-major output, where the value for channel k and element c sits at k *
     * numElements + c. With numElements 10 and numChannel 6, element 2 has cx at 2, cy at 12, w at
     * 22, h at 32 and class scores at 42 and 52. The best score above CONFIDENCE_THRESHOLD picks
     * the class, and a box with any corner outside 0..1 is dropped. Returns null when nothing is
     * left, otherwise the result of applyNMS.
     */
    private fun bestBox(array: FloatArray): List<BoundingBox>? {

        val boundingBoxes = mutableListOf<BoundingBox>()
        for (c in 0 until numElements) {
            // Starting at the threshold means only scores strictly above 0.3 can set cls, so cls
            // stays -1 exactly when the check below fails and is never used as an index.
            var maxConf = CONFIDENCE_THRESHOLD
            var cls = -1
            var j = c + numElements * 4
            for (ci in 4 until numChannel) {
                if (array[j] > maxConf) {
                    maxConf = array[j]
                    cls = ci - 4
                }
                j += numElements
            }
            if (maxConf > CONFIDENCE_THRESHOLD) {
                val label = OcrHelperImpl.labels[cls]
                val cx = array[c]
                val cy = array[c + numElements]
                val w = array[c + numElements * 2]
                val h = array[c + numElements * 3]
                // Centre and size become corners; for example cx 0.5 with w 0.4 gives x1 0.3 and
                // x2 0.7.
                val x1 = cx - (w / 2F)
                val y1 = cy - (h / 2F)
                val x2 = cx + (w / 2F)
                val y2 = cy + (h / 2F)
                if (x1 < 0F || x1 > 1F) continue
                if (y1 < 0F || y1 > 1F) continue
                if (x2 < 0F || x2 > 1F) continue
                if (y2 < 0F || y2 > 1F) continue

                boundingBoxes.add(
                    BoundingBox(
                        x1, y1, x2, y2,
                        w,
                        h,
                        maxConf,
                        cls,
                        label
                    )
                )
            }
        }

        return if (boundingBoxes.isEmpty()) null else applyNMS(boundingBoxes)
    }

    /**
     * Greedy suppression run separately for each className. Boxes are taken in descending
     * confidence. Each kept box disables every later box of the same class whose IoU with it is at
     * least IOU_THRESHOLD (0.45). Boxes of different classes never suppress each other.
     */
    private fun applyNMS(boxes: List<BoundingBox>): MutableList<BoundingBox> {
        if (boxes.isEmpty()) return mutableListOf()
        
        val selectedBoxes = mutableListOf<BoundingBox>()
        
        val boxesByClass = boxes.groupBy { it.className }
        
        for ((_, classBoxes) in boxesByClass) {
            // Sort by confidence in descending order
            val sortedBoxes = classBoxes.sortedByDescending { it.confidence }.toMutableList()
            // False marks a suppressed box, which is neither kept nor used to suppress the boxes
            // after it.
            val active = BooleanArray(sortedBoxes.size) { true }
            
            for (i in sortedBoxes.indices) {
                if (!active[i]) continue
                val boxA = sortedBoxes[i]
                selectedBoxes.add(boxA)
                
                for (j in i + 1 until sortedBoxes.size) {
                    if (!active[j]) continue
                    val boxB = sortedBoxes[j]
                    
                    val iou = boxA.calculateIoU(boxB)
                    if (iou >= IOU_THRESHOLD) {
                        active[j] = false
                    }
                }
            }
        }
        
        return selectedBoxes
    }


    /**
     * Called synchronously from detect. Exactly one of the two methods runs for each frame that
     * reaches inference.
     */
    interface DetectorListener {
        fun onEmptyDetect()
        fun onDetect(boundingBoxes: List<BoundingBox>)
    }

    companion object {
        private const val INPUT_MEAN = 0f
        private const val INPUT_STANDARD_DEVIATION = 255f
        private val INPUT_IMAGE_TYPE = DataType.FLOAT32
        private val OUTPUT_IMAGE_TYPE = DataType.FLOAT32
        private const val CONFIDENCE_THRESHOLD = 0.3F
        private const val IOU_THRESHOLD = 0.45F
    }
}
