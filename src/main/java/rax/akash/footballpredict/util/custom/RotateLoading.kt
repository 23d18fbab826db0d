/*
 * Draws nothing until start; from then each onDraw paints two arcs and schedules the next frame,
 * turning them a little each time.
 */
package rax.akash.footballpredict.util.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A progress view: two arcs that turn while it is started.
 */
class RotateLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()
    private var angle = 0f

    private var started = false

    fun start() {
        started = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!started) return
        val inset = paint.strokeWidth
        // Inset by the full stroke width, 6dp, e.g. 12px at density 2, since a stroke is centred
        // on its path; a 100px view then draws on 12..88.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 90f, false, paint)
        canvas.drawArc(bounds, angle + 180f, 90f, false, paint)
        // Advances 10° per frame, wrapping below 360.
        angle = (angle + 10f) % 360f
        postInvalidateDelayed(16)
    }
}
