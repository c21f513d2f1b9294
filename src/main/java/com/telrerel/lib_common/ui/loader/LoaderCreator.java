/*
 * Builds AVLoadingIndicatorView instances for an indicator type name and caches one Indicator
 * object per name. A name without a dot is looked up by reflection in the library's indicators
 * package, and a name with a dot is used as a full class name. A failed lookup yields null, which
 * is cached too. Because get returns null for it, the next call for that name tries again.
 */
package com.telrerel.lib_common.ui.loader;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

public final class LoaderCreator {

    /**
     * 保存创建出来的Loader Indicator集合
     */
    private static final WeakHashMap<String, Indicator> LOADING_MAP = new WeakHashMap<>();


    public static AVLoadingIndicatorView create(String type, Context context) {


        final AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);


        // A cached indicator is reused, so every view made for the same type shares one Indicator
        // instance.
        if (LOADING_MAP.get(type) == null) {
            final Indicator indicator = getIndicator(type);
            LOADING_MAP.put(type, indicator);
        }
        avLoadingIndicatorView.setIndicator(LOADING_MAP.get(type));
        return avLoadingIndicatorView;
    }


    private static Indicator getIndicator(String name) {


        if (name == null || name.isEmpty()) {
            return null;
        }

        final StringBuilder finalPath = new StringBuilder();
        final StringBuilder drawablePath = new StringBuilder();


        /**
         * 如果 name 当中不包含点号 "."
         */
        if (!name.contains(".")) {


            // From the import this is com.wang.avi, so "BallPulseIndicator" resolves to
            // com.wang.avi.indicators.BallPulseIndicator.
            final String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();


            drawablePath.append(defaultPackageName)


                    .append(".indicators")


                    .append(".");


        }


        finalPath.append(drawablePath).append(name);


        try {


            final Class<?> targetClass = Class.forName(finalPath.toString());


            // Needs a public no-argument constructor; any reflection or cast failure is caught and
            // ends in null.
            return (Indicator) targetClass.newInstance();


        } catch (Exception e) {


            e.printStackTrace();


        }


        return null;
    }
}
