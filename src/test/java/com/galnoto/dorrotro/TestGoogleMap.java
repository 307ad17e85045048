package com.galnoto.dorrotro;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The map Google Play services would hand to onMapReady, which it never does under Robolectric:
 * a GoogleMap over a delegate that keeps the markers added (position and tag) and answers the
 * camera position set here. It also gives the camera and bitmap factories the delegates the maps
 * module would install (through the library's own install hooks).
 */
public final class TestGoogleMap {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(25.2048, 55.2708), 14f, 0f, 0f);
    public final GoogleMap map;

    public TestGoogleMap() {
        CameraUpdateFactory.zza(answering(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(answering(zzi.class));
        map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getReturnType() == CameraPosition.class) {
                        return camera;
                    }
                    if (method.getName().equals("addMarker")) {
                        markers.add((MarkerOptions) args[0]);
                        return marker((MarkerOptions) args[0]);
                    }
                    return answer(method.getReturnType());
                }));
    }

    /** A marker delegate: its position is the options'; the tag set (zzx) is the tag read (zzh). */
    private static Object marker(MarkerOptions options) {
        IObjectWrapper[] tag = {ObjectWrapper.wrap(null)};
        return Proxy.newProxyInstance(TestGoogleMap.class.getClassLoader(),
                new Class<?>[]{com.google.android.gms.internal.maps.zzx.class}, (proxy, method, args) -> {
                    if (method.getName().equals("zzx")) {
                        tag[0] = (IObjectWrapper) args[0];
                    } else if (method.getName().equals("zzh")) {
                        return tag[0];
                    } else if (method.getReturnType() == LatLng.class) {
                        return options.getPosition();
                    }
                    return answer(method.getReturnType());
                });
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type) {
        return (T) Proxy.newProxyInstance(TestGoogleMap.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer(method.getReturnType()));
    }

    private static Object answer(Class<?> type) {
        if (type == float.class) {
            return 21f;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == IObjectWrapper.class) {
            return ObjectWrapper.wrap(new Object());
        }
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            return answering(type);
        }
        return null;
    }
}
