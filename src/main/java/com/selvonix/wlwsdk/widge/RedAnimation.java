package com.selvonix.wlwsdk.widge;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Coin flip of the red envelope's open button: one full turn around the vertical axis through the
 * view's centre per second. Repeat with setRepeatCount, stop with clearAnimation.
 */
public class RedAnimation extends Animation {

    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    public RedAnimation() {
        setDuration(1000);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(360 * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
