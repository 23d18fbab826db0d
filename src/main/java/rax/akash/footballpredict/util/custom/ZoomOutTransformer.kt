/*
 * A ViewPager page transformer that fades pages rather than scaling them. Each call first resets
 * the page's rotation, scale, pivot and translation in onPreTransform. onTransform then overwrites
 * that alpha from the page's offset, so pages fade linearly from opaque at 0 to transparent at -1
 * and 1, and beyond.
 */
package rax.akash.footballpredict.util.custom

import android.support.v4.view.ViewPager
import android.view.View

class ZoomOutTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        onPreTransform(page, position)
        onTransform(page, position)
    }

    private fun onTransform(view: View, position: Float) {
        val MIN_ALPHA = 0f
        val alphaFactor: Float
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            alphaFactor = MIN_ALPHA
        } else if (position <= 1) { // [-1,1]
            val FORSHORTENING_MODIFIER = 1f
            // With the modifier at 1 this reduces to 1 - |position|; for example, position -0.25
            // gives alpha 0.75.
            alphaFactor = 1f - (Math.abs(position) + FORSHORTENING_MODIFIER - 1f)
            if (position == -1f) {
                view.translationX = (-1 * view.width).toFloat()
            }
        } else { // (1,+Infinity]
            alphaFactor = MIN_ALPHA
        }

        view.alpha = alphaFactor
    }

    private fun onPreTransform(page: View, position: Float) {
        val pageWidth = page.width
        page.rotationX = 0f
        page.rotationY = 0f
        page.rotation = 0f
        page.scaleX = 1f
        page.scaleY = 1f
        page.pivotX = 0f
        page.pivotY = 0f
        page.translationY = 0f
        val negativeOffsetForDuplicateSwipe = 1f
        // isPagingEnabled always returns true, so every page gets a fixed 1-pixel shift and the
        // -pageWidth * position branch is never taken.
        page.translationX =
            if (isPagingEnabled()) negativeOffsetForDuplicateSwipe else -pageWidth * position
        if (hideOffScreenPages()) {
            page.alpha = if (position <= -1f || position >= 1f) 0f else 1f
        } else {
            page.alpha = 1f
        }
    }

    private fun hideOffScreenPages(): Boolean {
        return false
    }

    private fun isPagingEnabled(): Boolean {
        return true
    }
}
