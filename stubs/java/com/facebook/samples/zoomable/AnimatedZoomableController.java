/*
 * Stand-in for AnimatedZoomableController of Fresco's "zoomable" sample
 * (com.facebook.samples.zoomable; sample source only, not on Maven Central): the app only creates
 * it through newInstance(), so it is DefaultZoomableController without the sample's animations.
 */
package com.facebook.samples.zoomable;

public class AnimatedZoomableController extends DefaultZoomableController {

    public static AnimatedZoomableController newInstance() {
        return new AnimatedZoomableController();
    }
}
