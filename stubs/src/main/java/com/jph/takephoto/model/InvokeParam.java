// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: a TakePhoto call held back until its permissions are answered.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object mTarget;
    private final Method mMethod;
    private final Object[] mArgs;

    public InvokeParam(Object target, Method method, Object[] args) {
        mTarget = target;
        mMethod = method;
        mArgs = args;
    }

    public Object getTarget() {
        return mTarget;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
