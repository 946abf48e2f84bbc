package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state that the elements of one ad layout share: the layout's size and density, the folder
 * of its images, its named resources, its variables and the elements that take touches.
 */
public class VariableStore {
    public final Context context;
    public float width;
    public float height;
    public float density;
    public String basePath;
    public Listener listener;
    public final Resources resources = new Resources();
    public final List<BaseElement> elements = new ArrayList<>();
    private final Map<String, Float> numbers = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, List<Observer>> observers = new HashMap<>();
    private final Map<String, ImageSource> images = new HashMap<>();

    public VariableStore(Context context, String basePath, float width, float height) {
        this.context = context;
        this.basePath = basePath;
        this.width = width;
        this.height = height;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public float getNumber(String name) {
        Float value = numbers.get(name);
        return value == null ? 0f : value;
    }

    public String getText(String name) {
        return texts.get(name);
    }

    public void setNumber(String name, float value) {
        numbers.put(name, value);
        notifyChanged(name);
    }

    public void setText(String name, String value) {
        texts.put(name, value);
        notifyChanged(name);
    }

    public void observe(String name, Observer observer) {
        List<Observer> list = observers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(name, list);
        }
        list.add(observer);
    }

    private void notifyChanged(String name) {
        List<Observer> list = observers.get(name);
        if (list != null) {
            for (Observer observer : new ArrayList<>(list)) {
                observer.onVariableChanged(name);
            }
        }
    }

    /**
     * The image of this file under the base folder, decoded once and shared by its requesters.
     */
    public ImageSource requestImage(String src, BaseElement requester, int forceLoad) {
        ImageSource image = images.get(src);
        if (image == null) {
            image = new ImageSource(BitmapFactory.decodeFile(basePath + src));
            images.put(src, image);
        }
        return image;
    }

    /**
     * Hears changes of a variable.
     */
    public interface Observer {
        void onVariableChanged(String name);
    }

    /**
     * Hears the events that elements report, such as a first layout.
     */
    public interface Listener {
        void onVariableChanged(View view, Map<String, String> properties);
    }

    /**
     * Named resources: "@name" in a src stands for the file registered under name.
     */
    public static class Resources {
        private final Map<String, String> files = new HashMap<>();

        public void put(String name, String file) {
            files.put(name, file);
        }

        /**
         * The file registered under the name, or the name itself when none is.
         */
        public String resolve(String name) {
            String file = files.get(name);
            return file == null ? name : file;
        }
    }
}
