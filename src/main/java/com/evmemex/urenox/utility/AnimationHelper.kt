/*
 * Builds short view animations: slides measured in parent widths, circular reveal and hide
 * effects, and scale effects loaded from resources. The two slide builders that return an
 * Animation hand it back unstarted for the caller to run. Every method that takes a View starts
 * the animation itself, and the two View-taking slides report completion through a callback.
 */
package com.evmemex.urenox.utility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.evmemex.urenox.R
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

object AnimationHelper {

    fun inFromRightAnimation(): Animation {
        // Starts one full parent width to the right (+1.0), ends at the laid-out position, and
        // takes 500 ms at accelerating speed.
        val inFromRight: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromRight.duration = 500
        inFromRight.interpolator = AccelerateInterpolator()
        return inFromRight
    }

    fun outToLeftAnimation(view: View, animationEndCallBack: () -> Unit) {
        // Moves from its position to one parent width left in 300 ms; the callback runs from
        // onAnimationEnd.
        val outToLeft: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outToLeft.duration = 300
        outToLeft.interpolator = AccelerateInterpolator()
        view.startAnimation(outToLeft)

        outToLeft.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                animationEndCallBack()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }

    fun inFromLeftAnimation(view: View, animationEndCallBack: () -> Unit) {
        // Starts one parent width to the left (-1.0) and arrives at its position in 300 ms.
        val outToLeft: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outToLeft.duration = 300
        outToLeft.interpolator = AccelerateInterpolator()
        view.startAnimation(outToLeft)

        outToLeft.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                animationEndCallBack()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }

    fun outToRightAnimation(): Animation {
        // An unstarted 500 ms slide from its position to one parent width right.
        val outToRight: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outToRight.duration = 500
        outToRight.interpolator = AccelerateInterpolator()
        return outToRight
    }

    fun enterAnimation(myView: View, isRight: Boolean): Animator {
        // Centre x is half the view's right or left coordinate and y is half its bottom, using
        // integer division. The radius reaches the farthest corner: a view with left 0, right 400
        // and bottom 800 (400 by 800) and isRight true gives centre (200, 400) and radius
        // sqrt(200² + 400²) ≈ 447.
        val cx1 = (if (isRight) myView.right else myView.left) / 2
        val cy1 = myView.bottom / 2
        // get the final radius for the clipping circle
        val finalRadius = sqrt(
                max(cx1, myView.width - cx1).toDouble().pow(2.0)
                        + max(cy1, myView.height - cy1).toDouble().pow(2.0)
        ).toFloat()

        // Grows from 0 to that radius in 300 ms and is already running when returned.
        val expand = ViewAnimationUtils.createCircularReveal(myView, cx1, cy1, 0f, finalRadius)
        expand.interpolator = AccelerateDecelerateInterpolator()
        expand.duration = 300
        expand.startDelay = 0
        expand.start()
        return expand
    }

    fun existAnimation(
        myView: View,
        isRight: Boolean,
        listener: AnimatorListenerAdapter?
    ): Animator {
        val cx1 = (if (isRight) myView.right else myView.left) / 2
        // Unlike the enter reveal, y is the full bottom. The same 400 by 800 view with isRight
        // true gives centre (200, 800) and radius sqrt(200² + 800²) ≈ 825, shrinking to 0 in 300
        // ms.
        val cy1 = myView.bottom
        val radius = sqrt(
                max(cx1, myView.width - cx1).toDouble().pow(2.0)
                        + max(cy1, myView.height - cy1).toDouble().pow(2.0)
        ).toFloat()
        val unexpand = ViewAnimationUtils.createCircularReveal(myView, cx1, cy1, radius, 0f)
        unexpand.addListener(listener)
        unexpand.duration = 300
        unexpand.start()
        return unexpand
    }

    fun scaleInAnimation(view: View) {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.scale_in_tv);
        view.startAnimation(anim);
        // fillAfter is set on the animation the view is already running, so the view keeps its
        // final scale when it ends.
        anim.fillAfter = true
    }

    fun scaleOutAnimation(view: View) {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv);
        view.startAnimation(anim);
        anim.fillAfter = true

    }

}
