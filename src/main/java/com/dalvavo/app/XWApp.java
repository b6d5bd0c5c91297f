/*
 * Runs process-wide setup before any screen is created, and holds a list of screens that callers
 * fill through getActivities and close as a group with finishAll.
 */
package com.dalvavo.app;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the image pipeline and the cache, and keeps the area picker screens so that the choice
 * of a community can close them all.
 */
public class XWApp extends Application {
    /**
     * getActivities returns this list itself, so callers add and remove screens directly on it.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The Java-only pipeline: images load without Fresco's native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        // Hawk must be initialized before any screen reads or writes its storage, which is why it
        // happens here at process start.
        Hawk.init(this).build();
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop, so screens already finished are not finished again on a later
        // call.
        activities.clear();
    }
}
